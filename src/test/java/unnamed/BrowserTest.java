/*
 * Drives the file browser on files laid under both roots, c and e. It checks that only audio files
 * are listed, that left and right turn pages, that a file with a same-named .lrc file is drawn in
 * the match colour, and that a name too long for its row scrolls while that row is selected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class BrowserTest {

    static final String LONG = "A name far too long for one row of the list.mp3";

    /**
     * Returns the first drawn string longer than three characters that is a substring of the given
     * name, which is the visible slice of a scrolled name, or null if none is drawn.
     */
    static String drawnPartOf(String name) {
        for (Object s : Phone.texts()) {
            if (((String) s).length() > 3 && name.indexOf((String) s) >= 0) {
                return (String) s;
            }
        }
        return null;
    }

    @Test
    public void listsAudioOfAllRootsMarksLyricsPagesAndScrollsLongNames() throws Exception {
        Phone.newHome();
        Phone.lay("c/a.mp3", "tone.mp3");
        Phone.lay("c/a.lrc", "[00:00.00]x\n".getBytes());
        Phone.lay("c/notes.txt", "text".getBytes());
        Phone.lay("c/sub/deep/b.aac", "aac".getBytes());
        Phone.lay("e/c.m4a", "m4a".getBytes());
        Phone.lay("e/" + LONG, "mp3".getBytes());
        for (int i = 1; i <= 6; i++) {
            Phone.lay("e/p" + i + ".mp3", "mp3".getBytes());
        }
        Phone.start();
        Phone.openBrowser();
        assertTrue(MainScreen.lyricList.getCurrent() instanceof FileBrowser);
        // Building the list must leave no file connection open on the host.
        assertEquals(0, Phone.openFiles());

        List first = Phone.texts();
        Set seen = new HashSet(first);
        Phone.key(Phone.RIGHT);
        List second = Phone.texts();
        assertNotEquals(first.get(0), second.get(0));
        seen.addAll(second);
        Phone.key(Phone.RIGHT);
        seen.addAll(Phone.texts());
        Phone.key(Phone.LEFT);
        // Going back one page has to redraw exactly the strings of the first page.
        assertEquals(first, Phone.texts());
        for (String name : new String[] {"a.mp3", "b.aac", "c.m4a", "p1.mp3", "p6.mp3"}) {
            assertTrue(name, seen.contains(name));
        }
        assertFalse(seen.contains("notes.txt"));
        assertFalse(seen.contains("a.lrc"));

        int active = Theme.getColor(Theme.activeColor);
        // Moves the cursor down until a.mp3 is no longer drawn in the active colour, so that its
        // row colour can be seen.
        while (((Integer) Phone.colors.get("a.mp3")).intValue() == active) {
            Phone.key(Phone.DOWN);
        }
        assertEquals(Theme.getColor(Theme.matchColor), ((Integer) Phone.colors.get("a.mp3")).intValue());
        assertEquals(Theme.getColor(Theme.rowColor), ((Integer) Phone.colors.get("p1.mp3")).intValue());

        // Presses DOWN at most ten times, until the visible slice of the long name is drawn in the
        // active colour, meaning its row is selected.
        for (int i = 0; i < 10 && !new Integer(active).equals(Phone.colors.get(drawnPartOf(LONG))); i++) {
            Phone.key(Phone.DOWN);
        }
        String before = drawnPartOf(LONG);
        // The wait gives the scroll time to move, so the slice drawn afterwards no longer starts
        // at the beginning of the name.
        Thread.sleep(1300);
        String after = drawnPartOf(LONG);
        assertTrue(LONG.startsWith(before));
        assertFalse(after, LONG.startsWith(after));
    }
}
