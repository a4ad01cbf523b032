/*
 * Draws 27 index labels, A to Z and #, in equal rows down the view, and turns the height of a
 * touch into one of them. onDraw and onTouchEvent share selected: a touch sets it, the next draw
 * paints that label blue and bold, and lifting the finger resets it to -1. The text view and the
 * listener may each stay unset.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条. Touching or sliding over a letter reports it to the listener and
 * shows it in the text view set by setTextView.
 */
public class SideBar extends View {

	public interface SectionSelectListener {
		void onSectionSelect(String section);
	}

	private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private SectionSelectListener listener;
	private TextView textView;
	private int selected = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(SectionSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each label gets height / 27; with height 540 a row is 20 px.
		float itemHeight = (float) getHeight() / SECTIONS.length;
		for (int i = 0; i < SECTIONS.length; i++) {
			paint.setColor(i == selected ? 0xFF3399FF : 0xFF666666);
			paint.setFakeBoldText(i == selected);
			// Ascent is negative, so subtracting half of ascent plus descent puts the text's
			// middle on the row's middle, 10 px down for row 0 above.
			canvas.drawText(SECTIONS[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// y 100 on height 540 gives 5, the label F; y equal to the height gives 27, which the
		// range check below drops.
		int index = (int) (event.getY() / getHeight() * SECTIONS.length);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				selected = -1;
				setBackgroundColor(Color.TRANSPARENT);
				if (textView != null) {
					textView.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				setBackgroundColor(0x40000000);
				// Only a change of label is reported, so sliding within one row calls the listener
				// once until the finger lifts.
				if (index != selected && index >= 0 && index < SECTIONS.length) {
					selected = index;
					if (listener != null) {
						listener.onSectionSelect(SECTIONS[index]);
					}
					if (textView != null) {
						textView.setText(SECTIONS[index]);
						textView.setVisibility(View.VISIBLE);
					}
				}
				break;
		}
		invalidate();
		// Taking every event keeps the rest of the gesture coming to this view.
		return true;
	}
}
