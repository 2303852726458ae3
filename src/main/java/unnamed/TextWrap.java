package unnamed;

import javax.microedition.lcdui.Font;

//文本断行
public final class TextWrap {

	/**
	 * Returns how many characters of var_str fit in var_width, stopping at the first newline (char
	 * 10).
	 */
	public static int countLines(String var_str, Font var_font, int var_width, boolean var_shouldLineWrap) {
		int var_charWidth = 0;
		int var_prevPos = 0;
		final char _cZero = '0';
		final char _cEnd = (char) 128;
		for (int i = 0; i < var_str.length(); ++i) {
			if (var_str.charAt(i) == (char) 10) {
				if (i != 0) {
					// A newline past the start returns the previous index plus 2, which counts the
					// newline into the result.
					return var_prevPos + 2;
				} else {
					return var_prevPos + 1;
				}
			}
			var_charWidth += var_font.charWidth(var_str.charAt(i));
			if (var_charWidth > var_width) {
				if (var_shouldLineWrap) { // 是否允许换行，如果允许的话就向前找到不在 '0' 到 0x80 范围内的字符处断行
					for (int j = var_prevPos; j >= 0; --j) {
						// Breaks after the last char below '0' or above 0x80, so runs of digits
						// and ASCII letters are not split.
						if (var_str.charAt(j) < _cZero || var_str.charAt(j) > _cEnd) {
							return j + 1;
						}
					}
				}
				return var_prevPos + 1;
			}
			var_prevPos = i;
		}
		// The whole string fits, so its full length is returned; an empty string gives 0.
		if (var_str.length() > 0) {
			return var_str.length();
		}
		return 0;
	}

}
