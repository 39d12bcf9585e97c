package app.cache;

import framework.event.EventHandler;

import java.util.Enumeration;
import java.util.Hashtable;

/***********************************************************************************************************************
 * Store of cache entries by key.  When the target given to the store is an event handler, each stored entry is handed
 * to it in an entry event.
 */
public class BaseStore
   {
   private Hashtable entries = new Hashtable();                         // entries by key
   private Object    target;                                            // receiver of entry events


   /*******************************************************************************************************************
    * Creates a new store without a target.
    */
   public BaseStore()
      { }


   /*******************************************************************************************************************
    * Creates a new store which hands its stored entries to the given target.
    */
   public BaseStore( Object target )
      { this.target = target; }


   /*******************************************************************************************************************
    * Stores the entry under the key.
    */
   public void put( Object key, CacheEntry entry )
      {
      // The entry is stored before the event is sent, so a handler that calls get on this store
      // already finds it. Hashtable refuses a null key or entry with a NullPointerException.
      entries.put( key, entry );

      // A null target, or one that is not an event handler, gets no event, yet the entry is still
      // stored. Every put sends an event, including one that replaces a key.
      if ( target instanceof EventHandler )
         ((EventHandler)target).handleEvent( new EntryEvent( this, entry ) );
      }


   /*******************************************************************************************************************
    * Return the entry stored under the key.
    */
   public CacheEntry get( Object key )
      { return (CacheEntry)entries.get( key ); }


   /*******************************************************************************************************************
    * Return the keys of the store.
    */
   public Enumeration keys()
      { return entries.keys(); }


   /*******************************************************************************************************************
    * Removes all entries from the store.
    */
   public void clear()
      { entries.clear(); }
   }
