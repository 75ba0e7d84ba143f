/*
 * Turns a finger drag over a 3×3 grid into an ordered list of cells. onTouchEvent feeds each touch
 * point to chooseCellAt, which maps it to a cell through cellAt and adds any skipped middle cell.
 * The cell is recorded both in pattern, which keeps the order, and in chosen, which gives lookup
 * by row and column; the two must stay in step. On ACTION_UP a copy of the pattern goes to the
 * ResultListener, and the caller then sets a display mode or clears the grid. onDraw reads
 * pattern, chosen, inProgress, displayMode and the last touch point to draw lines and cell states.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenbevio.secure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码输入：3×3 格子，手指划过的格子按顺序连成图案，抬起时交给 ResultListener。
 * A cell passed over between two chosen cells (0 to 2 over 1) is chosen too, and no cell is chosen
 * twice. A new touch starts a new pattern. The display mode only changes the colours: Wrong shows
 * the pattern in red until the next touch.
 */
public class LockPatternView extends View {
	/**
	 * Size used when the layout leaves it open (wrap_content in a scroll view).
	 */
	private static final int DEFAULT_SIZE_DP = 280;
	/**
	 * A touch within this share of the cell size from a cell's centre takes the cell.
	 */
	private static final float HIT_FACTOR = 0.35f;
	/**
	 * Radius of each drawn cell as a share of the smaller cell side, slightly below HIT_FACTOR.
	 */
	private static final float CIRCLE_FACTOR = 0.3f;

	private final List<PatternCell> pattern = new ArrayList<PatternCell>(9);
	/**
	 * Mirrors pattern so that checking whether a cell is already taken costs one array lookup.
	 */
	private final boolean[][] chosen = new boolean[3][3];
	private InputState displayMode = InputState.Correct;
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it gates both the result callback
	 * and the trailing line to the finger.
	 */
	private boolean inProgress = false;
	/**
	 * Last touch position, used as the loose end of the line drawn from the last chosen cell while
	 * a drag is in progress.
	 */
	private float touchX;
	private float touchY;
	/**
	 * Set only in onSizeChanged; while they are still zero, cellAt takes no touch.
	 */
	private float cellWidth;
	private float cellHeight;
	private ResultListener listener;

