package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenPlayerPageWithEmptyPlaylist() throws Exception {
        Phone.start();
        assertTrue(Phone.page() instanceof LyricCanvas);
        assertEquals(176, Phone.paint().getWidth());
        assertTrue(Phone.texts().contains("请添加歌曲"));
    }
}
