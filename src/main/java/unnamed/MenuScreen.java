package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuScreen extends Widget {

    public String[] items = null;

    public MenuScreen(String title, Navigator navigator, String backgroundPath, String[] items) {
        super(title, navigator, backgroundPath);
        this.items = items;
    }

    public void paint(Graphics g) {
    }

    /**
     * Showing a menu only asks its parents to repaint.
     */
    public final void onClose() {
        goBack();
    }
}
