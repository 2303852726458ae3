/*
 * Opens the more menu with the right soft key and goes through its three entries: about opens a
 * MenuPanel, help opens a SongListScreen, the left soft key closes the menu or returns to the
 * player, and exit ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {

    @Test
    public void moreMenuOpensAboutAndHelpClosesAndExits() throws Exception {
        Phone.start();
        Phone.key(Phone.SOFT_RIGHT);
        assertTrue(Phone.texts().containsAll(java.util.Arrays.asList("关于", "帮助", "退出")));
        Phone.key(Phone.FIRE);
        assertTrue(Phone.page() instanceof MenuPanel);
        // Building another MenuPanel must not replace the about page that is already shown.
        new MenuPanel("", MainScreen.instance, "", new String[] {"another menu"});
        assertTrue(Phone.texts().contains(Theme.aboutLines[0]));
        Phone.key(Phone.SOFT_LEFT);
        assertSame(MainScreen.lyricList, Phone.page());

        Phone.key(Phone.SOFT_RIGHT);
        // DOWN moves to the second entry, help.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.page() instanceof SongListScreen);
        Phone.key(Phone.SOFT_LEFT);
        assertSame(MainScreen.lyricList, Phone.page());

        Phone.key(Phone.SOFT_RIGHT);
        // The left soft key closes the menu without opening anything.
        Phone.key(Phone.SOFT_LEFT);
        assertFalse(Phone.texts().contains("关于"));

        Phone.key(Phone.SOFT_RIGHT);
        Phone.key(Phone.UP); // wraps from 关于 to 退出
        MainScreen.instance.keyPressed(Phone.FIRE); // nothing to paint after it
        assertTrue(Phone.exited());
    }
}
