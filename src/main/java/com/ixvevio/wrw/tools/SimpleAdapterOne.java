/*
 * Styles each row that is itself a TextView by its bound text. A one-character text, or one
 * containing ◎, becomes a header with white text on blue_bar and the photo_thumb minimum height;
 * any other text becomes a detail row with black text on white and the LargestTextSize minimum
 * height. Style is reapplied on each getView, so a recycled view takes the style of its current
 * text.
 */
package com.ixvevio.wrw.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvevio.wrw.R;

import java.util.List;
import java.util.Map;

/**
 * 按条目文本区分样式的SimpleAdapter
 * */
public class SimpleAdapterOne extends SimpleAdapter {

	/**
	 * Pixel sizes read once in the constructor: tmp_30 is the detail-row minimum height, tmp_40
	 * the header minimum height.
	 */
	int tmp_30;//美化
	int tmp_40;//美化
	Context mContext;

	// 传参配置  
	public SimpleAdapterOne(Context context, List<? extends Map<String, ?>> data, 
			int resource, String[] vt, int[] vi) {  
		super(context, data, resource, vt, vi);  
		tmp_30=context.getResources().getDimensionPixelSize(R.dimen.LargestTextSize);
		tmp_40=context.getResources().getDimensionPixelSize(R.dimen.photo_thumb);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The super call binds the data first, which styling needs because it depends on the bound
		// text.
		View v = super.getView(position, convertView, parent);  
		if (v instanceof TextView) {  
			//循环编号选项 做美化
			if(((TextView)v).getText().length()==1||((TextView)v).getText().toString().indexOf("◎")>-1){
				((TextView) v).setTextColor(Color.WHITE);
				((TextView)v).setMinHeight(tmp_40);
				v.setBackgroundResource(R.drawable.blue_bar);
			}else{//明细数据的美化
				v.setMinimumHeight(tmp_30);
				((TextView)v).setMinHeight(tmp_30);
				((TextView) v).setTextColor(Color.BLACK);
				v.setBackgroundColor(Color.WHITE);
			}
		}  
		return v;  
	}  
}
