package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Starts the MIDlet in this JVM as NOTES.md describes, on files laid under a user.home of its own,
 * and reads what it paints.
 */
public final class Phone {

    /**
     * These are the negative key codes that MainScreen.keyPressed receives for the device's keys.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    public static File home;

    /** A fresh user.home; must be called before start. */
    public static File newHome() throws Exception {
        // A new temporary home per test keeps one test's files from reaching another. Roots c and
        // e exist even when empty.
        home = Files.createTempDirectory("lyricplayer").toFile();
        new File(home, ".microemulator/filesystem/c").mkdirs();
        new File(home, ".microemulator/filesystem/e").mkdirs();
        System.setProperty("user.home", home.getPath());
        return home;
    }

    /** Lays a file under the roots, e.g. "c/music/a.mp3", from bytes or from a test resource. */
    public static void lay(String path, Object content) throws Exception {
        File f = new File(home, ".microemulator/filesystem/" + path);
        f.getParentFile().mkdirs();
        // content is either a byte[] or a String naming a classpath resource. Any other type
        // throws ClassCastException.
        byte[] data = content instanceof byte[] ? (byte[]) content : resource((String) content);
        OutputStream out = new FileOutputStream(f);
        out.write(data);
        out.close();
    }

    public static byte[] resource(String name) throws Exception {
        InputStream in = Phone.class.getResourceAsStream("/" + name);
        // This reads as many bytes as available() reports at open. A name not on the classpath
        // gives a null stream and a NullPointerException.
        byte[] buf = new byte[in.available()];
        new java.io.DataInputStream(in).readFully(buf);
        in.close();
        return buf;
    }

    public static void start() throws Exception {
        // If newHome has not been called, start makes a fresh home itself.
        if (home == null) {
            newHome();
        }
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--impl",
                "org.microemu.cldc.file.FileSystem", "main.LyricPlayer"});
        waitUntil(new Check() {
            public boolean ok() {
                return MainScreen.instance != null && MainScreen.lyricList != null
                        && MainScreen.instance.currentPage() == MainScreen.lyricList;
            }
        }, 15000);
        paint();
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    /**
     * The check runs before any sleep, so a condition already met returns at once. False comes
     * only from a failed check after the deadline. Polls are 50 ms apart.
     */
    public static boolean waitUntil(Check check, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }

    /** Presses a key, then paints as the display would before the next key. */
    public static void key(int code) {
        // The key goes straight to keyPressed, not through the display's event queue. The paint
        // afterwards brings the page up to date before the next read.
        MainScreen.instance.keyPressed(code);
        paint();
    }

    /** From the player: LEFT twice to the browser button, and FIRE. */
    public static void openBrowser() {
        // From the play button, where the focus starts, LEFT wraps through the repeat button to
        // the browse button.
        key(LEFT);
        key(LEFT);
        key(FIRE);
    }

    /** From the player: opens the file browser, adds every listed file, saves and returns. */
    public static void addAll(int count) {
        openBrowser();
        // count is the number of rows to add from the top. A second SOFT_LEFT on the same row
        // would take that row out again.
        for (int i = 0; i < count; i++) {
            key(SOFT_LEFT);
            key(DOWN);
        }
        key(SOFT_RIGHT);
    }

    /** Moves the player's cursor to the playlist row whose path ends with the given name. */
    public static void select(String name) {
        for (int i = 0; i < ItemStore.getItems().size(); i++) {
            key(UP);
        }
        // A name not in the playlist runs this loop past the end, and elementAt throws.
        for (int i = 0; !ItemStore.getItems().elementAt(i).toString().endsWith(name); i++) {
            key(DOWN);
        }
    }

    /** True once the MIDlet has exited and MicroEmulator's launcher has taken its place. */
    public static boolean exited() throws Exception {
        return waitUntil(new Check() {
            public boolean ok() {
                // The exit counts as done once the current MIDlet is no longer LyricPlayer. This
                // waits up to 3 s.
                return !(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof main.LyricPlayer);
            }
        }, 3000);
    }

    public static Widget page() {
        return MainScreen.instance.currentPage();
    }

    /** Paints the current page onto a real offscreen image. */
    public static Image paint() {
        // The image is 176x220, the design size in CanvasBinder.
        Image img = Image.createImage(176, 220);
        paint(img.getGraphics());
        return img;
    }

    /** Paints on the display's own thread, in turn with its repaints, as the phone would. */
    static void paint(final Graphics g) {
        // Painting is queued with callSerially, so it runs on the display's thread in turn with
        // the program's repaints. Any Throwable is carried back and rethrown here.
        final Throwable[] failure = new Throwable[1];
        final Object done = new Object();
        // The lock is taken before queueing, so notifyAll cannot run before wait begins. If the
        // paint takes longer than 5 s, this returns without an error.
        synchronized (done) {
            Display.getDisplay(MainScreen.instance.midlet).callSerially(new Runnable() {
                public void run() {
                    try {
                        MainScreen.instance.paint(g);
                    } catch (Throwable t) {
                        failure[0] = t;
                    }
                    synchronized (done) {
                        done.notifyAll();
                    }
                }
            });
            try {
                done.wait(5000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }
    }

    /** The colour each string was last drawn in, by the last call of texts. */
    public static final Map colors = new HashMap();

    /** The strings the current page draws. */
    public static List texts() {
        // Every string drawn is recorded, then forwarded to a real image's Graphics, so colour and
        // font state behave as they do on the device.
        final List out = new ArrayList();
        colors.clear();
        final Graphics g = Image.createImage(176, 220).getGraphics();
        paint(new Graphics() {
            public void drawString(String s, int x, int y, int anchor) {
                out.add(s);
                // The colour is read at draw time. If a string is drawn twice, the later colour is
                // kept.
                colors.put(s, new Integer(g.getColor()));
                g.drawString(s, x, y, anchor);
            }

            public int getColor() {
                return g.getColor();
            }

            public void setColor(int c) {
                g.setColor(c);
            }

            public javax.microedition.lcdui.Font getFont() {
                return g.getFont();
            }

            public void setFont(javax.microedition.lcdui.Font f) {
                g.setFont(f);
            }

            public void fillRect(int x, int y, int w, int h) {
                g.fillRect(x, y, w, h);
            }

            public void drawImage(Image i, int x, int y, int a) {
                g.drawImage(i, x, y, a);
            }

            public void drawRegion(Image i, int x, int y, int w, int h, int t, int dx, int dy, int a) {
                g.drawRegion(i, x, y, w, h, t, dx, dy, a);
            }
        });
        return out;
    }

    public static boolean shows(final String text, long millis) throws Exception {
        return waitUntil(new Check() {
            public boolean ok() {
                return texts().contains(text);
            }
        }, millis);
    }

    /** How many file connections the host holds open, not yet closed by the program. */
    public static int openFiles() throws Exception {
        // This reads the implementation's private openConnection list by reflection and counts its
        // entries.
        return ((List) get(org.microemu.microedition.ImplFactory.getCGFImplementation("file:///c/"), "openConnection")).size();
    }

    public static Object get(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
