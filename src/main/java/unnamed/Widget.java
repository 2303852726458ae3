/*
 * Base node of a UI tree. Each widget takes its size from its parent Navigator, owns child
 * widgets, and shows at most one of them, chosen by currentIndex. Painting and keys go to the
 * current child only while history is non-empty; otherwise the widget handles them through the
 * onUp/onDown/onLeft/onRight/onSelect hooks and asks the parent to repaint. switchTo pushes the
 * previous index onto history and backToPreviousChild pops it. goBack, handleCommand and repaint2
 * are forwarded up the parent chain.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 界面构成的基本单位
public class Widget implements Navigator {
	/**
	 * These are scaled once, when the class loads, and shared by every widget.
	 */
	public static final int titleBarWidth = CanvasBinder.scale(CanvasBinder.TITLE_BAR_WIDTH);
	public static final int titleBarHeight = CanvasBinder.scale(CanvasBinder.TITLE_BAR_HEIGHT);
	public static final int screenWidth = CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH);
	public static final int screenHeight = CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT);

	/* 自身的属性 */
	public int width = 0;
	public int height = 0;
	public String backgroundPath;
	public int titleColor = 0xffffff;

	/* 自身的继承关系 */
	public Vector children = new Vector();
	public Vector history = new Vector();
	public int currentIndex = -1;
	public Navigator parent = null;

	public String title;
	public Font titleFont = Font.getDefaultFont();

	public Widget(String title, Navigator parent) {
		this.title = title;
		setParent(parent);
	}

	public Widget(String title, Navigator parent, String backgroundPath) {
		this.title = title;
		this.backgroundPath = backgroundPath;
		setParent(parent);
	}

	/** 添加属性 { **/
	public final void setParent(Navigator parent) {
		this.parent = parent;
		// The parent must not be null. setBounds keeps only width and height and ignores the line
		// height and row count, which Widget itself reports as 0.
		setBounds(this.parent.getLineHeight(), this.parent.getRowCount(), this.parent.getWidth(), this.parent.getHeight());
	}

	public final void setBounds(int lineHeight, int rowCount, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final int getLineHeight() {
		return 0;
	}

	public final int getRowCount() {
		return 0;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** } 添加属性 **/

	/* 重绘 */
	public void paint(Graphics g) {
		if (history != null && history.size() > 0) {
			getCurrent().paint(g);
		} else {
			paintBackground(g);
			paintTitle(g);
		}
	}

	public final void repaint2() {
		if (parent == null) {
			return;
		}
		parent.repaint2();
	}

	public void paintBackground(Graphics g) {
		if (backgroundPath != null) {
			Image img = null;
			try {
				img = Image.createImage(backgroundPath);
			} catch (IOException e) {
				System.out.print("Load splah image error");
			}
			int x = (screenWidth - img.getWidth()) / 2;
			int y = (screenHeight - img.getHeight()) / 2;
			g.drawImage(img, x > 0 ? x : 0, y > 0 ? y : 0, 0);
		}
	}

	public final void paintTitle(Graphics g) {
		if (title == null || title.length() == 0) {
			return;
		}
		int originColor = g.getColor();
		Font originFont = g.getFont();
		g.setColor(0x23408d);
		g.fillRect(0, 0, titleBarWidth, titleBarHeight);

		int x = titleBarWidth / 2;
		// The title is centered vertically in the bar: a 30-pixel bar with a 16-pixel font gives y
		// = 7.
		int y = (titleBarHeight - titleFont.getHeight()) / 2;

		g.setFont(titleFont);
		g.setColor(titleColor);
		g.drawString(title, x, y, Graphics.TOP | Graphics.HCENTER);

		g.setColor(originColor);
		g.setFont(originFont);
	}

	/** 与键盘相关 { */
	/* 按键：如果有子窗体就转移到子窗体中，否则控制键盘事件 */
	public boolean handleKey(int keyCode) {
		if (history != null && history.size() > 0) {
			return getCurrent().handleKey(keyCode);
		} else {
			// Keys 2, 8, 4, 6 and 5 map to up, down, left, right and select. Keys 0, 1, 3, 7, 9
			// and any others return false, leaving them to the caller.
			switch (keyCode) {
				case Canvas.KEY_NUM0:
				case Canvas.KEY_NUM1:
				case Canvas.KEY_NUM3:
				case Canvas.KEY_NUM7:
				case Canvas.KEY_NUM9:
					return false;
				case Canvas.KEY_NUM2:
					onUp();
					break;
				case Canvas.KEY_NUM8:
					onDown();
					break;
				case Canvas.KEY_NUM4:
					onLeft();
					break;
				case Canvas.KEY_NUM6:
					onRight();
					break;
				case Canvas.KEY_NUM5:
					onSelect();
					break;
				default:
					return false;
			}
			// Only handled keys reach this line, so each of them triggers a repaint through the
			// parent.
			parent.repaint2();
			return true;
		}
	}

	public void onUp() {};
	public void onDown() {};
	public void onLeft() {};
	public void onRight() {};
	public void onSelect() {};

	public boolean handleGameKey(int gameKeyCode) {
		if (history != null && history.size() > 0) {
			return getCurrent().handleGameKey(gameKeyCode);
		} else {
			switch (gameKeyCode) {
				case Canvas.UP:
					onUp();
					break;

				case Canvas.DOWN:
					onDown();
					break;

				case Canvas.LEFT:
					onLeft();
					break;

				case Canvas.RIGHT:
					onRight();
					break;

				case Canvas.FIRE:
					// FIRE returns without the repaint that the other directions request.
					onSelect();
					return true;
				default:
					return false;
			}
			parent.repaint2();
			return true;
		}
	}
	/** } 与键盘相关 */

	// 是否还有回退的空间
	public boolean canGoBack() {
		if (history != null && history.size() > 0) {
			return getCurrent().canGoBack();
		}
		return false;
	}

	// 是否有前进的空间
	public boolean canGoForward() {
		if (history != null && history.size() > 0) {
			if (getCurrent().canGoForward()) {
				return true;
			}
		}
		return false;
	}

	// 恢复
	public void onReset() {
	}

	/** 与子窗体的关系 { */
	/* 添加一个子组件 */
	public final int addChild(Widget newChild) {
		// The child takes this widget's size, and its index in children is returned to the caller.
		newChild.setBounds(0, 0, getWidth(), getHeight());
		children.addElement(newChild);
		return children.size() - 1;
	}

	/* 获取当前显示的组件 */
	public final Widget getCurrent() {
		if (children == null || currentIndex < 0) {
			return null;
		}
		return (Widget) children.elementAt(currentIndex);
	}

	// 返回到上一个显示的组件
	public final boolean backToPreviousChild() {
		Widget cur = getCurrent();
		if (cur != null) {
			// The deepest current child gets the first chance to go back; this level pops history
			// only when that child cannot.
			if (cur.backToPreviousChild()) {
				return true;
			}

			if (history != null && history.size() > 0) {
				Integer histIdx = (Integer) history.lastElement();
				history.removeElementAt(history.size() - 1);
				// An index of -1, pushed when switching away from no child, fails this check.
				// currentIndex then becomes -1 and this widget shows itself again.
				if (histIdx.intValue() >= 0 && histIdx.intValue() < children.size()) {
					currentIndex = histIdx.intValue();
					cur = (Widget) children.elementAt(currentIndex);
					if (cur != null) {
						cur.onClose();
						repaint2();
						return true;
					}
				}
				currentIndex = -1;
				onClose();
				repaint2();
				return true;
			}
		}
		return false;
	}

	public final boolean isActive() {
		Widget current = getCurrent();
		if (current != null) {
			return current.isActive();
		}
		return false;
	}

	public final boolean isCurrent(Widget obj) {
		if (obj == getCurrent()) {
			return true;
		} else {
			return false;
		}
	}

	public final void switchTo(Widget obj) {
		if (obj == null) {
			return;
		}
		for (int i = 0; i < children.size(); i++) {
			Widget one = (Widget) children.elementAt(i);
			if (one == obj) {
				if (currentIndex != i) {
					// Switching to the child that is already current pushes nothing onto history,
					// but that child is still reset.
					history.addElement(new Integer(currentIndex));
				}
				currentIndex = i;
				obj.reset();
				break;
			}
		}
	}

	/* 复原到指定的组件 */
	public final void reset() {
		// onReset runs before onClose, whose default behavior calls goBack on the parent.
		onReset();
		onClose();
		repaint2();
	}

	/** } 与子窗体的关系 */

	public void onClose() {
		goBack();
	}

	public final void goBack() {
		parent.goBack();
	}

	public final boolean handleCommand(String cmd) {
		return parent.handleCommand(cmd);
	}
}
