package fr.brimetec.cocktails.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.RatingBar;

/**
 * A RatingBar turned a quarter left: its stars run from the bottom (first star) to the top, and a
 * touch at height y sets the rating that the stars below y give, in steps of getStepSize().
 */
public class VerticalRatingBar extends RatingBar {

	public VerticalRatingBar(Context context) {
		super(context);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getHeight() == 0) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				float fraction = Math.max(0f, Math.min(1f, (getHeight() - event.getY()) / getHeight()));
				setRating(Math.round(fraction * getNumStars() / getStepSize()) * getStepSize());
				return true;
			default:
				return false;
		}
	}
}
