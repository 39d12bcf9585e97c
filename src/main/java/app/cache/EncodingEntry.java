/*
 * Cache entry that encodes data with its transform as it is set, so getData returns the encoded
 * bytes. A null transform becomes an identity transform, and the first instance built fetches the
 * shared logger.
 */
package app.cache;

import app.core.context.AppContext;

import core.lib.transform.Transform;
import core.lib.transform.TransformException;
import identity.IdentityTransform;
import app.log.LogSink;

/***********************************************************************************************************************
 * Cache entry which encodes its data with a transform whenever the data is set.
 */
public class EncodingEntry extends CacheEntry
   {
   private static LogSink log;
   private static String  errorMessage = "";
   private Transform codec;


   public EncodingEntry( Transform codec )
      {
      if ( log == null )
         log = AppContext.getInstance().getLogFactory().getLogger( getClass().getName() );

      // The codec must be set before any setData call, since setData encodes through it.
      setCodec( codec );
      }


   public void setCodec( Transform codec )
      {
      if ( codec == null )
         this.codec = new IdentityTransform();

      else
         this.codec = codec;
      }


   public void setData( byte[] data )
      {
      try
         {
         // On a TransformException the error is logged and null is stored in place of the data, so
         // size then reports 0.
         data = codec.encode( data );
         }

      catch( TransformException exception )
         { log.error( errorMessage, exception ); data = null; }

      super.setData( data );
      }
   }
