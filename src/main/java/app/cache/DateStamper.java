/*
 * Turns an entry's time stamp into its key as formatted date text. The pattern is resolved once,
 * when the object is built, and formatDate renders each stamp with it.
 */
package app.cache;

import app.core.ConfigStore;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/***********************************************************************************************************************
 * Sets the key of an entry to its time stamp, formatted with a configurable date pattern.
 */
public class DateStamper
   {
   /**
    * resolvePattern is protected and is called while the object is being built, so a subclass
    * override runs before the subclass's own fields are set.
    */
   private String pattern = resolvePattern();
   private static String[] settings = new String[] { "",
                                                     "" };


   protected String resolvePattern()
      {
      String pattern = null;

      try
         { pattern = ConfigStore.getProperties().getProperty( settings[0], settings[1] ); }

      catch( IOException e )
         { }

      // settings[0] is the property name and settings[1] the default pattern. A missing or empty
      // property gives the default, and so does an IOException, which leaves pattern null.
      return pattern == null || pattern.length() == 0 ? settings[1] : pattern;
      }


   public CacheEntry stampEntry( CacheEntry entry )
      {
      entry.setKey( formatDate( entry.getStamp() ) );
      return entry;
      }


   public Object formatDate( long value )
      {
      Date     time   = new Date( value );
      DateFormat formatter;

      try
         { formatter = new SimpleDateFormat( pattern ); }

      catch( IllegalArgumentException e )
         {
         // Keeping the fallback means later calls no longer try the rejected pattern.
         pattern   = settings[ 1 ];
         formatter = new SimpleDateFormat( pattern );
         }

      return formatter.format( time );
      }
   }
