/*
 * Plays songs from a stored playlist through an MMAPI Player and draws either the scrolling
 * playlist or time-synced lyrics, beneath a row of six control buttons whose idle, focused or
 * pressed states live in a static array. Direction keys move focus among idle buttons or move the
 * list cursor, and onSelect acts on the focused button. Playback always starts on a new thread
 * through startLoader, which closes any old player, loads the lyric file beside the song and
 * creates a player that reports back to playerUpdate. Each STARTED event spawns a polling thread
 * that copies media time into playPosition and scrolls a long title, and end-of-media or load
 * failures consult repeatMode to stop, replay or advance. While a child widget is in the history,
 * painting and keys go to it instead.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Runnable supplies the position-polling loop started on every STARTED event, and PlayerListener
 * receives the events of the player this class creates.
 */
public final class LyricCanvas extends Widget implements Runnable, PlayerListener {

    /**
     * Constants below are numbered from this counter in declaration order, so modePlay through
     * modeRepeat are 0..5; stateCount ends at 6 and is the modulus used by focus cycling.
     */
    private static int stateCount = 0;

    /**
     * 控制按钮
     */
    private static final int stateFirst = stateCount;
    private static final int modePlay = stateCount++;
    private static final int modePause = stateCount++;
    private static final int modeStop = stateCount++;
    private static final int modeLyrics = stateCount++;
    private static final int modeBrowse = stateCount++;
    private static final int modeRepeat = stateCount++;
    /**
     * Taken after the last increment, so stateLast is modeRepeat (5); paintButtons draws every index
     * from stateFirst to stateLast inclusive.
     */
    private static final int stateLast = stateCount - 1;
    /**
     * Index of the button that holds focus; it also picks the soft-key icon in paintControls and
     * the action taken by onSelect.
     */
    private int mode = modePlay;

    /**
     * 循环模式
     */
    private static int repeatCount = 0;
    /**
     * Numbered 0..3 like the mode constants; cycleRepeat wraps after repeatCount - 1, and the
     * error switch in startPlayer uses these numeric values as case labels.
     */
    private static final int repeatOff = repeatCount++;
    private static final int repeatOne = repeatCount++;
    private static final int repeatAll = repeatCount++;
    private static final int repeatStop = repeatCount++;
    private int repeatMode = repeatOff;

    /**
     * 按钮状态;
     */
    private static int buttonCount = 0;
    private static final int buttonIdle = buttonCount++;
    private static final int buttonFocused = buttonCount++;
    private static final int buttonPressed = buttonCount++;
    /**
     * Indexed by the mode constants and shared by every instance because it is static. It starts
     * with play focused, pause, stop and lyrics pressed, and browse and repeat idle; onLeft and
     * onRight only move focus onto idle entries, so pressed buttons are skipped.
     */
    private static int[] buttonStates = new int[]{
            buttonFocused, buttonPressed, buttonPressed,
            buttonPressed, buttonIdle, buttonIdle
    };

    /**
     * The single live player: startPlayer replaces it, the close and error paths set it to null,
     * and the polling thread reads it.
     */
    private Player player;
    /**
     * Path of the song loaded or last chosen, empty until the playlist has an entry;
     * setCurrentPath mirrors it into Session.
     */
    private String currentPath;

    //播放相关
    private static volatile long playPosition;
    /**
     * Taken from getDuration after the player starts; paintTime moves the indicator only while it
     * is positive, so 0 or an unknown duration leaves the indicator still.
     */
    private long mediaDuration = 0;

    /**
     * Row being played, as distinct from cursorIndex, the highlighted row; the two differ while
     * the user browses the list.
     */
    private int playIndex = 0;
    private int cursorIndex = 0;
    /**
     * At most this many playlist rows are drawn from scrollOffset; the cursor and play-index
     * helpers keep scrollOffset no greater than the row they move.
     */
    private int visibleRows = 5;
    private int scrollOffset = 0;
    /**
     * Cycled by cycleRepeat and copied into repeatMode, so the two hold the same value after each
     * cycle.
     */
    private int repeatIndex = repeatOff;

    //歌词样式相关
    private int lyricLineCount = 3;
    private int lyricExtraLines = 5;
    private int lyricAlign = Graphics.TOP | Graphics.HCENTER;

    //状态标志
    private boolean skipNext = false;
    /**
     * True while startPlayer tears down the previous player; a STOPPED event arriving then makes
     * playerUpdate start the loader again, and onClose leaves the buttons alone.
     */
    private boolean stopping = false;
    /**
     * Loop condition for run; set on STARTED and cleared by STOPPED, CLOSED, END_OF_MEDIA and
     * resetPlayer.
     */
    private boolean playing = false;
    /**
     * Chooses the lyric view over the playlist; loadLyrics sets it when a lyric file loads,
     * toggleLyrics flips it, and resetPlayer and END_OF_MEDIA clear it.
     */
    private boolean showLyrics = false;
    private boolean hasLyrics = false;
    private boolean menuOpen = false;
    private boolean playModeOpen = false;
    /**
     * Set by startPlayer when a song cannot be opened in repeat-off or repeat-one mode; it blocks
     * selection and navigation until canGoBack clears it.
     */
    private boolean errorState = false;

