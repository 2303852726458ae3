/*
 * Checks the rules the program relies on. These cover lyric parsing, reading UTF-8 or GB2312 text,
 * wrapping and highlighting, time formatting, counting the characters that fit a width, MIME types
 * from file extensions, and the order in which a widget's back steps return to its children. The
 * host is started once for the class, since the lyrics are read through file URLs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The parsing, formatting and measuring rules the jobs rest on. */
public class RulesTest {

    /**
     * Runs once before all tests, laying the lyric files and then starting the host those URLs
     * need.
     */
    @BeforeClass
    public static void startHost() throws Exception {
        Phone.newHome();
        // Has a byte order mark, an artist tag to be skipped, and one line that carries two time
        // tags.
        Phone.lay("c/utf8.lrc", "\ufeff[ar:someone]\n[00:01.00][00:03.00]副歌\n[00:02.00]第二句\n".getBytes("UTF-8"));
        Phone.lay("c/gb.lrc", "[00:01.00]你好世界\n".getBytes("GB2312"));
        // The last line has no newline after it.
        Phone.lay("c/last.lrc", "[00:01.00]一\n[00:02.00]最后一行".getBytes("GB2312"));
        Phone.lay("c/long.lrc", "[00:01.00]一二三四五六七八九十一二三四五六七八九十\n[00:02.00]下一句\n".getBytes("GB2312"));
        Phone.start();
    }

    /**
     * Fails the test if load returns false, then sets the font and the width before any wrapping
     * is done.
     */
    static LyricsParser parse(String name, int width) {
        LyricsParser parser = new LyricsParser();
        assertTrue(parser.load("file:///c/" + name));
        parser.setFont(Theme.titleFont);
        parser.setWidth(width);
        return parser;
    }

    /**
     * Moves the parser to the given time and joins the wrapped pieces of the highlighted line into
     * one trimmed string.
     */
    static String highlightAt(LyricsParser parser, long micros) {
        parser.updateTime(micros);
        String[] lines = parser.getHighlightLines();
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            joined.append(lines[i]);
        }
        return joined.toString().trim();
    }

    @Test
    public void lyricsTimeTagsSortedSeveralTagsALineOtherTagsSkipped() {
        LyricsParser parser = parse("utf8.lrc", 136);
        // At 1.5 s, 2.5 s and 3.5 s the highlight is the 1 s, 2 s and 3 s entries, so the second
        // tag of the first line is sorted after the 2 s line.
        assertEquals("副歌", highlightAt(parser, 1500000L));
        assertEquals("第二句", highlightAt(parser, 2500000L));
        assertEquals("副歌", highlightAt(parser, 3500000L));
    }

    @Test
    public void lyricsWithoutABomAreReadAsGb2312() {
        assertEquals("你好世界", highlightAt(parse("gb.lrc", 136), 1500000L));
    }

    @Test
    public void aLongLyricLineIsWrappedToTheWidth() {
        LyricsParser parser = parse("long.lrc", 80);
        parser.updateTime(1500000L);
        String[] lines = parser.getHighlightLines();
        // Twenty wide characters cannot fit in 80 pixels, so the highlighted line is split into
        // several pieces.
        assertTrue(lines.length > 1);
        for (int i = 0; i < lines.length; i++) {
            // a piece ends with the character that reaches the width
            String piece = lines[i].trim();
            // Without its last character each piece is narrower than 80 pixels, so the wrap breaks
            // only once the width is reached.
            assertTrue(piece, Theme.titleFont.stringWidth(piece.substring(0, piece.length() - 1)) < 80);
        }
        // Joined again, the pieces give back the whole line.
        assertEquals("一二三四五六七八九十一二三四五六七八九十", highlightAt(parser, 1500000L));
        assertEquals("下一句", highlightAt(parser, 2500000L));
    }

    @Test
    public void theLastLyricLineNeedsNoNewline() {
        assertEquals("最后一行", highlightAt(parse("last.lrc", 136), 2500000L));
    }

    @Test
    public void aMissingLyricsFileLoadsNothing() {
        assertEquals(false, new LyricsParser().load("file:///c/none.lrc"));
    }

    @Test
    public void timeIsFormattedAsHoursMinutesSeconds() {
        // Part seconds are cut off, so 999999 µs is still 0 s. 3725000000 µs is 3725 s, which is 1
        // h 2 min 5 s.
        assertEquals("00:00:00", TimeFormat.formatTime(999999L));
        assertEquals("00:00:59", TimeFormat.formatTime(59000000L));
        assertEquals("00:01:00", TimeFormat.formatTime(60000000L));
        assertEquals("01:02:05", TimeFormat.formatTime(3725000000L));
    }

    @Test
    public void textWrapCountsWhatFitsStopsAtNewlinesAndBreaksBetweenWords() {
        Font font = Theme.listFont;
        String text = "hello world foo";
        int width = font.stringWidth("hello wor");
        assertEquals(15, TextWrap.countFittingChars(text, font, 1000, false));
        // At the width of "hello wor" nine characters fit. With word breaking on, the count stops
        // after "hello ", which is six.
        assertEquals(9, TextWrap.countFittingChars(text, font, width, false));
        assertEquals(6, TextWrap.countFittingChars(text, font, width, true));
        // The count stops at the newline but includes it, so "ab\ncd" gives 3.
        assertEquals(3, TextWrap.countFittingChars("ab\ncd", font, 1000, false));
        assertEquals(0, TextWrap.countFittingChars("", font, 1000, false));
    }

    @Test
    public void mediaTypesFollowTheExtensionInAnyCase() {
        // Only the part after the last dot counts, in any case. A name with no dot, an unknown
        // extension, or null gives the empty string.
        assertEquals("audio/mpeg", MediaTypes.getMimeType("file:///c/Song.MP3"));
        assertEquals("audio/aac", MediaTypes.getMimeType("a.m4a"));
        assertEquals("audio/aac", MediaTypes.getMimeType("a.aac"));
        assertEquals("audio/x-ms-wma", MediaTypes.getMimeType("a.WMA"));
        assertEquals("audio/x-pn-realaudio", MediaTypes.getMimeType("a.ra"));
        assertEquals("", MediaTypes.getMimeType("a.lrc"));
        assertEquals("", MediaTypes.getMimeType("mp3"));
        assertEquals("", MediaTypes.getMimeType(null));
    }

    @Test
    public void backStepsReturnToTheChildrenInTheReverseOrderOfTheSwitches() {
        Widget outer = new Widget("", MainScreen.instance);
        Widget a = new Widget("", outer);
        Widget b = new Widget("", outer);
        outer.addChild(a);
        outer.addChild(b);
        outer.switchTo(a);
        outer.switchTo(b);
        // The switches go a, b, a, b, so the back steps lead from b to a and then to b, in the
        // reverse order of the switches.
        outer.switchTo(a);
        outer.switchTo(b);
        outer.backToPreviousChild();
        assertSame(a, outer.getCurrent());
        outer.backToPreviousChild();
        assertSame(b, outer.getCurrent());
    }
}
