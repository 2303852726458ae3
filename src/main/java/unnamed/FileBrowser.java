/*
 * Lists audio files found by recursively scanning every file system root, moves a selection with
 * the game keys and toggles the selected file in the shared ItemStore playlist. loadRoots must run
 * before refreshList, which rebuilds the audio and lyric path lists and resets the view. Painting
 * reads those lists and ItemStore to colour rows that have a matching lyric file and to mark rows
 * already in the playlist. A thread started from paintRow scrolls an over-wide selected name,
 * sharing textScrollOffset and scrolling with the painting thread. While the page history is
 * non-empty, painting and keys go to the current sub-page.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FileBrowser extends Widget implements Runnable {

    private Vector rootDirs = null;		// 文件根目录
    private Vector audioPaths = null;		// 文件路径
    private Vector lrcPaths = null;		// 歌词路径
    private int selectedIndex = 0;	//选中的音频文件
    private int visibleRows = 7;	//每页显示文件个数
    private int scrollOffset = 0;	//每页的起始位置（第一个文件）
    private int maxTextWidth = getWidth() - 50;//文件名的最大显示宽度

    public volatile int textScrollOffset = 0;	//文件名的滚动起始位置（第一个字符）
    public volatile boolean scrolling = false;	//文件名的滚动开关
    /**
     * Set by canGoBack and cleared by canGoForward; while true, list keys are swallowed and a
     * return image replaces the mark indicator.
     */
    private boolean inPlayback = false;
    /**
     * 1 when the selected file is in the playlist, 0 otherwise; it picks the mark or no-mark image
     * and decides whether canGoBack adds or removes.
     */
    private int viewMode = 0;

    public FileBrowser(String title, Navigator navigator) {
        super(title, navigator);
        initResources();
    }

    private static void initResources() {
        PlayerImages.loadBottomBar();
        PlayerImages.loadMark();
    }

    private int getAudioCount() {
        return audioPaths.size();
    }

    /**
     * Clears both path lists, rescans each root as a file URL and puts the selection back on the
     * first row; rootDirs must already be filled by loadRoots.
     */
    public final void refreshList() {
        if (audioPaths == null) {
            audioPaths = new Vector();
        }
        audioPaths.removeAllElements();
        if (lrcPaths == null) {
            lrcPaths = new Vector();
        }
        lrcPaths.removeAllElements();
        for (int i = 0; i < rootDirs.size(); i++) {
            String cur = "file:///" + rootDirs.elementAt(i).toString();
            scanPath(cur);
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        selectedIndex = 0;
        scrollOffset = 0;
        viewMode = 0;
        repaint2();
    }

    private String getAudioName(int selectedIndex) {
        return baseName(audioPaths.elementAt(selectedIndex).toString());
    }

    private String getLrcName(int selectedIndex) {
        return baseName(lrcPaths.elementAt(selectedIndex).toString());
    }

    private String getPlaylistName(int selectedIndex) {
        return baseName(ItemStore.getItems().elementAt(selectedIndex).toString());
    }

    public final void paint(Graphics g) {
        if (history != null && history.size() > 0) {
            Widget page = getCurrent();
            page.paint(g);
            return;
        }
        paintBackground(g);
        paintFileList(g);
        g.setColor(0xffffff);
        paintPlayIndicator(g);

        if (inPlayback) {
            paintLoading(g);
        }
        System.gc();
    }

    public final void paintBackground(Graphics g) {
        PlayerImages.drawBottomBar(g);
    }	// 底部图片

    /**
     * Recomputes viewMode on every paint: it becomes 1 if the selected file's name equals any
     * playlist entry's name and 0 if none does, and keeps its last value when the store is empty.
     */
    private void paintPlayIndicator(Graphics g) {
        if (ItemStore.getItems().size() > 0) {
            if (getAudioCount() <= 0) {
                PlayerImages.drawReturn(g);
                return;
            }
            for (int i = 0; i < ItemStore.getItems().size(); i++) {
                if (getAudioName(selectedIndex).equals(getPlaylistName(i))) {
                    viewMode = 1;
                    break;
                }
                viewMode = 0;
            }
        }
        if (inPlayback) {
            PlayerImages.drawReturn(g);
            return;
        }
        switch (viewMode) {
            case 0:
                PlayerImages.drawMark(g);
                break;
            case 1:
                PlayerImages.drawNoMark(g);
                break;
        }
        PlayerImages.drawSubmitRight(g);
    }

    private static void paintListedMark(Graphics g, int x, int y) {
        PlayerImages.drawKnob(g, x, y);
    }

    private static void paintLoading(Graphics g) {
        PlayerImages.drawLoading(g);
    }

    /**
     * Draws at most visibleRows names from scrollOffset, 22 pixels apart starting at y 40; with 7
     * rows and scrollOffset 3 that is indexes 3 to 9. Colour and font are restored afterwards.
     */
    private void paintFileList(Graphics g) {
        int y = 40;
        int supc = g.getColor();
        Font supf = g.getFont();
        g.setColor(0xfff000);
        g.setFont(Theme.listFont);
        if (getAudioCount() > 0) {
            for (int i = scrollOffset; i < getAudioCount(); i++) {
                paintRow(g, getAudioName(i), 30, y, i);
                y += 22;
                if (i - scrollOffset + 1 >= visibleRows) {
                    break;
                }
            }
        } else {

            g.drawString("手机中没有文件", 30, 40, 0);
        }
        g.setFont(supf);
        g.setColor(supc);
    }

    /**
     * The selectedIndex parameter is this row's index, compared with the field of the same name. A
     * row gets the match colour when any lyric file shares its base name, and the selected row's
     * active colour overrides both; playlist entries get a knob 15 pixels to the left.
     */
    private void paintRow(Graphics g, String text, int x, int y, int selectedIndex) {
        int supc = g.getColor();
        g.setColor(Theme.getColor(Theme.rowColor));
        for (int i = 0; i < lrcPaths.size(); i++) {
            if (sameBaseName(text, getLrcName(i))) {
                g.setColor(Theme.getColor(Theme.matchColor));
            }
        }
        for (int i = 0; i < ItemStore.getItems().size(); i++) {
            if (text.equals(getPlaylistName(i))) {
                paintListedMark(g, x - 15, y);
            }
        }
        if (selectedIndex == this.selectedIndex) {
            PlayerImages.drawSlider(g, 0, y - 2);
            g.setColor(Theme.getColor(Theme.activeColor));
            // Only a selected name wider than maxTextWidth starts the scroll thread, and the
            // scrolling flag keeps a second thread from starting while one runs; a name that fits
            // is drawn from its first character.
            if (Theme.listFont.stringWidth(text) > maxTextWidth) {
                if (!scrolling) {
                    Thread t = new Thread(this);
                    scrolling = true;
                    t.start();
                }
            } else {
                textScrollOffset = 0;
            }
            int pos = TextWrap.countFittingChars(text.substring(textScrollOffset), Theme.listFont, maxTextWidth, false);
            if (scrolling) {
                g.drawString(text.substring(textScrollOffset, textScrollOffset + pos), x, y, 0);
            } else {
                g.drawString(text.substring(0, pos), x, y, 0);
            }
        } else {
            int pos = TextWrap.countFittingChars(text, Theme.listFont, maxTextWidth, false);
            if (ItemStore.getItems().size() <= 0) {
                g.drawString(text.substring(0, pos), x, y, 0);
                return;
            }
            g.drawString(text.substring(0, pos), x, y, 0);
        }
        g.setColor(supc);
    }

    /**
     * Compares both names with their last three characters dropped, so "song.mp3" and "song.lrc"
     * both reduce to "song." and match.
     */
    private static boolean sameBaseName(String name, String other) {
        int p1 = name.length() - 3;
        if (name.substring(0, p1).equals(other.substring(0, other.length() - 3))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refills rootDirs from the file system registry; on a failure the list keeps the roots read
     * so far and a message is printed.
     */
    public final void loadRoots() {
        if (rootDirs == null) {
            rootDirs = new Vector(0x100);
        }
        rootDirs.removeAllElements();
        try {
            Enumeration root_enum;

            for (root_enum = FileSystemRegistry.listRoots(); root_enum.hasMoreElements();) {
                String str = (String) root_enum.nextElement();
                rootDirs.addElement(str);

            }
        } catch (Exception error) {
            System.out.println("get root Dir is Error");
        }
    }

    /**
     * Walks a file URL depth first: a directory recurses on each listed entry appended to the
     * current path, and a file goes into audioPaths or lrcPaths by extension. An exception for one
     * entry is printed and that entry skipped, and the connection is closed in the finally block.
     */
    private void scanPath(String curpath) {
        if ((curpath.length() == 0) || curpath.equals("")) {
            return;
        }
        FileConnection fc = null;
        try {
            fc = (FileConnection) Connector.open(curpath, Connector.READ);
            if (!fc.exists()) {
                return;
            }
            if (fc.isDirectory()) {
                Enumeration l = fc.list();
                while (l.hasMoreElements()) {
                    // FileConnection.list returns directory names with a trailing slash, so plain
                    // concatenation forms the child URL.
                    scanPath(curpath + l.nextElement());
                }
            } else {
                if (!toAudioPath(curpath).equals("")) {
                    audioPaths.addElement(toAudioPath(curpath));
                }
                if (toLrcPath(curpath).equals("")) {
                    return;
                }
                lrcPaths.addElement(toLrcPath(curpath));
            }
        } catch (Exception error) {
            System.out.println("File Connect is Error");
        } finally {
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the text after the last slash; a path with no slash comes back whole because
     * lastIndexOf gives -1.
     */
    private static String baseName(String path) {
        return path.substring(path.lastIndexOf('/') + 1, path.length());
    }

    /**
     * Keeps the path when its last four characters, lower-cased, are .mp3, .aac or .m4a; otherwise
     * returns the empty string that scanPath treats as no match.
     */
    private static String toAudioPath(String path) {
        String path2 = null;
        String ext = path.substring(path.length() - 4).toLowerCase();
        if (ext.equals(".mp3") || ext.equals(".aac") || ext.equals(".m4a")) {
            path2 = path;
        } else {
            path2 = "";
        }
        return path2;
    }

    private static String toLrcPath(String path) {
        String path2 = null;
        String ext = path.substring(path.length() - 4).toLowerCase();
        if (ext.equals(".lrc")) {
            path2 = path;
        } else {
            path2 = "";
        }
        return path2;
    }

    public final void onSelect() {
    }

    /**
     * Moves up one row, clamped at 0, and pulls scrollOffset back when the selection rises above
     * the first visible row.
     */
    public final void onUp() {
        textScrollOffset = 0;
        viewMode = viewMode == 0 ? 0 : 1;
        selectedIndex--;
        if (selectedIndex < 0) {
            selectedIndex = 0;
            scrollOffset = 0;
            return;
        }
        if (scrollOffset > selectedIndex) {
            scrollOffset = selectedIndex;
        }
    }

    /**
     * Moves down one row, clamped to the last file; when the selection passes the last visible
     * row, scrollOffset + visibleRows - 1, the window slides by one.
     */
    public final void onDown() {
        textScrollOffset = 0;
        viewMode = viewMode == 0 ? 0 : 1;
        selectedIndex++;
        if (selectedIndex > audioPaths.size() - 1) {
            selectedIndex = audioPaths.size() - 1;
        }
        if ((scrollOffset + visibleRows) - 1 < selectedIndex) {
            scrollOffset++;
        }
    }

    /**
     * Pages up by visibleRows - 1 so one row stays in view; e.g. selection 8 and offset 3 both
     * drop by 6, the offset turns negative, and both reset to 0.
     */
    public final void onLeft() {
        selectedIndex -= visibleRows - 1;
        scrollOffset -= visibleRows - 1;
        if (scrollOffset < 0 || selectedIndex < 0) {
            selectedIndex = 0;
            scrollOffset = 0;
            return;
        }
        if (scrollOffset > selectedIndex) {
            scrollOffset = selectedIndex;
        }
    }

    /**
     * Pages down by visibleRows - 1. With 10 files, selection 5 and offset 0: selection becomes
     * 11, clamped to 9; offset becomes 6, clamped to 10 - 7 - 1 = 2; since 2 + 6 < 9 it rises to
     * 3, leaving row 9 last on screen.
     */
    public final void onRight() {
        selectedIndex += visibleRows - 1;
        scrollOffset += visibleRows - 1;
        if (selectedIndex > audioPaths.size() - 1) {
            selectedIndex = audioPaths.size() - 1;
        }
        if (scrollOffset > (audioPaths.size() - visibleRows) - 1) {
            scrollOffset = (audioPaths.size() - visibleRows) - 1;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
        }
        if ((scrollOffset + visibleRows) - 1 < selectedIndex) {
            scrollOffset++;
        }
    }

    /**
     * Outside playback and with files listed, this toggles the selected file into or out of the
     * playlist. A file that is the stored session file and has a nonzero current time is not
     * removed; playback view opens instead.
     */
    public final boolean canGoBack() {
        if (super.canGoBack()) {
            return true;
        } else if (inPlayback || audioPaths.size() == 0) {
            return true;
        } else {
            if (viewMode == 1) {
                if (Session.getCurrentPath().equals(audioPaths.elementAt(selectedIndex).toString()) && Session.getCurrentTime() != 0L) {
                    inPlayback = true;
                } else {
                    inPlayback = false;
                    viewMode = 0;
                    ItemStore.removeItem(audioPaths.elementAt(selectedIndex).toString());
                }
            } else {
                viewMode = 1;
                ItemStore.addItem(audioPaths.elementAt(selectedIndex).toString());
            }
            repaint2();
            return true;
        }
    }

    /**
     * In playback this only leaves the playback view; otherwise it saves the records and sends the
     * return command.
     */
    public final boolean canGoForward() {
        if (super.canGoForward()) {
            return true;
        } else if (inPlayback) {
            inPlayback = false;
            repaint2();
            return true;
        } else {
            RecordHelper.save();
            handleCommand("return");
            return true;
        }
    }

    /**
     * Outside playback, a non-game key only repaints the parent.
     */
    public final boolean handleKey(int keyCode) {
        if (history != null && history.size() > 0) {
            Widget page = getCurrent();
            return page.handleKey(keyCode);
        }
        if (inPlayback) {
            return true;
        }
        parent.repaint2();
        return true;
    }

    /**
     * Arrows move the selection and repaint the parent; FIRE is consumed without a repaint, and
     * other keys return false for the caller. In playback every key is swallowed.
     */
    public final boolean handleGameKey(int keyCode) {
        if (history != null && history.size() > 0) {
            Widget page = getCurrent();
            return page.handleGameKey(keyCode);
        }
        if (inPlayback) {
            return true;
        }
        boolean refresh = false;
        switch (keyCode) {
            case Canvas.UP:
                onUp();
                refresh = true;
                break;

            case Canvas.DOWN:
                onDown();
                refresh = true;
                break;

            case Canvas.LEFT:
                onLeft();
                refresh = true;
                break;

            case Canvas.RIGHT:
                onRight();
                refresh = true;
                break;

            case Canvas.FIRE:
                onSelect();
                return true;

            default:
                return false;
        }
        if (refresh) {
            parent.repaint2();
            return true;
        }
        return false;
    }

    /**
     * Loops while this widget is current and the selected name is too wide, advancing the offset
     * every 500 ms and wrapping to 0 at the name's length minus one; a 10-character name shows
     * offsets 0 to 8. Clearing scrolling on exit lets paintRow start a new thread.
     */
    public final void run() {
        // 选中的文件名过长时逐字滚动显示
        while (parent.isCurrent(this) && Theme.listFont.stringWidth(getAudioName(selectedIndex)) >= maxTextWidth) {
            try {
                Thread.sleep(500L);
                textScrollOffset++;
                if (textScrollOffset >= (getAudioName(selectedIndex).length() - 1)) {
                    textScrollOffset = 0;
                }
                parent.repaint2();
            } catch (Exception ex) {
            }
        }
        scrolling = false;
    }

    public final void onReset() {
        textScrollOffset = 0;
    }
}
