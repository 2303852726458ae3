/*
 * Full-screen canvas that loads the image at the given resource path on every paint and centers
 * it, pinning it to the top or left edge when it is larger than the screen. It draws a fixed
 * notice in small bold black text near the bottom, then restores the previous font and color.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
	private String imagePath;

	public SplashCanvas(String path) {
		imagePath = path;
		this.setFullScreenMode(true);
	}

	public final void paint(Graphics g) {
		Image img = null;
		try {
			img = Image.createImage(imagePath);
		} catch (IOException e) {
			System.out.print("Load splah image error");
		}
		int x = (this.getWidth() - img.getWidth()) / 2;
		int y = (this.getHeight() - img.getHeight()) / 2;
		g.drawImage(img, x > 0 ? x : 0, y > 0 ? y : 0, 0);

		Font font1 = g.getFont();
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		g.setFont(font);
		int color = g.getColor();
		g.setColor(0x000000);
		g.drawString("以下内容仅供娱乐参考", 3, this.getHeight() - 20, 0);
		g.setColor(color);
		g.setFont(font1);
	}
}
