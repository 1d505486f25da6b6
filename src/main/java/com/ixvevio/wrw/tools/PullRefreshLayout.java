package com.ixvevio.wrw.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.ixvevio.wrw.R;

/**
 * Pull-to-refresh container. Its two children are named by the attributes actionViewId (the
 * header, laid out just above the top edge) and toolViewId (the content, filling the layout).
 * Dragging down while the content under the finger cannot scroll up pulls both down by half the
 * finger's travel. Past TOP_SHOW_HEIGHT it reports onPullOut, back under it onPullIn; releasing
 * while pulled out shows the whole header and reports onSnapToTop. The header then stays only if
 * setEnableStopInActionView(true) was called; hideActionView() slides it away. onShow and onHide
 * report the header starting to show and being hidden again.
 */
public class PullRefreshLayout extends FrameLayout {

	/** Pulled height (px) from which a release refreshes; shared, the screens set it. */
	public static int TOP_SHOW_HEIGHT = 100;

	public interface OnPullListener {
		void onPullOut();
		void onPullIn();
		void onSnapToTop();
	}

	public interface OnPullStateListener {
		void onShow();
		void onHide();
	}

	private int mActionViewId, mToolViewId;
	private View mActionView, mToolView;
	private OnPullListener mPullListener;
	private OnPullStateListener mStateListener;
	private final Scroller mScroller;
	private final int mTouchSlop;
	private boolean mEnableStop = false;
	private boolean mPullOut = false;
	private boolean mDragging = false;
	private boolean mShown = false;
	private boolean mAnimating = false;
	private boolean mSnapOnEnd = false;
	private float mStartY, mLastY;
	private float mPull;

	public PullRefreshLayout(Context context) {
		this(context, null);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullActivateLayout);
		mActionViewId = a.getResourceId(R.styleable.PullActivateLayout_actionViewId, 0);
		mToolViewId = a.getResourceId(R.styleable.PullActivateLayout_toolViewId, 0);
		a.recycle();
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mActionView = mActionViewId != 0 ? findViewById(mActionViewId) : getChildAt(0);
		mToolView = mToolViewId != 0 ? findViewById(mToolViewId) : getChildAt(1);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mActionView != null) {
			int h = mActionView.getMeasuredHeight();
			mActionView.layout(0, -h, mActionView.getMeasuredWidth(), 0);
		}
	}

	public void setOnActionPullListener(OnPullListener listener) {
		mPullListener = listener;
	}

	public void setOnPullStateChangeListener(OnPullStateListener listener) {
		mStateListener = listener;
	}

	/** true keeps the header shown after a release until hideActionView(). */
	public void setEnableStopInActionView(boolean enable) {
		mEnableStop = enable;
	}

	/** Whether the finger is still holding the header pulled past TOP_SHOW_HEIGHT. */
	public boolean isPullOut() {
		return mPullOut;
	}

	/** Slides the header away, unless the finger is still dragging it. */
	public void hideActionView() {
		if (!mDragging) {
			mSnapOnEnd = false;
			scrollToPull(0);
		}
	}

	private boolean canChildScrollUp(View v, float x, float y) {
		if (v.getVisibility() != View.VISIBLE)
			return false;
		if (v.canScrollVertically(-1))
			return true;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View c = g.getChildAt(i);
				float cx = x + g.getScrollX() - c.getLeft();
				float cy = y + g.getScrollY() - c.getTop();
				if (cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
						&& canChildScrollUp(c, cx, cy))
					return true;
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = mLastY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mStartY;
			if ((mPull > 0 && Math.abs(dy) > mTouchSlop) || (dy > mTouchSlop && mToolView != null
					&& !canChildScrollUp(mToolView, ev.getX() + getScrollX() - mToolView.getLeft(),
							ev.getY() + getScrollY() - mToolView.getTop()))) {
				startDrag();
				mLastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging) startDrag();
			float pull = mPull + (ev.getY() - mLastY) / 2;
			mLastY = ev.getY();
			if (pull < 0) pull = 0;
			if (pull > getHeight()) pull = getHeight();
			setPull(pull);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			if (mPullOut) {
				mPullOut = false;
				mSnapOnEnd = true;
				scrollToPull(mActionView != null ? mActionView.getHeight() : TOP_SHOW_HEIGHT);
			} else {
				mSnapOnEnd = false;
				scrollToPull(mEnableStop && mActionView != null && mPull >= mActionView.getHeight()
						? mActionView.getHeight() : 0);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** Takes over the header from the finger, stopping a slide under way. */
	private void startDrag() {
		if (mAnimating) {
			mScroller.abortAnimation();
			mAnimating = false;
			mSnapOnEnd = false;
			mPull = -getScrollY();
		}
		mDragging = true;
	}

	/** Moves the content to the pulled height and reports the state changes it brings. */
	private void setPull(float pull) {
		mPull = pull;
		scrollTo(0, -(int) pull);
		if (pull > 0 && !mShown) {
			mShown = true;
			if (mStateListener != null) mStateListener.onShow();
		}
		if (mDragging) {
			if (pull >= TOP_SHOW_HEIGHT && !mPullOut) {
				mPullOut = true;
				if (mPullListener != null) mPullListener.onPullOut();
			} else if (pull < TOP_SHOW_HEIGHT && mPullOut) {
				mPullOut = false;
				if (mPullListener != null) mPullListener.onPullIn();
			}
		}
		if (pull == 0 && mShown) {
			mShown = false;
			if (mStateListener != null) mStateListener.onHide();
		}
	}

	private void scrollToPull(int target) {
		mScroller.abortAnimation();
		int from = getScrollY();
		mAnimating = true;
		mScroller.startScroll(0, from, 0, -target - from, 300);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (!mAnimating)
			return;
		if (mScroller.computeScrollOffset()) {
			setPull(-mScroller.getCurrY());
			postInvalidate();
			if (!mScroller.isFinished())
				return;
		}
		mAnimating = false;
		setPull(-mScroller.getFinalY());
		if (mSnapOnEnd) {
			// Arrived at the shown header after a release past TOP_SHOW_HEIGHT.
			mSnapOnEnd = false;
			if (mPullListener != null) mPullListener.onSnapToTop();
			if (!mEnableStop)
				scrollToPull(0);
		}
	}
}
