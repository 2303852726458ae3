/*
 * Holds the player's bitmaps as static images that are loaded on first use and drawn onto a
 * Graphics the caller supplies. Each drawX method checks its field, calls the matching loadX when
 * the field is null, then draws at a fixed spot, at a caller-given x and y, or at a spot worked
 * out from the scaled screen size and the image's own size. Most loaders build the path through
 * Theme.imagePath and swallow failures, so a failed load leaves the field null; the boolean
 * loaders also print a message and return false. Button and mode strips are cut into cells by
 * cellX and placed using buttonX and panelY, and the more menu pairs menuItems with labelOffsets.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every member is static, so all callers share one cached copy of each image and one set of layout
 * tables.
 */
public final class PlayerImages {
    /**
     * Each image field stays null until its loader succeeds; the draw methods treat null as the
     * cue to load.
     */
    private static Image backgroundImage;
    private static Image frameImage;
    private static Image headerImage;
    private static Image tabImage;
    private static Image footerImage;
    private static Image bottomImage;
    private static Image barImage;
    private static Image knobImage;
    private static Image counterImage;
    private static Image indicatorImage;
    private static Image buttonSheet;
    private static Image moreMenuBack;
    private static Image menuSelector;
    private static Image moreMenuExtra;
    private static Image errorImage;
    private static Image loadingImage;
    private static Image sliderImage;
    private static Image buttonImage;
    private static Image subButtonImage;
    private static Image coverImage;
    private static Image modeSheet;
    private static Image playingImage;
    private static Image markImage;
    private static Image moreImage;
    private static Image noMarkImage;
    private static Image returnImage;
    private static Image stopImage;
    private static Image submitImage;
    private static Image playImage;
    private static Image pauseImage;
    private static Image browseImage;
    private static Image playModeImage;
    private static Image lyricImage;
    private static Image listImage;
    /**
     * Column boundaries inside the horizontal strips; a cell spans from cellX[i] to cellX[i +
     * 1], so the last usable index is 18, not 19.
     */
    private static int[] cellX;
    /**
     * Centre x of each control button; drawing subtracts 8 from the chosen entry to get the left
     * edge.
     */
    private static int[] buttonX;
    /**
     * Top y of the control panel, where the buttons are drawn; the lists stop above it.
     */
    public static int panelY;
    /**
     * Fixed at buttonX[5], the button that drawButton refuses to draw, so only drawModeButton
     * uses it.
     */
    private static int lastButtonX;
    /**
     * Public, so other code can read or replace the labels; drawMoreMenu walks its whole length on
     * every paint.
     */
    public static String[] menuItems;
    public static String[] playModeItems;
    private static int[] labelOffsets;
    /**
     * X position of each tab image, indexed by the same tabIndex that drawTab passes to
     * Theme.TAB_PATHS; with four entries, tab indices run 0 to 3.
     */
    private static int[] tabOffsets;

