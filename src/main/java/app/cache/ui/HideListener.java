/*
 * Window listener that calls hide on its owner when the window is closing. Other window events
 * keep WindowAdapter's empty handlers.
 */
package app.cache.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/***********************************************************************************************************************
 * Hides the owner when its window is closing.
 */
class HideListener extends WindowAdapter
   {
   final private Hideable owner;


   HideListener( Hideable owner )
      { this.owner = owner; }


   public void windowClosing( WindowEvent event )
      { owner.hide(); }
   }
