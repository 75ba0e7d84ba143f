/*
 * Draws a small read-only 3×3 preview of a gesture pattern. setPattern copies cells in, and onDraw
 * joins consecutive cells with straight lines before painting every cell's drawable over them,
 * focused if the cell is in the pattern. setDisplayMode only switches the line colour (red for
 * Wrong, blue otherwise), and clearPattern empties the list and goes back to Correct. Every setter
 * calls invalidate so the next draw shows the change.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zenbevio.secure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码缩略图：设置手势时在上方小格子里显示第一次画的图案，供第二次确认时参照。
 * Cells of the pattern are drawn focused and joined in order; the Wrong mode draws the joins red.
 */
public class LockIndicator extends View {
	/**
	 * Default edge in dp; at density 2 it becomes 80 px.
	 */
	private static final int DEFAULT_SIZE_DP = 40;

	private final List<PatternCell> pattern = new ArrayList<PatternCell>(9);
	private InputState displayMode = InputState.Correct;
	private final Drawable gridNormal;
	private final Drawable gridFocused;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockIndicator(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public LockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		gridNormal = getResources().getDrawable(R.drawable.ll_stand_patternindicator_grid_normal);
		gridFocused = getResources().getDrawable(R.drawable.ll_stand_patternindicator_grid_focused);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	public void setPattern(List<PatternCell> cells) {
		pattern.clear();
		// Copied into a list the view owns, so later changes to the caller's list do not reach the
		// preview. contains() in onDraw compares by identity, which works because PatternCell.of
		// hands out one instance per cell.
		pattern.addAll(cells);
		invalidate();
	}

	public void setDisplayMode(InputState mode) {
		this.displayMode = mode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		displayMode = InputState.Correct;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width takes the exact size when the parent fixes it. Otherwise it takes the 40 dp
		// default, which resolveSize clips to any AT_MOST limit. Height is resolved on its own, so
		// the view is square only when both specs allow it.
		int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
			size = MeasureSpec.getSize(widthMeasureSpec);
		}
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		// The area inside the padding is split into three equal columns and rows; a 120 px wide
		// content area gives 40 px columns with centres at 20, 60 and 100 px past the left
		// padding.
		float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
		float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
		linePaint.setStrokeWidth(Math.min(cellWidth, cellHeight) * 0.1f);
		linePaint.setColor(getResources().getColor(
				displayMode == InputState.Wrong ? R.color.ll_stand_red : R.color.ll_stand_ButtonColorBlue));
		// Lines go first so the cell drawables painted afterwards sit on top of them; a pattern of
		// fewer than two cells draws no line.
		for (int i = 1; i < pattern.size(); i++) {
			PatternCell from = pattern.get(i - 1);
			PatternCell to = pattern.get(i);
			canvas.drawLine(getPaddingLeft() + (from.column + 0.5f) * cellWidth,
					getPaddingTop() + (from.row + 0.5f) * cellHeight,
					getPaddingLeft() + (to.column + 0.5f) * cellWidth,
					getPaddingTop() + (to.row + 0.5f) * cellHeight, linePaint);
		}
		// Cell radius is 30% of the smaller cell side, so a 40 px cell gives 12 px, a 24 px wide
		// disc.
		int radius = (int) (Math.min(cellWidth, cellHeight) * 0.3f);
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				Drawable drawable = pattern.contains(PatternCell.of(r, c)) ? gridFocused : gridNormal;
				int x = (int) (getPaddingLeft() + (c + 0.5f) * cellWidth);
				int y = (int) (getPaddingTop() + (r + 0.5f) * cellHeight);
				drawable.setBounds(x - radius, y - radius, x + radius, y + radius);
				drawable.draw(canvas);
			}
		}
	}
}