    static {
        // These assignments restate the null defaults; the layout tables below are filled in
        // order, which matters for lastButtonX.
        backgroundImage = null;
        frameImage = null;
        headerImage = null;
        tabImage = null;
        footerImage = null;
        bottomImage = null;
        barImage = null;
        knobImage = null;
        counterImage = null;
        indicatorImage = null;
        buttonSheet = null;
        moreMenuBack = null;
        menuSelector = null;
        moreMenuExtra = null;
        errorImage = null;
        loadingImage = null;
        sliderImage = null;
        buttonImage = null;
        subButtonImage = null;
        coverImage = null;
        modeSheet = null;
        playingImage = null;
        markImage = null;
        moreImage = null;
        noMarkImage = null;
        returnImage = null;
        stopImage = null;
        submitImage = null;
        playImage = null;
        pauseImage = null;
        browseImage = null;
        playModeImage = null;
        lyricImage = null;
        listImage = null;
        // Twenty boundaries spaced 24 pixels apart, so cellX[i] equals 24 * i and every cell is 24
        // pixels wide.
        cellX = new int[20];
        cellX[0] = 0;
        cellX[1] = 24;
        cellX[2] = 48;
        cellX[3] = 72;
        cellX[4] = 96;
        cellX[5] = 120;
        cellX[6] = 144;
        cellX[7] = 168;
        cellX[8] = 192;
        cellX[9] = 216;
        cellX[10] = 240;
        cellX[11] = 264;
        cellX[12] = 288;
        cellX[13] = 312;
        cellX[14] = 336;
        cellX[15] = 360;
        cellX[16] = 384;
        cellX[17] = 408;
        cellX[18] = 432;
        cellX[19] = 456;
        // Seven centres; the first six are 27 apart and the last is 19 after the sixth, so button
        // 0 starts at 16 - 8 = 8.
        buttonX = (new int[]{16, 43, 70, 97, 124, 151, 170});
        panelY = 168;
        // Must run after buttonX is assigned, because it reads from that array.
        lastButtonX = buttonX[5];
        // Three more-menu labels held as escaped Unicode; their count sets how many rows
        // drawMoreMenu paints.
        menuItems = (new String[]{"\u5173\u4e8e", "\u5e2e\u52a9", "\u9000\u51fa"});
        // Four play-mode labels in a fixed order, public for other code to read.
        playModeItems = (new String[]{"\u5355\u66f2\u64ad\u653e", "\u5355\u66f2\u91cd\u590d", "\u5faa\u73af\u64ad\u653e", "\u987a\u5e8f\u64ad\u653e"});
        // Per-row y offsets of the more-menu entries, measured from the menu's top edge; entry i
        // pairs with menuItems[i], so both need the same length or the paint loop reads past this
        // array.
        labelOffsets = new int[]{8, 30, 52, 74};
        tabOffsets = new int[]{10, 47, 91, 102};
    }

    /**
     * Loads on the first call, then draws at the origin with anchor 0, which MIDP treats as
     * top-left.
     */
    public static void drawBackground(Graphics g) {
        if (backgroundImage == null)
            loadBackground();
        g.drawImage(backgroundImage, 0, 0, 0);
    }

    /**
     * Public so callers can force a reload; the field is cleared first, so a failed reload leaves
     * it null and the next drawBackground tries again.
     */
    public static void loadBackground() {
        if (backgroundImage != null)
            backgroundImage = null;
        if (backgroundImage == null)
            try {
                // Any exception, including a missing resource, is swallowed here and leaves the
                // field null.
                backgroundImage = Image.createImage(Theme.imagePath(Theme.BACKGROUND_PATH));
            } catch (Exception _ex) {
            }
    }

    /**
     * Drawn at the origin like the background; SongListScreen paints it first, so the header and
     * tab land on top of it.
     */
    public static void drawFrame(Graphics g) {
        if (frameImage == null)
            loadFrame();
        g.drawImage(frameImage, 0, 0, 0);
    }

    private static void loadFrame() {
        if (frameImage != null)
            frameImage = null;
        if (frameImage == null)
            try {
                frameImage = Image.createImage(Theme.imagePath(Theme.FRAME_PATH));
            } catch (Exception _ex) {
            }
    }

    /**
     * Drawn at y 27 instead of the origin, after the frame in SongListScreen's paint order.
     */
    public static void drawHeader(Graphics g) {
        if (headerImage == null)
            loadHeader();
        g.drawImage(headerImage, 0, 27, 0);
    }

    private static void loadHeader() {
        if (headerImage != null)
            headerImage = null;
        if (headerImage == null)
            try {
                headerImage = Image.createImage(Theme.imagePath(Theme.HEADER_PATH));
            } catch (Exception _ex) {
            }
    }

