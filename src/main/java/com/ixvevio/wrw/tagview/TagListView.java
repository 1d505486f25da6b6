package com.ixvevio.wrw.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows tags as TagViews flowing left to right over as many lines as they need. A tap on a tag
 * goes to the OnTagClickListener; setTags again to show changed tags.
 */
public class TagListView extends ViewGroup {

	public interface OnTagClickListener {
		void onTagClick(TagView tagView, Tag tag);
	}

	private OnTagClickListener mListener;
	private final int mSpacing;

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		mListener = listener;
	}

	public void setTags(List<Tag> tags) {
		removeAllViews();
		for (final Tag tag : tags) {
			final TagView v = new TagView(getContext(), tag);
			v.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					if (mListener != null)
						mListener.onTagClick(v, tag);
				}
			});
			addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int inner = width - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			c.measure(MeasureSpec.makeMeasureSpec(inner, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			if (x > 0 && x + c.getMeasuredWidth() > inner) {
				x = 0;
				y += lineHeight + mSpacing;
				lineHeight = 0;
			}
			x += c.getMeasuredWidth() + mSpacing;
			lineHeight = Math.max(lineHeight, c.getMeasuredHeight());
		}
		int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int inner = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
			if (x > 0 && x + w > inner) {
				x = 0;
				y += lineHeight + mSpacing;
				lineHeight = 0;
			}
			c.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
			x += w + mSpacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
