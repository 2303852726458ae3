/*
 * Opens help through its command, moves between pages with UP and DOWN and between categories with
 * LEFT and RIGHT, and checks the page counter and the lines drawn; the left soft key returns to
 * the player.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class HelpTest {

    /**
     * Fails on the first line that the current page does not draw, and the failure message lists
     * everything that was drawn.
     */
    static void shows(String... lines) {
        List shown = Phone.texts();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i] + " in " + shown, shown.contains(lines[i]));
        }
    }

    @Test
    public void categoriesWithLeftRightPagesWithUpDownLeftSoftKeyReturns() throws Exception {
        Phone.start();
        MainScreen.instance.handleCommand("help");
        String[][] help = Theme.CATEGORY_LINES;
        shows(help[0][0], "1/2");
        // The first category has eleven lines, so its tenth line, index 9, only appears on page 2
        // of 2.
        assertFalse(Phone.texts().contains(help[0][9]));
        Phone.key(Phone.DOWN);
        shows(help[0][9], "2/2");
        Phone.key(Phone.UP);
        shows(help[0][0], "1/2");
        Phone.key(Phone.RIGHT);
        shows(help[1][0], "1/1");
        Phone.key(Phone.LEFT);
        // Going left twice from the second category wraps past the first category to the last one.
        Phone.key(Phone.LEFT);
        shows(help[3][0]);
        Phone.key(Phone.RIGHT);
        shows(help[0][0]);
        Phone.key(Phone.SOFT_LEFT);
        assertSame(MainScreen.lyricList, Phone.page());
    }
}
