/*
 * Event whose payload is a cache entry. The short constructor uses id 0 and the current time, and
 * getEntry casts the payload back.
 */
package app.cache;

import framework.event.Event;

/***********************************************************************************************************************
 * Event which carries a cache entry.
 */
public class EntryEvent extends Event
   {
   public EntryEvent( Object source, CacheEntry entry )
      { this( source, 0, System.currentTimeMillis(), entry ); }


   public EntryEvent( Object source, int ID, long time, CacheEntry entry )
      { super( source, ID, time, entry ); }


   public CacheEntry getEntry()
      { return (CacheEntry)getPayload(); }
   }
