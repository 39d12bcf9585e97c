package app.cache;

import framework.event.Event;

/***********************************************************************************************************************
 * Event which carries a cache entry.
 */
public class EntryEvent extends Event
   {
   public EntryEvent( Object source, Entry entry )
      { this( source, 0, System.currentTimeMillis(), entry ); }


   public EntryEvent( Object source, int ID, long time, Entry entry )
      { super( source, ID, time, entry ); }


   public Entry getEntry()
      { return (Entry)getPayload(); }
   }
