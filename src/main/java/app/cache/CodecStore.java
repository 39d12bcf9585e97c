package app.cache;

import core.lib.transform.Transform;
import identity.IdentityTransform;

import java.util.Enumeration;

/***********************************************************************************************************************
 * This class assists in handling classes which utilize a codec to encode and decode data in their internal storage.
 * Once a codec is set, entries are stored through new entries created for that codec.
 */
public abstract class CodecStore extends BaseStore
   {
   private BaseStore store = new BaseStore();
   private Transform codec;


   /*******************************************************************************************************************
    * Creates a new codec store, handing the given object to the base store.
    */
   public CodecStore( Object target )
      { super( target ); }


   /*******************************************************************************************************************
    * Creates a new codec store.
    */
   public CodecStore()
      { }


   /*******************************************************************************************************************
    * Sets the codec to use when storing and retreiving data.  Entries held while no codec was set are stored again
    * through the new codec.
    */
   public void setCodec( Transform codec )
      {
      synchronized( store )
         {
         this.codec = codec == null ? new IdentityTransform() : codec;
         Enumeration e = store.keys();

         while( e.hasMoreElements() )
            {
            Object key = e.nextElement();
            put( key, store.get( key ) );
            }

         store.clear();
         }
      }


   /*******************************************************************************************************************
    * {@inheritDoc}
    * <br><br>
    * This method in this subclass ensures that the codec is used when recoding the object.  A new object of the
    * specific type is created and used to read in the data from the given entry and later written to the cache.
    * Without a codec the entry is held unchanged until a codec is set.
    */
   public void put( Object key, CacheEntry entry )
      {
      if ( codec != null )
         {
         synchronized( store )
            {
            CacheEntry newEntry = createEntry( codec );

            newEntry.setStamp( entry.getStamp() );
            newEntry.setKey( entry.getKey() );
            newEntry.setData( entry.getData() );

            super.put( key, newEntry );
            }
         }

      else
         store.put( key, entry );
      }


   /*******************************************************************************************************************
    * Returns a new instance of the specific entry type used by the class.  This must be implemented by the subclass.
    */
   protected abstract CacheEntry createEntry( Transform codec );
   }
