package unnamed;

public final class Session {

    private static String storedText = "";

    public static String getStoredText() {
        return storedText;
    }

    public static void setStoredText(String str) {
        storedText = str;
    }

    public static long getCurrentTime() {
        // The current time is read as the play position of LyricCanvas.
        return LyricCanvas.getPlayPosition();
    }
}
