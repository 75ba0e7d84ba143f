/*
 * Converts between a cell list and its digit string, one character '0'+index per cell in drawing
 * order; the diagonal (0,0),(1,1),(2,2) becomes "048" and back.
 */
package com.zenbevio.secure.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * String form of a gesture pattern, as sent to the server in "signs": one digit per cell in the
 * order drawn, the digit being row * 3 + column (0 top left ... 8 bottom right). Example: an "L"
 * down the left column and along the bottom is "03678".
 */
public final class PatternUtils {

	private PatternUtils() {
	}

	public static String patternToString(List<PatternCell> pattern) {
		if (pattern == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(pattern.size());
		for (PatternCell cell : pattern) {
			sb.append((char) ('0' + cell.index()));
		}
		return sb.toString();
	}

	public static List<PatternCell> stringToPattern(String string) {
		List<PatternCell> result = new ArrayList<PatternCell>();
		if (string == null) {
			return result;
		}
		for (int i = 0; i < string.length(); i++) {
			// '5' gives index 5, that is row 1, column 2. A character outside '0'..'8' gives a row
			// or column off the grid, and PatternCell.of then throws
			// ArrayIndexOutOfBoundsException.
			int index = string.charAt(i) - '0';
			result.add(PatternCell.of(index / 3, index % 3));
		}
		return result;
	}
}