    private int menuIndex = 0;
    private int playModeIndex = 0;

    /**
     * Replaced by the vector from ItemStore in loadPlaylist; each element's toString is a song
     * path.
     */
    private Vector playlist = new Vector(256);

    /**
     * The three lyric arrays are refilled from the parser on every paint of the lyric view.
     */
    private String[] lyricTop = null;
    private String[] lyricMain = null;
    private String[] lyricBottom = null;

    public LyricsParser lyricParser = null;

    /**
     * Field initializers run after the superclass constructor, so this is the width known at
     * construction less 8 px; song titles are clipped to it.
     */
    private int textWidth = getWidth() - 8;

    public FileBrowser browser;

    /**
     * Creates a new instance of LyricCanvas
     */
    public LyricCanvas(String title, Navigator navigator) {
        // currentPath is set before loadPlaylist so the string comparisons elsewhere see an empty
        // path rather than null when the playlist is empty.
        super(title, navigator);
        currentPath = "";
        loadPlaylist();
    }

    /**
     * Resets the list position to the top, replaces the lyric parser, reloads the stored records
     * and makes the first entry current; an empty playlist leaves currentPath as it was.
     */
    private void loadPlaylist() {
        scrollOffset = 0;
        playIndex = 0;
        cursorIndex = 0;

        lyricParser = new LyricsParser();

        playlist.removeAllElements();
        RecordHelper.load();
        playlist = ItemStore.getItems();

        if (playlist.size() == 0) {
            return;
        }

        String firstObj = playlist.elementAt(playIndex).toString();
        setCurrentPath(firstObj);
    }

