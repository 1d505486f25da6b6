/*
 * Lets the user pick tags from one of two fixed word lists and hands the picks back to the calling
 * screen. onCreate reads the list kind, the maximum count and the earlier chosen text from the
 * launching intent's extras. onInit then wires the buttons and fills mTags through setUpData. Tag
 * clicks change checked state in mTags and re-set the list on the TagListView. Saving joins the
 * checked titles and writes them to the SelectTagText preferences under tag_text, setting
 * RESULT_OK only when that write commits.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevio.wrw.tagview.Tag;
import com.ixvevio.wrw.tagview.TagListView;
import com.ixvevio.wrw.tagview.TagListView.OnTagClickListener;
import com.ixvevio.wrw.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

public class SelectTag extends Activity {

	private TagListView mTagListView;
	private int c_cur_tag_lb = 1; // 1: 标签 2：从事行业
	private int c_cur_tag_num = 6; // 最多可选的标签数
	private String c_cur_tag_text = "";

	private TextView txt_selecttag_title;
	private TextView txt_selecttag_hint;

	Tag c_cur_old_tag = null;

	private final List<Tag> mTags = new ArrayList<Tag>();

	private final String[] lb_a_titles = { "旅游", "音乐", "读书", "运动", "旅行家", "会砍价", "真汉子", "埋单侠", "有车", "吃货",
			"导游证", "萌妹子", "会摄影", "百事通", "爱宠物", "浪漫" };
	private final String[] lb_b_titles = { "美妆", "食品", "母婴", "饰品", "生活", "服装", "鞋子", "箱包", "数码" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must come before setContentView, because Android throws when a window feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selecttag);

		Bundle bundle;
		bundle = this.getIntent().getExtras();
		// A missing c_go_lb or c_go_num reads as 0 and a missing c_go_value as null.
		// c_cur_tag_text is later used for length and indexOf.
		c_cur_tag_lb = bundle.getInt("c_go_lb");
		c_cur_tag_num = bundle.getInt("c_go_num");
		c_cur_tag_text = bundle.getString("c_go_value");

		onInit();
	}

	private void onInit() {

		txt_selecttag_title = (TextView) findViewById(R.id.txt_selecttag_title);
		txt_selecttag_hint = (TextView) findViewById(R.id.txt_selecttag_hint);
		if (c_cur_tag_lb == 2) { // 从事行业
			txt_selecttag_title.setText("从事行业");
			txt_selecttag_hint.setText("请在下面的行业中选择" + c_cur_tag_num + "个：");
		} else {
			txt_selecttag_hint.setText("请在下面的标签中选择几个(最多" + c_cur_tag_num + "项)：");
		}

		ImageView btn_selecttag_return = (ImageView) findViewById(R.id.btn_selecttag_return);
		btn_selecttag_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		ImageView btn_selecttag_save = (ImageView) findViewById(R.id.btn_selecttag_save);
		btn_selecttag_save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int iNum = 0;
				String tmp_txt = "";
				// Each checked title is appended after a space, so picking 旅游 and then 音乐 yields "
				// 旅游 音乐" with a leading space.
				if (mTags.size() > 0) {
					for (int i = 0; i < mTags.size(); i++) {
						if (mTags.get(i).isChecked()) {
							tmp_txt = tmp_txt + " " + mTags.get(i).getTitle();
							iNum++;
						}
					}
				}
				// Rejects zero picks and more than c_cur_tag_num picks. With a limit of 6, seven
				// checked tags keep the screen open and show a toast.
				if (iNum == 0 || (iNum > c_cur_tag_num)) {
					((pubapplication) getApplication()).showpubToast("请先选择标签(最多" + c_cur_tag_num + "项)");
					return;
				}
				SharedPreferences db_tag = getSharedPreferences("SelectTagText", 0); // 0 即 MODE_PRIVATE：私有数据,只能被应用本身访问
				SharedPreferences.Editor save_tag = db_tag.edit(); // 取得编辑器
				save_tag.putString("tag_text", tmp_txt);
				// If commit fails, the screen still closes but its result stays at the default
				// RESULT_CANCELED, so the caller can tell that nothing was saved.
				if (save_tag.commit()) {
					SelectTag.this.setResult(RESULT_OK);
				}
				finish();
			}
		});

		mTagListView = (TagListView) findViewById(R.id.tagview_selecttag);

		setUpData();

		mTagListView.setTags(mTags);
		mTagListView.setOnTagClickListener(new OnTagClickListener() {
			public void onTagClick(TagView tagView, Tag tag) {
				// With a limit of one, clicks act like radio buttons: the previous pick loses its
				// check and mark before the new tag is marked. Clicking the same tag again leaves
				// it checked.
				if (c_cur_tag_num == 1) {
					if (c_cur_old_tag != null) {
						c_cur_old_tag.setRightDrawableResId(0);
						c_cur_old_tag.setChecked(false);
					}
					c_cur_old_tag = tag;
					tag.setRightDrawableResId(R.drawable.yz_ok);
					tag.setChecked(true);
				} else {
					if (tag.isChecked()) {
						tag.setRightDrawableResId(0);
						tag.setChecked(false);
					} else {
						tag.setRightDrawableResId(R.drawable.yz_ok);
						tag.setChecked(true);
					}
				}
				mTagListView.setTags(mTags);
			}
		});
	}

	private void setUpData() {
		String[] lb_titles = null;
		Tag tag;
		if (c_cur_tag_lb == 1) {
			lb_titles = lb_a_titles;
		} else if (c_cur_tag_lb == 2) {
			lb_titles = lb_b_titles;
		}

		for (int i = 0; i < lb_titles.length; i++) {
			tag = new Tag();
			tag.setId(i);
			// A tag starts checked when its title occurs anywhere in the earlier text (a substring
			// match), but only when more than one pick is allowed. With a limit of one, every tag
			// starts unchecked, which matches c_cur_old_tag still being null.
			if (c_cur_tag_num > 1 && c_cur_tag_text.length() > 0 && c_cur_tag_text.indexOf(lb_titles[i]) >= 0) {
				tag.setChecked(true);
				tag.setRightDrawableResId(R.drawable.yz_ok);
			} else {
				tag.setChecked(false);
			}
			tag.setTitle(lb_titles[i]);
			mTags.add(tag);
		}
	}

}
