/*
 * With nothing laid and an empty playlist, FIRE starts nothing and shows no error, the player asks
 * for songs, and the browser reports that there are no files, even after the add key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmptyTest {

    @Test
    public void playWithAnEmptyPlaylistDoesNothingAndTheBrowserSaysThereAreNoFiles() throws Exception {
        Phone.start();
        Phone.key(Phone.FIRE);
        Thread.sleep(800);
        // The current path stays empty because nothing was chosen to play.
        assertEquals("", Session.getCurrentPath());
        assertFalse(((Boolean) Phone.get(MainScreen.lyricList, "errorState")).booleanValue());
        assertTrue(Phone.texts().contains("请添加歌曲"));

        Phone.openBrowser();
        assertTrue(Phone.texts().contains("手机中没有文件"));
        Phone.key(Phone.SOFT_LEFT); // nothing to add
        assertTrue(Phone.texts().contains("手机中没有文件"));
    }
}