    /**
     * Path changes after construction go through here so the Session copy stays in step with this
     * field.
     */
    private void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
        Session.setCurrentPath(this.currentPath);
    }


    public static long getPlayPosition() {
        return playPosition;
    }

    /**
     * Replaces the last four characters with the theme's lyric suffix, so "/music/a.mp3" becomes
     * "/music/a" plus that suffix; a path shorter than four characters makes substring throw,
     * which the callers of loadLyrics catch.
     */
    private String lrcPath() {
        String lyricPath = currentPath.substring(0, currentPath.length() - 4);
        return lyricPath + Theme.getText(Theme.lyricSuffix);
    }

    /**
     * The argument names the button just chosen, and this.mode becomes the button to show next:
     * choosing play moves focus to pause and choosing pause or stop moves it back to play.
     * Browse and repeat only take focus, and both are always reset to idle below.
     */
    private void setMode(int mode) {
        if (mode == modePlay) {
            this.mode = modePause;
            buttonStates[modePlay] = buttonPressed;
            buttonStates[modePause] = buttonFocused;
            buttonStates[modeStop] = buttonIdle;
            buttonStates[modeLyrics] = buttonIdle;
        } else if (mode == modePause) {
            this.mode = modePlay;
            buttonStates[modePlay] = buttonFocused;
            buttonStates[modePause] = buttonPressed;
            buttonStates[modeStop] = buttonIdle;
            buttonStates[modeLyrics] = buttonIdle;
        } else if (mode == modeStop) {
            this.mode = modePlay;
            buttonStates[modePlay] = buttonFocused;
            buttonStates[modePause] = buttonPressed;
            buttonStates[modeStop] = buttonPressed;
            buttonStates[modeLyrics] = buttonPressed;
        } else if (mode == modeBrowse) {
            this.mode = modeBrowse;
        } else if (mode == modeRepeat) {
            this.mode = modeRepeat;
        }

        // Browse and repeat are reset to idle after every change, which keeps both reachable by
        // onLeft and onRight.
        buttonStates[modeBrowse] = buttonIdle;
        buttonStates[modeRepeat] = buttonIdle;
    }

    /**
     * After goBack closes the child, playIndex is set to the first playlist row whose path equals
     * currentPath, or 0 if none matches, and the cursor and scroll return to the top.
     */
    public final void onClose() {
        goBack();
        if (playlist.size() > 0) {
            for (int i = 0; i < playlist.size(); i++) {
                if (currentPath.equals(playlist.elementAt(i).toString())) {
                    playIndex = i;
                    break;
                } else {
                    playIndex = 0;
                }
            }
        } else {
            playIndex = 0;
        }

        scrollOffset = 0;
        cursorIndex = 0;

        // Unless a reload is in progress, buttons are reset: with the top row being the loaded
        // song and a player holding a nonzero position, setMode(modePlay) focuses pause; every
        // other case ends in setMode(modeStop), which focuses play.
        if (!stopping) {
            if (isCurrentSelected()) {
                if (playPosition != 0 && player != null) {
                    if (playPosition != 0 && player == null) {
                        setMode(modePause);
                    } else {
                        setMode(modePlay);
                    }
                } else {
                    setMode(modeStop);
                }
            } else {
                setMode(modeStop);
            }
        }
    }

    /**
     * Delegates to the topmost child while one is in the history.
     */
    public final void paint(Graphics graphics) {
        if (history == null || history.size() <= 0) {
            paintAll(graphics);
        } else {
            getCurrent().paint(graphics);
        }
    }


    /**
     * Drawn back to front: background, header, buttons and body first, then the menu and error
     * overlays last so they cover the rest; a garbage collection is requested after each frame.
     */
    private void paintAll(Graphics graphics) {
        graphics.setFont(Theme.titleFont);
        paintBackground(graphics);
        paintTime(graphics);
        paintButtons(graphics);
        paintRepeatButton(graphics);
        paintSongTitle(graphics);
        paintControls(graphics);

        if (showLyrics) {
            paintLyricsView(graphics);
        } else {
            paintPlaylist(graphics);
        }

        if (menuOpen) {
            PlayerImages.drawMoreMenu(graphics, this.getWidth(), this.getHeight(), menuIndex);
        }

        if (errorState) {
            paintError(graphics);
        }

        System.gc();
    }

    public final void paintBackground(Graphics graphics) {
        PlayerImages.drawBackground(graphics);
    }


    private static void paintError(Graphics graphics) {
        PlayerImages.drawError(graphics);
    }

    /**
     * The progress indicator starts at x 24 next to the counter image, and the formatted time is
     * drawn at x 105.
     */
    private void paintTime(Graphics graphics) {
        PlayerImages.drawCounter(graphics, 24, 8);
        int xSlide = 24;
        if (mediaDuration > 0 && playPosition != 0) {
            // Pixels of travel are the counter width minus the indicator width; interval is
            // milliseconds per pixel. With a 100000 ms duration and 50 px of travel, interval is
            // 2000, so 30000 ms moves the indicator 15 px. interval is at least 1, for a song
            // shorter than a millisecond per pixel. An unknown (negative) duration leaves the
            // indicator at the start.
            long interval = Math.max(1, mediaDuration / ((PlayerImages.getCounterWidth() - PlayerImages.getIndicatorWidth()) * 1000));
            long times = playPosition / 1000;
            int time = (int) (times / interval);
            xSlide += time;
        }
        PlayerImages.drawIndicator(graphics, xSlide, 5);

        // Color and font are saved and restored so the painters that follow see the caller's
        // settings.
        int graphicsColor = graphics.getColor();
        Font graphicsFont = graphics.getFont();
        graphics.setColor(Theme.getColor(Theme.timeColor));
        graphics.setFont(Theme.bodyFont);
        graphics.drawString(TimeFormat.formatTime(playPosition), 105, 5, Graphics.TOP | Graphics.LEFT);
        graphics.setFont(graphicsFont);
        graphics.setColor(graphicsColor);
    }

    /**
     * Each button index is passed both as which button to draw and with its state from
     * buttonStates.
     */
    private static void paintButtons(Graphics graphics) {
        for (int state = stateFirst; state <= stateLast; state++) {
            PlayerImages.drawButton(graphics, state, buttonStates[state]);
        }
    }

    private void paintRepeatButton(Graphics graphics) {
        PlayerImages.drawModeButton(graphics, repeatMode, buttonStates[modeRepeat]);
    }

    /**
     * Draws the file name of currentPath in the title area, starting at the scroll offset when the
     * name is wider than textWidth.
     */
    private void paintSongTitle(Graphics graphics) {
        int graphicsColor = graphics.getColor();
        Font graphicsFont = graphics.getFont();

        graphics.setFont(Theme.titleFont);
        graphics.setColor(Theme.getColor(Theme.titleColor));

        if (playlist.size() <= 0) {
            return;
        }

        if (currentPath.length() == 0) {
            return;
        }

        String subCurrentPath = currentPath;
        subCurrentPath = fileName(subCurrentPath);

        // titleScroll is written by the polling thread, so it is read once and clamped before it
        // is used as a substring start.
        int scroll = titleScroll;
        if (scroll > subCurrentPath.length()) {
            titleScroll = scroll = 0;
        }

        // num counts how many characters from scroll fit in textWidth, so scroll + num stays
        // within the name for the scrolling substring.
        int num = TextWrap.countFittingChars(subCurrentPath.substring(scroll), Theme.titleFont, textWidth, false);

        // titleScrolling is set in playerUpdate when the name is wider than textWidth; otherwise
        // the fitting prefix is drawn.
        if (titleScrolling) {
            graphics.drawString(subCurrentPath.substring(scroll, scroll + num), 12, 19, Graphics.TOP | Graphics.LEFT);
        } else {
            graphics.drawString(subCurrentPath.substring(0, num), 12, 19, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setFont(graphicsFont);
        graphics.setColor(graphicsColor);
    }

    /**
     * With the menu open the soft keys show return and submit; in the error state only return is
     * shown.
     */
    private void paintControls(Graphics graphics) {
        if (menuOpen) {
            if (playModeOpen) {
                PlayerImages.drawLeftReturn(graphics);
                PlayerImages.drawSubmit(graphics);
            } else {
                PlayerImages.drawLeftReturn(graphics);
                PlayerImages.drawSubmit(graphics);
            }
            return;
        }

        if (errorState) {
            PlayerImages.drawLeftReturn(graphics);
            return;
        }

        // The case labels are the numeric values of the mode constants (modePlay = 0 to modeRepeat
        // = 5), so reordering the constants changes which icon is drawn.
        switch (mode) {
            case 0:
                PlayerImages.drawPlay(graphics);
                break;
            case 1:
                PlayerImages.drawPause(graphics);
                break;
            case 2:
                PlayerImages.drawStop(graphics);
                break;
            case 3:
                if (showLyrics) {
                    PlayerImages.drawList(graphics);
                } else {
                    PlayerImages.drawLyric(graphics);
                }
                break;
            case 4:
                PlayerImages.drawBrowse(graphics);
                break;
            case 5:
                PlayerImages.drawPlayMode(graphics, repeatMode);
                break;
            default:
                return;
        }
        // The "more" soft key is drawn for each valid mode; an unknown mode returns above without
        // it.
        PlayerImages.drawMore(graphics);

    }


    /**
     * Rows are 22 px apart from y 46 and stop at panelY - 18 or after visibleRows rows; with
     * scrollOffset 3 and five rows fitting, rows 3 to 7 are drawn at y 46, 68, 90, 112 and 134.
     */
    private void paintPlaylist(Graphics graphics) {
        int graphicsColor = graphics.getColor();
        Font graphicsFont = graphics.getFont();
        graphics.setFont(Theme.bodyFont);
        int yPosition = 46;

        if (playlist.size() <= 0) {
            graphics.drawString("请添加歌曲", 10, 140, Graphics.TOP | Graphics.LEFT);
            return;
        }

        for (int index = scrollOffset; index < playlist.size() && yPosition <= PlayerImages.panelY - 18; index++) {
            graphics.setColor(Theme.getColor(Theme.itemColor));
            int length = TextWrap.countFittingChars(songTitle(index), Theme.titleFont, textWidth, false);
            // The selected color is set after the playing color, so a row that is both cursor and
            // playing row shows the selected color.
            if (playIndex == index) {
                graphics.setColor(Theme.getColor(Theme.playingColor));
                PlayerImages.drawPlaying(graphics, 8, yPosition + 2);
            }
            if (cursorIndex == index) {
                PlayerImages.drawSlider(graphics, 0, yPosition - 2);
                graphics.setColor(Theme.getColor(Theme.selectedColor));
            }

            graphics.drawString(songTitle(index).substring(0, length), 24, yPosition, Graphics.TOP | Graphics.LEFT);
            yPosition += 22;
            if (index - scrollOffset + 1 >= visibleRows) {
                break;
            }
        }
        graphics.setFont(graphicsFont);
        graphics.setColor(graphicsColor);
    }

    /**
     * One-based number plus file name: index 2 holding "/e:/m/a.mp3" gives "3. a.mp3".
     */
    private String songTitle(int index) {
        return (index + 1) + ". " + fileName(playlist.elementAt(index).toString());
    }

    /**
     * Each paint moves the parser to playPosition and draws past lines, then highlighted lines,
     * then upcoming lines, centered and 18 px apart from y 58; an empty list of past lines draws
     * nothing.
     */
    private void paintLyricsView(Graphics graphics) {
        int xPosition = getWidth() / 2;
        int yPosition = 58;
        int graphicsColor = graphics.getColor();

        graphics.setColor(Theme.getColor(Theme.lyricColor));
        graphics.setFont(Theme.bodyFont);

        if (hasLyrics) {
            lyricParser.updateTime(playPosition);
            lyricTop = lyricParser.getPreviousLines(lyricLineCount);

            if (lyricTop.length == 0) {
                return;
            }

            lyricMain = lyricParser.getHighlightLines();
            lyricExtraLines = lyricMain.length > 1 && lyricMain.length < 2
                    ? lyricExtraLines - (lyricMain.length - 1)
                    : 2;
            lyricBottom = lyricParser.getNextLines(lyricExtraLines);

            for (int i = 0; i < lyricTop.length; i++) {
                graphics.setColor(Theme.getColor(Theme.lyricPastColor));
                graphics.drawString(lyricTop[i], xPosition, yPosition, lyricAlign);
                yPosition += 18;
            }

            for (int index = 0; index < lyricMain.length && yPosition <= PlayerImages.panelY - 18; index++) {
                graphics.setColor(Theme.getColor(Theme.lyricColor));
                graphics.drawString(lyricMain[index], xPosition, yPosition, lyricAlign);
                yPosition += 18;
            }
            for (int index = 0; index < lyricBottom.length && yPosition <= PlayerImages.panelY - 18; index++) {
                if (lyricBottom.length < 2) {
                    yPosition = 18 * (lyricMain.length - 1);
                }
                graphics.setColor(Theme.getColor(Theme.lyricNextColor));
                graphics.drawString(lyricBottom[index], xPosition, yPosition, lyricAlign);
                yPosition += 18;
                lyricExtraLines = 2;
            }
        } else {
            graphics.setFont(Theme.titleFont);
            graphics.drawString("暂无歌词", xPosition, 130, lyricAlign);
        }

        graphics.setColor(graphicsColor);
    }

    /**
     * Used for repeat-one: restarts the existing player in place and reloads the lyrics; a null
     * player throws inside the try, which ends in resetPlayer and drops the player.
     */
    private void playCurrent() {
        setCurrentPath(playlist.elementAt(playIndex).toString());
        setMode(modePlay);

        try {
            this.player.start();
            if (currentPath.equals("") || currentPath.length() == 0) {
                return;
            }

            try {
                loadLyrics();
            } catch (Exception e) {
                System.out.println("load lyric error");
            }
            pauseBriefly();

        } catch (Exception e) {
            resetPlayer();
            this.player = null;
        }
    }

    /**
     * A fixed 600 ms sleep used after starting playback and between stopping and reloading in
     * skipToSelected.
     */
    private static void pauseBriefly() {
        try {
            Thread.sleep(600);
        } catch (Exception error) {
            System.out.println("sleep is error");
        }
    }

    /**
     * Advances playIndex by the repeat rules in advanceRow, zeroes the position so the new player
     * starts at the beginning, and loads that row on a new thread.
     */
    private void playNext() {
        advanceRow();
        playPosition = 0;

        setCurrentPath(playlist.elementAt(playIndex).toString());
        startLoader();
    }

    /**
     * Like playNext, except that when advanceRow has run past the end in stop mode the player is
     * left reset: at the last of five rows, playIndex goes to 5, skipNext is set, the player is
     * reset, playIndex returns to 4, and this returns.
     */
    private void playAfterEnd() {
        advanceRow();
        playPosition = 0;
        if (skipNext) {
            skipNext = false;
            return;
        }

        setCurrentPath(playlist.elementAt(playIndex).toString());
        startLoader();
    }

    /**
     * Without a child, every key is reported as consumed, and a repaint is requested when the menu
     * is closed.
     */
    public final boolean handleKey(int keyCode) {
        if (history == null || history.size() <= 0) {
            if (menuOpen) {
                if (playModeOpen) {
                    return true;
                }
                return true;
            } else {
                parent.repaint2();
            }

            return true;
        } else {
            return getCurrent().handleKey(keyCode);
        }
    }


    /**
     * Cycles 0, 1, 2, 3 and back to 0, the repeat constants in order.
     */
    private void cycleRepeat() {
        ++repeatIndex;
        repeatIndex = repeatIndex > repeatCount - 1 ? 0 : repeatIndex;
        repeatMode = repeatIndex;
    }

    /**
     * Switches to the lyric view only when the lyric file loads; a failed load leaves showLyrics
     * as it was. Lines are fitted to the canvas width minus 40 px.
     */
    private void loadLyrics() {
        hasLyrics = lyricParser.load(lrcPath());
        if (hasLyrics) {
            showLyrics = true;
        }

        lyricParser.setFont(Theme.titleFont);
        lyricParser.setWidth(getWidth() - 40);
    }

    /**
     * Runs startPlayer on a new thread, so the key handler or listener callback that asks for a
     * load returns without waiting for realize, prefetch and the 600 ms pause.
     */
    private void startLoader() {
        new Thread(new Runnable() {
            public final void run() {
                restartPlayer(LyricCanvas.this);
            }
        }).start();
    }

    public static void restartPlayer(LyricCanvas playCanvas) {
        playCanvas.startPlayer();
    }

    /**
     * Closes any old player, loads lyrics, opens currentPath through Connector with a MIME type
     * from MediaTypes, then realizes, prefetches, seeks to playPosition and starts the new player.
     */
    private void startPlayer() {
        try {
            setMode(modePlay);
            // stopping is raised around the teardown so that a STOPPED event from the old player
            // is handled as a reload request in playerUpdate.
            if (this.player != null) {
                this.stopping = true;
                this.player.stop();
                this.player.close();
                this.player = null;
            }
            this.errorState = false;
            this.stopping = false;
            if (currentPath.equals("") || currentPath.length() == 0) {
                return;
            }

            try {
                loadLyrics();
            } catch (Exception e) {
                System.out.println("load lyric error");
            }

            StreamConnection connection = (StreamConnection) Connector.open(currentPath, Connector.READ);
            try {
                this.player = Manager.createPlayer(connection.openInputStream(), MediaTypes.getMimeType(this.currentPath));
            } finally {
                // The opened stream stays readable by the player after its connection is closed.
                connection.close();
            }

            this.player.addPlayerListener(this);

            if (this.player == null) {
                return;
            }

            try {
                this.player.realize();
                this.player.prefetch();
                // Seeking to playPosition lets a song closed by stopPlayback resume where it was;
                // playNext, playAfterEnd and resetPlayer zero it first for a fresh start.
                this.player.setMediaTime(playPosition);
                this.player.start();

                // MMAPI returns TIME_UNKNOWN (-1) when the length is not known, which paintTime
                // treats like no duration.
                mediaDuration = this.player.getDuration();
                pauseBriefly();

            } catch (Exception e) {
                System.out.println("play load Error \n" + e.toString());
                if (this.player != null) {
                    this.player.close();
                    this.player = null;
                }
                return;
            }
        } catch (Exception e) {
            System.out.println("error: \n" + e.toString());
            switch (repeatMode) {
                case 0:
                    errorState = true;
                    break;
                case 1:
                    errorState = true;
                    break;
                case 2:
                    errorState = false;
                    resetPlayer();
                    playNext();
                    return;
                case 3:
                    errorState = false;
                    resetPlayer();
                    playAfterEnd();
                    return;
                default:
                    resetPlayer();
                    setMode(modeStop);
                    return;
            }
            if (this.player != null) {
                this.player.close();
                this.player = null;
            }
            repaint2();
            return;
        }
    }


    /**
     * Acts as pause: the player is closed rather than paused, focus moves to play, and
     * playPosition is kept only when the playIndex row has the same file name as currentPath, so a
     * later load resumes from there.
     */
    private void stopPlayback() {
        setMode(modePause);
        if (!fileName(playlist.elementAt(playIndex).toString())
                .equals(fileName(currentPath))) {
            playPosition = 0;
        }
        if (this.player != null) {
            try {
                this.player.stop();
                this.player.close();
                this.player = null;
            } catch (Exception e) {
                this.player = null;
            }
            return;
        }
    }

    /**
     * Full stop: closes the player, zeroes the position, ends the polling loop, returns the
     * buttons to the stopped layout and leaves the lyric view.
     */
    private void resetPlayer() {
        if (this.player != null) {
            try {
                this.player.stop();
                this.player.close();
                this.player = null;
            } catch (Exception e) {
                this.player.close();
                this.player = null;
            }
        }
        playPosition = 0;
        playing = false;
        setMode(modeStop);
        showLyrics = false;

        repaint2();
    }

    /**
     * Menu entries 0, 1 and 2 send the about, help and exit commands, and the menu closes
     * whichever entry was chosen; otherwise the focused button decides the action.
     */
    public final void onSelect() {
        if (errorState) {
            return;
        }
        if (menuOpen) {
            switch (menuIndex) {
                case 0:
                    handleCommand("about");
                    break;
                case 1:
                    handleCommand("help");
                    break;
                case 2:
                    handleCommand("exit");
                    break;
            }
            menuOpen = false;
            menuIndex = 0;
            repaint2();
            return;
        }

        if (mode == modeBrowse) {
            openBrowser();
            return;
        }

        if (mode == modePlay) {
            if (playlist.size() <= 0) {
                System.out.println("lllllllll");
                return;
            }


            skipToSelected();


        } else if (mode == modePause) {
            stopPlayback();
        } else if (mode == modeStop) {
            resetPlayer();
        } else if (mode == modeRepeat) {
            cycleRepeat();
        } else if (mode == modeLyrics) {
            toggleLyrics();
        }
        repaint2();
    }

    /**
     * With the cursor on the loaded song and a nonzero position, stopPlayback keeps the position
     * so the reload resumes; otherwise resetPlayer zeroes it. Paused at 40 s on row 2 with the
     * cursor on row 2, row 2 resumes at 40 s; with the cursor on row 4, row 4 starts from the
     * beginning.
     */
    private void skipToSelected() {
        if (isCurrentSelected() && playPosition != 0) {
            stopPlayback();
        } else {
            resetPlayer();
        }

        pauseBriefly();

        playIndex = cursorIndex;
        setCurrentPath(playlist.elementAt(playIndex).toString());
        startLoader();
    }

    // 焦点移到前一个空闲按钮（循环）
    public final void onLeft() {
        if (errorState) {
            return;
        }
        if (menuOpen) {
            if (playModeOpen) {
                playModeOpen = false;
                repaint2();
            }
            return;
        }
        // Walks left with wraparound from the button before mode and focuses the first idle one;
        // with play focused and stop and lyrics pressed, (6 + 0 - 1) % 6 is 5, so repeat takes
        // focus. If no button is idle, focus stays put. With the menu open, this only closes the
        // play-mode submenu.
        int index = (stateCount + mode - 1) % stateCount;
        if (index == mode) {
            return;
        }
        do {
            if (buttonStates[index] == buttonIdle) {
                buttonStates[mode] = buttonIdle;
                mode = index;
                buttonStates[mode] = buttonFocused;
                repaint2();
                return;
            }
        } while ((index = (stateCount + index - 1) % stateCount) != mode);
    }

    // 焦点移到后一个空闲按钮（循环）
    public final void onRight() {
        if (errorState) {
            return;
        }
        if (menuOpen) {
            return;
        }
        // Walks right with wraparound; after choosing play, focus is on pause (1), and stop (2) is
        // idle, so stop takes focus.
        int index = (mode + 1) % stateCount;
        if (index == mode) {
            return;
        }
        do {
            if (buttonStates[index] == buttonIdle) {
                buttonStates[mode] = buttonIdle;
                mode = index;
                buttonStates[mode] = buttonFocused;
                repaint2();
                return;
            }
            index++;
        } while ((index %= stateCount) != mode);
    }

    /**
     * With the menu open, moves the menu or submenu selection up with wraparound to the last item;
     * in the list view, moves the cursor and resets the buttons the same way onClose does; in the
     * lyric view it does nothing else.
     */
    public final void onUp() {
        if (errorState) {
            return;
        }
        if (menuOpen) {
            if (playModeOpen) {
                playModeIndex--;
                if (playModeIndex < 0) {
                    playModeIndex = PlayerImages.playModeItems.length - 1;
                }
            } else {
                menuIndex--;
                if (menuIndex < 0) {
                    menuIndex = PlayerImages.menuItems.length - 1;
                }
            }
            repaint2();
            return;
        }

        if (!showLyrics) {
            decrementCursor();
            if (isCurrentSelected()) {
                if (playPosition != 0 && player != null) {
                    if (playPosition != 0 && player == null) {
                        setMode(modePause);
                    } else {
                        setMode(modePlay);
                    }
                } else {
                    setMode(modeStop);
                }
            } else {
                setMode(modeStop);
            }
            repaint2();
        }
    }

    /**
     * Clamps the cursor at row 0 and pulls scrollOffset up with it, so the cursor stays at or
     * below the first visible row.
     */
    private void decrementCursor() {
        cursorIndex--;
        if (cursorIndex < 0) {
            cursorIndex = 0;
            scrollOffset = 0;
        }
        if (scrollOffset > cursorIndex) {
            scrollOffset = cursorIndex;
        }
        repaint2();
    }

    /**
     * Mirror of onUp, moving the selection or cursor down.
     */
    public final void onDown() {
        if (errorState) {
            return;
        }
        if (menuOpen) {
            if (playModeOpen) {
                playModeIndex++;
                if (playModeIndex > PlayerImages.playModeItems.length - 1) {
                    playModeIndex = 0;
                }
            } else {
                menuIndex++;
                if (menuIndex > PlayerImages.menuItems.length - 1) {
                    menuIndex = 0;
                }
            }
            repaint2();
            return;
        }

        if (!showLyrics) {
            incrementCursor();
            if (isCurrentSelected()) {
                if (playPosition != 0 && player != null) {
                    if (playPosition != 0 && player == null) {
                        setMode(modePause);
                    } else {
                        setMode(modePlay);
                    }
                } else {
                    setMode(modeStop);
                }
            } else {
                setMode(modeStop);
            }
        }
    }

    /**
     * Compares the full path of the cursor row with currentPath; an empty playlist or empty path
     * gives false.
     */
    private boolean isCurrentSelected() {
        if (playlist.size() > 0 && !currentPath.equals("")) {
            if (playlist.elementAt(cursorIndex).toString().equals(currentPath)) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Repeat-all wraps past the end to row 0; stop mode past the end sets skipNext, resets the
     * player and stays on the last row; off and one clamp to the last row. The view scrolls one
     * row when playIndex passes the last visible row: offset 0, five rows, playIndex 5 gives
     * offset 1, and a wrap to 0 snaps the offset to 0.
     */
    private void advanceRow() {
        playIndex++;

        if (repeatMode == repeatAll) {
            playIndex = playIndex >= playlist.size() ? 0 : playIndex;
        } else if (repeatMode == repeatStop) {
            if (playIndex >= playlist.size()) {
                skipNext = true;
                resetPlayer();
                playIndex = playlist.size() - 1;
            }
        } else {
            playIndex = playIndex > playlist.size() - 1 ? playlist.size() - 1 : playIndex;
        }
        if (scrollOffset + visibleRows - 1 < playIndex) {
            ++scrollOffset;
        }
        if (scrollOffset > playIndex) {
            scrollOffset = playIndex;
        }
        repaint2();
    }

    /**
     * Same wrap and clamp rules as advanceRow applied to the cursor, without resetting the player
     * or setting skipNext.
     */
    private void incrementCursor() {
        cursorIndex++;

        if (repeatMode == repeatAll) {
            cursorIndex = cursorIndex >= playlist.size() ? 0 : cursorIndex;
        } else if (repeatMode == repeatStop) {
            if (cursorIndex >= playlist.size()) {
                cursorIndex = playlist.size() - 1;
            }
        } else {
            cursorIndex = cursorIndex > playlist.size() - 1 ? playlist.size() - 1 : cursorIndex;
        }
        if (scrollOffset + visibleRows - 1 < cursorIndex) {
            ++scrollOffset;
        }
        if (scrollOffset > cursorIndex) {
            scrollOffset = cursorIndex;
        }
        repaint2();
    }

    /**
     * After the base class, clears an error back to the stopped layout, or closes the submenu,
     * then the menu, one level per call; every path returns true.
     */
    public final boolean canGoBack() {
        if (super.canGoBack()) {
            return true;
        }

        if (errorState) {
            errorState = false;
            setMode(modeStop);
            repaint2();
            return true;
        }

        if (menuOpen) {
            if (playModeOpen) {
                playModeOpen = false;
                playModeIndex = 0;
            } else {
                menuOpen = false;
                menuIndex = 0;
            }
            repaint2();
            return true;
        }
        return true;
    }

    /**
     * After the base class, opens the menu when it is closed; every path returns true.
     */
    public final boolean canGoForward() {
        if (super.canGoForward()) {
            return true;
        }

        if (menuOpen) {
            if (playModeOpen) {
                return true;
            }
            return true;
        } else {
            openMenu();
        }
        return true;

    }


    private void toggleLyrics() {
        showLyrics = !showLyrics;
        repaint2();
    }

    /**
     * The browser is created and added as a child once, then reused; its roots are reloaded and
     * its list refreshed before each switch.
     */
    private void openBrowser() {
        if (browser == null) {
            browser = new FileBrowser("", this);
            addChild(browser);
        }
        browser.loadRoots();
        browser.refreshList();
        switchTo(browser);
    }

    /**
     * Polls the media time every 500 ms while playing; a null player ends the loop in the stopped
     * layout, and an interrupt zeroes the position and exits.
     */
    public final void run() {
        while (playing) {
            // The listener may drop the player at any time, so it is read once.
            Player current = player;
            if (current == null) {
                setMode(modeStop);
                repaint2();
                return;
            }
            playPosition = current.getMediaTime();
            try {
                Thread.sleep(500);
            } catch (InterruptedException error) {
                playPosition = 0;
                repaint2();
                return;
            }
            repaint2();
            // For a name wider than textWidth, waits another 600 ms and shifts the title one
            // character; continue skips the reset below so the offset keeps advancing.
            if (Theme.titleFont.stringWidth(fileName(currentPath)) > textWidth && titleScrolling) {
                try {
                    Thread.sleep(600);
                    ++titleScroll;
                    // Wrapping at length - 1 keeps the start within the name's bounds for
                    // paintSongTitle.
                    if (titleScroll >= fileName(currentPath).length() - 1) {
                        titleScroll = 0;
                    }
                    repaint2();
                    continue;
                } catch (Exception e) {
                }
            } else {
                titleScrolling = false;
            }

            titleScroll = 0;

        }
        titleScrolling = false;
        titleScroll = 0;

    }

    /**
     * Events are compared by reference with the PlayerListener constants.
     */
    public final void playerUpdate(Player player, String event, Object eventData) {
        if (event == PlayerListener.STARTED) {
            playing = true;

            titleScroll = 0;

            titleScrolling = (Theme.titleFont.stringWidth(fileName(currentPath)) > textWidth);

            // Each STARTED event starts its own polling thread, which exits once playing is
            // cleared or the player is dropped.
            Thread playTime = new Thread(this);
            playTime.start();

            // When the cursor is on another row, the buttons show the stopped layout in the list
            // view and the playing layout in the lyric view.
            if (cursorIndex != playIndex && !showLyrics) {
                setMode(modeStop);
            } else if (cursorIndex != playIndex && showLyrics) {
                setMode(modePlay);
            }

        } else if (event == PlayerListener.STOPPED) {
            playing = false;
            titleScroll = 0;

            // A STOPPED event during startPlayer's teardown starts a new load.
            if (stopping) {
                setMode(modePlay);
                startLoader();
            }
        } else if (event == PlayerListener.CLOSED) {
            playing = false;
            this.player = null;
        } else if (event == PlayerListener.END_OF_MEDIA) {
            setMode(modeStop);
            showLyrics = false;
            playing = false;
            playPosition = 0;
            titleScroll = 0;

            // Off closes the player. One restarts it in place. All and stop close it before
            // moving on.
            if (repeatMode == repeatOff) {
                this.player.close();
                this.player = null;
            } else if (repeatMode == repeatOne) {
                playCurrent();
            } else if (repeatMode == repeatAll) {
                this.player.close();
                this.player = null;
                playNext();
            } else if (repeatMode == repeatStop) {
                this.player.close();
                this.player = null;
                playAfterEnd();
            }

        } else if (event == PlayerListener.VOLUME_CHANGED) {
        } else if (event == PlayerListener.ERROR) {
            // On a player error the player is closed and the buttons return to the stopped layout.
            this.player.close();
            this.player = null;
            setMode(modeStop);
            repaint2();
        }

    }

    /**
     * Text after the last '/', or the whole string when there is none: "/e:/music/a.mp3" gives
     * "a.mp3" and "a.mp3" gives "a.mp3".
     */
    private static String fileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1, path.length());
    }

    /**
     * Opening the menu puts the selection on its first item.
     */
    private void openMenu() {
        menuOpen = true;
        menuIndex = 0;
        repaint2();
    }

    /**
     * Character offset of the first visible title character; written by the polling thread, reset
     * by the listener and read while painting, hence volatile.
     */
    public volatile int titleScroll = 0;
    public volatile boolean titleScrolling = false;

    /**
     * Clears a pending skip so the next end of media advances again.
     */
    public final void onReset() {
        skipNext = false;
    }
}
