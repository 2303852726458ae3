package unnamed;

import javax.microedition.lcdui.Font;

//文本断行
public final class TextWrap {

	/**
	 * Returns how many characters of str fit in width, stopping at the first newline (char
	 * 10).
	 */
	public static int countFittingChars(String str, Font font, int width, boolean shouldLineWrap) {
		int charWidth = 0;
		int prevPos = 0;
		final char _cZero = '0';
		final char _cEnd = (char) 128;
		for (int i = 0; i < str.length(); ++i) {
			if (str.charAt(i) == '\n') {
				if (i != 0) {
					// A newline past the start returns the previous index plus 2, which counts the
					// newline into the result.
					return prevPos + 2;
				} else {
					return prevPos + 1;
				}
			}
			charWidth += font.charWidth(str.charAt(i));
			if (charWidth > width) {
				if (shouldLineWrap) { // 是否允许换行，如果允许的话就向前找到不在 '0' 到 0x80 范围内的字符处断行
					for (int j = prevPos; j >= 0; --j) {
						// Breaks after the last char below '0' or above 0x80, so runs of digits
						// and ASCII letters are not split.
						if (str.charAt(j) < _cZero || str.charAt(j) > _cEnd) {
							return j + 1;
						}
					}
				}
				return prevPos + 1;
			}
			prevPos = i;
		}
		// The whole string fits, so its full length is returned; an empty string gives 0.
		if (str.length() > 0) {
			return str.length();
		}
		return 0;
	}

}
