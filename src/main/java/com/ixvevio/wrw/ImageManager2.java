package com.ixvevio.wrw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import com.ixvevio.wrw.tools.CircleDrawable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a local picture file or a web picture (http/https) off the main thread into an
 * ImageView, decoded at the smallest power-of-two reduction still covering width × height
 * (0 means the screen size). Decoded pictures are kept in a memory cache keyed by path and size.
 */
public class ImageManager2 {

	private static ImageManager2 instance;

	private final Context mContext;
	private final LruCache<String, Bitmap> mMemoryCache;
	private final ExecutorService mPool = Executors.newFixedThreadPool(3);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/** The last request of each view, so a late load never lands on a reused view. */
	private final Map<ImageView, Request> mViewReqs = new WeakHashMap<ImageView, Request>();

	private static class Request {
		String key;
		/** What the view showed when the load started. */
		Drawable before;
		boolean pending = true;
	}

	private ImageManager2(Context context) {
		mContext = context.getApplicationContext();
		mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static synchronized ImageManager2 from(Context context) {
		if (instance == null)
			instance = new ImageManager2(context);
		return instance;
	}

	/**
	 * @param defaultRes placeholder shown while loading (and kept on failure); -1 for none
	 * @param c_nocache 1 reads the file again instead of the memory cache and does not keep it
	 *            there (for reused paths such as the camera's temp file)
	 * @param c_shape 2 draws the picture as a round avatar
	 */
	public void displayImage(final ImageView imageView, final String path, int defaultRes, int width, int height,
			final int c_nocache, final int c_shape) {
		if (imageView == null)
			return;
		if (path == null || path.length() == 0) {
			mViewReqs.remove(imageView);
			if (defaultRes > 0)
				imageView.setImageResource(defaultRes);
			return;
		}
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		final int w = width > 0 ? width : dm.widthPixels;
		final int h = height > 0 ? height : dm.heightPixels;
		final String key = path + "#" + w + "x" + h;
		Request old = mViewReqs.get(imageView);
		// The same picture is still loading into an untouched view: let that load finish.
		if (old != null && old.pending && old.key.equals(key) && imageView.getDrawable() == old.before)
			return;
		if (c_nocache != 1) {
			Bitmap bmp = mMemoryCache.get(key);
			if (bmp != null && !bmp.isRecycled()) {
				mViewReqs.remove(imageView);
				showImage(imageView, bmp, c_shape);
				return;
			}
		}
		if (defaultRes > 0)
			imageView.setImageResource(defaultRes);
		final Request req = new Request();
		req.key = key;
		req.before = imageView.getDrawable();
		mViewReqs.put(imageView, req);
		mPool.execute(new Runnable() {
			public void run() {
				final Bitmap bmp = loadImage(path, w, h);
				if (bmp != null && c_nocache != 1)
					mMemoryCache.put(key, bmp);
				mHandler.post(new Runnable() {
					public void run() {
						req.pending = false;
						// Skip when the view was since given another picture or image.
						if (bmp != null && mViewReqs.get(imageView) == req && imageView.getDrawable() == req.before)
							showImage(imageView, bmp, c_shape);
					}
				});
			}
		});
	}

	/**
	 * A copy, scaled to width × height, of a picture of this path already in the memory cache, or
	 * null when there is none.
	 */
	public Bitmap readmemorycacheImage(String path, int width, int height) {
		if (path == null)
			return null;
		for (Map.Entry<String, Bitmap> e : mMemoryCache.snapshot().entrySet()) {
			Bitmap bmp = e.getValue();
			if (e.getKey().startsWith(path + "#") && bmp != null && !bmp.isRecycled()) {
				try {
					Bitmap out = Bitmap.createScaledBitmap(bmp, width > 0 ? width : bmp.getWidth(),
							height > 0 ? height : bmp.getHeight(), true);
					// The caller may recycle what it gets, so never hand out the cached one.
					return out != bmp ? out : bmp.copy(Bitmap.Config.ARGB_8888, false);
				} catch (OutOfMemoryError oom) {
					return null;
				}
			}
		}
		return null;
	}

	private void showImage(ImageView imageView, Bitmap bmp, int c_shape) {
		if (c_shape == 2)
			imageView.setImageDrawable(new CircleDrawable(bmp, 0));
		else
			imageView.setImageBitmap(bmp);
	}

	private Bitmap loadImage(String path, int w, int h) {
		try {
			String lower = path.toLowerCase();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			if (lower.startsWith("http://") || lower.startsWith("https://")) {
				byte[] data = download(path);
				if (data == null)
					return null;
				BitmapFactory.decodeByteArray(data, 0, data.length, opts);
				opts.inSampleSize = sampleSize(opts, w, h);
				opts.inJustDecodeBounds = false;
				return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			}
			if (lower.startsWith("file://"))
				path = path.substring(7);
			BitmapFactory.decodeFile(path, opts);
			opts.inSampleSize = sampleSize(opts, w, h);
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	private static int sampleSize(BitmapFactory.Options opts, int w, int h) {
		int s = 1;
		while (opts.outWidth / (s * 2) >= w && opts.outHeight / (s * 2) >= h)
			s *= 2;
		return s;
	}

	private static byte[] download(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
