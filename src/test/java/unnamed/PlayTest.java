/*
 * Plays a song until one second has been drawn and reads the media duration the player page
 * stores, then checks that painting still works when that duration is unknown.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {

    @Test
    public void playsTheSelectedSongWithItsTimeAndDuration() throws Exception {
        Phone.newHome();
        Phone.lay("c/music/a.mp3", "tone.mp3");
        Phone.start();
        Phone.addAll(1);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.shows("00:00:01", 4000));
        long duration = ((Long) Phone.get(MainScreen.lyricList, "mediaDuration")).longValue();
        // The duration is in microseconds, between 3.0 and 3.3 seconds for this resource.
        assertTrue("duration " + duration, duration > 3000000L && duration < 3300000L);

        java.lang.reflect.Field unknown = LyricCanvas.class.getDeclaredField("mediaDuration");
        unknown.setAccessible(true);
        // Forces Player.TIME_UNKNOWN into the stored duration; the paint after it only passes if
        // drawing with an unknown duration throws nothing.
        unknown.setLong(MainScreen.lyricList, javax.microedition.media.Player.TIME_UNKNOWN);
        Phone.paint();
    }
}
