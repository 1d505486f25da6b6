/*
 * Process-wide static state: a list of activities and an image count value that starts at 9.
 */
package com.ixvevio.wrw.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	
	public static List<Activity> activityList = new ArrayList<Activity>();
	public static int num = 9;//图片数量值
}
