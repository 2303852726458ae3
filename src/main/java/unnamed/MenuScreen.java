package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuScreen extends Widget {

    /**
     * Static, so every MenuScreen shares the array of the most recently built instance.
     */
    public static String[] items = null;

    public MenuScreen(String title, Navigator navigator, String subtitle, String[] items) {
        super(title, navigator, subtitle);
        this.items = items;
    }

    public void paint(Graphics g) {
    }

    /**
     * Closing a menu always returns to the previous page.
     */
    public final void onClose() {
        goBack();
    }
}
