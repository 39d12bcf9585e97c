package app.cache.ui;

/***********************************************************************************************************************
 * Owner which can be hidden.
 */
public interface Hideable
   {
   /**
    * Called by HideListener when the owner's window is closing.
    */
   void hide();
   }
