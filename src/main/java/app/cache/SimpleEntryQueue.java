/*
 * Queues cache entries in an ObjectQueue. Entries arrive either through push or as the payload of
 * EntryEvents passed to handleEvent.
 */
package app.cache;

import framework.event.Event;

import core.lib.util.CodecException;
import core.lib.util.ObjectQueue;

/***********************************************************************************************************************
 * Entry queue backed by an object queue.  Entries carried by entry events are pushed onto the queue.
 */
public class SimpleEntryQueue implements EntryQueue
   {
   private ObjectQueue queue = new ObjectQueue();


   public void push( CacheEntry entry )
      { queue.push( entry ); }


   public CacheEntry pop()
      {
      // A CodecException from the queue gives null instead of propagating, so callers must be
      // ready for null.
      try
         { return (CacheEntry)queue.pop(); }

      catch( CodecException exception )
         { return null; }
      }


   public CacheEntry poll()
      {
      try
         { return (CacheEntry)queue.poll(); }

      catch( CodecException exception )
         { return null; }
      }


   public int size()
      { return queue.size(); }


   public void handleEvent( Event event )
      {
      // Events of any other type are dropped without effect.
      if ( !(event instanceof EntryEvent) )
         return;

      this.push( ((EntryEvent)event).getEntry() );
      }
   }
