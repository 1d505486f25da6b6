/*
 * Shows a Baidu map with one movable marker and passes the chosen point back through shared
 * preferences. onCreate reads an area code, area name and start coordinates from the intent
 * extras. onInit_map then places the marker, and onInit wires the back, save and locate buttons.
 * Every marker move goes through readmapmarketpng, whether it comes from startup, a long press or
 * the locate button. That method also stores the point, divided by the application's deviation
 * factors, in c_log_dwlat and c_log_dwlng, which the save button writes out.
 */
package com.ixvevio.wrw;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

@SuppressWarnings("deprecation")
public class maploc extends Activity {

    MapView mMapView = null;
    /**
     * Default centre, kept only when the intent supplies 0 for both coordinates.
     */
    private double c_cur_lat = 39.904214;
    private double c_cur_lng = 116.407413;
    /**
     * Marker position with the deviation scaling removed. readmapmarketpng sets these during
     * onCreate, so save always writes the latest marker.
     */
    private double c_log_dwlat = 0;
    private double c_log_dwlng = 0;
    private String c_cur_areano = "";
    private String c_cur_areaname = "";
    private BaiduMap mBMapMan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws when the
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maploc);
        pubapplication.getInstance().addActivity(maploc.this);
        // Above API 10, main-thread disk and network access is logged. Leaked SQLite objects are
        // logged and then end the process through penaltyDeath.
        if (Build.VERSION.SDK_INT > 10) {
            StrictMode
                    .setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                            .detectDiskReads().detectDiskWrites()
                            .detectNetwork() // or detectAll() for all detectable
                            // problems
                            .penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
                    .build());
        }
        // 取默认地址
        Bundle bundle = this.getIntent().getExtras();
        // Missing keys give null strings and 0.0 doubles. An intent with no extras makes getExtras
        // return null, and these calls then throw.
        c_cur_areano = bundle.getString("c_areano");
        c_cur_areaname = bundle.getString("c_areaname");
        double tmp_lat = bundle.getDouble("c_lat");
        double tmp_lng = bundle.getDouble("c_lng");
        // Only the exact pair (0, 0) keeps the defaults. For example, lat 0 with lng 121.5 is
        // taken as a real position.
        if (tmp_lat != 0 || tmp_lng != 0) {
            c_cur_lat = tmp_lat;
            c_cur_lng = tmp_lng;
        }
        // onInit_map runs first because it assigns mBMapMan and records the start point before any
        // button can use them.
        onInit_map();
        onInit();
    }

    // 按钮定义
    private void onInit() {

        // 返回
        ImageView img_mapshow_back = (ImageView) findViewById(R.id.img_mapshow_back);
        img_mapshow_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // 保存
        ImageView img_mapshow_save = (ImageView) findViewById(R.id.img_mapshow_save);
        img_mapshow_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences preferences = getSharedPreferences(
                        "LatLngText", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("dw_lat", String.valueOf(c_log_dwlat));
                editor.putString("dw_lng", String.valueOf(c_log_dwlng));
                editor.putString("dw_areaname", c_cur_areaname);
                // commit writes synchronously. RESULT_OK is set only when it succeeds; otherwise
                // the caller gets the default RESULT_CANCELED, and the screen closes either way.
                if (editor.commit()) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        // 定位
        ImageButton btn_mapshow_local = (ImageButton) findViewById(R.id.btn_mapshow_local);
        btn_mapshow_local.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                readdwdata();
            }
        });

    }

    private void onInit_map() {
        mMapView = (MapView) findViewById(R.id.bmapsView);
        mMapView.showZoomControls(true);
        mBMapMan = mMapView.getMap();
        // The my-location layer turned on here is switched off again in onDestroy.
        mBMapMan.setMyLocationEnabled(true);
        mBMapMan.setOnMapLongClickListener(maplong_listener);
        LatLng point = new LatLng(c_cur_lat, c_cur_lng);
        readmapmarketpng(point);
    }

    /**
     * 定位
     */
    private void readdwdata() {
        // 设置经度
        if (((pubapplication) getApplication()).c_pub_cur_lat.length() > 0
                && ((pubapplication) getApplication()).c_pub_cur_lng.length() > 0) {
            // Parsing through double keeps the cached digits before scaling; a non-numeric
            // string throws NumberFormatException.
            // With no cached position, a location request starts and a wait dialog shows for 5000
            // ms, and the marker stays put until the button is pressed again.
            LatLng point = new LatLng(Double
                    .valueOf(((pubapplication) getApplication()).c_pub_cur_lat)
                    .doubleValue()
                    * ((pubapplication) getApplication()).latdeviation, Double
                    .valueOf(((pubapplication) getApplication()).c_pub_cur_lng)
                    .doubleValue()
                    * ((pubapplication) getApplication()).lngdeviation);
            // readmapmarketpng divides by the same factors, so c_log_dwlat ends up as the raw
            // cached value, up to floating-point rounding.
            readmapmarketpng(point);
        } else {

            ((pubapplication) getApplication()).readlocationclient();
            ((pubapplication) getApplication()).progress_wait(this, 5000,
                    R.string.dw_message);
        }

    }

    /**
     * 经纬度解析
     * 
     * @param point
     */
    private void readmapmarketpng(LatLng point) {
        // clear removes every overlay, so at most one marker is shown at a time.
        mBMapMan.clear();
        // 标记
        // 设置图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.select_poi);
        // 设置标记fj
        OverlayOptions option = new MarkerOptions().position(point).zIndex(14)
                .icon(bitmap);

        mBMapMan.addOverlay(option);

        // 中心点移动
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
        // Pans the camera to the new point without changing the zoom.
        mBMapMan.animateMapStatus(u);

        // Reverses the deviation scaling before saving. For example, a displayed latitude of 40.0
        // with latdeviation 1.0001 stores about 39.996.
        c_log_dwlat = point.latitude
                / ((pubapplication) getApplication()).latdeviation;
        c_log_dwlng = point.longitude
                / ((pubapplication) getApplication()).lngdeviation;

    }

    // 地图点击
    BaiduMap.OnMapLongClickListener maplong_listener = new BaiduMap.OnMapLongClickListener() {

        @Override
        public void onMapLongClick(LatLng point) {
            // Gives haptic feedback first, then moves the marker to the pressed point.
            readvibratordata();
            readmapmarketpng(point);

        }

    };

    // 开启震动
    public void readvibratordata() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Times are in ms and alternate off and on: wait 0, buzz 50, pause 50, buzz 300, pause 50.
        // A repeat index of -1 plays the pattern once.
        long[] pattern = { 0, 50, 50, 300, 50 };
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 销毁activity
     */
    protected void onDestroy() {
        ((pubapplication) getApplication()).pub_mLocClient.stop();
        // 关闭定位图层
        mBMapMan.setMyLocationEnabled(false);
        // Each activity lifecycle call is forwarded to the MapView, as the Baidu SDK expects. Here
        // the map releases its resources before the field is nulled.
        mMapView.onDestroy();
        // 置空
        mMapView = null;
        super.onDestroy();
    }

    // 暂停activity
    @Override
    protected void onPause() {
        // The map pauses before super. MobclickAgent.onPause closes the Umeng session that
        // onResume opens.
        mMapView.onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 重新运行
    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
