/*
 * Host for pages: repainting, current-page check, screen metrics, back navigation and text
 * commands.
 */
package unnamed;

public interface Navigator {
 
    void repaint2();
 
    boolean isCurrent(Widget page);
 
    int getWidth();
    int getHeight();
    int getLineHeight();
    int getRowCount();
 
    void goBack();
    boolean handleCommand(String command);
}
