/*
 * Shows shop locations on an AMap map and frames the camera around them and the user's own
 * position. onCreate reads one of three inputs from the intent: a single selected store, a list of
 * stores with a bounds array, or, when a province name is given, every store parsed from cached
 * JSON. setupMap then draws one name-label marker per store. The map's LocationSource starts a
 * continuous location client in onResume and tears it down in onPause, and each fix arrives in
 * onLocationChanged, which moves a custom position marker and, on the first fix only, places the
 * camera. Zoom values are either the fixed level 17 or built from calculateZoomLevel's index,
 * usually subtracted from 20, and the locate button repeats that framing on demand.
 */
package com.mitenia.doorstore;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.seldato.skin.manager.view.BeatnoteView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.mitenia.application.FiilApplication;
import com.mitenia.duer.DuerConfig;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import app.lorvara.callback.ProceedCancelListener;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.PermissionUtil;
import com.mitenia.utils.SpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Activity hosting the map; it is its own AMap location listener, so fixes from the client built
 * in locationSource come to onLocationChanged, and its getInfoWindow renders a marker's title as a
 * text bubble.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DoorStoreMapActivityFiil extends FiilBaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {

    @ViewInject(R.id.mv_door_store_map)
    private MapView mapView; // 地图控件
    @ViewInject(R.id.tv_door_title)
    private AlwaysMarqueeTextView titleText; // 标题，显示门店地址
    @ViewInject(R.id.iv_door_store_map_location)
    private ImageView locationButton; // 当前位置的按钮
    @ViewInject(R.id.iv_door_exit)
    private ImageView exitButton; // 退出到上个页面按钮
    @ViewInject(R.id.iv_heart_setting)
    private ImageView settingButton;
    @ViewInject(R.id.iv_door_map)
    private ImageView mapIcon;
    @ViewInject(R.id.bn_musiclist_enjoy)
    private BeatnoteView beatNoteView;

    /**
     * Set from the door_info_list extra; when non-null and no single store is passed, setupMap
     * draws one marker per entry, and a size of exactly one switches the title and camera to that
     * store.
     */
    private ArrayList<ProvinceBean.StoreBean> storeList; // 聚合点的门店

    private AMap aMap; // 地图对象
    private UiSettings uiSettings; // UI对象
    private AMapLocationClient mlocationClient; // 定位客户端
    private AMapLocationClientOption mLocationOption; // 定位配置
    /**
     * Both stay 0 until the first successful fix; LocateClickListener treats 0,0 as no fix yet.
     */
    private double currentLat; // 当前位置纬度
    private double currentLng;//当前位置经度
    /**
     * From the stoteBean extra; when present it takes priority over every other input in onCreate,
     * setupMap, the camera logic and the title.
     */
    private ProvinceBean.StoreBean selectedStore; // 选中的门店
    /**
     * Parsed once in onCreate from positiony (latitude) and positionx (longitude) of
     * selectedStore; only meaningful when selectedStore is non-null.
     */
    private double storeLat; //店铺纬度
    private double storeLng; //店铺经度
    private String province; // 传递过来的省份
    /**
     * Parsed in onCreate only when no store is selected and a province is passed; addStoreMarkers
     * walks it and needs it non-null.
     */
    private List<ProvinceBean> provinces; // 所有数据
    /**
     * From the lalo extra, read as maxLatitude, maxLongitude, minLatitude, minLongitude at indices
     * 0 to 3; loaded only when no store and no province is passed.
     */
    private double[] boundsArray; // 营业点纬度跟经度
    // 各缩放级别对应的距离(米)
    private int[] zoomLevel = {10, 25, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 30000, 50000,
            100000, 200000, 500000, 1000000};
    /**
     * Set once by checkNetworkConnected in onCreate and never cleared; it decides whether the
     * locate button is shown and which first-fix camera branch runs for a store whose city is in
     * FiilApplication.city.
     */
    private boolean hasNetwork = false;//判断有无网络

    /**
     * The direct request uses 1 and the request made from the rationale dialog uses 0, so results
     * for the two paths arrive with different codes.
     */
    private int mRequestCode = 1;
    private final int mDefaultRequestCode = 0;
    /**
     * Only coarse location is requested, both directly and after the rationale dialog.
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_store_map);
        // Runs after setContentView because it looks up the title bar by id.
        adjustTitleBarHeight();
        //检查是否有网络
        checkNetworkConnected();
        // Must follow checkNetworkConnected, which is what sets hasNetwork.
        logNetworkStatus();

        // The request or rationale dialog is started here; the rest of onCreate continues without
        // waiting for the answer.
        requestLocationPermission();

        // Fills the @ViewInject fields; every view access below depends on it.
        x.view().inject(this);

        // Any bitmap behind the settings icon is recycled and the drawable cleared, so the button
        // is visible but shows no image.
        settingButton.setVisibility(View.VISIBLE);
        Drawable d = settingButton.getDrawable();
        if (d != null) {
            if (d instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
        }
        settingButton.setImageDrawable(null);
        // Must run before setupMap, which calls mapView.getMap().
        mapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        selectedStore = intent.getParcelableExtra("stoteBean");
        province = intent.getStringExtra("provice");
        storeList = intent.getParcelableArrayListExtra("door_info_list");
        // Comes after the intent is read because it sets the title from selectedStore or
        // storeList.
        bindClickListeners();
        // Input priority: a selected store wins; otherwise a non-empty province loads every cached
        // store; otherwise a store list brings its bounds. A non-numeric position string throws
        // NumberFormatException here.
        if (selectedStore != null) {
            storeLat = Double.parseDouble(selectedStore.getPositiony());
            storeLng = Double.parseDouble(selectedStore.getPositionx());
        } else if (!TextUtils.isEmpty(province)) {
            // Reads the cached store JSON saved under this preference key and turns it into the
            // province, city, district and store tree.
            String data = SpUtils.getString(this, "http://sapp.store.example/shop.fill?pla=android");
            provinces = DataParser.getInstance().ParserOfflineJson(data);
        } else if (storeList != null) {
            boundsArray = intent.getDoubleArrayExtra("lalo");
        }
        setupMap();
        // Without a network the locate button is removed rather than left inactive.
        if (hasNetwork) {
            locationButton.setOnClickListener(new LocateClickListener());
        } else {
            locationButton.setVisibility(View.GONE);
        }
    }

    /**
     * When the system says a rationale should be shown, a dialog asks first and its Allow button
     * makes the request; otherwise the request goes straight out.
     */
    private void requestLocationPermission() {
        if (PermissionUtil.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ProceedCancelListener pc = new WeakPermissionCallback(this);
            showLocationRationale(pc);
        } else {
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }
    }

    private void showLocationRationale(ProceedCancelListener pc) {
        showPermissionDialog(R.string.scan_use_location, pc);
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so one of its two buttons must
     * be chosen; the deny button runs the callback's cancel and then closes this activity.
     */
    private void showPermissionDialog(@StringRes int msgResId, final ProceedCancelListener pc) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("允许", (dialog, which) -> pc.proceed()).setNegativeButton("不允许", (dialog, which) -> {
            pc.cancel();
            finish();
        }).setCancelable(false).setMessage(msgResId).show();
    }

    /**
     * Reaches the activity through a WeakReference; both methods do nothing once it has been
     * collected, and proceed repeats the coarse location request with code 0.
     */
    private final class WeakPermissionCallback implements ProceedCancelListener {
        private final WeakReference<Activity> activityRef;

        private WeakPermissionCallback(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void proceed() {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, permissions, mDefaultRequestCode);
        }

        @Override
        public void cancel() {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
        }
    }


    /**
     * 根据状态栏高度调整标题栏高度
     */
    protected void adjustTitleBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上的版本
            ViewGroup heartSwitch = (ViewGroup) findViewById(R.id.rl_door_store);
            int statbarHeight = getStatusBarHeight();//直接获得状态栏的高度
            // The height is read inside post so the view has been laid out first; the cast
            // requires rl_door_store to sit in a LinearLayout. For example a 48 px bar with a 24
            // px status bar becomes 72 px tall.
            heartSwitch.post(() -> {
                int height = heartSwitch.getHeight();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) heartSwitch.getLayoutParams();
                lp.height = height + statbarHeight;
                heartSwitch.setLayoutParams(lp);
            });
        }
    }

    /**
     * Logs the outcome of checkNetworkConnected under code 20608, so it must run after that check.
     */
    private void logNetworkStatus() {
        if (hasNetwork) {
            saveLog("20608", "有网络");
        } else {
            saveLog("20608", "无网路");
        }
    }

    /**
     * 检查是否有网络
     */
    private void checkNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // hasNetwork turns true as soon as any network reports CONNECTED; with none it keeps its
        // default false.
        NetworkInfo[] infos = manager.getAllNetworkInfo();
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                hasNetwork = true;
                break;
            }
        }
    }

    /**
     * 设置地图的基本属性
     */
    private void setupMap() {
        // The map and its UiSettings are fetched once; later calls reuse them.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();//实例化 UiSettings 类对象
        }
        uiSettings.setScaleControlsEnabled(true);//显示默认的比例尺控件
        uiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        // Enabling the location layer with locationSource lets the map call activate and
        // deactivate itself, besides the explicit calls in onResume and onPause; the null check in
        // activate keeps a second client from starting.
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setLocationSource(locationSource);//设置定位监听
        aMap.setMyLocationType(2);//设置定位的类型为跟随模式
        // 设置移动手势
        uiSettings.setScrollGesturesEnabled(true);
        // 设置缩放手势
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        LayoutInflater inflate = LayoutInflater.from(this);
        MarkerOptions markerOption;
        // Three marker sources in the same priority as onCreate: the single store, anchored at its
        // centre; each entry of storeList; or every store in provinces. Each icon is the label
        // layout rendered with the store name, and the marker title is the same name.
        if (selectedStore != null) {
            LatLng latLng = new LatLng(storeLat, storeLng);
            View view = inflate.inflate(R.layout.door_store_map_biaoqian, null);
            TextView tvBiaoqian = (TextView) view.findViewById(R.id.tv_door_store_map_biaoqian);
            tvBiaoqian.setText(selectedStore.getName());
            BitmapDescriptor myMarker = BitmapDescriptorFactory.fromView(view);
            markerOption = new MarkerOptions().position(latLng).title(selectedStore.getName()).draggable(true)
                    .icon(myMarker)
                    .anchor(0.5f, 0.5f);
            aMap.addMarker(markerOption);
        } else if (storeList != null) {
            for (int i = 0; i < storeList.size(); i++) {
                ProvinceBean.StoreBean bean = storeList.get(i);
                // These locals shadow the storeLat and storeLng fields, which stay untouched here.
                double storeLat = Double.parseDouble(bean.getPositiony());
                double storeLng = Double.parseDouble(bean.getPositionx());
                View view = inflate.inflate(R.layout.door_store_map_biaoqian, null);
                TextView tvBiaoqian = (TextView) view.findViewById(R.id.tv_door_store_map_biaoqian);
                tvBiaoqian.setText(bean.getName());
                BitmapDescriptor myMarker = BitmapDescriptorFactory.fromView(view);
                LatLng latLng = new LatLng(storeLat, storeLng);
                markerOption = new MarkerOptions().position(latLng).title(bean.getName()).draggable(true)
                        .icon(myMarker);
                aMap.addMarker(markerOption);
            }
        } else {
            // 将所有的数据加载到地图上
            addStoreMarkers(inflate);
        }
    }

    /**
     * Walks provinces, cities, districts and stores in nesting order; an empty list at any level
     * adds nothing for that branch. Needs provinces non-null, which onCreate sets only when a
     * province extra is present.
     */
    private void addStoreMarkers(LayoutInflater inflate) {
        for (int i = 0; i < provinces.size(); i++) {
            List<ProvinceBean.CityBean> cityBeen = provinces.get(i).cities;// 每个省的市
            for (int j = 0; j < cityBeen.size(); j++) {
                List<ProvinceBean.DistrictBean> districBeans = cityBeen.get(j).districts; // 每个市的县
                for (int k = 0; k < districBeans.size(); k++) {
                    List<ProvinceBean.StoreBean> storeBeans = districBeans.get(k).stores; // 每个县的门店
                    for (int l = 0; l < storeBeans.size(); l++) {
                        ProvinceBean.StoreBean bean = storeBeans.get(l);
                        double storeLat = Double.parseDouble(bean.getPositiony());
                        double storeLng = Double.parseDouble(bean.getPositionx());
                        View view = inflate.inflate(R.layout.door_store_map_biaoqian, null);
                        TextView tvBiaoqian = (TextView) view.findViewById(R.id.tv_door_store_map_biaoqian);
                        tvBiaoqian.setText(bean.getName());
                        BitmapDescriptor myMarker = BitmapDescriptorFactory.fromView(view);
                        LatLng latLng = new LatLng(storeLat, storeLng);
                        MarkerOptions markerOption = new MarkerOptions().position(latLng).title(bean.getName()).draggable(true)
                                .icon(myMarker);
                        aMap.addMarker(markerOption);
                    }
                }
            }
        }
    }

    /**
     * Wires the settings and exit buttons and sets the title; runs after the intent has been read.
     */
    private void bindClickListeners() {
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DuerConfig.useDuerPlayer chooses which player screen opens.
                if (DuerConfig.useDuerPlayer) {
                    startActivity(new Intent(DoorStoreMapActivityFiil.this, DuerPlayActivity.class));
                } else {
                    startActivity(new Intent(DoorStoreMapActivityFiil.this, MusicPlayerActivity.class));
                }
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide animation is set right after finish so it applies to this exit.
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            }
        });

        // The title shows the selected store's address, or the address of the only entry when
        // storeList holds exactly one store; otherwise the layout's own text stays.
        if (selectedStore != null) {
            titleText.setText(selectedStore.getAddress()); // 设置标题
        }
        if (storeList != null && storeList.size() == 1) {
            titleText.setText(storeList.get(0).getAddress());
        }
        // INVISIBLE hides the icon but keeps its space in the layout.
        mapIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the injected beat-note view; null before onCreate's inject call.
     */
    public BeatnoteView getBeatNoteView() {
        return beatNoteView;
    }

    /**
     * Passed to activate from onResume, but activate does not use its argument; positions reach
     * the activity through onLocationChanged(AMapLocation) instead.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener = new LocationSource.OnLocationChangedListener() {

        @Override
        public void onLocationChanged(Location location) {

        }
    };
    private LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(LocationSource.OnLocationChangedListener listener) {
            // A client is built only when none exists, so repeated activate calls do not start a
            // second one.
            if (mlocationClient == null) {
                // 定位SDK要求先声明隐私合规: 隐私协议已在首次启动时同意
                AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
                AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
                // If construction throws, mlocationClient stays null and the next activate tries
                // again.
                try {
                    mlocationClient = new AMapLocationClient(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Fixes are delivered to this activity's onLocationChanged, every 2000 ms with the
                // options below.
                mlocationClient.setLocationListener(DoorStoreMapActivityFiil.this);
                //设置为高精度定位模式
                mLocationOption = new AMapLocationClientOption();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位
                //设置是否返回地址信息
                mLocationOption.setNeedAddress(true);
                //设置是否单次定位
                mLocationOption.setOnceLocation(false);
                //设置是否强制刷新WIFI
                mLocationOption.setWifiActiveScan(true);
                //设置是否允许模拟位置
                mLocationOption.setMockEnable(false);
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(2000);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            }
        }

        @Override
        public void deactivate() {
            // Stops and destroys the client and clears the field, so the next activate builds a
            // fresh one.
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = null;
        }
    };

    /**
     * Starts location after the map resumes; paired with deactivate in onPause so location runs
     * while the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        locationSource.activate(locationChangedListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        locationSource.deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Destroys any remaining client and drops the map, client and data references held by the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mlocationClient != null) mlocationClient.onDestroy();
        mlocationClient = null;
        mLocationOption = null;
        aMap = null;
        uiSettings = null;
        selectedStore = null;
        zoomLevel = null;
        province = null;
        storeList = null;
        boundsArray = null;
        provinces = null;
        System.gc();
    }

    /**
     * Cleared after the first successful fix; after a failure it is cleared only when a store is
     * selected, so list and province screens keep waiting for a good fix to set the camera.
     */
    private boolean locationFirstFix = true;
    /**
     * Created on the first successful fix and moved on every later one, so the map holds a single
     * position marker.
     */
    private Marker currentMarker; // 当前位置标记

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a successful fix; anything else, or null, goes to the failure
        // branch.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            currentLat = amapLocation.getLatitude();
            currentLng = amapLocation.getLongitude();
            // 自定义系统定位小蓝点
            BitmapDescriptor loctionMarker = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker);
            LatLng currentMarkerLatLng = new LatLng(currentLat, currentLng);
            if (currentMarker == null) {
                MarkerOptions currentMarkerOptions = new MarkerOptions().position(currentMarkerLatLng).draggable(true).icon(loctionMarker);
                currentMarker = aMap.addMarker(currentMarkerOptions);
            } else {
                currentMarker.setPosition(currentMarkerLatLng);
            }
            // The camera is positioned only on the first successful location result. Later results
            // only refresh currentLat/currentLng and move the marker.
            if (locationFirstFix) { // 第一次定位成功
                locationFirstFix = false;
                saveLog("20602", "成功");
                int zoom;
                int midZoom;
                LatLng midLatLng;
                // The zoom index comes from the store-to-user distance. With the store's city in
                // FiilApplication.city and a network, the camera centres on the user: 3000 m gives
                // index 8, so zoom 12. Without a network it centres on the store with the raw
                // index as zoom. A store in another city is shown alone at zoom 17.
                if (selectedStore != null) {
                    LatLng storeLatLng = new LatLng(storeLat, storeLng);
                    zoom = calculateZoomLevel(storeLat, storeLng, currentLat, currentLng);
                    if (FiilApplication.city.contains(selectedStore.getCity())) {
                        if (!hasNetwork) {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(storeLatLng));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                        } else {
                            LatLng currentLatLng = new LatLng(currentLat, currentLng);
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo((20 - zoom)));
                        }
                    } else {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(storeLatLng));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    }
                } else if (storeList != null) {
                    // The camera centres on the middle of boundsArray, e.g. latitudes 31.0 and
                    // 31.2 give 31.1; boundsArray must be non-null here.
                    if (storeList.size() == 1) {
                        double maxLatitude = boundsArray[0];
                        double maxLongitude = boundsArray[1];
                        double minLatitude = boundsArray[2];
                        double minLongitude = boundsArray[3];
                        midZoom = calculateZoomLevel(maxLatitude, maxLongitude, minLatitude, minLongitude);
                        midLatLng = new LatLng(minLatitude + (maxLatitude - minLatitude) / 2, minLongitude + (maxLongitude - minLongitude) / 2);
                        if (FiilApplication.city.contains(storeList.get(0).getCity())) {
                            if (!hasNetwork) {
                                aMap.moveCamera(CameraUpdateFactory.changeLatLng(midLatLng));
                                aMap.moveCamera(CameraUpdateFactory.zoomTo(midZoom));
                            } else {
                                aMap.moveCamera(CameraUpdateFactory.changeLatLng(midLatLng));
                                aMap.moveCamera(CameraUpdateFactory.zoomTo((20 - midZoom)));
                            }
                        } else {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(midLatLng));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                        }
                    } else {
                        // Several stores: centre on the bounds midpoint, one level closer than 20
                        // minus the index; a 150 km spread gives index 14 and zoom 7.
                        double maxLatitude = boundsArray[0];
                        double maxLongitude = boundsArray[1];
                        double minLatitude = boundsArray[2];
                        double minLongitude = boundsArray[3];
                        midZoom = calculateZoomLevel(maxLatitude, maxLongitude, minLatitude, minLongitude);
                        midLatLng = new LatLng(minLatitude + (maxLatitude - minLatitude) / 2, minLongitude + (maxLongitude - minLongitude) / 2);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(midLatLng));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo((20 - midZoom + 1)));
                    }
                } else if ("全国".equals(province)) {
                    double maxLatitude = DataParser.getInstance().getMaxLatitude();
                    double maxLongitude = DataParser.getInstance().getMaxLongitude();
                    double minLatitude = DataParser.getInstance().getMinLatitude();
                    double minLongitude = DataParser.getInstance().getMinLongitude();
                    midZoom = calculateZoomLevel(maxLatitude, maxLongitude, minLatitude, minLongitude);
                    midLatLng = new LatLng(minLatitude + (maxLatitude - minLatitude) / 2, minLongitude + (maxLongitude - minLongitude) / 2);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(midLatLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo((20 - midZoom + 1)));
                }
            }
        } else {
            // A failed first fix acts only when a store is selected: it reports the failure, hides
            // the locate button and shows the store at zoom 17.
            if (locationFirstFix) {
                if (selectedStore != null) {
                    locationFirstFix = false;
                    Toast.makeText(getApplicationContext(), getString(R.string.location_fail), Toast.LENGTH_SHORT).show();
                    locationButton.setVisibility(View.GONE);
                    LatLng storeLatLng = new LatLng(storeLat, storeLng);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(storeLatLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    saveLog("20602", "失败");
                }
            }
        }
    }

    /**
     * Maps the straight-line distance in metres between two points to an index into zoomLevel: the
     * i for which zoomLevel[i-1] <= distance < zoomLevel[i], so 1 to 16; anything under 25 m gives 1.
     * For 3000 m the index is 8, since 2000 <= 3000 < 5000. A distance of 1,000,000 m or more gives
     * zoomLevel.length, which is 17.
     * zoomLevel is nulled in onDestroy, so this must not run after that.
     */
    private int calculateZoomLevel(double maxLatitude, double maxLongitude, double minLatitude, double minLongitude) {
        // The distance is truncated to whole metres, so 24.9 m counts as 24.
        int xl = (int) AMapUtils.calculateLineDistance(new LatLng(maxLatitude, maxLongitude), new
                LatLng(minLatitude, minLongitude));
        int zl = 0;
        for (int i = 1; i < zoomLevel.length; i++) {
            // The ranges do not overlap, so at most one i matches and the loop needs no break.
            if ((i == 1 || xl >= zoomLevel[i - 1]) && xl < zoomLevel[i]) {
                if (i < 0) zl = 0;
                else if (i > zoomLevel.length)
                    zl = zoomLevel.length;
                else zl = i;
            }
        }
        if (zl == 0) zl = zoomLevel.length;
        return zl;
    }

    /**
     * Re-applies the first-fix camera framing on each tap, without the network check.
     */
    class LocateClickListener extends SingleClickListener {

        @Override
        public void singleClick(View v) {
            // No fix yet: both coordinates still hold their default 0.
            if (currentLat == 0 && currentLng == 0) return;
            int zoom;
            if (selectedStore != null) { // 选中的是单个营业点
                zoom = calculateZoomLevel(storeLat, storeLng, currentLat, currentLng);
                if (FiilApplication.city.contains(selectedStore.getCity())) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo((20 - zoom)));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLat, currentLng)));
                } else { // 定位点在其它地区，显示两点的中间
                    // Midpoint from half the absolute differences: store latitude 30 and user 32
                    // give 1, and since the store is lower the middle is 31; zoom is 2 above the
                    // same-city value.
                    double latitudeVariance = Math.abs(storeLat - currentLat) / 2;//纬度之差的绝对值的一半
                    double longitudeVariance = Math.abs(storeLng - currentLng) / 2;//经度之差的绝对值的一半
                    double midLatitude = storeLat < currentLat ? (storeLat + latitudeVariance) : (storeLat
                            - latitudeVariance);//确定中间点的纬度
                    double midLongitude = storeLng < currentLng ? (storeLng + longitudeVariance) : (storeLng
                            - longitudeVariance);//确定中间点的经度
                    LatLng midLatLng = new LatLng(midLatitude, midLongitude);//改变中心点
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(midLatLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo((20 - zoom + 2)));
                }
            } else if (storeList != null) {
                if (storeList.size() == 1) {  // 单个营业点
                    ProvinceBean.StoreBean bean = storeList.get(0);
                    // Coordinates are parsed from the listed store on each tap, into locals that
                    // shadow the fields.
                    double storeLat = Double.parseDouble(bean.getPositiony());
                    double storeLng = Double.parseDouble(bean.getPositionx());
                    zoom = calculateZoomLevel(storeLat, storeLng, currentLat, currentLng);
                    if ((FiilApplication.city.contains(bean.getCity()))) { // 定位地点跟营业地点一致
                        aMap.moveCamera(CameraUpdateFactory.zoomTo((20 - zoom)));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLat, currentLng)));
                    } else {
                        double latitudeVariance = Math.abs(storeLat - currentLat) / 2;//纬度之差的绝对值的一半
                        double longitudeVariance = Math.abs(storeLng - currentLng) / 2;//经度之差的绝对值的一半
                        double midLatitude = storeLat < currentLat ? (storeLat + latitudeVariance) : (storeLat
                                - latitudeVariance);//确定中间点的纬度
                        double midLongitude = storeLng < currentLng ? (storeLng + longitudeVariance) : (storeLng
                                - longitudeVariance);//确定中间点的经度
                        LatLng midLatLng = new LatLng(midLatitude, midLongitude);//改变中心点
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(midLatLng));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo((20 - zoom + 2)));
                    }
                } else {
                    // Several stores: bounds midpoint at 20 minus the index, one level below what
                    // the first fix used.
                    double maxLatitude = boundsArray[0];
                    double maxLongitude = boundsArray[1];
                    double minLatitude = boundsArray[2];
                    double minLongitude = boundsArray[3];
                    zoom = calculateZoomLevel(maxLatitude, maxLongitude, minLatitude, minLongitude);
                    LatLng midLatLng = new LatLng(minLatitude + (maxLatitude - minLatitude) / 2, minLongitude + (maxLongitude - minLongitude) / 2);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(midLatLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo((20 - zoom)));
                }
            } else if ("全国".equals(province)) {
                double maxLatitude = DataParser.getInstance().getMaxLatitude();
                double maxLongitude = DataParser.getInstance().getMaxLongitude();
                double minLatitude = DataParser.getInstance().getMinLatitude();
                double minLongitude = DataParser.getInstance().getMinLongitude();
                zoom = calculateZoomLevel(maxLatitude, maxLongitude, minLatitude, minLongitude);
                LatLng midLatLng = new LatLng(minLatitude + (maxLatitude - minLatitude) / 2, minLongitude + (maxLongitude - minLongitude) / 2);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(midLatLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo((20 - zoom + 1)));
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Builds a fresh bubble on each call from the marker's title, which setupMap sets to the
        // store name, in 20 sp white text with 10 px padding on the custom_info_bubble background.
        TextView text = new TextView(this);
        String markerTitle = marker.getTitle();
        text.setText(markerTitle);
        text.setTextColor(getResources().getColor(android.R.color.white));
        text.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_info_bubble));
        text.setTextSize(20.0F);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        text.setPadding(10, 10, 10, 10);
        text.setLayoutParams(layoutParams);
        return text;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the bubble comes from getInfoWindow.
        return null;
    }

    /**
     * The back key closes the screen with the same slide animation as the exit button and returns
     * true so default handling is skipped; other keys go to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
