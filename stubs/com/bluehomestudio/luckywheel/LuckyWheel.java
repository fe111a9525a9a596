// Stand-in for the LuckyWheel view (com.bluehomestudio.luckywheel, not served here): a small
// working replacement that draws its items as coloured segments with their text, the first at the
// top and the rest clockwise, and turns until a chosen item stands at the top.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheel extends View {
	
	private static final int TURNS = 5;
	private static final long TURN_MILLIS = 4000;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private final List<WheelItem> items = new ArrayList<>();
	private int target = 1;
	private OnLuckyWheelReachTheTarget reachTarget;
	
	public LuckyWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}
	
	public void addWheelItems(List<WheelItem> wheelItems) {
		items.addAll(wheelItems);
		invalidate();
	}
	
	/** The item, counted from 1, that the wheel turns to. */
	public void setTarget(int target) {
		this.target = target;
	}
	
	public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget reachTarget) {
		this.reachTarget = reachTarget;
	}
	
	/** Turns the wheel, animated, until item number (counted from 1) stands at the top. */
	public void rotateWheelTo(int number) {
		setTarget(number);
		float sweep = 360f / items.size();
		float start = getRotation();
		float end = start - start % 360 + TURNS * 360 + (360 - (target - 1) * sweep) % 360;
		ObjectAnimator turn = ObjectAnimator.ofFloat(this, "rotation", start, end);
		turn.setDuration(TURN_MILLIS);
		turn.setInterpolator(new DecelerateInterpolator());
		turn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (reachTarget != null) {
					reachTarget.onReachTarget();
				}
			}
		});
		turn.start();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (items.isEmpty()) {
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
		float sweep = 360f / items.size();
		paint.setTextSize(size / 14);
		for (int i = 0; i < items.size(); i++) {
			float middle = -90 + i * sweep;
			paint.setColor(items.get(i).color);
			canvas.drawArc(bounds, middle - sweep / 2, sweep, true, paint);
			double angle = Math.toRadians(middle);
			paint.setColor(Color.WHITE);
			canvas.drawText(items.get(i).text, bounds.centerX() + (float) (size / 3 * Math.cos(angle)), bounds.centerY() + (float) (size / 3 * Math.sin(angle)) + paint.getTextSize() / 3, paint);
		}
	}
}
