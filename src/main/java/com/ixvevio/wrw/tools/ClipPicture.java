/*
 * Lets the user drag, pinch-zoom and rotate a picture behind a fixed crop frame, then saves the
 * framed region. The source bitmap comes from the shared c_pub_cur_main_bitmap field on the
 * application object, and saving writes the cropped result back to that same field before
 * finishing with RESULT_OK. The frame is a ClipView overlay added once the image view has been
 * laid out, and its first completed draw calls readpicmatrix, which scales and centres the bitmap
 * on the frame. Touch handling edits one Matrix applied to the image view, and the save cuts the
 * frame rectangle out of a snapshot of the whole window.
 */
package com.ixvevio.wrw.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevio.wrw.R;
import com.ixvevio.wrw.pubapplication;
import com.ixvevio.wrw.tools.ClipView.OnDrawListenerComplete;

public class ClipPicture extends Activity implements OnTouchListener {
	// These matrices will be used to scale points of the image
	private Matrix matrix = new Matrix();

	/**
	 * Copy of matrix taken when a drag or pinch starts; each move rebuilds matrix from it, so
	 * offsets and scale are measured from the gesture start instead of piling up.
	 */
	private Matrix savedMatrix = new Matrix();

	// The 3 states (events) which the user is trying to perform
	private static int NONE = 0;
	private static int DRAG = 1;
	private static int ZOOM = 2;
	/**
	 * Set to DRAG on the first finger, to ZOOM on a second finger only when the fingers are more
	 * than 10 px apart, and to NONE when any finger lifts.
	 */
	private int mode = NONE;

	// these PointF objects are used to record the point(s) the user is touching
	private PointF start = new PointF();
	/**
	 * Pinch centre, fixed when the second finger goes down; zooming scales about this point.
	 */
	private PointF mid = new PointF();
	/**
	 * Finger spacing at pinch start; the zoom factor is the current spacing divided by this.
	 */
	private float oldDist = 1f;

