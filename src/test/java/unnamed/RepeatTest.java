package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class RepeatTest {

    static Object row(int i) {
        return ItemStore.getItems().elementAt(i);
    }

    /** Waits until the row plays at a media time between the two bounds, in microseconds. */
    static boolean plays(final Object row, final long from, final long to) throws Exception {
        return Phone.waitUntil(new Phone.Check() {
            public boolean ok() {
                long at = LyricCanvas.getPlayPosition();
                return row.equals(Session.getCurrentPath()) && at > from && at < to;
            }
        }, 4000);
    }

    /** Waits for the end of the song, then checks that nothing else starts. */
    static void staysStoppedOn(Object row) throws Exception {
        assertTrue(Phone.waitUntil(new Phone.Check() {
            public boolean ok() throws Exception {
                // Once the song has ended with nothing to follow, the player field is null.
                return Phone.get(MainScreen.lyricList, "player") == null;
            }
        }, 4000));
        // The extra 1.5 s shows that no other song starts.
        Thread.sleep(1500);
        assertEquals(0, LyricCanvas.getPlayPosition());
        assertEquals(row, Session.getCurrentPath());
    }

    @Test
    public void eachRepeatModeActsAtTheEndOfASong() throws Exception {
        Phone.newHome();
        Phone.lay("c/one.mp3", "short.mp3");
        Phone.lay("e/two.mp3", "short.mp3");
        Phone.start();
        Phone.addAll(2);

        Phone.key(Phone.FIRE); // off: the song plays once
        assertTrue(plays(row(0), 0, 2000000L));
        staysStoppedOn(row(0));

        Phone.key(Phone.LEFT); // from play to the repeat button
        Phone.key(Phone.FIRE); // one: the song starts again
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.FIRE);
        // In the single-repeat mode, the same row is caught first late in the song and then early
        // again, which shows it restarted.
        assertTrue(plays(row(0), 700000L, 2000000L));
        assertTrue(plays(row(0), 0, 500000L));
        Phone.key(Phone.FIRE); // pause

        // FIRE on the repeat button steps the mode through off, one, all and the ordered mode,
        // then wraps back to off.
        Phone.key(Phone.LEFT);
        Phone.key(Phone.FIRE); // all
        Phone.key(Phone.FIRE); // stop: after the last row nothing follows
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertTrue(plays(row(1), 0, 2000000L));
        staysStoppedOn(row(1));

        Phone.key(Phone.LEFT);
        Phone.key(Phone.FIRE); // off
        Phone.key(Phone.FIRE); // one
        Phone.key(Phone.FIRE); // all: after the last row the first follows
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.FIRE);
        assertTrue(plays(row(1), 0, 2000000L));
        // The player of the ending row is kept here. It must be closed once the next row plays.
        Player ended = (Player) Phone.get(MainScreen.lyricList, "player");
        assertTrue(plays(row(0), 0, 2000000L));
        assertEquals(Player.CLOSED, ended.getState());
    }
}
