/*
 * Starts the phone and paints the splash canvas onto the phone's graphics, then checks that the
 * current page is a LyricCanvas showing the expected prompt text.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenPlayerPageWithEmptyPlaylist() throws Exception {
        Phone.start();
        new SplashCanvas("/res/splash/splash.png").paint(Phone.paint().getGraphics());
        assertTrue(Phone.page() instanceof LyricCanvas);
        assertTrue(Phone.texts().contains("请添加歌曲"));
    }
}