	private final Drawable gridNormal;
	private final Drawable gridTouch;
	private final Drawable gridCorrect;
	private final Drawable gridWrong;
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gridNormal = getResources().getDrawable(R.drawable.ll_stand_pattern_grid_normal);
		gridTouch = getResources().getDrawable(R.drawable.ll_stand_pattern_grid_touch);
		gridCorrect = getResources().getDrawable(R.drawable.ll_stand_pattern_grid_corrent);
		gridWrong = getResources().getDrawable(R.drawable.ll_stand_pattern_grid_wrong);
		// Round caps and joins keep the thick segments smooth where they meet at a cell centre.
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setOnPatternListener(ResultListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(InputState mode) {
		this.displayMode = mode;
		invalidate();
	}

	/**
	 * Removes the drawn pattern and goes back to the Correct mode.
	 */
	public void clearPattern() {
		// Both the list and the grid are reset so that pattern and chosen agree again.
		pattern.clear();
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				chosen[r][c] = false;
			}
		}
		displayMode = InputState.Correct;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
		// The smaller of the two sides wins so the grid stays square. An UNSPECIFIED side takes
		// 280 dp (560 px at density 2), while EXACTLY and AT_MOST take the size the parent offers.
		int size = Math.min(sizeFor(widthMeasureSpec, defaultSize), sizeFor(heightMeasureSpec, defaultSize));
		setMeasuredDimension(size, size);
	}

	private static int sizeFor(int spec, int defaultSize) {
		return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? defaultSize : MeasureSpec.getSize(spec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Both hit testing and drawing depend on the cell sizes, so they are recomputed here. A
		// 600 px square with no padding gives 200 px cells and a 12 px stroke.
		cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 3f;
		cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 3f;
		pathPaint.setStrokeWidth(Math.min(cellWidth, cellHeight) * 0.06f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled view neither consumes touches nor reacts to them.
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch always starts from an empty pattern, which also drops any Wrong
			// colouring left from the last attempt.
			clearPattern();
			inProgress = true;
			chooseCellAt(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Batched historical points are checked too, so a fast swipe still takes a cell it
			// crossed between two reported positions.
			for (int i = 0; i < event.getHistorySize(); i++) {
				chooseCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			chooseCellAt(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			if (inProgress) {
				inProgress = false;
				// 一个格子都没划到时不算输入
				if (!pattern.isEmpty() && listener != null) {
					// The listener gets a copy, so clearing this view afterwards does not empty
					// the list it keeps.
					listener.onResult(new ArrayList<PatternCell>(pattern));
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture reports nothing and leaves an empty grid.
			inProgress = false;
			clearPattern();
			break;
		default:
			// Other actions are not consumed and cause no redraw.
			return false;
		}
		// Stored for every handled action so onDraw can draw the line to the finger.
		touchX = event.getX();
		touchY = event.getY();
		invalidate();
		return true;
	}

	private void chooseCellAt(float x, float y) {
		PatternCell cell = cellAt(x, y);
		// Touches between cells and repeats of a taken cell are ignored, so no cell appears twice.
		if (cell == null || chosen[cell.row][cell.column]) {
			return;
		}
		if (!pattern.isEmpty()) {
			// Row and column both move by 0 or 2: the cell in the middle was passed over.
			PatternCell last = pattern.get(pattern.size() - 1);
			int dRow = cell.row - last.row;
			int dColumn = cell.column - last.column;
			// dRow and dColumn range over -2..2; when neither is ±1, each is 0 or ±2. Since a new
			// cell differs from the last one, the halves point at the cell between them: (0,0) to
			// (2,2) gives middle (1,1), and (2,0) to (2,2) gives (2,1). A move such as (0,0) to
			// (1,2) has a ±1 and adds nothing.
			if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
				PatternCell middle = PatternCell.of(last.row + dRow / 2, last.column + dColumn / 2);
				// The middle is added only if it is still free, and always before the target, so
				// the order follows the finger's path.
				if (!chosen[middle.row][middle.column]) {
					choose(middle);
				}
			}
		}
		choose(cell);
	}

	private void choose(PatternCell cell) {
		chosen[cell.row][cell.column] = true;
		pattern.add(cell);
	}

	private PatternCell cellAt(float x, float y) {
		if (cellWidth <= 0 || cellHeight <= 0) {
			return null;
		}
		// Math.floor, unlike an int cast, keeps points left of or above the grid negative (-0.5
		// becomes -1, not 0). They then fail the range check instead of landing in row or column
		// 0.
		int column = (int) Math.floor((x - getPaddingLeft()) / cellWidth);
		int row = (int) Math.floor((y - getPaddingTop()) / cellHeight);
		if (row < 0 || row > 2 || column < 0 || column > 2) {
			return null;
		}
		float dx = x - centerX(column);
		float dy = y - centerY(row);
		// Only a circle around the centre counts. With 200 px cells the radius is 70 px, so a
		// touch 80 px right of a centre misses, and the gaps between cells take no cell.
		float hitRadius = Math.min(cellWidth, cellHeight) * HIT_FACTOR;
		return dx * dx + dy * dy <= hitRadius * hitRadius ? PatternCell.of(row, column) : null;
	}

	private float centerX(int column) {
		return getPaddingLeft() + column * cellWidth + cellWidth / 2;
	}

	private float centerY(int row) {
		return getPaddingTop() + row * cellHeight + cellHeight / 2;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		// 连线
		pathPaint.setColor(getResources().getColor(
				displayMode == InputState.Wrong ? R.color.ll_stand_red : R.color.ll_stand_ButtonColorBlue));
		for (int i = 1; i < pattern.size(); i++) {
			PatternCell from = pattern.get(i - 1);
			PatternCell to = pattern.get(i);
			canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
		}
		// The trailing segment to the finger is shown only during a drag, so a finished pattern
		// ends at its last cell.
		if (inProgress && !pattern.isEmpty()) {
			PatternCell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
		}

		// 格子
		int radius = (int) (Math.min(cellWidth, cellHeight) * CIRCLE_FACTOR);
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				Drawable drawable;
				// The order of the checks matters: Wrong overrides everything for chosen cells.
				// After that, a drag in progress or Animate mode shows the touch look, and a
				// finished pattern in Correct mode shows the correct look.
				if (!chosen[r][c]) {
					drawable = gridNormal;
				} else if (displayMode == InputState.Wrong) {
					drawable = gridWrong;
				} else if (inProgress || displayMode == InputState.Animate) {
					drawable = gridTouch;
				} else {
					drawable = gridCorrect;
				}
				int x = (int) centerX(c);
				int y = (int) centerY(r);
				drawable.setBounds(x - radius, y - radius, x + radius, y + radius);
				drawable.draw(canvas);
			}
		}
	}
}
