/*
 * Shows one category of text lines as numbered pages on top of the shared player images, with left
 * and right cycling through four categories and up and down turning pages. When history holds
 * screens, paint passes control to the current one instead. Paging keeps pageNumber and the
 * inherited scrollOffset in step, and the page label works out its total from lines and pageSize.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SongListScreen extends LinesPanel {


    /**
     * One-based page; drawItems starts at line (pageNumber - 1) * pageSize.
     */
    private int pageNumber = 1;
    private int category = 0;
    /**
     * Rows per page, read by drawItems and drawPageNumber.
     */
    public int pageSize = 9;

    public SongListScreen(String s, Navigator navigator) {
        super(s, navigator);
    }

    public final void setLines(String[] s) {
        lines = s;
    }

    /**
     * Ceiling of lines.length / 9: 20 lines give 3 pages and 18 give 2.
     */
    private static int pageCount() {
        int i = lines.length / 9;
        if (lines.length % 9 == 0)
            return i;
        return i + 1;
    }

    public final int getVisibleCount() {
        return pageSize;
    }

    /**
     * Background goes first, then the rows, then the return button and page label on top.
     */
    public final void paint(Graphics g) {
        if( history != null && history.size() > 0 ) {
            getCurrent().paint(g);
            return;
        }
        paintBackground(g);
        drawItems(g);
        drawLeftButton(g);
        drawPageNumber(g);
        System.gc();
    }

    public final void paintBackground(Graphics g) {
        PlayerImages.drawFrame(g);
        PlayerImages.drawHeader(g);
        PlayerImages.drawTab(g, category);
    }

    private static void drawLeftButton(Graphics g) {
        PlayerImages.drawLeftReturn(g);
    }

    private void drawItems(Graphics g) {
        int oldcolor = g.getColor();
        if (lines == null || lines.length <= 0) {
            return;
        }
        // Rows advance by the font height plus 1 and stop after pageSize rows or 24 pixels above
        // the bottom, so fewer than pageSize rows may fit.
        int i = titleFont.getHeight();
        int k = i + 10;
        g.setColor(Theme.getColor(Theme.COLOR_LINE));
        g.setFont(Theme.FONT_MENU);
        System.out.println((new StringBuffer()).append("---").append(pageNumber).toString());
        for (int l = (pageNumber - 1) * pageSize; l < lines.length && l < pageNumber * pageSize
                && k <= CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - 24; k += i + 1) {
            g.drawString(lines[l], 16, k, 20);
            l++;
        }
        g.setColor(oldcolor);
    }

    private void drawPageNumber(Graphics g) {
        // Centres on the width of a three-character sample, not the real label, so longer labels
        // extend to the right.
        int i = getWidth() / 2 - Theme.FONT_PAGE.stringWidth("8/8") / 2;
        int j = getHeight() - 20;
        int l1 = g.getColor();
        int j1 = lines.length / pageSize;
        if (lines.length % pageSize > 0) {
            j1++;
        }
        Font f = g.getFont();
        g.setColor(0xffffff);
        g.setFont(Theme.FONT_PAGE);
        if (category == 3) {
            g.drawString((new StringBuffer(String.valueOf(pageNumber))).append("/").append(j1).toString(), i, j, 0);
        } else {
            g.drawString((new StringBuffer(String.valueOf(pageNumber))).append("/").append(j1).toString(), i, j, 0);
        }
        g.setFont(f);
        g.setColor(l1);
    }

    /**
     * Clamps at page 1 and scroll 0, so pressing up on the first page only repaints.
     */
    public final void onUp() {
        pageNumber--;
        if (pageNumber < 1)
            pageNumber = 1;
        scrollOffset -= 10;
        if (scrollOffset < 0)
            scrollOffset = 0;
        repaint2();
    }

    /**
     * In category 3, down jumps back to page 1 and returns without repainting; otherwise page and
     * scroll advance together, each clamped to the last page.
     */
    public final void onDown() {
        if (category == 3) {
            pageNumber = 1;
            return;
        }
        pageNumber++;
        if (pageNumber > pageCount())
            pageNumber = pageCount();
        if (scrollOffset + 11 <= Theme.CATEGORY_LINES[category].length) {
            scrollOffset += 10;
            if (scrollOffset > pageSize * (pageCount() - 1))
                scrollOffset = pageSize * (pageCount() - 1);
        } else {
            scrollOffset = pageSize * (pageCount() - 1);
        }
        repaint2();
    }

    /**
     * Wraps from 0 round to 3, resets to page 1 and loads the new category's lines before
     * repainting.
     */
    public final void onLeft() {
        pageNumber = 1;
        scrollOffset = 0;
        category--;
        if (category < 0) {
            category = 3;
        }
        setLines(Theme.CATEGORY_LINES[category]);
        repaint2();
    }

    public final void onRight() {
        pageNumber = 1;
        scrollOffset = 0;
        category++;
        if (category > 3) {
            category = 0;
        }
        setLines(Theme.CATEGORY_LINES[category]);
        repaint2();
    }

    /**
     * When super has nothing to go back to, sends the return command and still reports true.
     */
    public final boolean canGoBack() {
        if( super.canGoBack() ) return true;
        handleCommand( "return" );
        return true;
    }

    /**
     * Returns true in both branches.
     */
    public final boolean canGoForward() {
        if( super.canGoForward() ) return true;
        return true;
    }

    public final void onReset() {
        scrollOffset = 0;
        pageNumber = 1;
    }
}
