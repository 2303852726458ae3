package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds every themed bitmap as a lazily loaded static; each image stays null until its draw or
 * load method first runs, and a failed load leaves it null.
 */
public final class PlayerImages {
    private static Image backgroundImage;
    private static Image frameImage;
    private static Image headerImage;
    private static Image tabIcons;
    private static Image footerImage;
    private static Image bottomImage;
    private static Image barImage;
    private static Image iconImage;
    private static Image counterImage;
    private static Image indicatorImage;
    private static Image digitsSheet;
    private static Image moreMenuBack;
    private static Image menuSelector;
    private static Image moreMenuExtra;
    private static Image titleImage;
    private static Image loadingImage;
    private static Image coverImage;
    private static Image buttonImage;
    private static Image knobImage;
    private static Image sliderImage;
    private static Image spriteSheet;
    private static Image previewImage;
    private static Image markImage;
    private static Image moreImage;
    private static Image noMarkImage;
    private static Image returnImage;
    private static Image stopImage;
    private static Image submitImage;
    private static Image playImage;
    private static Image pauseImage;
    private static Image preImage;
    private static Image playModeImage;
    private static Image lyricImage;
    private static Image listImage;
    /**
     * Column boundaries inside the horizontal strips; a cell spans from spriteX[i] to spriteX[i +
     * 1], so the last usable index is 18, not 19.
     */
    private static int[] spriteX;
    /**
     * Baseline y for each row; drawing subtracts 8 from the chosen entry to get the top edge.
     */
    private static int[] spriteY;
    /**
     * Passed as the anchor argument of drawRegion, so it must stay a valid combination of Graphics
     * anchor flags.
     */
    public static int panelY;
    /**
     * Fixed at spriteY[5], the row that drawSprite refuses to draw, so only drawSpriteSheet uses
     * it.
     */
    private static int lastRowY;
    public static String[] menuItems;
    public static String[] volumeItems;
    private static int[] labelOffsets;
    private static int[] tabOffsets;

    static {
        backgroundImage = null;
        frameImage = null;
        headerImage = null;
        tabIcons = null;
        footerImage = null;
        bottomImage = null;
        barImage = null;
        iconImage = null;
        counterImage = null;
        indicatorImage = null;
        digitsSheet = null;
        moreMenuBack = null;
        menuSelector = null;
        moreMenuExtra = null;
        titleImage = null;
        loadingImage = null;
        coverImage = null;
        buttonImage = null;
        knobImage = null;
        sliderImage = null;
        spriteSheet = null;
        previewImage = null;
        markImage = null;
        moreImage = null;
        noMarkImage = null;
        returnImage = null;
        stopImage = null;
        submitImage = null;
        playImage = null;
        pauseImage = null;
        preImage = null;
        playModeImage = null;
        lyricImage = null;
        listImage = null;
        // Cells are a uniform 24 pixels wide: entry n is n * 24, so cell 2 spans x 48 to 72.
        int[] panelX = new int[20];
        panelX[0] = 0;
        panelX[1] = 24;
        panelX[2] = 48;
        panelX[3] = 72;
        panelX[4] = 96;
        panelX[5] = 120;
        panelX[6] = 144;
        panelX[7] = 168;
        panelX[8] = 192;
        panelX[9] = 216;
        panelX[10] = 240;
        panelX[11] = 264;
        panelX[12] = 288;
        panelX[13] = 312;
        panelX[14] = 336;
        panelX[15] = 360;
        panelX[16] = 384;
        panelX[17] = 408;
        panelX[18] = 432;
        panelX[19] = 456;
        spriteX = panelX;
        spriteY = (new int[]{16, 43, 70, 97, 124, 151, 170});
        panelY = 168;
        // Must run after spriteY is assigned, because it reads from that array.
        lastRowY = spriteY[5];
        menuItems = (new String[]{"\u5173\u4e8e", "\u5e2e\u52a9", "\u9000\u51fa"});
        volumeItems = (new String[]{"\u5355\u66f2\u64ad\u653e", "\u5355\u66f2\u91cd\u590d", "\u5faa\u73af\u64ad\u653e", "\u987a\u5e8f\u64ad\u653e"});
        // Per-row y offsets of the more-menu entries, measured from the menu's top edge; entry i
        // pairs with menuItems[i], so both need the same length or the paint loop reads past this
        // array.
        labelOffsets = new int[]{8, 30, 52, 74};
        // Indexed by tab number, so it needs an entry for every index in Theme.TAB_PATHS.
        tabOffsets = new int[]{10, 47, 91, 102};
    }

