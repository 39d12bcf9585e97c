package framework.event;

/***********************************************************************************************************************
 * Event sent from a source, with an id, the time it happened and a payload.
 */
public class Event
   {
   private Object source;                                               // object the event comes from
   private int    id;                                                   // kind of event
   private long   time;                                                 // when the event happened
   private Object payload;                                              // what the event carries


   /*******************************************************************************************************************
    * Creates a new event.
    */
   public Event( Object source, int id, long time, Object payload )
      {
      // No field is checked, so the source and the payload may be null.
      this.source  = source;
      // Request events and result events both use id 0.
      this.id      = id;
      // Taken as given; the subclasses here pass System.currentTimeMillis(), in milliseconds.
      this.time    = time;
      this.payload = payload;
      }


   /*******************************************************************************************************************
    * Return the object the event comes from.
    */
   public Object getSource()
      { return source; }


   /*******************************************************************************************************************
    * Return the id of the event.
    */
   public int getId()
      { return id; }


   /*******************************************************************************************************************
    * Return the time of the event.
    */
   public long getTime()
      { return time; }


   /*******************************************************************************************************************
    * Return what the event carries.
    */
   public Object getPayload()
      { return payload; }
   }
