/*
 * In the browser, the left soft key adds the selected file to the playlist or removes it again.
 * The right soft key saves and returns to the player, whose list then shows the rows numbered from
 * 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class PlaylistTest {

    /**
     * Returns the part of the row's path after the last slash.
     */
    static String name(int row) {
        String path = ItemStore.getItems().elementAt(row).toString();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Test
    public void leftSoftKeyTogglesTheFileRightSoftKeySavesAndReturns() throws Exception {
        Phone.newHome();
        Phone.lay("c/a.mp3", "tone.mp3");
        Phone.lay("c/b.mp3", "tone.mp3");
        Phone.start();
        Phone.openBrowser();
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(1, ItemStore.getItems().size());
        // A second press on the same file removes it again.
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(0, ItemStore.getItems().size());
        Phone.key(Phone.SOFT_LEFT);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.SOFT_LEFT);
        assertEquals(2, ItemStore.getItems().size());

        Phone.key(Phone.SOFT_RIGHT);
        // After saving, the player page shows no child, which means the browser is closed.
        assertNull(MainScreen.lyricList.getCurrent());
        List shown = Phone.texts();
        assertTrue(shown.toString(), shown.contains("1. " + name(0)));
        assertTrue(shown.toString(), shown.contains("2. " + name(1)));
    }
}
