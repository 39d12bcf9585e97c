package app.cache;

import core.lib.transform.Transform;

/***********************************************************************************************************************
 * Codec store whose entries decode their data when it is read.
 */
public class DecodingStore extends CodecStore
   {
   public DecodingStore( Object target )
      { super( target ); }

   public DecodingStore()
      { }


   protected CacheEntry createEntry( Transform codec )
      { return new DecodingEntry( codec ); }
   }
