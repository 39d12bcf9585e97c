/*
 * Window listener that calls shutdown on its owner when the window is closing. Other window events
 * keep WindowAdapter's empty handlers.
 */
package app.cache.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/***********************************************************************************************************************
 * Shuts the owner down when its window is closing.
 */
class ShutdownListener extends WindowAdapter
   {
   final private Shutdownable owner;


   ShutdownListener( Shutdownable owner )
      { this.owner = owner; }


   public void windowClosing( WindowEvent event )
      { owner.shutdown(); }
   }
