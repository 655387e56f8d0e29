/*
 * Stand-in for the company framework's com.hualong.framework.view.PullToRefreshListView
 * (not available): a ListView that, pulled down while at its top by more than a threshold and let go,
 * tells its OnRefreshListener/OnReloadListener. While pulled and while refreshing, the items move down
 * and the gap shows a hint. refresh() starts a refresh as the gesture does; onRefreshComplete() ends it.
 */
package com.hualong.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class PullToRefreshListView extends ListView {

	private OnRefreshListener refreshListener;
	private OnReloadListener reloadListener;
	private boolean refreshing;

	/** y where the pull began; negative while no pull is going on */
	private float downY = -1;
	private int gap;
	private int basePaddingTop;
	private int headerHeight;
	private Paint hintPaint;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		headerHeight = (int) (40 * density);
		basePaddingTop = getPaddingTop();
		hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		hintPaint.setColor(0xFF666666);
		hintPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
		hintPaint.setTextAlign(Paint.Align.CENTER);
		setWillNotDraw(false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnRefreshListener(OnReloadListener listener) {
		reloadListener = listener;
	}

	/**
	 * Starts a refresh, as letting go of a long enough pull does: tells the listeners, unless a
	 * refresh is already running.
	 */
	public void refresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		setGap(headerHeight);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
		if (reloadListener != null) {
			reloadListener.onReload();
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		setGap(0);
	}

	private boolean atTop() {
		if (getChildCount() == 0) {
			return true;
		}
		return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getListPaddingTop();
	}

	private void setGap(int newGap) {
		if (gap != newGap) {
			gap = newGap;
			setPadding(getPaddingLeft(), basePaddingTop + gap, getPaddingRight(), getPaddingBottom());
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!refreshing) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = atTop() ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (downY < 0) {
					if (atTop()) {
						downY = ev.getY();
					}
				} else {
					float pull = ev.getY() - downY;
					if (pull < 0 && gap == 0 && !atTop()) {
						downY = -1;
					} else {
						setGap((int) Math.min(Math.max(pull, 0) / 2, headerHeight * 2));
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				boolean far = downY >= 0 && gap >= headerHeight;
				downY = -1;
				setGap(0);
				if (far) {
					refresh();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				setGap(0);
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (gap > 0) {
			String hint = refreshing ? "正在刷新..." : (gap >= headerHeight ? "松开刷新" : "下拉刷新");
			float y = basePaddingTop + gap / 2f - (hintPaint.ascent() + hintPaint.descent()) / 2;
			canvas.drawText(hint, getWidth() / 2f, y, hintPaint);
		}
	}
}
