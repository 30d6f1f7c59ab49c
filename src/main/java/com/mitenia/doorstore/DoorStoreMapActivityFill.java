/*
 * Shows store locations on an AMap map and frames the camera once the device's position is known.
 * onCreate reads one of three inputs from the launching Intent: a single store, a list of stores
 * with a bounding box, or a province name that loads every store from cached offline JSON.
 * setupMap then draws a text-label marker for each store. A location client started after the map
 * is set up calls onLocationChanged, which keeps one position marker in step with each fix and, on
 * the first fix only, picks a centre and zoom for the current mode. The location button repeats
 * that framing from the last fix, and calculateZoomLevel turns a distance into the zoom step both
 * paths use.
 */
package com.mitenia.doorstore;

import android.annotation.TargetApi;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.mitenia.f002.FillBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * The activity is its own location listener and info-window adapter, so location results and
 * marker bubbles are handled by the methods below rather than by separate objects.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DoorStoreMapActivityFill extends FillBaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {
    @ViewInject(R.id.tv_door_title)
    private AlwaysMarqueeTextView titleView;
    @ViewInject(R.id.iv_door_exit)
    private ImageView backButton;
    @ViewInject(R.id.mv_door_store_map)
    private MapView mapView;
    @ViewInject(R.id.iv_door_store_map_location)
    private ImageView locationButton;
    @ViewInject(R.id.iv_door_map)
    private ImageView mapImage;
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Coordinates in degrees. The current pair stays 0 until the first successful fix, and the
     * location button treats 0,0 as no fix yet.
     */
    private double storeLatitude, storeLongitude, currentLatitude, currentLongitude;
    private ProvinceBean.StoreBean store;
    /**
     * Distance thresholds in metres, in ascending order. calculateZoomLevel returns the index of
     * the band a distance falls in, or the array length (17) when no band matches.
     */
    private int[] distanceLevels = new int[]{10, 25, 50, 100, 200, 500, 1000,
            2000, 5000, 10000, 20000, 30000, 50000, 100000, 200000, 500000, 1000000};
    /**
     * Set once by checkNetwork during onCreate and never refreshed. It decides whether the
     * location button is shown and, in single-store and single-entry modes, how the camera is
     * framed.
     */
    private boolean hasNetwork = false;
    /**
     * Cleared by the first successful fix, or by the first failed fix in single-store mode, so the
     * camera is framed automatically at most once.
     */
    private boolean firstLocation = true;
    /**
     * The one position marker. It is created on the first successful fix and moved afterwards
     * instead of being added again.
     */
    private Marker currentMarker;
    private List<ProvinceBean> provinceList;
    private String province;
    private ArrayList<ProvinceBean.StoreBean> doorInfoList;
    /**
     * Bounding box from the lalo extra. Both camera paths read it in the order max latitude, max
     * longitude, min latitude, min longitude.
     */
    private double[] latLngArray;

    /**
     * Only logs. It is handed to locationSource.activate in onResume.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.e("aaaaaaaa", "location:" + location);
        }
    };
    /**
     * Registered as the map's location source in setupMap. activate only logs and keeps no
     * listener, so the map's own location layer receives no positions from it; the visible
     * position marker is drawn by onLocationChanged instead.
     */
    private LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            Log.e("aaaaaaaa", "onLocationChangedListener:" + onLocationChangedListener);
        }

        @Override
        public void deactivate() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_store_map);
        addStatusBarPadding();
        // checkNetwork must run before uploadLogs and before the button setup at the end, because
        // both read hasNetwork.
        checkNetwork();
        uploadLogs();
        // Injection fills the @ViewInject fields. Every view field is null until this runs, so
        // mapView.onCreate and initHeader must come after it.
        org.xutils.x.view().inject(this);
        mapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra keys must match these spellings exactly. Which extra is present decides the
        // mode: a store comes first, then a non-empty province, then doorInfoList.
        store = intent.getParcelableExtra("stoteBean");
        province = intent.getStringExtra("provice");
        doorInfoList = intent.getParcelableArrayListExtra("door_info_list");

        initHeader();
        if (store != null) {
            // positiony holds the latitude and positionx the longitude. They are parsed here so
            // setupMap can place the marker; a non-numeric string throws NumberFormatException.
            storeLatitude = Double.parseDouble(store.getPositiony());
            storeLongitude = Double.parseDouble(store.getPositionx());
        } else if (!TextUtils.isEmpty(province)) {
            // Store data comes from a JSON string cached in shared preferences under this URL key,
            // so the province view needs no network request.
            provinceList = DataParser.getInstance().ParserOfflineJson(SpUtils.getString(DoorStoreMapActivityFill.this, "http://sapp.mitenia.com/shop.fill?pla=android"));
        } else if (doorInfoList != null) {
            // The bounding box is read only in list mode; the single-store and province paths
            // never touch latLngArray.
            latLngArray = intent.getDoubleArrayExtra("lalo");
        }
        // Must run after the coordinates and lists above are set, since it places markers from
        // them. It must also run before location starts, so aMap already exists when the first fix
        // arrives.
        setupMap();
        try {
            // 定位SDK要求先声明隐私合规: 隐私协议已在首次启动时同意
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            // If the client cannot be built, the exception is only logged: locationClient stays
            // null, no fixes are delivered, and onDestroy's null check skips the client.
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            // Results arrive in onLocationChanged on this activity. The option object is used with
            // its defaults.
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            AppLogger.e(e.toString());
        }

        // Without a network the button is removed, so CameraFocusClickListener is attached only
        // when hasNetwork is true.
        if (hasNetwork) {
            locationButton.setOnClickListener(new CameraFocusClickListener());
        } else {
            locationButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void addStatusBarPadding() {
        // Below KitKat no padding is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final ViewGroup rootView = findViewById(R.id.rl_door_store);
            final int statusBarHeight = getStatusBarHeight();
            // Posting delays the padding until the root view has been laid out. The top padding
            // equals the status bar height, so the content begins below the status bar.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    rootView.setPadding(0, statusBarHeight, 0, 0);
                }
            });
        }
    }

    /**
     * Records whether a network was found under event code 20608, so it is only meaningful after
     * checkNetwork has run.
     */
    private void uploadLogs() {
        if (hasNetwork) {
            saveLog("20608", "有网络");
        } else {
            saveLog("20608", "无网路");
        }
    }

    //检测网络情况
    private void checkNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        // One connected network is enough: the loop stops at the first CONNECTED entry. With none,
        // hasNetwork keeps its false default.
        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
        for (int i = 0; i < networkInfos.length; i++) {
            if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                hasNetwork = true;
                break;
            }
        }
    }

    private void setupMap() {
        // The map and its settings are fetched once and reused if setupMap runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        uiSettings.setScaleControlsEnabled(true);// 设置地图默认的比例尺是否显示
        // The built-in my-location button is hidden; the layout's own locationButton does its job.
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        // The map is given the logging-only locationSource above, which feeds it no positions.
        aMap.setLocationSource(locationSource);
        aMap.setMyLocationType(2);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        LatLng mapCenter;
        LayoutInflater inflater = LayoutInflater.from(this);

        // Single-store mode draws one labelled marker, anchored at its centre so the label sits on
        // the point. List and province markers keep the default anchor.
        if (store != null) {
            mapCenter = new LatLng(storeLatitude, storeLongitude);
            // Each label is inflated without a parent and turned into a bitmap by fromView, so one
            // layout serves every marker.
            View view = inflater.inflate(R.layout.door_store_map_biaoqian, null);
            TextView textView = view.findViewById(R.id.tv_door_store_map_biaoqian);
            textView.setText(store.getName());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            aMap.addMarker(new MarkerOptions().position(mapCenter)
                    .title(store.getName())
                    .draggable(true)
                    .icon(bitmapDescriptor)
                    .anchor(0.5f, 0.5f));
        } else if (doorInfoList != null) {
            // List mode draws one marker per entry and leaves the camera alone; framing waits for
            // the first fix.
            for (int i = 0; i < doorInfoList.size(); i++) {
                ProvinceBean.StoreBean bean = doorInfoList.get(i);
                double latitude = Double.parseDouble(bean.getPositiony());
                double longitude = Double.parseDouble(bean.getPositionx());
                View view = inflater.inflate(R.layout.door_store_map_biaoqian, null);
                TextView textView = view.findViewById(R.id.tv_door_store_map_biaoqian);
                textView.setText(bean.getName());
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                mapCenter = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(mapCenter)
                        .title(bean.getName())
                        .draggable(true)
                        .icon(bitmapDescriptor);
                aMap.addMarker(markerOptions);
            }
        } else {
            // Reached when neither a store nor a list was passed. It relies on provinceList, which
            // onCreate fills only when province is non-empty.
            addProvinceMarkers(inflater);
        }
    }

    /**
     * Walks provinces, then cities, then districts, then stores, and adds one labelled marker per
     * store. Every nested list must be non-null, because each size() call would otherwise throw.
     */
    private void addProvinceMarkers(LayoutInflater inflater) {
        for (int i = 0; i < provinceList.size(); i++) {
            List<ProvinceBean.CityBean> cities = provinceList.get(i).cityList;
            for (int j = 0; j < cities.size(); j++) {
                List<ProvinceBean.DistrictBean> districts = cities.get(j).districtList;
                for (int k = 0; k < districts.size(); k++) {
                    List<ProvinceBean.StoreBean> stores = districts.get(k).storeList;
                    for (int m = 0; m < stores.size(); m++) {
                        ProvinceBean.StoreBean bean = stores.get(m);
                        double latitude = Double.parseDouble(bean.getPositiony());
                        double longitude = Double.parseDouble(bean.getPositionx());
                        View view = inflater.inflate(R.layout.door_store_map_biaoqian, null);
                        TextView textView = view.findViewById(R.id.tv_door_store_map_biaoqian);
                        textView.setText(bean.getName());
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                        LatLng latLng = new LatLng(latitude, longitude);
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(latLng)
                                .title(bean.getName())
                                .draggable(true)
                                .icon(bitmapDescriptor);
                        aMap.addMarker(markerOptions);
                    }
                }
            }
        }
    }

    private void initHeader() {
        // The header back arrow just finishes, without the slide animation that onKeyUp adds for
        // the hardware back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title shows an address only for a single store or a one-entry list. A longer list
        // keeps the title from the layout.
        if (store != null) {
            titleView.setText(store.getAddress());
        }
        if (doorInfoList != null) {
            if (doorInfoList.size() == 1) {
                titleView.setText(doorInfoList.get(0).getAddress());
            }
        }

        // INVISIBLE rather than GONE, so the image keeps its space in the header layout.
        mapImage.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle calls forwarded to it; each override below passes
        // one on.
        mapView.onResume();
        // Re-activates the source on every resume. It only logs, so nothing reaches the map from
        // it.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed before the location client is stopped; the null check covers a
        // client that failed to build in onCreate.
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // Drops references to the client, map and parsed store data once the activity ends.
        locationClient = null;
        locationOption = null;
        aMap = null;
        uiSettings = null;
        store = null;
        distanceLevels = null;
        province = null;
        doorInfoList = null;
        latLngArray = null;
        provinceList = null;
        System.gc();
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 marks a successful fix; any other fix goes to the failure branch
        // below.
        if (location != null && location.getErrorCode() == 0) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            BitmapDescriptor des = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker);
            LatLng latLng = new LatLng(currentLatitude, currentLongitude);
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .draggable(true)
                    .icon(des);
            // The first successful fix adds the marker; later fixes move it.
            if (currentMarker == null) {
                // The marker is kept, so later fixes can move it with setPosition.
                currentMarker = aMap.addMarker(options);
            } else {
                currentMarker.setPosition(latLng);
            }
            // Only the first successful fix moves the camera. Later fixes just move the marker, so
            // the camera stays where the user has moved it.
            if (firstLocation) {
                firstLocation = false;
                saveLog("20602", "成功");
                // Single-store mode bands the distance between store and user. At 1500 m the level
                // is 7. In the same city with a network, the camera centres on the user at zoom 13
                // (20 - 7); without a network it centres on the store at zoom 7.
                if (store != null) {
                    LatLng mapCenter = new LatLng(storeLatitude, storeLongitude);
                    int level = calculateZoomLevel(storeLatitude, storeLongitude, currentLatitude, currentLongitude);
                    AppLogger.e(level + "");
                    FiilApplication app = (FiilApplication) getApplication();
                    AppLogger.e(FiilApplication.currentCity);
                    AppLogger.e(store.getCity());
                    // The user's city must contain the store's city as a substring. A store
                    // elsewhere is shown on its own at a fixed zoom of 17.
                    if (FiilApplication.currentCity.contains(store.getCity())) {
                        AppLogger.e("在这座城市");
                        if (!hasNetwork) {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
                        } else {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLatitude, currentLongitude)));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(20 - level));
                        }
                    } else {
                        AppLogger.e("不在这座城市");
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
                    }
                } else if (doorInfoList != null) {
                    if (doorInfoList.size() == 1) {
                        // A one-entry list is framed on the midpoint of the passed box rather than
                        // on the user, and the level is banded from the box diagonal.
                        double maxLatitude = latLngArray[0];
                        double maxLongitude = latLngArray[1];
                        double minLatitude = latLngArray[2];
                        double minLongitude = latLngArray[3];
                        // The midpoint is min + (max - min) / 2 on each axis; for a box from (30,
                        // 120) to (31, 121) that gives (30.5, 120.5).
                        LatLng mapCenter = new LatLng(minLatitude + (maxLatitude - minLatitude) / 2,
                                minLongitude + (maxLongitude - minLongitude) / 2);
                        int level = calculateZoomLevel(maxLatitude, maxLongitude, minLatitude, minLongitude);
                        if (FiilApplication.currentCity.contains(doorInfoList.get(0).getCity())) {
                            AppLogger.e("在这座城市");
                            if (!hasNetwork) {
                                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                                aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
                            } else {
                                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                                aMap.moveCamera(CameraUpdateFactory.zoomTo(20 - level));
                            }
                        } else {
                            AppLogger.e("不在这座城市");
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
                        }
                    } else {
                        // For several entries, the box from (30, 120) to (31, 121) has a diagonal
                        // of about 146 km, which falls in band 14 (100000 to 200000 m). The zoom
                        // is then 20 - 14 + 1 = 7, one step closer than 20 - level.
                        double maxLatitude = latLngArray[0];
                        double maxLongitude = latLngArray[1];
                        double minLatitude = latLngArray[2];
                        double minLongitude = latLngArray[3];
                        int level = calculateZoomLevel(maxLatitude, maxLongitude, minLatitude, minLongitude);
                        AppLogger.e("storeBean" + level);
                        LatLng mapCenter = new LatLng(minLatitude + (maxLatitude - minLatitude) / 2,
                                minLongitude + (maxLongitude - minLongitude) / 2);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(20 - level + 1));
                    }
                } else {
                    // For the whole-country view the bounds come from DataParser here, but
                    // from ChinaBounds in the location button handler. Any other province value
                    // leaves the camera where it is.
                    if ("全国".equals(province)) {
                        double maxLatitude = DataParser.getInstance().getMaxLatitude();
                        double maxLongitude = DataParser.getInstance().getMaxLongitude();
                        double minLatitude = DataParser.getInstance().getMinLatitude();
                        double minLongitude = DataParser.getInstance().getMinLongitude();
                        int level = calculateZoomLevel(maxLatitude, maxLongitude, minLatitude, minLongitude);
                        AppLogger.e("storeBean" + level);
                        LatLng mapCenter = new LatLng(minLatitude + (maxLatitude - minLatitude) / 2,
                                minLongitude + (maxLongitude - minLongitude) / 2);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(20 - level + 1));
                    }
                }

            }
        } else {
            // Only single-store mode reacts to a failed first fix: it shows a toast, hides the
            // button and shows the store at zoom 17. In list and province modes a failure leaves
            // firstLocation true, so a later successful fix still frames the camera.
            if (firstLocation && store != null) {
                firstLocation = false;
                Toast.makeText(getApplicationContext(), getString(R.string.location_fail), Toast.LENGTH_SHORT).show();
                locationButton.setVisibility(View.GONE);
                LatLng mapCenter = new LatLng(storeLatitude, storeLongitude);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
                saveLog("20602", "失败");
            }
        }
    }

    /**
     * Reframes from the last stored fix when the location button is pressed. The zoom steps differ
     * from onLocationChanged in some modes, so the same data can produce a different view here.
     */
    class CameraFocusClickListener extends SingleClickListener {
        @Override
        public void singleClick(View v) {
            // 0,0 is the default of the unset fields, so a press before any successful fix does
            // nothing.
            if (currentLatitude != 0 || currentLongitude != 0) {
                if (store != null) {
                    int level = calculateZoomLevel(storeLatitude, storeLongitude, currentLatitude, currentLongitude);
                    AppLogger.e(level + "");
                    // In the same city, the view centres on the user at zoom 20 - level, whatever
                    // the network state.
                    if (FiilApplication.currentCity.contains(store.getCity())) {
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(20 - level));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLatitude, currentLongitude)));
                    } else {
                        // For a store in another city, the view centres on the point halfway
                        // between store and user. For a store at (30, 120) and a user at (32,
                        // 121), the half-differences are 1 and 0.5, giving a centre of (31,
                        // 120.5). The zoom is 20 - level + 2.
                        double latDiff = Math.abs(storeLatitude - currentLatitude) / 2;
                        double lonDiff = Math.abs(storeLongitude - currentLongitude) / 2;
                        double middleLat;
                        double middleLon;
                        if (storeLatitude < currentLatitude) {
                            middleLat = storeLatitude + latDiff;
                        } else {
                            middleLat = storeLatitude - latDiff;
                        }
                        if (storeLongitude < currentLongitude) {
                            middleLon = storeLongitude + lonDiff;
                        } else {
                            middleLon = storeLongitude - lonDiff;
                        }
                        AppLogger.e(middleLat + "");
                        AppLogger.e(middleLon + "");
                        LatLng latLng = new LatLng(middleLat, middleLon);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(20 - level + 2));
                    }
                } else if (doorInfoList != null) {
                    if (doorInfoList.size() == 1) {
                        ProvinceBean.StoreBean bean = doorInfoList.get(0);
                        // These locals shadow the store fields; their values come from the single
                        // list entry, not from a store extra.
                        double storeLatitude = Double.parseDouble(bean.getPositiony());
                        double storeLongitude = Double.parseDouble(bean.getPositionx());
                        int level = calculateZoomLevel(storeLatitude, storeLongitude, currentLatitude, currentLongitude);
                        if (FiilApplication.currentCity.contains(bean.getCity())) {
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(20 - level));
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLatitude, currentLongitude)));
                        } else {
                            double latDiff = Math.abs(storeLatitude - currentLatitude) / 2;
                            double lonDiff = Math.abs(storeLongitude - currentLongitude) / 2;
                            double middleLat;
                            double middleLon;
                            if (storeLatitude < currentLatitude) {
                                middleLat = storeLatitude + latDiff;
                            } else {
                                middleLat = storeLatitude - latDiff;
                            }
                            if (storeLongitude < currentLongitude) {
                                middleLon = storeLongitude + lonDiff;
                            } else {
                                middleLon = storeLongitude - lonDiff;
                            }
                            AppLogger.e(middleLat + "");
                            AppLogger.e(middleLon + "");
                            LatLng latLng = new LatLng(middleLat, middleLon);
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(20 - level + 2));
                        }
                    } else {
                        double maxLatitude = latLngArray[0];
                        double maxLongitude = latLngArray[1];
                        double minLatitude = latLngArray[2];
                        double minLongitude = latLngArray[3];
                        int level = calculateZoomLevel(maxLatitude, maxLongitude, minLatitude, minLongitude);
                        AppLogger.e("storeBean" + level);
                        LatLng mapCenter = new LatLng(minLatitude + (maxLatitude - minLatitude) / 2,
                                minLongitude + (maxLongitude - minLongitude) / 2);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                        // Here a multi-entry list uses 20 - level, one step below the 20 - level +
                        // 1 used on the first fix for the same box.
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(20 - level));
                    }
                } else {
                    // Any province other than the whole-country value leaves the camera unchanged
                    // when the button is pressed.
                    if ("全国".equals(province)) {
                        double maxLatitude = ChinaBounds.maxLatitude;
                        double maxLongitude = ChinaBounds.maxLongitude;
                        double minLatitude = ChinaBounds.minLatitude;
                        double minLongitude = ChinaBounds.minLongitude;
                        int level = calculateZoomLevel(maxLatitude, maxLongitude, minLatitude, minLongitude);
                        AppLogger.e("storeBean" + level);
                        LatLng mapCenter = new LatLng(minLatitude + (maxLatitude - minLatitude) / 2,
                                minLongitude + (maxLongitude - minLongitude) / 2);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapCenter));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(20 - level + 1));
                    }
                }
            }
        }
    }

    /**
     * Maps the straight-line distance in metres to the index m where distanceLevels[m-1] <=
     * distance < distanceLevels[m]; anything under 25 m gives 1. Callers turn it into a zoom as
     * 20 - level. For 1500 m the match is m = 7 (1000 <= 1500 < 2000), giving zoom 20 - 7 = 13. A
     * distance of 1000000 m or more matches nothing and returns 17.
     */
    private int calculateZoomLevel(double storeLatitude, double storeLongitude, double currentLatitude, double currentLongitude) {
        int level = 0;
        LatLng storeLatLng = new LatLng(storeLatitude, storeLongitude);
        LatLng currentLatLng = new LatLng(currentLatitude, currentLongitude);
        // The distance is cut to whole metres before banding, so 24.9 m counts as 24.
        int distance = (int) AMapUtils.calculateLineDistance(storeLatLng, currentLatLng);
        AppLogger.e(distance + "");
        // The loop does not stop at a match. The bands do not overlap, so at most one m sets
        // level, and band 1 also takes every distance below 10 m.
        for (int m = 1; m < distanceLevels.length; m++) {
            if ((m == 1 || distance >= distanceLevels[m - 1]) && distance < distanceLevels[m]) {
                if (m < 0) {
                    level = 0;
                } else if (m > distanceLevels.length) {
                    level = distanceLevels.length;
                } else {
                    level = m;
                }
            }
        }
        // 0 means no band matched. The result is then 17, which callers turn into zoom 3 (20 -
        // 17).
        if (level == 0)
            return distanceLevels.length;
        return level;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        TextView textView = new TextView(this);
        textView.setText(marker.getTitle());
        textView.setTextColor(getResources().getColor(android.R.color.white));
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_info_bubble));
        textView.setTextSize(20);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        //do nothing
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
