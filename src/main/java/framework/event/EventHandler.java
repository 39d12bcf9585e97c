/*
 * Single-method interface; BaseStore passes each stored entry to it as an EntryEvent.
 */
package framework.event;

/***********************************************************************************************************************
 * Object which handles events.
 */
public interface EventHandler
   {
   void handleEvent( Event event );
   }
