/*
 * Main canvas kept as one shared instance, which show creates on first use and puts on the
 * display. After initialization it loads the player images, creates the lyric page once and shows
 * it. It maps text commands to about, help, exit, back and backlight actions.
 */
package unnamed;

import main.LyricPlayer;

public final class MainScreen extends MainCanvas {

    /**
     * Static and created lazily, so repeated show calls reuse one screen and its pages.
     */
    public static MainScreen instance;
    public static LyricCanvas lyricList;

    public static void show(LyricPlayer midlet) {
        if (instance == null) {
            instance = new MainScreen(midlet);
        }
        midlet.getDisplay().setCurrent(instance);
    }

    private MainScreen(LyricPlayer midlet) {
        super(midlet);
    }

    public final void initialize() {
        setFullScreenMode(true);
        super.initialize();
    }

    public final void onInitialized() {
        super.onInitialized();

        initResources();

        if (lyricList == null) {
            lyricList = new LyricCanvas("", this);
            addPage(lyricList);
        }

        showPage(lyricList);
    }

    private static void initResources() {
        PlayerImages.loadBar();
        PlayerImages.loadBackground();
        PlayerImages.loadButtons();
        PlayerImages.loadModes();
        PlayerImages.loadSubButton();
        PlayerImages.loadIndicator();
        PlayerImages.loadCounter();
        PlayerImages.loadSlider();
        PlayerImages.loadButton();
        PlayerImages.loadCover();
        PlayerImages.loadPlaying();
    }

    /**
     * Builds and registers a fresh about page on every call, always returning true.
     */
    public final boolean hasAboutView() {
        if (aboutView != null) {
            aboutView = null;
        }

        aboutView = new MenuPanel("", this, "", Theme.aboutLines);
        addPage(aboutView);
        return true;
    }

    /**
     * Likewise for the help page, filled with the first entry of Theme.CATEGORY_LINES.
     */
    public final boolean hasHelpView() {
        if (helpView != null) {
            helpView = null;
        }

        helpView = new SongListScreen("", this);
        helpView.setLines(Theme.CATEGORY_LINES[0]);
        addPage(helpView);
        return true;
    }

    /**
     * Matches commands ignoring case; an unknown command returns false so the caller can handle
     * it.
     */
    public final boolean handleCommand(String command) {
        if (command.equalsIgnoreCase("about")) {
            showAbout();
            return true;
        }
        if (command.equalsIgnoreCase("help")) {
            showHelp();
            return true;
        }
        if (command.equalsIgnoreCase("exit")) {
            exitApp();
            return true;
        }
        if (command.equalsIgnoreCase("return")) {
            navigateBack();
            return true;
        }
        if (command.equalsIgnoreCase("flashbacklight")) {
            flashScreenBacklight();
            return true;
        }
        return false;
    }

    public final void exitApp() {
        midlet.exitApp();
    }

    private void flashScreenBacklight() {
        midlet.getDisplay().flashBacklight(1000000000);
    }
}
