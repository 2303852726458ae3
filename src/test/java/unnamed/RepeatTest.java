package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RepeatTest {

    @Test
    public void repeatAllPlaysTheNextRowWhenASongEnds() throws Exception {
        Phone.newHome();
        Phone.lay("c/one.mp3", "tone.mp3");
        Phone.lay("e/two.mp3", "tone.mp3");
        Phone.start();
        Phone.addAll(2);
        Phone.key(Phone.LEFT); // from play to the repeat button
        Phone.key(Phone.FIRE); // one
        Phone.key(Phone.FIRE); // all
        Phone.key(Phone.RIGHT); // back to play
        Phone.key(Phone.FIRE);
        final Object second = ItemStore.getItems().elementAt(1);
        assertTrue(Phone.waitUntil(new Phone.Check() {
            public boolean ok() throws Exception {
                return second.equals(Session.getStoredText()) && LyricCanvas.getPlayPosition() > 0;
            }
        }, 7000));
    }
}
