/*
 * Passes every touch on a view to a GestureDetector and turns its callbacks into hooks that
 * subclasses override. A single tap calls onClick. A fling calls onSwipeRight or onSwipeLeft,
 * chosen by the sign of the horizontal travel, when that travel beats the vertical travel. A
 * mostly vertical fling calls onSwipeTop only if it went up. A fling counts only when both its
 * distance and its speed pass 100, so a downward fling is never reported.
 */
package com.example.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Turns touches on a view into a tap, onClick(), or a fling: onSwipeLeft(), onSwipeRight() or
 * onSwipeTop(), after the direction that moved furthest.
 */
public class OnSwipeTouchListener implements OnTouchListener {
	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// The view keeps getting the rest of the gesture only if the down event is
				// consumed, so returning false here would lose every tap and fling.
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				onClick();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float diffX = e2.getX() - e1.getX();
				float diffY = e2.getY() - e1.getY();
				// If the horizontal and vertical travel are equal, the vertical branch is taken.
				// For example, diffX -150 and diffY 40 with velocityX -300 gives onSwipeLeft.
				if (Math.abs(diffX) > Math.abs(diffY)) {
					if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
						if (diffX > 0) {
							onSwipeRight();
						} else {
							onSwipeLeft();
						}
						return true;
					}
				} else if (diffY < -SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
					onSwipeTop();
					return true;
				}
				// A fling that is too short or too slow, or one that went down, is left
				// unconsumed.
				return false;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onClick() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeRight() {
	}

	public void onSwipeTop() {
	}
}
