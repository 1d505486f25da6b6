package com.ixvevio.wrw.photo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked in the album (AlbumSelPhoto). The calling screen reads them when it comes
 * back to the front and clears them.
 */
public class Bimp {
	public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
	/** How many pictures the album last handed back. */
	public static int max = 0;
}
