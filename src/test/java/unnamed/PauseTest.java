/*
 * Plays a song for at least one second, then checks three things. Pause holds the play position,
 * play resumes from it, and stop resets it to zero and redraws the time as 00:00:00.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {

    @Test
    public void pauseKeepsThePositionPlayResumesStopRewinds() throws Exception {
        Phone.newHome();
        Phone.lay("c/a.mp3", "tone.mp3");
        Phone.start();
        Phone.addAll(1);
        Phone.key(Phone.FIRE); // play; the focus moves to pause
        assertTrue(Phone.waitUntil(new Phone.Check() {
            public boolean ok() {
                // Positions are in microseconds, so 1000000L is one second.
                return LyricCanvas.getPlayPosition() >= 1000000L;
            }
        }, 4000));
        Phone.key(Phone.FIRE); // pause
        long paused = LyricCanvas.getPlayPosition();
        Thread.sleep(700);
        // While paused, the position must not move over 700 ms.
        assertEquals(paused, LyricCanvas.getPlayPosition());

        Phone.key(Phone.FIRE); // play again
        Thread.sleep(1000);
        long resumed = LyricCanvas.getPlayPosition();
        assertTrue(paused + " then " + resumed, resumed > paused);

        Phone.key(Phone.RIGHT); // from pause to stop
        Phone.key(Phone.FIRE);
        // Stop sets the position back to zero at once.
        assertEquals(0, LyricCanvas.getPlayPosition());
        assertTrue(Phone.shows("00:00:00", 1000));
    }
}
