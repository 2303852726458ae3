/*
 * Holds a shared current path string and reports the current time as LyricCanvas's play position.
 */
package unnamed;

public final class Session {

    private static String currentPath = "";

    public static String getCurrentPath() {
        return currentPath;
    }

    public static void setCurrentPath(String str) {
        currentPath = str;
    }

    public static long getCurrentTime() {
        return LyricCanvas.getPlayPosition();
    }
}
