/*
 * Draws the item list centered below the title bar, over a footer image and return icon. Painting
 * is handed to the current child once history is non-empty. canGoBack always reports true: when
 * the base class finds no room to go back, it sends "return" up the parent chain. canGoForward
 * also always reports true.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuPanel extends MenuScreen {
	public MenuPanel(String title, Navigator parent, String backgroundPath, String[] items) {
		super(title, parent, backgroundPath, items);
	}

	public final void paint(Graphics g) {
		if (history == null || history.size() <= 0) {
			paintBackground(g);
			paintOptions(g);
		} else {
			getCurrent().paint(g);
		}
	}

	public final void paintBackground(Graphics g) {
		PlayerImages.drawFooter(g);
		PlayerImages.drawLeftReturn(g);
	}

	private void paintOptions(Graphics g) {
		int originColor;
		originColor = g.getColor();

		int x = getWidth() / 2;
		int y = CanvasBinder.scale(titleBarHeight) + (getHeight() - CanvasBinder.scale(titleBarHeight)) / 2;
		// Each item gets an equal share of the height minus 40, and the block is centered in the
		// area below the title bar. With height 240 and 4 items, each slot is 50 pixels. padding
		// centers the text within its slot.
		int lineHeight = (getHeight() - 40) / items.length;
		int padding = (lineHeight - g.getFont().getHeight()) / 2; // 使得字符能够垂直居中。lineHeight为行高，g.getFont().getHeight()为该字符的高度
		y = y - lineHeight * items.length / 2 + padding;
		g.setColor(Theme.getColor(CanvasBinder.MENU_TEXT_COLOR));
		for (int i = 0; i < items.length; i++) {
			g.drawString(items[i], x, y, Graphics.TOP | Graphics.HCENTER); // 画字符串
			y += lineHeight;
		}
		g.setColor(originColor);
	}

	// 是否还有回退的空间
	public final boolean canGoBack() {
		if (super.canGoBack()) {
			return true;
		}
		// 恢复上一级
		handleCommand("return");
		return true;
	}

	public final boolean canGoForward() {
		if (super.canGoForward()) {
			return true;
		}
		return true;
	}
}
