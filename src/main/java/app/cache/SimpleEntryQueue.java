package app.cache;

import framework.event.Event;

import lib.util.CodecException;
import lib.util.ObjectQueue;

/***********************************************************************************************************************
 * Entry queue backed by an object queue.  Entries carried by entry events are pushed onto the queue.
 */
public class SimpleEntryQueue implements EntryQueue
   {
   private ObjectQueue queue = new ObjectQueue();


   public void push( Entry entry )
      { queue.push( entry ); }


   public Entry pop()
      {
      try
         { return (Entry)queue.pop(); }

      catch( CodecException exception )
         { return null; }
      }


   public Entry poll()
      {
      try
         { return (Entry)queue.poll(); }

      catch( CodecException exception )
         { return null; }
      }


   public int size()
      { return queue.size(); }


   public void handleEvent( Event event )
      {
      if ( !(event instanceof EntryEvent) )
         return;

      this.push( ((EntryEvent)event).getEntry() );
      }
   }