    /**
     * If the load fails the image stays null and drawImage receives null.
     */
    public static void drawBackground(Graphics g) {
        if (backgroundImage == null)
            loadBackground();
        g.drawImage(backgroundImage, 0, 0, 0);
    }

    /**
     * Always drops the cached image and reads it again, so calling this again refreshes the
     * background after a theme change.
     */
    public static void loadBackground() {
        if (backgroundImage != null)
            backgroundImage = null;
        if (backgroundImage == null)
            try {
                backgroundImage = Image.createImage(Theme.imagePath(Theme.BACKGROUND_PATH));
            } catch (Exception _ex) {
            }
    }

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
     * Reloads the tab strip on every call instead of caching it, because one field is shared by
     * all tab indices.
     */
    public static void drawTab(Graphics g, int tabIndex) {
        loadTab(tabIndex);
        // The same index picks both the image and its x offset, so it must be in range for
        // TAB_PATHS and tabOffsets.
        g.drawImage(tabIcons, tabOffsets[tabIndex], 0, 0);
    }

    private static void loadTab(int tabIndex) {
        if (tabIcons != null)
            tabIcons = null;
        if (tabIcons == null)
            try {
                // Unlike most loaders this path goes straight to createImage without
                // Theme.imagePath.
                tabIcons = Image.createImage(Theme.TAB_PATHS[tabIndex]);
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

    public static void drawIcon(Graphics g, int x, int y) {
        if (counterImage == null)
            loadIcon();
        g.drawImage(counterImage, x, y, 0);
    }

    public static void loadIcon() {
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
     * Loads on demand before measuring; if loading fails, getWidth is called on null.
     */
    public static int getIconWidth() {
        if (counterImage != null)
            return counterImage.getWidth();
        loadIcon();
        return counterImage.getWidth();
    }

    /**
     * Draws cell row * 3 + col of the digit strip, so col is 0 to 2 and the next boundary must
     * exist; row 2, col 1 picks cell 7, x 168 to 192.
     */
    public static void drawSprite(Graphics g, int row, int col) {
        if (digitsSheet == null)
            loadSprite();
        // Row 5 is skipped here; the sprite sheet draws that row instead.
        if (row == 5)
            return;
        int index = row * 3 + col;
        int srcX = spriteX[index];
        int destY = spriteY[row] - 8;
        int width = spriteX[index + 1] - spriteX[index];
        // The source region is the full strip height and is drawn at x 0 with the top at the row
        // baseline minus 8.
        g.drawRegion(digitsSheet, srcX, 0, width, digitsSheet.getHeight(), 0, destY, panelY, 0);
    }

    public static void loadSprite() {
        if (digitsSheet != null) {
            digitsSheet = null;
        }
        if (digitsSheet == null)
            try {
                digitsSheet = Image.createImage(Theme.imagePath(Theme.DIGITS_PATH));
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
        if (iconImage == null)
            loadKnob();
        g.drawImage(iconImage, x, y, 0);
    }

    private static void loadKnob() {
        if (iconImage != null)
            iconImage = null;
        if (iconImage == null)
            try {
                iconImage = Image.createImage(Theme.imagePath(Theme.ICON_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawSlider(Graphics g, int x, int y) {
        if (coverImage == null)
            loadSlider();
        g.drawImage(coverImage, x, y, 0);
    }

    public static void loadSlider() {
        if (coverImage != null)
            coverImage = null;
        if (coverImage == null)
            try {
                coverImage = Image.createImage(Theme.imagePath(Theme.COVER_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawTitle(Graphics g) {
        if (titleImage == null)
            loadTitle();
        // Centres the splash image; a wider-than-screen image gives a negative x and gets clipped
        // on both sides.
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - titleImage.getWidth()) / 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - titleImage.getHeight()) / 2;
        g.drawImage(titleImage, x, y, 0);
    }

    private static void loadTitle() {
        if (titleImage != null)
            titleImage = null;
        if (titleImage == null)
            try {
                titleImage = Image.createImage(Theme.imagePath(Theme.TITLE_PATH));
            } catch (Exception _ex) {
            }
    }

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
        if (knobImage != null)
            knobImage = null;
        if (knobImage == null)
            try {
                knobImage = Image.createImage(Theme.imagePath(Theme.KNOB_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void loadCover() {
        if (sliderImage != null)
            sliderImage = null;
        if (sliderImage == null)
            try {
                sliderImage = Image.createImage(Theme.imagePath(Theme.SLIDER_PATH));
            } catch (Exception _ex) {
            }
    }

    /**
     * Uses the same cell layout as drawSprite but always draws at the last row position, lastRowY
     * - 8.
     */
    public static void drawSpriteSheet(Graphics g, int index, int tabIndex) {
        // Sets the colour to its current value, which leaves the drawing state unchanged.
        g.setColor(g.getColor());
        if (spriteSheet == null)
            loadSpriteSheet();
        int frameSource = (index * 3) + tabIndex;
        int frameX = spriteX[frameSource];
        int frameWidth = spriteX[frameSource + 1] - spriteX[frameSource];
        int frameY2 = lastRowY - 8;
        g.drawRegion(spriteSheet, frameX, 0, frameWidth, spriteSheet.getHeight(), 0, frameY2, panelY, 0);
    }

    public static void loadSpriteSheet() {
        if (spriteSheet != null)
            spriteSheet = null;
        if (spriteSheet == null)
            try {
                spriteSheet = Image.createImage(Theme.imagePath(Theme.SPRITE_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawPreview(Graphics g, int x, int y) {
        if (previewImage == null)
            loadPreview();
        g.drawImage(previewImage, x, y, 0);
    }

    public static void loadPreview() {
        if (previewImage != null)
            previewImage = null;
        if (previewImage == null)
            try {
                previewImage = Image.createImage(Theme.imagePath(Theme.PREVIEW_PATH));
            } catch (Exception _ex) {
            }
    }

    public static void drawPlay(Graphics g) {
        if (playImage == null)
            loadPlay();
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - playImage.getWidth()) / 2;
        // Bottom-centred buttons sit 2 pixels above the bottom edge of the screen.
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - playImage.getHeight()) - 2;
        g.drawImage(playImage, x, y, 0);
    }

    public static void drawReturn(Graphics g) {
        if (returnImage == null)
            loadReturn();
        // Right-aligned with a 2-pixel margin; drawLeftReturn draws the same image 2 pixels from
        // the left.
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
     * Despite its name, this draws the submit image right-aligned; drawSubmit centres it.
     */
    public static void drawSubmitLeft(Graphics g) {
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

    public static void drawPre(Graphics g) {
        if (preImage == null)
            loadPre();
        int x = (CanvasBinder.scale(CanvasBinder.SCREEN_WIDTH) - preImage.getWidth()) / 2;
        int y = (CanvasBinder.scale(CanvasBinder.SCREEN_HEIGHT) - preImage.getHeight()) - 2;
        g.drawImage(preImage, x, y, 0);
    }

    /**
     * Reloads on every call because one field is shared by all modes; i must index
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
     * These loaders report success but their callers ignore the result, so a failure only shows as
     * a console message and a null image.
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

    private static boolean loadPre() {
        if (preImage != null)
            preImage = null;
        try {
            preImage = Image.createImage(Theme.imagePath(Theme.PRE_PATH));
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
     * Anchors the menu's bottom-right corner at x, y and leaves 5 pixels plus the height of the
     * More button below it, so the More image must already be loaded.
     */
    public static void drawMoreMenu(Graphics g, int x, int y, int selectedIndex) {
        if (moreMenuBack == null)
            loadMoreMenu();
        int oldColor = g.getColor();
        int left = x - moreMenuBack.getWidth();
        int top = y - moreMenuBack.getHeight() - moreImage.getHeight() - 5;
        g.drawImage(moreMenuBack, left, top, 0);
        Font defaultFont = Font.getDefaultFont();
        g.setFont(Theme.FONT_MENU);
        // The colour is reset on every pass so that only the selected row takes the highlight
        // colour.
        for (int i = 0; i < menuItems.length; i++) {
            g.setColor(Theme.getColor(Theme.COLOR_MENU_TEXT));
            int textX = left + 34;
            int textY = labelOffsets[i];
            if (i == selectedIndex) {
                g.drawImage(menuSelector, left + 9, top + labelOffsets[i], 0);
                g.setColor(Theme.getColor(Theme.COLOR_MENU_HIGHLIGHT));
            }
            // Centres the text vertically on the selector, using the default font's height rather
            // than the menu font that is set.
            g.drawString(menuItems[i], textX, top + textY + (menuSelector.getHeight() - defaultFont.getHeight()) / 2, 0);
        }
        g.setColor(oldColor);
    }

    /**
     * Loads all three images in one try block; if a later one fails, the earlier ones stay loaded
     * and the rest stay null.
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
