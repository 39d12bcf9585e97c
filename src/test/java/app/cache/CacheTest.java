/*
 * Tests the cache classes. EncodingStore holds entries until it has a codec and passes the encoded
 * entries to its target queue, and DecodingStore returns decoded data. SimpleEntryQueue accepts
 * only entry events, DateStamper keys entries by their stamp time, and LabeledEvent formats itself
 * as text.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import framework.event.Event;
import hex.HexTransform;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/***********************************************************************************************************************
 * Tests of the codec stores, the entry queue, date keys and labelled events.
 */
public class CacheTest
   {
   /**
    * Every test entry has stamp 42 and data in the platform charset.
    */
   private static CacheEntry entry( String key, String data )
      {
      CacheEntry entry = new CacheEntry();
      entry.setKey( key );
      entry.setStamp( 42 );
      entry.setData( data.getBytes() );
      return entry;
      }


   @Test
   public void encodingStoreKeepsEncodedBytesAndTellsItsTarget()
      {
      SimpleEntryQueue queue = new SimpleEntryQueue();
      EncodingStore store = new EncodingStore( queue );

      // Without a codec the put is held back: nothing is readable and the queue gets no event.
      store.put( "early", entry( "early", "AB" ) );
      assertNull( store.get( "early" ) );
      assertEquals( 0, queue.size() );

      // Setting the codec encodes the held entry as well, so both keys then read as hex.
      store.setCodec( new HexTransform() );
      store.put( "late", entry( "late", "z" ) );

      assertArrayEquals( "4142".getBytes(), store.get( "early" ).getData() );
      assertArrayEquals( "7A".getBytes(), store.get( "late" ).getData() );
      assertEquals( "late", store.get( "late" ).getKey() );
      // Each encoded entry reaches the queue once, in put order, as the same object the store
      // returns.
      assertEquals( 2, queue.size() );
      assertSame( store.get( "early" ), queue.pop() );
      assertSame( store.get( "late" ), queue.pop() );

      // After the entry is replaced and a codec is set again, the data is the hex of the new
      // value.
      store.put( "early", entry( "early", "C" ) );
      store.setCodec( new HexTransform() );
      assertArrayEquals( "43".getBytes(), store.get( "early" ).getData() );
      }


   @Test
   public void decodingStoreHandsBackDecodedBytes()
      {
      DecodingStore store = new DecodingStore();
      store.setCodec( new HexTransform() );
      store.put( "good", entry( "good", "4142" ) );
      // Data that is not valid hex is still stored, but its entry reads back with null data.
      store.put( "bad", entry( "bad", "ZZ" ) );

      assertArrayEquals( "AB".getBytes(), store.get( "good" ).getData() );
      assertNull( store.get( "bad" ).getData() );
      }


   @Test
   public void queueTakesEntryEventsFirstInFirstOut()
      {
      SimpleEntryQueue queue = new SimpleEntryQueue();
      CacheEntry first = entry( "1", "a" );
      CacheEntry second = entry( "2", "b" );

      // Only EntryEvents are queued; the LabeledEvent and the plain Event carrying the same entry
      // are ignored, so the size is 2.
      queue.handleEvent( new EntryEvent( this, first ) );
      queue.handleEvent( new LabeledEvent( this, 1, second ) );
      queue.handleEvent( new Event( this, 0, 0, second ) );
      queue.handleEvent( new EntryEvent( this, second ) );

      assertEquals( 2, queue.size() );
      assertSame( first, queue.pop() );
      assertSame( second, queue.poll() );
      // Unlike ObjectQueue.pop, both removals return null on an empty queue.
      assertNull( queue.pop() );
      assertNull( queue.poll() );
      }


   @Test
   public void stampKeysEntryWithConfiguredPattern()
      {
      CacheEntry entry = entry( null, "a" );
      entry.setStamp( 1700000000000L );
      new DateStamper().stampEntry( entry );
      // The key must be the stamp formatted with this pattern in the default time zone.
      assertEquals( new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date( 1700000000000L ) ), entry.getKey() );
      }


   @Test
   public void labeledEventPrintsIdAndValue()
      {
      String text = new LabeledEvent( this, 7, "value" ).toString();
      // The check covers only the id's presence and the value at the end, not the exact layout.
      assertTrue( text, text.contains( "7" ) && text.endsWith( "value" ) );
      }
   }
