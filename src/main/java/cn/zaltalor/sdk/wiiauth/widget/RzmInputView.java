/*
 * Masked PIN-style entry field that keeps typed length within maxCount and draws one filled dot
 * per typed character, each centred in an equal-width cell. The cells are drawn either as a
 * bordered row with the next cell highlighted or as a row of bottom lines. onSizeChanged computes
 * the layout values that the draw helpers read. onTextChanged updates the dot count and the
 * highlight position and, once the field is full, tells a PasswordCompareListener whether the
 * entry is a first input, a match or a mismatch against a stored password. A collapsed cursor is
 * always moved to the end of the text.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.zaltalor.sdk.wiiauth.R;

public class RzmInputView extends KeyboardEditText {
	private Context context;
	private int viewHeight;
	private int viewWidth;

	private int radius = 10;
	private float circleX;
	private int bottomLineLength;
	/**
	 * Number of characters currently in the field, and so the number of dots drawn.
	 */
	private int filledCount = 0;
	private int maxCount = 6;
	private int circleColor = Color.BLACK;
	private int bottomLineColor = Color.GRAY;
	private int defaultBorderColor = Color.GRAY;
	private int divideLineWidth = 2;
	private int divideLineColor = Color.GRAY;
	private int cellWidth;
	private float centerY;
	private float halfCell;
	private Paint circlePaint;
	private Paint bottomLinePaint;
	private Paint borderPaint;
	private Paint dividerPaint;

	private int focusedColor = Color.BLUE;
	private RectF fullRect = new RectF();
	private RectF cellRect = new RectF();
	private int psdType = 0;//0 矩形框 1 底部横线
	private int rectAngle = 0;

	private String comparePassword = null;
	/**
	 * Index just past the last edited character, set in onTextChanged; drawFocusedCell outlines
	 * the cell at this index.
	 */
	private int changeEnd = 0;

	public RzmInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		// Attributes must load before the paints are built and the length filter is set, because
		// both read the loaded colours and maxCount.
		loadAttributes(attrs);
		showPopup();
		setBackgroundColor(Color.TRANSPARENT);
		setCursorVisible(false);
		
		// The filter keeps the text length at or below maxCount, matching the number of cells
		// drawn.
		InputFilter[] inputFilters = {new InputFilter.LengthFilter(maxCount)};
        setFilters(inputFilters);
	}
	
	private void loadAttributes(AttributeSet attributeSet) {
		TypedArray attributes = context.obtainStyledAttributes(attributeSet,
				R.styleable.RzmInputView);

		maxCount = attributes.getInt(
				R.styleable.RzmInputView_maxCount, maxCount);
		
		circleColor = attributes.getColor(
				R.styleable.RzmInputView_circleColor, circleColor);
		
		bottomLineColor = attributes.getColor(
				R.styleable.RzmInputView_bottomLineColor, bottomLineColor);
		
		radius = attributes.getDimensionPixelOffset(
				R.styleable.RzmInputView_radius, radius);
		
	
		divideLineWidth = attributes.getDimensionPixelSize(
				R.styleable.RzmInputView_divideLineWidth, divideLineWidth);
	
		divideLineColor = attributes.getColor(
				R.styleable.RzmInputView_divideLineColor, divideLineColor);

		psdType = attributes.getInt(
				R.styleable.RzmInputView_psdType, psdType);

		rectAngle = attributes.getDimensionPixelOffset(
				R.styleable.RzmInputView_rectAngle, rectAngle);

		focusedColor = attributes.getColor(
				R.styleable.RzmInputView_focusedColor, focusedColor);


		attributes.recycle();
	}

	private void showPopup() {
		circlePaint = createPaint(5, Style.FILL, circleColor);
		bottomLinePaint = createPaint(2, Style.FILL, bottomLineColor);
		// The border colour is always defaultBorderColor, since no attribute sets it.
		borderPaint = createPaint(3, Style.STROKE, defaultBorderColor);
		dividerPaint = createPaint(divideLineWidth, Style.FILL, divideLineColor);
	}

	private Paint createPaint(int width, Style style, int color) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(width);
		paint.setStyle(style);
		paint.setColor(color);
		paint.setAntiAlias(true);

		return paint;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewHeight = h;
		viewWidth = w;

		// Integer division. For w=605 and maxCount=6, cellWidth is 100 and halfCell is 50, and the
		// leftover 5 px go unused; an odd cellWidth gives a half pixel. A maxCount of 0 would throw
		// here.
		cellWidth = (w / maxCount);
		halfCell = cellWidth / 2f;
		centerY = h / 2;

		// Bottom lines are narrower than cells: for w=600 and maxCount=6 each line is 600/8 = 75
		// px against a 100 px cell.
		bottomLineLength = w / (maxCount + 2);
		fullRect.set(0, 0, viewWidth, viewHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Style 0 draws the border plus the highlighted cell, style 1 draws bottom lines, and any
		// other value draws only the dots.
		switch (psdType){
			case 0:
				drawBorder(canvas);
				drawFocusedCell(canvas, changeEnd);
			break;
			case 1:
				drawBottomLines(canvas);
			break;
			default:
			break;
		}

		drawCircles(canvas);
	}

	private void drawBorder(Canvas canvas) {
		canvas.drawRoundRect(fullRect, rectAngle, rectAngle, borderPaint);
		// The maxCount-1 inner dividers sit on cell boundaries; with cellWidth 100 and six cells
		// they fall at x = 100, 200, 300, 400 and 500.
		for (int i = 0; i < maxCount - 1; i++) {
			canvas.drawLine((i+1) * cellWidth, 0, (i+1) * cellWidth,
					viewHeight, dividerPaint);
		}
	}


	private void drawFocusedCell(Canvas canvas, int end) {
		// When the field is full, end equals maxCount and no cell is outlined; for end=2 and
		// cellWidth 100 the outline spans x 200 to 300.
		if(end <= maxCount-1) {
			cellRect.set(cellWidth * end, 0, cellWidth * (end+1), viewHeight);
			canvas.drawRoundRect(cellRect, rectAngle, rectAngle, createPaint(3, Style.STROKE, focusedColor));
		}
	}

	private void drawBottomLines(Canvas canvas){
		for (int i = 0; i < maxCount; i++) {
			// This is the centre of cell i, 150 for cellWidth 100 and i=1; with bottomLineLength
			// 75 the integer half is 37, so the line runs from 113 to 187 along the bottom edge.
			circleX = halfCell + i * 2 * halfCell;
			canvas.drawLine(circleX - bottomLineLength / 2, viewHeight, circleX
					+ bottomLineLength / 2, viewHeight, bottomLinePaint);
		}
	}

	private void drawCircles(Canvas canvas) {
		// Dots fill the first filledCount cells, each at the cell centre and the vertical middle.
		for (int i = 0; i < filledCount; i++) {
			canvas.drawCircle((float) (halfCell + i * 2 * halfCell), centerY,
					radius, circlePaint);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore,
								 int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);

		// Typing a third character gives start 2 and lengthAfter 1, so changeEnd becomes 3 and the
		// fourth cell is outlined.
		changeEnd = start + lengthAfter;
		filledCount = text.toString().length();
		// The listener fires each time the length reaches maxCount, including after deleting and
		// retyping; a null or empty comparePassword counts as a first input, and comparisons use
		// the trimmed text.
		if (filledCount == maxCount && compareListener != null) {
			if (TextUtils.isEmpty(comparePassword)) {
				compareListener.onFirstInput(getPasswordString());
			} else {
				if (TextUtils.equals(comparePassword, getPasswordString())) {
					compareListener.onMatch(getPasswordString());
				} else {
					compareListener.onMismatch(comparePassword, getPasswordString());
				}
			}
		}

		invalidate();
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// Only a collapsed cursor is moved to the end; a range selection is left as it is.
		if (selStart == selEnd) {
			setSelection(getText().length());
		}
	}

	public String getPasswordString() {
		// Leading and trailing whitespace is removed, so the value given to the listener can be
		// shorter than the typed text.
		String psd = getText().toString().trim();

		return psd;
	}

	public void setComparePassword(PasswordCompareListener listener){
		this.compareListener = listener;
	}

	/**
	 * Sets the reference that later full entries are compared against; null or empty returns to
	 * onFirstInput calls.
	 */
	public void setComparePassword(String password){
		comparePassword = password;
	}

	private PasswordCompareListener compareListener;

	public interface PasswordCompareListener {
		public void onFirstInput(String password);

		public void onMatch(String password);

		/**
		 * destPassword is the stored reference and srcPassword the newly entered text.
		 */
		public void onMismatch(String destPassword, String srcPassword);
	}
}
