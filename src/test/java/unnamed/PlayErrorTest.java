/*
 * Adds a file whose bytes are not audio, plays it, and waits for the player's error state. It
 * checks that no file connection stays open and that the left soft key clears the error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayErrorTest {

    @Test
    public void aSongThatCannotBePlayedShowsTheErrorOverlayUntilTheLeftSoftKey() throws Exception {
        Phone.newHome();
        Phone.lay("c/bad.mp3", "not an mp3 at all".getBytes());
        Phone.start();
        Phone.addAll(1);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.waitUntil(new Phone.Check() {
            public boolean ok() throws Exception {
                return ((Boolean) Phone.get(MainScreen.lyricList, "errorState")).booleanValue();
            }
        }, 3000));
        // A failed start must still close the file connection it opened.
        assertEquals(0, Phone.openFiles());
        Phone.key(Phone.SOFT_LEFT);
        assertFalse(((Boolean) Phone.get(MainScreen.lyricList, "errorState")).booleanValue());
    }
}
