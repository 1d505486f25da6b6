package com.ixvevio.wrw.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tag of a TagListView: its title in a rounded frame, filled when the tag is checked, with
 * the tag's left/right drawables and background resource when it has them.
 */
public class TagView extends TextView {

	public TagView(Context context, Tag tag) {
		super(context);
		float dp = context.getResources().getDisplayMetrics().density;
		setText(tag.getTitle());
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
		setCompoundDrawablePadding((int) (4 * dp));
		setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
		int color = tag.isChecked() ? 0xff2d8fe0 : 0xff999999;
		setTextColor(tag.isChecked() ? color : Color.DKGRAY);
		if (tag.getBackgroundResId() != 0) {
			setBackgroundResource(tag.getBackgroundResId());
		} else {
			GradientDrawable bg = new GradientDrawable();
			bg.setCornerRadius(4 * dp);
			bg.setStroke((int) Math.max(1, dp), color);
			bg.setColor(tag.isChecked() ? 0xffe8f3fc : Color.WHITE);
			setBackgroundDrawable(bg);
		}
	}
}
