/*
 * Cache entry whose data passes through its transform's decode on every call to getData. A null
 * transform is replaced by an identity transform, and the shared logger is fetched by the first
 * instance built.
 */
package app.cache;

import app.core.context.AppContext;

import core.lib.transform.Transform;
import core.lib.transform.TransformException;
import identity.IdentityTransform;
import app.log.LogSink;

/***********************************************************************************************************************
 * Cache entry which decodes its data with a transform whenever the data is read.
 */
public class DecodingEntry extends CacheEntry
   {
   private static LogSink log;
   private static String  errorMessage = "";
   private Transform codec;


   public DecodingEntry( Transform codec )
      {
      if ( log == null )
         log = AppContext.getInstance().getLogFactory().getLogger( getClass().getName() );

      setCodec( codec );
      }


   public void setCodec( Transform codec )
      {
      if ( codec == null )
         this.codec = new IdentityTransform();

      else
         this.codec = codec;
      }


   public byte[] getData()
      {
      byte[] results = null;

      try
         {
         // The stored bytes are never replaced, so decoding repeats on each read. CacheEntry.size
         // and equals call getData, so they see decoded bytes. On failure the error is logged and
         // null is returned.
         results = codec.decode( super.getData() );
         }

      catch( TransformException exception )
         { log.error( errorMessage, exception ); }

      return results;
      }
   }