	private ImageView img_clippic;
	private ClipView clipview;
	private Bitmap bitmap;
	/**
	 * Frame size in pixels. clip_go_width and clip_go_height keep the size passed in, so option 1
	 * can restore it, while clip_width and clip_height follow the option now chosen. clip_where
	 * picks the button rules: 0 hides lay_clippic_btn, 2 gives option 2 a fixed 480×90 frame, and
	 * any other value derives the frame from the view.
	 */
	private int clip_width=300,clip_height=300,clip_where=0,clip_go_width=300,clip_go_height=300;
	private TextView img_clippic_tkdx;
	private View btn_clippic_save;
	/**
	 * Active frame option, 1, 2 or 3, matching the qh_a, qh_b and qh_c buttons; clicking the
	 * active option only shows a toast.
	 */
	private int cur_tk_w=1;//尺寸框1长2短3中
	/**
	 * True until the first overlay finishes drawing, so readpicmatrix positions the bitmap once
	 * and later frame swaps keep the user's position and scale.
	 */
	private boolean c_cur_is_one = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clippicture);

		// Above API 10, main-thread disk and network access is logged, and a leaked SQLite object
		// kills the process.
		if (Build.VERSION.SDK_INT > 10 ) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
			.detectDiskReads()
			.detectDiskWrites()
			.detectNetwork()   // or .detectAll() for all detectable problems
			.penaltyLog()
			.build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
			.detectLeakedSqlLiteObjects()
			.penaltyLog()
			.penaltyDeath()
			.build());
		}

		// Bundle.getInt returns 0 for a missing key; with no extras at all, the 300×300 defaults
		// and clip_where 0 remain.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			clip_width = extras.getInt("c_go_width");
			clip_height = extras.getInt("c_go_height");
			clip_where = extras.getInt("c_go_where");

			clip_go_width=clip_width;
			clip_go_height=clip_height;
		}

		//给出有效值
		if(((pubapplication)( this.getApplication())).c_pub_cur_displaymetrics<clip_width)
			clip_width=((pubapplication)( this.getApplication())).c_pub_cur_displaymetrics;
		// Once the width is capped to c_pub_cur_displaymetrics, a width below 1, such as a missing
		// extra read as 0, falls back to 300.
		if(clip_width<1)
			clip_width=300;

		LinearLayout lay_clippic_btn = (LinearLayout) findViewById(R.id.lay_clippic_btn);
		if(clip_where==0)
			lay_clippic_btn.setVisibility(View.GONE);
		else
			lay_clippic_btn.setVisibility(View.VISIBLE);

		img_clippic_tkdx = (TextView) findViewById(R.id.img_clippic_tkdx);
		img_clippic_tkdx.setText("大小："+clip_width+"×"+clip_height);

		img_clippic = (ImageView) this.findViewById(R.id.img_clippic);
		img_clippic.setOnTouchListener(this);

		// The overlay needs the image view's top and bottom, which are known only after layout;
		// the listener removes itself, so only one overlay is built here and later ones come from
		// the option buttons.
		ViewTreeObserver vto = img_clippic.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				img_clippic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				initClipView(img_clippic.getTop(),img_clippic.getBottom());
			}
		});

		ImageView btn_clippic_return = (ImageView) findViewById(R.id.btn_clippic_return);
		btn_clippic_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_clippic_save = findViewById(R.id.btn_clippic_save);
		btn_clippic_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((pubapplication)( ClipPicture.this.getApplication())).c_pub_cur_main_bitmap=getBitmap();
				// The result travels only through the shared bitmap field, since setResult carries
				// no data Intent.
				ClipPicture.this.setResult(RESULT_OK);
				ClipPicture.this.finish();
			}
		});

		ImageView img_clippic_xz = (ImageView) findViewById(R.id.img_clippic_xz);
		img_clippic_xz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rotates into a new bitmap, and the current image matrix is kept, so the picture
				// is not re-centred.
				bitmap = Bitmaptorotate(bitmap,90);
				img_clippic.setImageBitmap(bitmap);
			}
		});

		ImageView img_clippic_qh_a = (ImageView) findViewById(R.id.img_clippic_qh_a);
		img_clippic_qh_a.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In either mode, option 1 restores the frame size passed in.
				if(clip_where==2){
					if(cur_tk_w!=1){
						clip_width=clip_go_width;
						clip_height=clip_go_height;
						img_clippic_tkdx.setText("大小："+clip_width+"×"+clip_height);
						((ViewGroup) clipview.getParent()).removeView(clipview);
						// The old ClipView was detached just before; without that, frames would
						// stack. Because c_cur_is_one is already false, the new overlay does not
						// move the bitmap.
						initClipView(img_clippic.getTop(),img_clippic.getBottom());
						cur_tk_w=1;
					}else{
						((pubapplication) ClipPicture.this.getApplication()).showpubToast("当前图框就是大小："+clip_width+"×"+clip_height);
					}
				}else{
					if(cur_tk_w!=1){
						clip_width=clip_go_width;
						clip_height=clip_go_height;
						img_clippic_tkdx.setText("大小："+clip_width+"×"+clip_height);
						((ViewGroup) clipview.getParent()).removeView(clipview);
						initClipView(img_clippic.getTop(),img_clippic.getBottom());
						cur_tk_w=1;
					}else{
						((pubapplication) ClipPicture.this.getApplication()).showpubToast("当前图框就是大小："+clip_width+"×"+clip_height);
					}
				}
			}
		});

		ImageView img_clippic_qh_b = (ImageView) findViewById(R.id.img_clippic_qh_b);
		img_clippic_qh_b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clip_where==2){
					if(cur_tk_w!=2){
						// Mode 2: a fixed 480×90 frame.
						clip_width=480;
						clip_height=90;
						img_clippic_tkdx.setText("大小："+clip_width+"×"+clip_height);
						((ViewGroup) clipview.getParent()).removeView(clipview);
						initClipView(img_clippic.getTop(),img_clippic.getBottom());
						cur_tk_w=2;
					}else{
						((pubapplication) ClipPicture.this.getApplication()).showpubToast("当前图框就是大小："+clip_width+"×"+clip_height);
					}
				}else{
					if(cur_tk_w!=2){
						// Other modes: the width is 100 less than the passed-in width, and the
						// height is 99 less than the image view's height, capped at 800. For
						// example, 600 and a 1000 px view give 500×800, with 901 capped to 800.
						clip_width=clip_go_width-100;
						clip_height=(img_clippic.getBottom()-img_clippic.getTop())-99;
						if(clip_height > 800) clip_height=800;
						img_clippic_tkdx.setText("大小："+clip_width+"×"+clip_height);
						((ViewGroup) clipview.getParent()).removeView(clipview);
						initClipView(img_clippic.getTop(),img_clippic.getBottom());
						cur_tk_w=2;
					}else{
						((pubapplication) ClipPicture.this.getApplication()).showpubToast("当前图框就是大小："+clip_width+"×"+clip_height);
					}
				}
			}
		});

		ImageView img_clippic_qh_c = (ImageView) findViewById(R.id.img_clippic_qh_c);
		img_clippic_qh_c.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cur_tk_w!=3){
					// The width comes from c_pub_cur_displaymetrics capped at 600, and the height
					// is 200 less than the passed-in height; for example, 720 and 800 give
					// 600×600.
					clip_width=((pubapplication)( ClipPicture.this.getApplication())).c_pub_cur_displaymetrics;
					if(clip_width > 600) clip_width=600;
					clip_height=clip_go_height-200;
					img_clippic_tkdx.setText("大小："+clip_width+"×"+clip_height);
					((ViewGroup) clipview.getParent()).removeView(clipview);
					initClipView(img_clippic.getTop(),img_clippic.getBottom());
					cur_tk_w=3;
				}else{
					((pubapplication) ClipPicture.this.getApplication()).showpubToast("当前图框就是大小："+clip_width+"×"+clip_height);
				}
			}
		});

		// Mode 2 swaps the first two button backgrounds and hides option 3; it also hides option 2
		// when clip_width is already 480, the width option 2 would set.
		if(clip_where==2){
			img_clippic_qh_a.setBackgroundResource(R.drawable.thumb_tmp_d);
			img_clippic_qh_b.setBackgroundResource(R.drawable.thumb_tmp_e);
			if(clip_width==480)
				img_clippic_qh_b.setVisibility(View.GONE);
			img_clippic_qh_c.setVisibility(View.GONE);
		}

		/* 读取 */
		bitmap = ((pubapplication)( this.getApplication())).c_pub_cur_main_bitmap;
		// Runs after all listeners are set, and a missing bitmap ends the activity with a toast.
		// readpicmatrix checks again because it runs later, from the overlay's draw.
		if(bitmap==null){
			((pubapplication)( this.getApplication())).showpubToast("当前图片加载有错，请重新选择图片！");
			finish();
		}

	}

	/**
	 * Builds a ClipView with the current clip_width and clip_height, passing the image view's top
	 * and bottom as the custom bar heights, and lays it over the content. Its draw-complete
	 * callback runs readpicmatrix only for the first overlay ever drawn.
	 */
	private void initClipView(int top_bar_height, int bottom_bar_height) {
		clipview = new ClipView(ClipPicture.this);
		clipview.setCustomTopBarHeight(top_bar_height);
		clipview.setCustomBottomBarHeight(bottom_bar_height);
		clipview.setClipWidth(clip_width);
		clipview.setClipHeight(clip_height);
		clipview.addOnDrawCompleteListener(new OnDrawListenerComplete() {
			@Override
			public void onDrawCompelete() {
				if(c_cur_is_one){
					c_cur_is_one=false;
					readpicmatrix();
				}
			}
		});
		addContentView(clipview, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	//读矩阵
	private void readpicmatrix(){
	    // Detaches the callback so later draws of this overlay do not call back.
	    clipview.removeOnDrawCompleteListener();
		// Set Default Image Show Position and Scale
		if(bitmap!=null){
			float bitmap_left,bitmap_top;
			float bitmap_scaling;

			// x and y are the frame centre in overlay coordinates.
			int tmp_height = clipview.getClipHeight();
			int tmp_width = clipview.getClipWidth();
			int x = clipview.getClipLeftMargin() + (tmp_width / 2);
			int y = clipview.getClipTopMargin() + (tmp_height / 2);

			// The scale makes the bitmap's shorter side match the frame: portrait or square
			// bitmaps match frame width, landscape ones match frame height. For example, a
			// 1000×500 bitmap in a 300×300 frame gets 300/500 = 0.6 and shows as 600×300.
			int tmp_bit_width = bitmap.getWidth();
			int tmp_bit_height = bitmap.getHeight();

			//宽的小，等比放大宽
			bitmap_scaling = (1f * tmp_width) / tmp_bit_width;
			//高的小，等比放大高
			if(tmp_bit_width>tmp_bit_height){
				bitmap_scaling = (1f * tmp_height) / tmp_bit_height;
			}
			// Half the scaled size; translating by the centre minus these halves centres the
			// bitmap on the frame. Adding getCustomTopBarHeight, which holds the image view's top,
			// converts the target from overlay coordinates to the image view's own coordinates.
			bitmap_left = tmp_bit_width*bitmap_scaling/2;
			bitmap_top = clipview.getCustomTopBarHeight() + (tmp_bit_height*bitmap_scaling/2);

			// Centre the image
			img_clippic.setScaleType(ImageView.ScaleType.MATRIX);
			// Scale is applied before translate, so the offset stays in screen pixels and is not
			// scaled.
			matrix.postScale(bitmap_scaling, bitmap_scaling);
			matrix.postTranslate(x - bitmap_left, y - bitmap_top);
			img_clippic.setImageMatrix(matrix);
			img_clippic.setImageBitmap(bitmap);
		}else{
			((pubapplication)( this.getApplication())).showpubToast("当前图片加载有错，请重新选择图片！");
			finish();
		}
	}

	/**
	 * Returns true for every event so the view receives the rest of the gesture, and the matrix is
	 * applied after every action, even one that left it unchanged.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;

		// Handle touch events here...
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// First finger down: saves the base matrix and the touch point, then starts dragging.
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		// Lifting either finger of a pinch ends the gesture; the remaining finger does not drag
		// until a new ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers 10 px apart or closer are ignored, which keeps mode as it was, usually DRAG.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				// For example, a finger moving from (100,200) to (130,180) shifts the image 30
				// right and 20 up from where it was at touch-down.
				matrix.postTranslate(event.getX() - start.x, event.getY()- start.y); // create the transformation in the matrix  of points
			}
			else if (mode == ZOOM) { // pinch zooming
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// For example, fingers 100 px apart at start and 150 now give 1.5, applied to
					// the saved matrix about mid.
					float scale = newDist / oldDist; // setting the scaling of the matrix...if scale > 1 means zoom in...if scale < 1 means zoom out
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		}

		view.setImageMatrix(matrix); // display the transformation on screen

		return true; // indicate event was handled
	}

	/**
	 * Determine the space between the first two fingers.
	 * @param event
	 * @return
	 */
	private float spacing(MotionEvent event) {
		// Reads pointer indexes 0 and 1, so at least two pointers are needed; it runs only on
		// POINTER_DOWN and in ZOOM mode, which POINTER_UP ends. Points (0,0) and (30,40) give 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Calculate the mid point of the first two fingers
	 * @param point
	 * @param event
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Snapshots the decor view's drawing cache, which covers the whole window including the status
	 * bar strip, and copies out the frame rectangle. The frame top is moved down by the status bar
	 * height, read from the visible display frame's top. The rectangle must lie inside the
	 * snapshot, or Bitmap.createBitmap throws.
	 */
	private Bitmap getBitmap() {
		// 1.获取当前Activity的矩形截图
		View view = getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();

		Bitmap bmp;
		bmp = view.getDrawingCache();

		// 2.获取状态栏高度
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		// 3.截取截图
		Bitmap finalBitmap = Bitmap.createBitmap(bmp,
				clipview.getClipLeftMargin(),
				clipview.getClipTopMargin() + statusBarHeight,
				clipview.getClipWidth(),
				clipview.getClipHeight()
		);

		// 4.销毁截图
		view.destroyDrawingCache();

		return finalBitmap;
	}

	//图片 要旋转的位图  旋转角度
	private Bitmap Bitmaptorotate(Bitmap tmp_bmp,int tmp_xz) {
		// Returns null for null input; otherwise it returns a filtered copy rotated by tmp_xz
		// degrees, so 90 turns an 800×600 bitmap into 600×800. The input bitmap is not recycled.
		Bitmap resizeBmp = null;
		if(tmp_bmp==null)
			return null;
		else{
			Matrix m = new Matrix();
			m.postRotate(tmp_xz);
			resizeBmp = Bitmap.createBitmap(tmp_bmp,0,0,tmp_bmp.getWidth(),tmp_bmp.getHeight(),m,true);
		}
		return resizeBmp;
	}

	//清除用后的图片
	private void picrecycle(){
		if(bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap=null;
			System.gc();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
