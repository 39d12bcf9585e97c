package app.cache;

import core.lib.util.CodecUtil;

/***********************************************************************************************************************
 * One entry in the system cache.  Cache entries keep data, a key by which the data is referenced, and a time stamp
 * for the source of the data.  The time stamp is optional.  Note that this class does not manage the persistence of
 * data in the cache.
 */
public class CacheEntry
   {
   private byte[] data;                                                 // bytes held by the entry
   private Object key;                                                  // correlation key
   private long   stamp;                                                // timestamp for entry


   /*******************************************************************************************************************
    * Return the data associated with this entry.
    */
   public byte[] getData()
      { return data; }


   /*******************************************************************************************************************
    * Set the data associated with this entry.
    */
   public void setData( byte[] data )
      { this.data = data; }


   /*******************************************************************************************************************
    * Return the key for this entry.
    */
   public Object getKey()
      { return key; }


   /*******************************************************************************************************************
    * Set the key for this entry.
    */
   public void setKey( Object key )
      { this.key = key; }


   /*******************************************************************************************************************
    * Returns the size of the entry.
    */
   public int size()
      {
      byte[] data = getData();
      return data == null ? 0 : data.length;
      }


   /*******************************************************************************************************************
    * Return the timestamp for the entry.
    */
   public long getStamp()
      { return stamp; }


   /*******************************************************************************************************************
    * Set the the timestamp for the entry.
    */
   public void setStamp( long stamp )
      { this.stamp = stamp; }


   /*******************************************************************************************************************
    * Return a boolean representing the equality of this object versus another.  Entries are equal if the time stamps,
    * the keys and the contents are equal.
    */
   public boolean equals( Object other )
      {
      CacheEntry entry;

      if ( other == null )
         return false;

      try
         { entry = (CacheEntry)other; }

      catch( ClassCastException exception )
         { return false; }

      boolean equal = true;

      equal = equal && getStamp() == entry.getStamp();
      equal = equal && ( getKey() == null ? entry.getKey() == null : getKey().equals( entry.getKey() ) );
      equal = equal && CodecUtil.areEqual( getData(), entry.getData() );

      return equal;
      }


   /*******************************************************************************************************************
    * Return a string representation of this object.
    */
   public String toString()
      { return key == null || "".equals( key.toString() ) ? Long.toString( stamp ) : key.toString(); }
   }
