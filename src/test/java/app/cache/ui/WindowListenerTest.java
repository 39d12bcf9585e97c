package app.cache.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/***********************************************************************************************************************
 * Tests that closing a window hides or shuts down the owner.  No window is made: the listeners do not read the event.
 */
public class WindowListenerTest
   {
   private final StringBuffer calls = new StringBuffer();


   @Test
   public void closingWindowHidesOrShutsDownOwner()
      {
      // The event is null, so the listeners must not read it.
      new HideListener( new Hideable() { public void hide() { calls.append( "hide " ); } } ).windowClosing( null );
      new ShutdownListener( new Shutdownable() { public void shutdown() { calls.append( "shutdown" ); } } )
         .windowClosing( null );
      // The trailing space in "hide " shows that both listeners ran, hide first.
      assertEquals( "hide shutdown", calls.toString() );
      }
   }
