/*
 * Serializable tag entity holding an id, a title, a checked flag and three drawable resource ids
 * for the left icon, right icon and background. The two-argument constructor sets only id and
 * title, so the flag stays false and the resource ids stay 0 until their setters are called. Every
 * field is plain get/set state with no checks.
 */
package com.ixvevio.wrw.tagview;

import java.io.Serializable;

public class Tag implements Serializable{

	/**
	 * A fixed value keeps tags serialized earlier readable; changing it makes those stored
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2684657309332033242L;
	private int id;
	private String title;
	private boolean isChecked;
	private int leftDrawableResId;
	private int rightDrawableResId;
	private int backgroundResId;

	/**
	 * 无参构造，一定要有。
	 */
	public Tag() {
	}

	/**
	 * 标签实体类构造实例
	 * @param id 标签id
	 * @param title 标签标题
	 */
	public Tag(int id, String title) {
		this.id = id;
		this.title = title;
	}

	/**
	 * @return The tag background drawable resource id.
	 */
	public int getBackgroundResId() {
		return backgroundResId;
	}

	public int getId() {
		return id;
	}

	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}

	public int getRightDrawableResId() {
		return rightDrawableResId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}

	public void setRightDrawableResId(int rightDrawableResId) {
		this.rightDrawableResId = rightDrawableResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
