package app.cache;

import framework.event.EventHandler;

/***********************************************************************************************************************
 * Event handler which observes entries.
 */
public interface EntryObserver extends EventHandler
   {
   }
