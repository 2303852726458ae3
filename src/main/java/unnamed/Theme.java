/*
 * Holds the program's static theme data. Bare image file names become resource paths through
 * imagePath, while the help tab and play mode arrays already hold full paths. It also holds small
 * system fonts, a colour table and a one-entry text table, each read by integer key, and the
 * Chinese lines of the about and help pages. Each key is only an index into its array, so a key
 * constant and its array slot have to stay in step. The fonts are created once, when the class is
 * initialised.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The theme: image names, fonts, colours and the texts of the about and help pages.
 */
public final class Theme {

    // 图片，由 imagePath 补全为资源路径
    public static final String BACKGROUND_PATH = "background.png";
    public static final String FRAME_PATH = "frame.png";
    public static final String HEADER_PATH = "header.png";
    public static final String FOOTER_PATH = "footer.png";
    public static final String BOTTOM_PATH = "bottom.png";
    public static final String BAR_PATH = "bar.png";
    public static final String COUNTER_PATH = "counter.png";
    public static final String INDICATOR_PATH = "indicator.png";
    public static final String BUTTONS_PATH = "buttons.png";
    public static final String MODES_PATH = "modes.png";
    public static final String KNOB_PATH = "knob.png";
    public static final String SLIDER_PATH = "slider.png";
    public static final String COVER_PATH = "cover.png";
    public static final String ERROR_PATH = "error.png";
    public static final String LOADING_PATH = "loading.png";
    public static final String BUTTON_PATH = "button.png";
    public static final String SUB_BUTTON_PATH = "subbutton.png";
    public static final String PLAYING_PATH = "playing.png";
    public static final String PLAY_PATH = "play.png";
    public static final String PAUSE_PATH = "pause.png";
    public static final String STOP_PATH = "stop.png";
    public static final String BROWSE_PATH = "browse.png";
    public static final String LYRIC_PATH = "lyric.png";
    public static final String LIST_PATH = "list.png";
    public static final String RETURN_PATH = "return.png";
    public static final String MORE_PATH = "more.png";
    public static final String MARK_PATH = "mark.png";
    public static final String NO_MARK_PATH = "nomark.png";
    public static final String SUBMIT_PATH = "submit.png";
    public static final String MORE_MENU_BACK_PATH = "menuback.png";
    public static final String MENU_SELECTOR_PATH = "menuselector.png";
    public static final String MORE_MENU_EXTRA_PATH = "menuextra.png";

    // 帮助页的分类标签，每类一张
    public static final String[] TAB_PATHS = {
            "/res/theme/tab0.png", "/res/theme/tab1.png", "/res/theme/tab2.png", "/res/theme/tab3.png"
    };

    // 循环模式按钮：关、单曲重复、全部循环、顺序播放
    public static final String[] PLAY_MODE_PATHS = {
            "/res/theme/mode0.png", "/res/theme/mode1.png", "/res/theme/mode2.png", "/res/theme/mode3.png"
    };

    /**
     * Prepends the theme folder to a bare name, so imagePath(FRAME_PATH) gives
     * "/res/theme/frame.png"; the entries of TAB_PATHS and PLAY_MODE_PATHS already carry that
     * prefix and must not go through here again.
     */
    public static String imagePath(String name) {
        return "/res/theme/" + name;
    }

    // 字体
    public static final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * These fonts are all the same plain small system font; the separate names let each kind of
     * text change on its own.
     */
    public static final Font bodyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font listFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font FONT_MENU = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font FONT_PAGE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    // 颜色：getColor 的键
    public static final int timeColor = 0;
    /**
     * Each key is the index of its colour in COLORS, so the keys run without gaps from 0 to 13.
     */
    public static final int titleColor = 1;
    public static final int itemColor = 2;
    public static final int playingColor = 3;
    public static final int selectedColor = 4;
    public static final int lyricColor = 5;
    public static final int lyricPastColor = 6;
    public static final int lyricNextColor = 7;
    public static final int rowColor = 8;
    public static final int matchColor = 9;
    public static final int activeColor = 10;
    public static final int COLOR_LINE = 11;
    public static final int COLOR_MENU_TEXT = 12;
    public static final int COLOR_MENU_HIGHLIGHT = 13;

    /**
     * Holds one 0xRRGGBB value per colour key, in key order, fourteen in all; a new key needs a
     * new entry at the matching index.
     */
    private static final int[] COLORS = {
            0xffffff, 0xffffff, 0xc0c0c0, 0x00ff00, 0xffff00, 0xffff00, 0x808080,
            0xc0c0c0, 0xc0c0c0, 0x00ffff, 0xffff00, 0xffffff, 0xffffff, 0xffff00
    };

    /**
     * Indexes COLORS directly, so a key outside 0..13 throws ArrayIndexOutOfBoundsException rather
     * than falling back to a default.
     */
    public static int getColor(int key) {
        return COLORS[key];
    }

    // 文字：getText 的键
    public static final int lyricSuffix = 0;

    /**
     * lyricSuffix is key 0, so getText(lyricSuffix) gives ".lrc".
     */
    private static final String[] TEXTS = {".lrc"};

    /**
     * Like getColor, this is a bare array lookup with no range check.
     */
    public static String getText(int key) {
        return TEXTS[key];
    }

    /**
     * The about page draws these lines, and MenuTest checks that the first of them is drawn.
     */
    public static final String[] aboutLines = {
            "歌词播放器 1.0",
            "播放 MP3 并同步显示",
            "同名 .lrc 歌词",
            "左软键返回"
    };

    // 帮助：四个分类，每页 9 行
    public static final String[][] CATEGORY_LINES = {
            {
                    "【播放】",
                    "上下键：选择歌曲",
                    "左右键：切换按钮",
                    "确定键：执行按钮",
                    "按钮依次为：",
                    "播放、暂停、停止、",
                    "歌词/列表、",
                    "文件浏览、循环模式",
                    "右软键：更多菜单",
                    "左软键：关闭菜单",
                    "或错误提示"
            },
            {
                    "【文件浏览】",
                    "列出所有存储卡中的",
                    "mp3/aac/m4a 文件",
                    "有歌词的文件另色显示",
                    "上下键：选择文件",
                    "左右键：翻页",
                    "左软键：加入或移出",
                    "播放列表",
                    "右软键：保存并返回"
            },
            {
                    "【歌词】",
                    "歌词文件与歌曲同名，",
                    "扩展名为 .lrc，",
                    "放在歌曲旁边",
                    "支持 UTF-8 与 GB2312",
                    "播放时高亮当前句",
                    "歌词/列表按钮切换"
            },
            {
                    "【循环模式】",
                    "单曲播放：播完即停",
                    "单曲重复：重播本曲",
                    "循环播放：播完下一首，",
                    "到末尾回到第一首",
                    "顺序播放：播完下一首，",
                    "到末尾停止"
            }
    };
}
