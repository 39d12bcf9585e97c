package app.cache;

import core.lib.transform.Transform;

/***********************************************************************************************************************
 * Codec store whose entries encode their data when it is set.
 */
public class EncodingStore extends CodecStore
   {
   public EncodingStore( Object target )
      { super( target ); }

   public EncodingStore()
      { }


   protected CacheEntry createEntry( Transform codec )
      { return new EncodingEntry( codec ); }
   }
