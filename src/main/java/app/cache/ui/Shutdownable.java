package app.cache.ui;

/***********************************************************************************************************************
 * Owner which can be shut down.
 */
public interface Shutdownable
   {
   /**
    * Called by ShutdownListener when the owner's window is closing.
    */
   void shutdown();
   }
