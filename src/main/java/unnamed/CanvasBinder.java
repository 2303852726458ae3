package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Binds the design sizes, drawn for the default device's 176x220 full-screen canvas, to the
 * canvas the program paints on.
 */
public final class CanvasBinder {

    public static final int SCREEN_WIDTH = 176;
    public static final int SCREEN_HEIGHT = 220;
    public static final int TITLE_BAR_WIDTH = 176;
    public static final int TITLE_BAR_HEIGHT = 20;

    // 关于页文字的颜色，Theme.getColor 的键
    public static final int MENU_TEXT_COLOR = Theme.COLOR_MENU_TEXT;

    /**
     * Only one canvas is bound at a time, and a later bind replaces it.
     */
    private static Canvas canvas;

    /**
     * Binding null returns scale to the design sizes.
     */
    public static void bind(Canvas target) {
        canvas = target;
    }

    /**
     * Scales by the ratio of the bound canvas width to the design width; before bind, or while
     * the canvas reports no width, the design length is returned unchanged.
     */
    public static int scale(int length) {
        if (canvas == null || canvas.getWidth() <= 0) {
            return length;
        }
        // Multiplying before dividing keeps the fraction. On a 240-pixel-wide canvas, 20 becomes
        // 4800 / 176 = 27, whereas 20 / 176 * 240 would give 0.
        return length * canvas.getWidth() / SCREEN_WIDTH;
    }
}
