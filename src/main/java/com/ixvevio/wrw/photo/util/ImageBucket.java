/*
 * Plain holder for one media bucket: its name, image items and a count.
 */
package com.ixvevio.wrw.photo.util;

import java.util.List;

/**
 * 媒体库对象
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
