package app.cache;

import framework.event.EventHandler;

/***********************************************************************************************************************
 * Event handler which queues entries.
 */
public interface EntryQueue extends EventHandler
   {
   }