    /**
     * Reloads on every call because one field serves all tabs and may still hold the previous tab;
     * tabIndex must fit both tabOffsets (0 to 3) and Theme.TAB_PATHS.
     */
    public static void drawTab(Graphics g, int tabIndex) {
        loadTab(tabIndex);
        g.drawImage(tabImage, tabOffsets[tabIndex], 0, 0);
    }

    private static void loadTab(int tabIndex) {
        if (tabImage != null)
            tabImage = null;
        if (tabImage == null)
            try {
                // Takes the path straight from Theme.TAB_PATHS without passing it through
                // Theme.imagePath, as loadPlayMode also does.
                tabImage = Image.createImage(Theme.TAB_PATHS[tabIndex]);
            } catch (Exception _ex) {
            }
    }

    public static void drawFooter(Graphics g) {
        if (footerImage == null)
            loadFooter();
        g.drawImage(footerImage, 0, 0, 0);
    }

    private static void loadFooter() {
        if (footerImage != null)
            footerImage = null;
        if (footerImage == null)
            try {
                footerImage = Image.createImage(Theme.imagePath(Theme.FOOTER_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawBottomBar(Graphics g) {
        if (bottomImage == null)
            loadBottomBar();
        g.drawImage(bottomImage, 0, 0, 0);
    }

    public static void loadBottomBar() {
        if (bottomImage != null)
            bottomImage = null;
        if (bottomImage == null)
            try {
                bottomImage = Image.createImage(Theme.imagePath(Theme.BOTTOM_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawCounter(Graphics g, int x, int y) {
        if (counterImage == null)
            loadCounter();
        g.drawImage(counterImage, x, y, 0);
    }

    public static void loadCounter() {
        if (counterImage != null)
            counterImage = null;
        if (counterImage == null) {
            try {
                counterImage = Image.createImage(Theme.imagePath(Theme.COUNTER_PATH));
            } catch (Exception _ex) {
            }
        }
    }

    /**
     * Loads the image when needed, so callers can lay out around the counter before it is ever
     * drawn.
     */
    public static int getCounterWidth() {
        if (counterImage != null)
            return counterImage.getWidth();
        loadCounter();
        return counterImage.getWidth();
    }

    /**
     * Draws cell button * 3 + state of the button strip, so state is 0 to 2 and the next boundary
     * must exist; button 2, state 1 picks cell 7, x 168 to 192.
     */
    public static void drawButton(Graphics g, int button, int state) {
        // The sheet is loaded before the button 5 check, so even a call that draws nothing loads
        // it.
        if (buttonSheet == null)
            loadButtons();
        // Button 5 is skipped here; drawModeButton draws it instead.
        if (button == 5)
            return;
        // For button 4, state 2 this is 14, which cuts x 336 to 360 and draws it at buttonX[4] - 8
        // = 116.
        int index = button * 3 + state;
        int srcX = cellX[index];
        int destX = buttonX[button] - 8;
        // Always 24 with the current table, but taken from the boundaries so uneven cells would
        // also be cut correctly.
        int width = cellX[index + 1] - cellX[index];
        // The source region is the full strip height, drawn with its left edge at destX and its
        // top at panelY.
        g.drawRegion(buttonSheet, srcX, 0, width, buttonSheet.getHeight(), 0, destX, panelY, 0);
    }

    /**
     * Public so the strip can be reloaded on demand; drawButton calls it only while the sheet is
     * null.
     */
    public static void loadButtons() {
        if (buttonSheet != null) {
            buttonSheet = null;
        }
        if (buttonSheet == null)
            try {
                buttonSheet = Image.createImage(Theme.imagePath(Theme.BUTTONS_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawIndicator(Graphics g, int x, int y) {
        if (indicatorImage == null)
            loadIndicator();
        g.drawImage(indicatorImage, x, y, 0);
    }

    public static void loadIndicator() {
        if (indicatorImage != null)
            indicatorImage = null;
        if (indicatorImage == null)
            try {
                indicatorImage = Image.createImage(Theme.imagePath(Theme.INDICATOR_PATH));
            } catch (Exception _ex) {
            }
    }

    /**
     * Same lazy load as getCounterWidth, so layout code can ask for the width before the first
     * draw.
     */
    public static int getIndicatorWidth() {
        if (indicatorImage != null)
            return indicatorImage.getWidth();
        loadIndicator();
        return indicatorImage.getWidth();
    }

    public static void loadBar() {
        if (barImage != null)
            barImage = null;
        if (barImage == null)
            try {
                barImage = Image.createImage(Theme.imagePath(Theme.BAR_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawKnob(Graphics g, int x, int y) {
        if (knobImage == null)
            loadKnob();
        g.drawImage(knobImage, x, y, 0);
    }

    private static void loadKnob() {
        if (knobImage != null)
            knobImage = null;
        if (knobImage == null)
            try {
                knobImage = Image.createImage(Theme.imagePath(Theme.KNOB_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawSlider(Graphics g, int x, int y) {
        if (sliderImage == null)
            loadSlider();
        g.drawImage(sliderImage, x, y, 0);
    }

    public static void loadSlider() {
        if (sliderImage != null)
            sliderImage = null;
        if (sliderImage == null)
            try {
                sliderImage = Image.createImage(Theme.imagePath(Theme.SLIDER_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawError(Graphics g) {
        if (errorImage == null)
            loadError();
        // Centres the error image; a wider-than-screen image gives a negative x and gets clipped
        // on both sides.
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - errorImage.getWidth()) / 2;
        // Same rule vertically: a scaled height of 320 and an image 40 high give y 140.
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - errorImage.getHeight()) / 2;
        g.drawImage(errorImage, x, y, 0);
    }

    private static void loadError() {
        if (errorImage != null)
            errorImage = null;
        if (errorImage == null)
            try {
                errorImage = Image.createImage(Theme.imagePath(Theme.ERROR_PATH));
            } catch (Exception _ex) {
            }
    }

    /**
     * Centred on both axes like drawError, using the scaled screen size.
     */
    public static void drawLoading(Graphics g) {
        if (loadingImage == null)
            loadLoading();
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - loadingImage.getWidth()) / 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - loadingImage.getHeight()) / 2;
        g.drawImage(loadingImage, x, y, 0);
    }

    private static void loadLoading() {
        if (loadingImage != null)
            loadingImage = null;
        if (loadingImage == null)
            try {
                loadingImage = Image.createImage(Theme.imagePath(Theme.LOADING_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void loadButton() {
        if (buttonImage != null)
            buttonImage = null;
        if (buttonImage == null)
            try {
                buttonImage = Image.createImage(Theme.imagePath(Theme.BUTTON_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void loadSubButton() {
        if (subButtonImage != null)
            subButtonImage = null;
        if (subButtonImage == null)
            try {
                subButtonImage = Image.createImage(Theme.imagePath(Theme.SUB_BUTTON_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void loadCover() {
        if (coverImage != null)
            coverImage = null;
        if (coverImage == null)
            try {
                coverImage = Image.createImage(Theme.imagePath(Theme.COVER_PATH));
            } catch (Exception _ex) {
            }
    }

    /**
     * Uses the same cell layout as drawButton but always draws at the last button's position,
     * lastButtonX - 8.
     */
    public static void drawModeButton(Graphics g, int mode, int state) {
        g.setColor(g.getColor());
        if (modeSheet == null)
            loadModes();
        // Mode and state index the same 24-pixel cells as drawButton: mode 1, state 2 gives cell
        // 5, x 120 to 144, drawn at 151 - 8 = 143.
        int index = (mode * 3) + state;
        int srcX = cellX[index];
        int width = cellX[index + 1] - cellX[index];
        int destX = lastButtonX - 8;
        g.drawRegion(modeSheet, srcX, 0, width, modeSheet.getHeight(), 0, destX, panelY, 0);
    }

    public static void loadModes() {
        if (modeSheet != null)
            modeSheet = null;
        if (modeSheet == null)
            try {
                modeSheet = Image.createImage(Theme.imagePath(Theme.MODES_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawPlaying(Graphics g, int x, int y) {
        if (playingImage == null)
            loadPlaying();
        g.drawImage(playingImage, x, y, 0);
    }

    public static void loadPlaying() {
        if (playingImage != null)
            playingImage = null;
        if (playingImage == null)
            try {
                playingImage = Image.createImage(Theme.imagePath(Theme.PLAYING_PATH));
            } catch (Exception _ex) {
            }
    }

    /**
     * Centred horizontally and kept 2 pixels above the bottom of the scaled screen; with a scaled
     * width of 240 and a 60-wide image, x is 90. drawStop, drawPause, drawBrowse, drawPlayMode,
     * drawLyric, drawList and drawSubmit use the same placement, so these images share one slot.
     */
    public static void drawPlay(Graphics g) {
        if (playImage == null)
            loadPlay();
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - playImage.getWidth()) / 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - playImage.getHeight()) - 2;
        g.drawImage(playImage, x, y, 0);
    }

    /**
     * Bottom-right corner with a 2-pixel margin, the slot drawMore and drawSubmitRight also use;
     * drawLeftReturn puts the same image at the bottom-left.
     */
    public static void drawReturn(Graphics g) {
        if (returnImage == null)
            loadReturn();
        int x = ((CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - returnImage.getWidth()) - 2);
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - returnImage.getHeight()) - 2;
        g.drawImage(returnImage, x, y, 0);
    }

    public static void drawLeftReturn(Graphics g) {
        if (returnImage == null)
            loadReturn();
        int x = 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - returnImage.getHeight()) - 2;
        g.drawImage(returnImage, x, y, 0);
    }

    public static void drawMore(Graphics g) {
        if (moreImage == null)
            loadMore();
        int x = ((CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - moreImage.getWidth()) - 2);
        int y = ((CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - moreImage.getHeight()) - 2);
        g.drawImage(moreImage, x, y, 0);
    }

    public static void drawStop(Graphics g) {
        if (stopImage == null)
            loadStop();
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - stopImage.getWidth()) / 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - stopImage.getHeight()) - 2;
        g.drawImage(stopImage, x, y, 0);
    }

    /**
     * drawMark, drawNoMark and drawLeftReturn all use the bottom-left slot at x 2.
     */
    public static void drawMark(Graphics g) {
        if (markImage == null)
            loadMark();
        int x = 2;
        int y = ((CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - markImage.getHeight()) - 2);
        g.drawImage(markImage, x, y, 0);
    }

    public static void drawNoMark(Graphics g) {
        if (noMarkImage == null)
            loadNoMark();
        int x = 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - noMarkImage.getHeight()) - 2;
        g.drawImage(noMarkImage, x, y, 0);
    }

    /**
     * Draws the submit image right-aligned; drawSubmit centres it.
     */
    public static void drawSubmitRight(Graphics g) {
        if (submitImage == null)
            loadSubmit();
        int x = ((CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - submitImage.getWidth()) - 2);
        int y = ((CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - submitImage.getHeight()) - 2);
        g.drawImage(submitImage, x, y, 0);
    }

    public static void drawSubmit(Graphics g) {
        if (submitImage == null)
            loadSubmit();
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - submitImage.getWidth()) / 2;
        int y = ((CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - submitImage.getHeight()) - 2);
        g.drawImage(submitImage, x, y, 0);
    }

    public static void drawPause(Graphics g) {
        if (pauseImage == null)
            loadPause();
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - pauseImage.getWidth()) / 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - pauseImage.getHeight()) - 2;
        g.drawImage(pauseImage, x, y, 0);
    }

    public static void drawBrowse(Graphics g) {
        if (browseImage == null)
            loadBrowse();
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - browseImage.getWidth()) / 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - browseImage.getHeight()) - 2;
        g.drawImage(browseImage, x, y, 0);
    }

    /**
     * Reloads on every call because one field serves all play modes; i must be a valid index into
     * Theme.PLAY_MODE_PATHS.
     */
    public static void drawPlayMode(Graphics g, int i) {
        loadPlayMode(i);
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - playModeImage.getWidth()) / 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - playModeImage.getHeight()) - 2;
        g.drawImage(playModeImage, x, y, 0);
    }

    public static void drawLyric(Graphics g) {
        if (lyricImage == null)
            loadLyric();
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - lyricImage.getWidth()) / 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - lyricImage.getHeight()) - 2;
        g.drawImage(lyricImage, x, y, 0);
    }

    public static void drawList(Graphics g) {
        if (listImage == null)
            loadList();
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - listImage.getWidth()) / 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - listImage.getHeight()) - 2;
        g.drawImage(listImage, x, y, 0);
    }

    /**
     * Unlike the void loaders, these print a message and return false on failure; the draw methods
     * here ignore that result.
     */
    private static boolean loadPlay() {
        if (playImage != null)
            playImage = null;
        try {
            playImage = Image.createImage(Theme.imagePath(Theme.PLAY_PATH));
        } catch (Exception _ex) {
            System.out.print("Load Play image error");
            return false;
        }
        return true;
    }

    private static boolean loadReturn() {
        if (returnImage != null)
            returnImage = null;
        try {
            returnImage = Image.createImage(Theme.imagePath(Theme.RETURN_PATH));
        } catch (Exception _ex) {
            System.out.print("Load Return image error");
            return false;
        }
        return true;
    }

    private static boolean loadMore() {
        if (moreImage != null)
            moreImage = null;
        try {
            moreImage = Image.createImage(Theme.imagePath(Theme.MORE_PATH));
        } catch (Exception _ex) {
            System.out.print("Load More image error");
            return false;
        }
        return true;
    }

    private static boolean loadStop() {
        if (stopImage != null)
            stopImage = null;
        try {
            stopImage = Image.createImage(Theme.imagePath(Theme.STOP_PATH));
        } catch (Exception _ex) {
            System.out.print("Load Stop image error");
            return false;
        }
        return true;
    }

    /**
     * Public, unlike the loaders around it, so outside code can preload or refresh the mark image.
     */
    public static boolean loadMark() {
        if (markImage != null)
            markImage = null;
        try {
            markImage = Image.createImage(Theme.imagePath(Theme.MARK_PATH));
        } catch (Exception _ex) {
            System.out.print("Load Mark image error");
            return false;
        }
        return true;
    }

    private static boolean loadNoMark() {
        if (noMarkImage != null)
            noMarkImage = null;
        try {
            noMarkImage = Image.createImage(Theme.imagePath(Theme.NO_MARK_PATH));
        } catch (Exception _ex) {
            System.out.print("Load NoMark image error");
            return false;
        }
        return true;
    }

    private static boolean loadSubmit() {
        if (submitImage != null)
            submitImage = null;
        try {
            submitImage = Image.createImage(Theme.imagePath(Theme.SUBMIT_PATH));
        } catch (Exception _ex) {
            System.out.print("Load Submit image error");
            return false;
        }
        return true;
    }

    private static boolean loadPause() {
        if (pauseImage != null)
            pauseImage = null;
        try {
            pauseImage = Image.createImage(Theme.imagePath(Theme.PAUSE_PATH));
        } catch (Exception _ex) {
            System.out.print("Load Pause image error");
            return false;
        }
        return true;
    }

    private static boolean loadBrowse() {
        if (browseImage != null)
            browseImage = null;
        try {
            browseImage = Image.createImage(Theme.imagePath(Theme.BROWSE_PATH));
        } catch (Exception _ex) {
            System.out.print("Load Pre image error");
            return false;
        }
        return true;
    }

    private static boolean loadPlayMode(int i) {
        if (playModeImage != null)
            playModeImage = null;
        try {
            playModeImage = Image.createImage(Theme.PLAY_MODE_PATHS[i]);
        } catch (Exception _ex) {
            System.out.print("Load PlayMode image error");
            return false;
        }
        return true;
    }

    private static boolean loadLyric() {
        if (lyricImage != null)
            lyricImage = null;
        try {
            lyricImage = Image.createImage(Theme.imagePath(Theme.LYRIC_PATH));
        } catch (Exception _ex) {
            System.out.print("Load Lyric image error");
            return false;
        }
        return true;
    }

    private static boolean loadList() {
        if (listImage != null)
            listImage = null;
        try {
            listImage = Image.createImage(Theme.imagePath(Theme.LIST_PATH));
        } catch (Exception _ex) {
            System.out.print("Load List image error");
            return false;
        }
        return true;
    }

    /**
     * The menu hangs above the point x, y: its right edge sits at x and its bottom sits the more
     * image's height plus 5 above y, leaving room for that button. A 100x90 menu, a more image 20
     * high, x 176 and y 208 give left 76 and top 93.
     */
    public static void drawMoreMenu(Graphics g, int x, int y, int selectedIndex) {
        if (moreMenuBack == null)
            loadMoreMenu();
        int oldColor = g.getColor();
        int left = x - moreMenuBack.getWidth();
        // Reads moreImage's height without loading it, so drawMore must have run before this
        // method.
        int top = y - moreMenuBack.getHeight() - moreImage.getHeight() - 5;
        g.drawImage(moreMenuBack, left, top, 0);
        // The default font's height, not FONT_MENU's, sets the vertical centring of each label
        // below.
        Font defaultFont = Font.getDefaultFont();
        g.setFont(Theme.FONT_MENU);
        for (int i = 0; i < menuItems.length; i++) {
            // The normal colour is set again on every row, so only the selected row keeps the
            // highlight colour.
            g.setColor(Theme.getColor(Theme.COLOR_MENU_TEXT));
            int textX = left + 34;
            int textY = labelOffsets[i];
            // A selectedIndex outside 0 to menuItems.length - 1 highlights no row.
            if (i == selectedIndex) {
                g.drawImage(menuSelector, left + 9, top + labelOffsets[i], 0);
                g.setColor(Theme.getColor(Theme.COLOR_MENU_HIGHLIGHT));
            }
            // Labels start 34 pixels into the menu and are centred on the selector's height: a
            // selector 20 high and a font 16 high put the text 2 below the row's offset.
            g.drawString(menuItems[i], textX, top + textY + (menuSelector.getHeight() - defaultFont.getHeight()) / 2, 0);
        }
        // Restores the caller's colour; the font stays set to Theme.FONT_MENU.
        g.setColor(oldColor);
    }

    /**
     * All three images load in one try block, so a failure on a later one leaves the earlier ones
     * set and the rest null; only IOException is caught here, not every Exception as in the other
     * loaders.
     */
    private static boolean loadMoreMenu() {
        if (moreMenuBack != null)
            moreMenuBack = null;
        if (menuSelector != null)
            menuSelector = null;
        if (moreMenuExtra != null)
            moreMenuExtra = null;
        try {
            moreMenuBack = Image.createImage(Theme.imagePath(Theme.MORE_MENU_BACK_PATH));
            menuSelector = Image.createImage(Theme.imagePath(Theme.MENU_SELECTOR_PATH));
            moreMenuExtra = Image.createImage(Theme.imagePath(Theme.MORE_MENU_EXTRA_PATH));
        } catch (IOException _ex) {
            System.out.print("Load More menu image error");
            return false;
        }
        return true;
    }
}
