/*
 * Maps a file name to a MIME type string in two steps: the last four characters are turned into a
 * numeric extension code, and the code is looked up in a switch. Matching ignores case. Names with
 * no recognised audio or video extension yield an empty string.
 */
package unnamed;

/**
 * 为了获取媒体类型
 */
public final class MediaTypes {

    /**
     * 根据文件扩展名获取媒体类型
     * @param fileName 文件名
     * @return 媒体类型
     */
    public static String getMimeType(String fileName) {
        String type = "";
        // Codes 0, 9, 10 and 11 have no case below, so they leave type as the empty string.
        int ext = getExtensionCode(fileName);
        try {
            switch (ext) {
                case 1:
                    // .AAC and .M4A share code 1, so both report audio/aac.
                    type = "audio/aac";
                    break;
                case 2:
                    type = "audio/amr";
                    break;
                case 3:
                    type = "audio/x-imelody";
                    break;
                case 4:
                    type = "audio/mid";
                    break;
                case 5:
                    type = "audio/mpeg";
                    break;
                case 6:
                    type = "audio/x-wav";
                    break;
                case 7:
                    type = "video/mpeg";
                    break;
                case 8:
                    type = "video/3gpp";
                    break;
                case 12:
                    type = "audio/x-ms-wma";
                    break;
                case 13:
                    type = "audio/x-pn-realaudio";
                    break;
            }
        }
        catch (Exception e) {
        }
        return type;
    }

    /**
     * 根据文件扩展名获取扩展码
     * @param fileName 文件名
     * @return 扩展码
     */
    private static int getExtensionCode(String fileName) {
        // Null, empty and names shorter than four characters all give code 0, which maps to an
        // empty type.
        if (fileName == null || fileName.equals("")) {
            return 0;
        }
        int len = fileName.length();
        if (len < 4) {
            return 0;
        }
        // Only the final four characters are compared, uppercased, so "track.mp3" gives ".MP3",
        // code 5, and then "audio/mpeg".
        String extension = fileName.substring(len - 4).toUpperCase();
        int ext = 0;
        if (extension.equals(".AAC")) {
            ext = 1;
        }
        else if (extension.equals(".M4A")) {
            ext = 1;
        }
        else if (extension.equals(".AMR")) {
            ext = 2;
        }
        else if (extension.equals(".IMY")) {
            ext = 3;
        }
        else if (extension.equals(".WMA")) {
            ext = 12;
        }
        else if (extension.endsWith(".RA")) {
            ext = 13;
        }
        else if (extension.equals(".MID")) {
            ext = 4;
        }
        else if (extension.equals(".MP3")) {
            ext = 5;
        }
        else if (extension.equals(".WAV")) {
            ext = 6;
        }
        else if (extension.equals(".MP4")) {
            ext = 7;
        }
        else if (extension.equals(".3GP")) {
            ext = 8;
        }
        else if (extension.equals(".LRC")) {
            // Text, lyric and archive files get codes, but getMimeType gives them no type.
            ext = 10;
        }
        else if (extension.equals(".TXT")) {
            ext = 9;
        }
        else if (extension.equals(".ZIP")) {
            ext = 11;
        }
        else if (extension.equals(".JAR")) {
            ext = 11;
        }
        return ext;
    }

}
