/*
 * Parses timed lyric files whose lines carry one or more mm:ss tags in square brackets, wraps the
 * text to a pixel width, and reports which wrapped rows come before, at and after a playback time.
 * load only reads raw lines, choosing UTF-8 when the first line starts with a BOM and gb2312
 * otherwise. setWidth then decodes the tags into sorted times with matching texts and splits each
 * text into rows that fit. updateTime sets nSaveLine, drawLines, up_down and page_id, and the
 * three getters read them, so updateTime must run before the getters.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Font;

public final class LyricsParser {

	private int maxWidth = 200; // 每行允许的最大长度。
	private Font font = Font.getDefaultFont(); // 显示的字体
	private float secondTime = 0; // 用秒表示的时间

	/**
	 * Tag times are kept in ascending order as FloatValue. vtrOriPos holds the text for the time
	 * at the same index.
	 */
	private Vector datTime = new Vector(256);
	private Vector vtrLyricsText = new Vector(256);
	private Vector vtrOriPos = new Vector(256);
	private Vector vtrOriText = new Vector(256);
	/**
	 * Parallel to vtrLyricsText: each wrapped row has, at the same index, the time of the tag it
	 * came from.
	 */
	private Vector vtrDocTime = new Vector(256);
	private int nSaveLine = 0; // 高亮歌词之前的那一行
	private int nLine = 0; // 当前正在显示的行
	private int drawLines = 0; // 当前正在显示多少行歌词
	private int pageCount = 0; // 向前取的行数
	private int nextPageCount = 0; // 向后取的行数
	private String datPath1; // 歌词保存的绝对路径
	private int page_id = 0; // 向前取行时的偏移
	private int up_down = 1; // 高亮行相对 nSaveLine 的偏移

	// 获取高亮歌词之前的若干行
	public String[] getPreviousLines(int TotalLine) {
		this.pageCount = TotalLine;
		String[] S_Lyrics = { "" };
		// Before any highlight has moved past row 0, this returns a single empty string rather
		// than pageCount entries.
		if (nSaveLine == 0) {
			return S_Lyrics;
		}
		S_Lyrics = new String[pageCount];
		int a;
		for (int j = 0; j < S_Lyrics.length; j++) {
			// With TotalLine 3, nSaveLine 5 and page_id 0, the indexes are 3, 4 and 5, so
			// nSaveLine is the last entry. Negative indexes pad the top with blanks.
			if ((a = nSaveLine - TotalLine + 1 + j - page_id) >= 0) {
				S_Lyrics[j] = vtrLyricsText.elementAt(a).toString();
			} else {
				S_Lyrics[j] = "";
			}
		}
		return S_Lyrics;
	}

	// 得到当前要高亮的句子
	public String[] getHighlightLines() {
		String[] S_Lyrics = new String[drawLines];
		for (int j = 0; j < S_Lyrics.length; j++) {
			// The highlighted run is drawLines consecutive rows sharing one time, starting at
			// nSaveLine + up_down. up_down is 0 when the run begins at nSaveLine itself.
			S_Lyrics[j] = vtrLyricsText.elementAt(j + nSaveLine + up_down).toString();
		}
		return S_Lyrics;
	}

	// 获取在高亮歌词之后的行
	public String[] getNextLines(int pages) {
		this.nextPageCount = pages;
		String[] S_Lyrics = { "" };
		int cur_line = 0;
		// The first row after the highlight is usually nSaveLine + 1 + drawLines. When nSaveLine
		// is 0, the highlight is taken to start at row 0.
		cur_line = nSaveLine + 1 + drawLines;
		if (nSaveLine == 0)
			cur_line = drawLines;
		if (cur_line >= vtrLyricsText.size()) {
			return S_Lyrics;
		}
		S_Lyrics = new String[nextPageCount];
		for (int j = 0; j < S_Lyrics.length; j++) {
			if (j + cur_line < vtrLyricsText.size()) {
				S_Lyrics[j] = vtrLyricsText.elementAt(j + cur_line).toString();
			} else {
				S_Lyrics[j] = "";
			}
		}
		return S_Lyrics;
	}

	/**
	 * Empties all five vectors and resets nLine, nSaveLine, pageCount and drawLines, so a new file
	 * does not mix with rows from the previous one.
	 */
	private void clear() {
		vtrOriText.removeAllElements();
		vtrOriPos.removeAllElements();
		datTime.removeAllElements();
		vtrLyricsText.removeAllElements();
		vtrDocTime.removeAllElements();
		nLine = 0;
		nSaveLine = 0;
		pageCount = 0;
		drawLines = 0;
		datPath1 = "";
	}

	public boolean load(String str) {
		clear();
		datPath1 = str;
		// Only reads raw lines; setWidth must then be called to parse and wrap them.
		return readFile(datPath1);
	}

	// 初始化歌词，请先调用 load() 方法并且先内置好经过解码的文本。
	private void parseDocInfo() {
		for (int i = 0; i < vtrOriText.size(); i++) {
			// Raw lines are decoded in file order. Equal times therefore keep their file order,
			// because findPos inserts after existing equal values.
			decode(vtrOriText.elementAt(i).toString());
		}
	}

	// 将在Vector中已经读入的数据通过解码，分别写到不同的Vector中
	private void docAliquot() {
		for (int i = 0; i < vtrOriPos.size(); i++) {
			String rightInfo = vtrOriPos.elementAt(i).toString();
			// Empty pieces are skipped and get no time. Every kept row copies the time of its
			// source line, so the rows of one long line highlight together.
			Vector vtrTruingCut = wrapLine(rightInfo);
			for (int j = 0; j < vtrTruingCut.size(); j++) {
				String vals = vtrTruingCut.elementAt(j).toString();
				if (vals.equals("")) {
					continue;
				} else {
					vtrLyricsText.addElement(vals); // 每条歌词单独放在一个元素里面
					vtrDocTime.addElement(datTime.elementAt(i)); // 将歌词对应的时间放在另外一个文档
				}
			}
		}
	}

	// 将 00:00.00 格式的时间解析为秒
	private static float parseTime(String strTime) throws Exception {
		// "01:23.50" gives 1 * 60 + 23.5 = 83.5. Tags with no colon or non-numeric parts throw,
		// and decode then drops that tag.
		int nSplit = strTime.indexOf(":");
		String minute = strTime.substring(0, nSplit);
		String second = strTime.substring(nSplit + 1);
		float result = Float.parseFloat(minute) * 60 + Float.parseFloat(second);
		return result;
	}

	// 要插入第几个位置
	private int findPos(float val) {
		// Returns -1 to append when the list is empty or the value is later than the last entry.
		// Otherwise it returns the index just after the last entry that is not greater. With times
		// 10, 20, 30 and value 15, the scan stops at 10 and returns 1. A value earlier than every
		// entry falls through to 0.
		try {
			if (datTime.size() == 0) {
				return -1;
			}
			if (val > ((FloatValue) datTime.elementAt(datTime.size() - 1)).value) {
				return -1;
			}
			for (int i = datTime.size() - 1; i >= 0; --i) {
				FloatValue element = (FloatValue) datTime.elementAt(i);
				if (val >= element.value) {
					return i + 1;
				}
			}
		} catch (Exception e) {}
		return 0;
	}

	// 根据语句获得时间
	private void decode(String _str) {
		String strLine = _str;
		int nTagBegin = 0; // 【这里面的内容】的点
		int nTagEnd = 0; // 【这里面的内容】的尾巴
		String strTag; // 【这里面的内容】的内容，也就是要解码的点

		// A tag takes at least two characters, so the line's length bounds the number of tags.
		int posbuf[] = new int[_str.length()]; // 行中每个【】对应的插入位置
		int posbufindex = 0;

		// 处理标签
		while (nTagBegin != -1 || nTagEnd != -1) {
			nTagBegin = strLine.indexOf("[");
			nTagEnd = strLine.indexOf("]");
			if (nTagBegin != -1 && nTagEnd != -1) {
				// 正确的标签
				strTag = strLine.substring(nTagBegin + 1, nTagEnd);
				int nPos;
				FloatValue elem;
				try {
					float val = parseTime(strTag);
					nPos = findPos(val);
					elem = FloatValue.of(val);
				} catch (Exception ex) {
					strLine = strLine.substring(nTagEnd + 1);
					continue;
				}
				posbuf[posbufindex] = nPos;
				if (nPos == -1) {
					datTime.addElement(elem);
				} else {
					datTime.insertElementAt(elem, nPos);
				}
				strLine = strLine.substring(nTagEnd + 1);
				posbufindex++; // 记录一下写入到哪里。
			} else {
				// When no tag on the line parsed, the text is dropped and no time is added.
				if (posbufindex == 0) { // 没有一个正确标签的情况下
					return;
				} else // 最少有一次出现【】的情况下。
					break;
			}
		}

		// The text is inserted once per tag, in the same order and at the same positions as its
		// times. This keeps vtrOriPos aligned index for index with datTime, so "[00:10][00:50]Hi"
		// yields "Hi" at both times.
		for (int index = 0; index < posbufindex; index++) {
			if (posbuf[index] == -1) {
				vtrOriPos.addElement(strLine);
			} else {
				vtrOriPos.insertElementAt(strLine, posbuf[index]);
			}
		}
	}

	// 当前时间, 单位：微秒 1/1,000,000
	public void updateTime(long val) {
		System.gc();
		nLine = 0;
		drawLines = 0;
		// The time is converted from microseconds to seconds, so 83,500,000 becomes 83.5.
		secondTime = val / 1000000f;

		// 找出当前行
		float last = 0f;
		try {
			// nLine becomes the last row whose time has been reached. last keeps the time of the
			// final row examined.
			for (int i = vtrDocTime.size() - 1; i >= 0; --i) {
				last = ((FloatValue) vtrDocTime.elementAt(i)).value;
				if (secondTime >= last) {
					nLine = i;
					break;
				}
			}
			// 找出多少行需要显示
			if (nLine == 0) {
				for (int i = 0; i < vtrDocTime.size(); i++) {
					final float curtime = ((FloatValue) vtrDocTime.elementAt(i)).value;
					if (curtime == last) {
						nSaveLine = i - 1;
						if (nSaveLine < 0) {
							nSaveLine = 0;
						}
						if (nSaveLine == 0) {
							up_down = 0;
						}
						drawLines++; // 应该当前行多少
					} else if (curtime > last) {
						nLine = i;
						break;
					}
				}
			} else {
				// Walks back from nLine, counting the run of rows with the current time. nSaveLine
				// becomes the row just before that run. With times 5, 10, 10, 20 at 12 seconds,
				// nLine is 2, drawLines is 2 and nSaveLine is 0.
				for (int i = nLine; i >= 0; --i) {
					if (((FloatValue) vtrDocTime.elementAt(i)).value == last) {
						drawLines++;
						if (i == 0) {
							// 直到第一行时间都相同：高亮从第一行开始
							nSaveLine = 0;
							up_down = 0;
							return;
						}
						continue;
					} else {
						nSaveLine = i;
						break;
					}
				}
				// In the example above, nLine equals drawLines, so nSaveLine becomes 1 with
				// up_down 0. The highlight is then rows 1 and 2, and page_id 1 makes
				// getPreviousLines end at row 0.
				if (nSaveLine == 0 && nLine == drawLines) { // 由于是第一句
					up_down = 0;
					page_id = 1;
					nSaveLine = 1;
				} else {
					up_down = 1;
					page_id = 0;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setWidth(int maxWidth) {
		// measureLine reads maxWidth, so it is stored before parsing and wrapping run.
		this.maxWidth = maxWidth;
		// Must run after load; calling twice appends the parsed lines again.
		parseDocInfo();
		docAliquot();
	}

	public void setFont(Font font) {
		this.font = font;
	}

	// 打开文件 path 路径
	private boolean readFile(String path) {
		InputStream inputS = null;
		String coding_type = "gb2312";
		DataInputStream rm = null;
		int n = 0;
		int lineCount = 0;

		FileConnection fc;
		try {
			if (path.equals("") || path.length() == 0 || path == null)
				return false;
			fc = (FileConnection) Connector.open(path, Connector.READ);
		} catch (Exception e) {
			return false;
		}

		try {
			if (fc.exists()) {
				inputS = fc.openInputStream();
				rm = new DataInputStream(inputS);
				while (true) {
					final int MAX_LINE_WIDTH = 2048;
					final byte[] bt3 = new byte[MAX_LINE_WIDTH];
					// Bytes are read up to the first newline after the first byte, checking at
					// most MAX_LINE_WIDTH / 4 = 512 bytes. n is the newline's index.
					for (int i = 0; i < MAX_LINE_WIDTH / 4; ++i) {
						try {
							bt3[i] = rm.readByte();
						} catch (EOFException end) {
							// 最后一行没有换行时按换行处理
							if (i == 0) {
								throw end;
							}
							bt3[i] = 0x0a;
						}
						if (bt3[i] == 0x0a && i > 0) {
							n = i;
							break;
						}
					}
					// 根据第一行的 BOM 判断编码
					if (lineCount == 0) {
						// The encoding is decided once, from the first line, and used for every
						// following line.
						coding_type = bt3[0] == (byte) 0xEF && bt3[1] == (byte) 0xBB && bt3[2] == (byte) 0xBF ? "UTF-8" : "gb2312";
					}

					byte[] bt = new byte[n + 1];
					// 去除换行，以及 字节 a8 88 这个乱码
					for (int i = 0; i <= n; i++) {
						bt[i] = bt3[i];
						// CR and LF become spaces, and the byte pair a8 88 becomes two spaces.
						if (bt[i] == 0x0d || bt[i] == 0x0a || (bt[i] == (byte) 0x88 && bt[i - 1] == (byte) 0xa8)) {
							if (bt[i] == (byte) 0x88) {
								bt[i - 1] = 32;
							}
							bt[i] = 32;
						}
					}
					String s = new String(bt, coding_type);
					int intlen = s.length();
					// A CRLF ending leaves two trailing spaces, which are trimmed, so "abc\r\n"
					// becomes "abc". An LF-only ending keeps one trailing space.
					if ((s.substring(intlen - 2)).equals("  ")) {
						intlen -= 2;
						s = s.substring(0, intlen);
					}
					vtrOriText.addElement(s);
					System.gc();
					lineCount++;
				}
			}
			// This is reached only when the file does not exist.
			return false;
		} catch (Exception e) {
			// 读到文件末尾时结束；其他错误时失败
			return e instanceof EOFException;
		} finally {
			try {
				if (rm != null) {
					rm.close();
				}
				fc.close();
			} catch (Exception e) {
			}
		}
	}

	// 计算一行能放下的字符数，整行放得下时返回 -1
	private int measureLine(String _sFullStr) {
		// The check above has already found the string too wide. The prefix then grows one
		// character at a time from 8, until it is as wide as maxWidth or wider.
		int count = 7;
		String sMeasureStr = "";
		if (font.stringWidth(_sFullStr) <= this.maxWidth) {
			return -1;
		}
		String lentth = _sFullStr;
		while (true) {
			if (font.stringWidth(sMeasureStr) > this.maxWidth) {
				break;
			}
			if (_sFullStr.equals("")) {
				return 0;
			}
			// 从左边加入最左边的字符
			sMeasureStr = lentth.substring(0, count += 1);
			// When the break lands on a character between 'A' and 'z', it moves back to the last
			// character outside that range and returns that index. For "hello world" breaking
			// inside "world", it returns 5: the row is "hello" and " world" starts the next one.
			if (font.stringWidth(sMeasureStr) >= maxWidth) {
				final char uc = lentth.charAt(count - 1);
				final char ac = 'A';
				final char Z = 'z';
				if (uc >= ac && uc <= Z) {
					for (int j = count - 1; j >= 0; j--) {
						final char wc = lentth.charAt(j);
						if (wc < ac || wc > Z) {
							return j;
						}
					}
				}
				break;
			}
		}
		return count;
	}

	/*
	 * 歌词字符串剪切函数: 根据输入的宽度把字符串剪切成多行,
	 * 行尾落在一个英文单词中间时, 将整个单词移到下一行
	 */
	private Vector wrapLine(String _sFullStr) {
		String sMeasureStr = "";
		Vector vtrReStr = null;
		vtrReStr = new Vector();
		int curr = 0;
		while (true) {
			// Rows are peeled off the front until the remainder fits, which measureLine signals
			// with -1. The last row is added whole.
			curr = measureLine(_sFullStr);
			if (curr == -1) {
				vtrReStr.addElement(_sFullStr);// 添加最后一行
				break;
			}
			sMeasureStr = _sFullStr.substring(0, curr);
			vtrReStr.addElement(sMeasureStr); // 添加一行后，下次对给出的文本到此处开始
			_sFullStr = _sFullStr.substring(curr);
		}
		return vtrReStr;
	}
}
