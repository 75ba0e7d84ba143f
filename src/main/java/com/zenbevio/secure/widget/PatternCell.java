/*
 * Holds one position of the 3×3 grid. The static block builds all nine cells once and of returns
 * them, so the same row and column always give the same object, and cells can be compared with ==
 * or contains.
 */
package com.zenbevio.secure.widget;

/**
 * One cell of the 3×3 gesture grid. There is one instance per cell (see of), so cells compare by
 * identity.
 */
public final class PatternCell {
	final int row;
	final int column;

	private static final PatternCell[][] CELLS = new PatternCell[3][3];

	static {
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				CELLS[r][c] = new PatternCell(r, c);
			}
		}
	}

	private PatternCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	/**
	 * @param row    0~2
	 * @param column 0~2
	 */
	static PatternCell of(int row, int column) {
		return CELLS[row][column];
	}

	/**
	 * 格子序号 0~8，逐行从左到右
	 */
	int index() {
		return row * 3 + column;
	}

	@Override
	public String toString() {
		return "(row=" + row + ",clmn=" + column + ")";
	}
}
