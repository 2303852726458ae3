/*
 * Calls handleCommand directly on the main screen. It checks that about opens a MenuPanel, that
 * return first goes back to the player page and then, from the player, exits the MIDlet, and that
 * an unknown command is refused without changing the page.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandTest {

    @Test
    public void returnGoesBackThenExitsUnknownCommandsAreRefused() throws Exception {
        Phone.start();
        MainScreen screen = MainScreen.instance;
        assertTrue(screen.handleCommand("ABOUT"));
        assertTrue(Phone.page() instanceof MenuPanel);
        assertTrue(screen.handleCommand("return"));
        assertSame(MainScreen.lyricList, Phone.page());
        assertTrue(screen.handleCommand("flashbacklight"));
        // The command "play" is refused and returns false.
        assertFalse(screen.handleCommand("play"));
        assertSame(MainScreen.lyricList, Phone.page());

        assertTrue(screen.handleCommand("return"));
        assertTrue(Phone.exited());
    }
}
