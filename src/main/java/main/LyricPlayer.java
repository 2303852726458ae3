/*
 * Shows a splash image at launch, then on the first startApp call hands the display to the main
 * screen once at least two seconds have passed since construction.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.MainScreen;
import unnamed.SplashCanvas;

public class LyricPlayer extends MIDlet {

    private SplashCanvas splashScreen;
    /**
     * Static, so a later startApp after a pause neither repeats the splash delay nor shows the
     * main screen again.
     */
    private static boolean started = false;
    private long startTime = System.currentTimeMillis();

    public LyricPlayer() {
        splashScreen = new SplashCanvas("/res/splash/splash.png");
        Display.getDisplay(this).setCurrent(splashScreen);
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }

    public void pauseApp() {
    }

    public void startApp() throws MIDletStateChangeException {
        if (!started) {
            long elapsed = System.currentTimeMillis() - startTime;
            // Example: if startApp arrives 500 ms after construction, remaining is 1500 and the
            // thread sleeps that long; at 2500 ms it is negative and no sleep happens.
            long remaining = 2000L - elapsed;
            started = true;
            if (remaining > 0) {
                try {
                    Thread.sleep(remaining);
                } catch (InterruptedException ex) {
                    System.out.println(ex.getMessage());
                }
            }
            MainScreen.show(this);
        }
    }

    public final void exitApp() {
        notifyDestroyed();
    }

    public final Display getDisplay() {
        return Display.getDisplay(this);
    }
}
