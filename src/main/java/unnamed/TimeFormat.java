/*
 * Formats a duration in microseconds as zero-padded hours:minutes:seconds, dropping any fraction
 * of a second.
 */
package unnamed;

public final class TimeFormat {


    public static String formatTime(long microseconds) {
        long totalSeconds = 0L;
        long totalMinutes = 0L;
        long totalHours = 0L;
        String formatted;
        // Anything under one second, including zero and negative input, gives all zeros.
        if (microseconds < 1000000L)
            return "00:00:00";
        totalSeconds = microseconds / 1000000L;
        if (totalSeconds >= 60L) {
            totalMinutes = totalSeconds / 60L;
            totalSeconds %= 60L;
        }
        // Hours are not capped, so 100 hours or more print three digits; 3,723,000,000
        // microseconds gives 01:02:03.
        if (totalMinutes >= 60L) {
            totalHours = totalMinutes / 60L;
            totalMinutes %= 60L;
        }
        String secondsStr = totalSeconds < 10L ? new StringBuffer("0").append(totalSeconds).toString() : new StringBuffer().append(totalSeconds).toString();
        String minutesStr = totalMinutes < 10L ? new StringBuffer("0").append(totalMinutes).toString() : new StringBuffer().append(totalMinutes).toString();
        String hoursStr = totalHours < 10L ? new StringBuffer("0").append(totalHours).toString() : new StringBuffer().append(totalHours).toString();
        if (totalSeconds < 0L || totalMinutes < 0L || totalHours < 0L) {
            secondsStr = "00";
            minutesStr = "00";
            hoursStr = "00";
        }
        formatted = new StringBuffer(String.valueOf(hoursStr)).append(":").append(minutesStr).append(":").append(secondsStr).toString();
        return formatted;
    }
}
