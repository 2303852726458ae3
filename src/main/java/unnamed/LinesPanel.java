/*
 * Draws a list of text lines under the title bar, one line per title-font height and centered
 * horizontally. setLines stores the array in a static field, so every LinesPanel shares the same
 * lines. scrollOffset picks the first line drawn, and onReset returns it to the top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class LinesPanel extends Widget {
	public int scrollOffset = 0;
	public static String[] lines = null;

	public LinesPanel(String title, Navigator parent) {
		super(title, parent);
	}

	public void setLines(String[] _lines) {
		LinesPanel.lines = _lines;
	}

	public int getVisibleCount() {
		if (LinesPanel.lines == null || LinesPanel.lines.length <= 0) {
			return 0;
		}

		int lineHeight = titleFont.getHeight();
		// One row is kept for the title, so a 200-pixel height with a 16-pixel font gives 200 / 16
		// - 1 = 11 visible lines.
		int visibleCount = getHeight() / lineHeight - 1;
		return visibleCount;
	}

	public void paint(Graphics g) {
		paintBackground(g);
		paintTitle(g);
		if (LinesPanel.lines == null || LinesPanel.lines.length <= 0) {
			return;
		}

		int lineHeight = titleFont.getHeight();
		int visibleCount = getVisibleCount();
		int x = getWidth() / 2;
		int y = 4 + lineHeight;

		for (int i = scrollOffset; i < LinesPanel.lines.length; i++) {
			g.drawString(LinesPanel.lines[i], x, y, Graphics.TOP | Graphics.HCENTER);
			y += lineHeight;
			// Stops after visibleCount lines. If visibleCount is zero or less, the test holds on
			// the first pass, so one line is still drawn.
			if (i - scrollOffset + 1 >= visibleCount) {
				break;
			}
		}
	}

	public void onReset() {
		scrollOffset = 0;
	}
}
