/*
 * Event that carries any value as its payload, and whose text form puts labels before its id and
 * its value.
 */
package app.cache;

import framework.event.Event;

/***********************************************************************************************************************
 * Event which carries a value and prints its id and value with labels.
 */
public class LabeledEvent extends Event
   {
   private static String[] labels = new String[]
      {
      "",
      ""
      };


   public LabeledEvent( Object source, int id, Object value )
      { this( source, id, System.currentTimeMillis(), value ); }


   public LabeledEvent( Object source, int id, long when, Object value )
      { super( source, id, when, value ); }


   public Object getValue()
      { return getPayload(); }


   /**
    * Output order is labels[1], the id, labels[0], then the value's own text.
    */
   public String toString()
      { return labels[1] + getId() + labels[0] + getValue().toString(); }
   }
