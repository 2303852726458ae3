/*
 * Plays one song without lyrics and checks that "暂无歌词" is shown. It then plays a song with a
 * same-named UTF-8 .lrc file and checks that the highlighted line follows the play time. No file
 * connections may be left open afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LyricsTest {

    /**
     * Repaints every 50 ms for up to 3 s, because a paint is what moves the parser to the current
     * time, and succeeds once the first highlighted line, trimmed, equals the given text.
     */
    static boolean highlights(final String line) throws Exception {
        return Phone.waitUntil(new Phone.Check() {
            public boolean ok() {
                Phone.paint();
                String[] lines = MainScreen.lyricList.lyricParser.getHighlightLines();
                return lines.length > 0 && lines[0].trim().equals(line);
            }
        }, 3000);
    }

    @Test
    public void lyricsBesideTheSongFollowThePlayTime() throws Exception {
        Phone.newHome();
        Phone.lay("c/Song One.mp3", "tone.mp3");
        // The lyrics start with a byte order mark and an info tag before the timed lines.
        Phone.lay("c/Song One.lrc", "\ufeff[ti:test]\n[00:00.00]第一行\n[00:01.00]第二行\n[00:02.00]第三行\n".getBytes("UTF-8"));
        Phone.lay("c/plain.mp3", "tone.mp3");
        Phone.start();
        Phone.addAll(2);
        Phone.select("plain.mp3");
        Phone.key(Phone.FIRE);
        // Waits until one second of playback has been drawn before the keys move to the lyrics
        // button.
        assertTrue(Phone.shows("00:00:01", 3000));
        Phone.key(Phone.RIGHT); // pause, stop, then the lyrics button
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.texts().contains("暂无歌词"));

        Phone.key(Phone.FIRE); // back to the list
        Phone.select("Song One.mp3");
        Phone.key(Phone.FIRE);
        assertTrue(highlights("第二行"));
        assertTrue(highlights("第三行"));
        assertEquals(0, Phone.openFiles());
    }
}
