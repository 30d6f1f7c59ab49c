/*
 * Shows the store list filtered by province, city and district, letting the user narrow it through
 * three drop-down buttons. onCreate shows a progress layer, checks connectivity, starts continuous
 * AMap location updates and requests the store JSON; the handler parses it into sorted
 * ProvinceBean lists, fills the buttons from the located address when there is one, then calls
 * updateButtonStates and setButtomItemBySelector to build the list adapter. The button texts are
 * the selection state; the button tags carry the bean picked in a popup; the three is*Click flags
 * tell the shared popup listener which level was chosen. The location listener writes into
 * FiilApplication statics and flips the current adapter's located flag.
 */
package com.mitenia.doorstore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.seldato.skin.manager.view.BeatnoteView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mitenia.application.FiilApplication;
import com.mitenia.duer.DuerConfig;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.NetworkRequest;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class DoorStoreActivityFiil extends FiilBaseActivity {

	/**
	 * Message code passed to DoorStoreDownloader by loadDoorAddress as the code to post back on
	 * the handler.
	 */
	protected static final int MSG_DOWNLOAD_ADDRESS = 3;
	/**
	 * Handled by case 1: reads DoorStoreDownloader's static lists and takes the whole-country row
	 * count from arg2.
	 */
	private static final int MSG_DATA_READY = 1;
	private static final int MSG_DOWNLOAD_FAILED = 2;

	/**
	 * SharedPreferences keys under which PopupItemClickListener writes the last chosen province,
	 * city and county names.
	 */
	private static final String PROVINCE_KEY = "door_store_provice";
	private static final String CITY_KEY = "door_store_city";
	private static final String COUNTY_KEY = "doot_store_xian";

	/**
	 * Its text is the selected province, with "全国" (whole country) meaning no filter; its tag is
	 * set to the bean behind the chosen popup row.
	 */
	@ViewInject(R.id.btn_door_store_provice)
	private Button provinceButton;

	/**
	 * Text is the chosen city or "全省" (whole province); its tag holds the chosen CityBean, which
	 * findCityBean and showCountyPopup prefer over a name search.
	 */
	@ViewInject(R.id.btn_door_store_city)
	private Button cityButton;

	/**
	 * Text is the chosen district or "全市" (whole city), used as the key into a city's
	 * storesByDistrict.
	 */
	@ViewInject(R.id.btn_door_store_xian)
	private Button countyButton;

	@ViewInject(R.id.lv_door_store_detail)
	private ListView storeListView;

	@ViewInject(R.id.rl_door_store_info)
	private LinearLayout infoLayout;

	/**
	 * Dim layer shown while a popup is open and hidden again by the popup's dismiss listener.
	 */
	@ViewInject(R.id.ll_popup_bg)
	private LinearLayout popupBgLayout;

	/**
	 * Copies of the three filter buttons that showPopup fills with the same texts and uses as the
	 * popup anchor.
	 */
	@ViewInject(R.id.btn_door_store_provice_bg)
	private Button provinceBgButton;

	@ViewInject(R.id.btn_door_store_city_bg)
	private Button cityBgButton;

	@ViewInject(R.id.btn_door_store_xian_bg)
	private Button countyBgButton;


	@ViewInject(R.id.iv_heart_setting)
    private ImageView heartSettingImage;
    @ViewInject(R.id.bn_musiclist_enjoy)
    private BeatnoteView beatNoteView;
    public BeatnoteView getBeatNoteView() {
        return beatNoteView;
    }

	/**
	 * Whole-country adapter, built once by initStoreList and reused on later whole-country
	 * selections.
	 */
	private StoreListAdapter storeAdapter;

	/**
	 * The selected* fields only record the last popup pick per level; onDestroy clears them.
	 */
	private String selectedProvince;

	private String selectedCity;

	private String selectedCounty;

	/**
	 * findProvinceBean returns this bean directly when its name contains the requested text,
	 * otherwise it scans provinces.
	 */
	private ProvinceBean currentProvince;

	private ProvinceBean.CityBean currentCity;

	/**
	 * Adapter last built by setButtomItemBySelector; the location listener updates its located
	 * flag in place so distances can appear or vanish without rebuilding.
	 */
	private BaseStoreAdapter currentAdapter;

	/**
	 * Makes showDefaultList's recolouring and map-button reveal run only on its first call.
	 */
	private boolean defaultShown = false;

	/**
	 * Result of the latest fix, handed to each adapter as it is built.
	 */
	private boolean isLocated;

	private File cacheDir;
	/**
	 * Parsed and sorted province tree; the source for every popup list and every bean lookup.
	 */
	private List<ProvinceBean> provinces;

	/**
	 * Display names in the sorted order of provinceNameBeans; the province popup inserts "全国" at
	 * index 0 once, and that entry stays in the list.
	 */
	private List<String> provinceNames;

	private List<DoorStoreAddress> provinceNameBeans;



	@ViewInject(R.id.rl_door_store_progress)
	private RelativeLayout progressLayout;

	@ViewInject(R.id.iv_door_exit)
	private ImageView exitImage;

	@ViewInject(R.id.tv_door_title)
	private AlwaysMarqueeTextView titleText;

	@ViewInject(R.id.iv_door_map)
	private ImageView mapImage;

	/**
	 * Row count for StoreListAdapter, taken from msg.arg2 in case 1 or from
	 * ParserOfflineJsonReturnInt in case 4.
	 */
	int select_index = 0;

	public AMapLocationClient locationClient = null;

	public AMapLocationClientOption locationOption = null;

	/**
	 * Runs on each fix (every 2000 ms per initLocation) and updates the shared FiilApplication
	 * location fields.
	 */
	public AMapLocationListener locationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation location) {
			// Captures the application-wide flag before it is overwritten, so the code below can
			// tell whether this fix changes the located state.
			boolean located = FiilApplication.located;

			// A fix counts only when it exists, has error code 0 and the network check passed;
			// anything else takes the failure branch.
			if (null != locationListener && null != location
					&& location.getErrorCode() == 0 && networkConnected ) {

				FiilApplication.province = location.getProvince();

				FiilApplication.city = location.getCity();

				FiilApplication.district = location.getDistrict();

				FiilApplication.latitude = location.getLatitude();
				FiilApplication.longitude = location.getLongitude();

				isLocated = true;

				// The adapter is refreshed only on a change of state, not on every 2-second fix,
				// so steady updates don't redraw the list.
				if (located != isLocated) {
					FiilApplication.located = true;
					if (null != currentAdapter) {
						currentAdapter.setIsLocation(true);
						currentAdapter.notifyDataSetChanged();
					}

				}
			} else {

				// On failure the stored coordinates and names are kept; only the flag turns false,
				// and the adapter learns of it only if it was true before.
				isLocated = false;

				if (located != isLocated) {
					FiilApplication.located = false;
					if (null != currentAdapter) {
						currentAdapter.setIsLocation(false);
						currentAdapter.notifyDataSetChanged();
					}
				}
			}

		}

	};

	/**
	 * ButtonClickListener clears all three flags, then sets the one matching the tapped filter
	 * button before opening its popup; PopupItemClickListener acts on the level whose flag alone
	 * is true.
	 */
	private boolean isProvinceClick = false;

	private boolean isCityClick = false;

	private boolean isCountyClick = false;

	/**
	 * All messages are handled on the thread that created the activity, so view updates here are
	 * on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DATA_READY:
				// Case 1 takes the data DoorStoreDownloader left in its static fields; both lists
				// are sorted in place before use.
				provinces = DoorStoreDownloader.provinces;
				Collections.sort(provinces);
				select_index = msg.arg2;

				provinceNames = new ArrayList<String>();
				provinceNameBeans = DoorStoreDownloader.doorStoreAddresses;

				Collections.sort(provinceNameBeans);
				for (int i = 0; i < provinceNameBeans.size(); i++) {
					provinceNames.add(provinceNameBeans.get(i).name);
				}

				// With a known location the buttons are preset to the located province, city and
				// district; otherwise all three show their "whole" labels.
				if (FiilApplication.located) {
					isLocated = FiilApplication.located;
					// 定位，设置省市县默认值
					selectLocationFromLocation();
				} else {
					provinceButton.setText("全国");
					cityButton.setText("全省");
					countyButton.setText("全市");
				}

				// Button states must follow the texts set above, and the list is rebuilt from
				// those same texts.
				updateButtonStates();

				setButtomItemBySelector();

				break;
			case MSG_DOWNLOAD_FAILED:
				ToastHelper.getInstanse(DoorStoreActivityFiil.this).showToast(
						getString(R.string.download_data_fail));
				break;
			// Case 4 is the code passed to requestByGet in onCreate; msg.obj holds the response
			// body as a String.
			case 4: // 下载完成
				String json = (String) msg.obj;

				// 保存json到sp
				SpUtils.setString(DoorStoreActivityFiil.this,
						"http://sapp.store.example/shop.fill?pla=android", json);

				// The same JSON is parsed three times: the province tree, the whole-country row
				// count and the name beans for the province popup.
				provinces = DataParser.getInstance().ParserOfflineJson(json);
				Collections.sort(provinces);
				select_index = DataParser.getInstance()
						.ParserOfflineJsonReturnInt(json);

				provinceNames = new ArrayList<String>();
				provinceNameBeans = DataParser.getInstance()
						.ParserOfflineJsonReturnNameBeans(json);

				Collections.sort(provinceNameBeans);
				for (int i = 0; i < provinceNameBeans.size(); i++) {
					provinceNames.add(provinceNameBeans.get(i).name);
				}

				if (FiilApplication.located) {
					isLocated = FiilApplication.located;
					// 定位，设置省市县默认值
					selectLocationFromLocation();
				} else {
					provinceButton.setText("全国");
					cityButton.setText("全省");
					countyButton.setText("全市");
				}

				// Logs event 20604 with the narrowest level the preset reached: with city "杭州" and
				// district "西湖区" it logs "区"; with district "全市" but a named city it logs "市";
				// otherwise "省".
				String recoard = countyButton.getText().toString();
				String cityRecoard = cityButton.getText().toString();

				if (!"全市".equals(recoard)) {

					saveLog("20604", "区");

				} else if (!"全省".equals(cityRecoard)) {
					saveLog("20604", "市");

				} else {

					saveLog("20604", "省");

				}

				updateButtonStates();

				setButtomItemBySelector();

				break;
			default:
				break;
			}

		}
	};

	/**
	 * Set once by checkNetwork in onCreate and read by the location listener, the adapters and
	 * loadDoorAddress; nothing in this class sets it back to false.
	 */
	private boolean networkConnected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before the xUtils inject call, which binds the @ViewInject
		// fields from this layout; every field access below depends on that.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_door_store);
        adjustTopPadding();
        org.xutils.x.view().inject(this);

		// Stays visible until showDefaultList hides it after an adapter is set.
		progressLayout.setVisibility(View.VISIBLE);

		// 检查网络连接
		checkNetwork();

		// The network check runs first because the listener discards fixes while networkConnected
		// is false.
		// 定位SDK要求先声明隐私合规: 隐私协议已在首次启动时同意
		AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
		AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
		try {
			locationClient = new AMapLocationClient(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The listener is attached before initLocation starts updates, so no early fix is missed.
		locationClient.setLocationListener(locationListener);

		// The heart icon's bitmap is recycled and the drawable then removed from the view, since a
		// recycled bitmap can no longer be drawn.
		heartSettingImage.setVisibility(View.VISIBLE);
		Drawable hridrawble = heartSettingImage.getDrawable();
		if (hridrawble != null && hridrawble instanceof BitmapDrawable) {
			Bitmap bkbitmap = ((BitmapDrawable) hridrawble).getBitmap();
			if (bkbitmap != null && !bkbitmap.isRecycled()) {
				bkbitmap.recycle();
			}
		}
		heartSettingImage.setImageDrawable(null);
		// SRC_IN keeps the icon's alpha shape and paints it entirely in the app background colour.
		mapImage.setColorFilter(getResources().getColor(
				R.color.app_background), PorterDuff.Mode.SRC_IN);

		initLocation();

		bindClickListeners();


		// The base address can be overridden through the app.server.url system property; the
		// response arrives on handler with what 4.
		NetworkRequest.getInstance().requestByGet(System.getProperty("app.server.url", "http://sapp.store.example") + "/shop.fill?pla=android", handler, 4, 5);
	}

    /**
     * On API 19 and above the root is made taller by the status bar height so content clears a
     * transparent status bar. The post defers the change until the root has been laid out and has
     * a height: with 120 px and a 60 px status bar it becomes 180 px. The root's parent must give
     * LinearLayout.LayoutParams for the cast to hold.
     */
    protected void adjustTopPadding() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            final ViewGroup rootLayout =  (ViewGroup)findViewById(R.id.rl_door_store);
            final int statusBarHeight = getStatusBarHeight();
            rootLayout.post(new Runnable() {
                public void run() {
                    int img_heinght = rootLayout.getHeight();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    layoutParams.height = statusBarHeight + img_heinght;
                    rootLayout.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Asks for high accuracy, addresses (the listener reads province, city and district) and
     * continuous fixes every 2000 ms; onPause stops them.
     */
    private void initLocation() {
		locationOption = new AMapLocationClientOption();
		locationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否返回地址信息
		locationOption.setNeedAddress(true);
		// 设置是否只定位一次
		locationOption.setOnceLocation(false);
		// 设置是否强制刷新WIFI
		locationOption.setWifiActiveScan(true);
		// 设置是否允许模拟位置
		locationOption.setMockEnable(false);
		// 设置定位间隔,单位毫秒
		locationOption.setInterval(2000);
		// 给定位客户端对象设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Stops location updates while the activity is not in the foreground; the client itself is
	 * released in onDestroy.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if(locationClient != null){
			locationClient.stopLocation();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Enables or greys out the city and district buttons from the current texts. "全国" disables
	 * both. The four municipalities (北京市, 天津市, 上海市, 重庆市) disable the city button, whose text
	 * mirrors the province, and leave the district enabled. Any other province enables the city
	 * button, and the district button only once a real city is chosen instead of "全省".
	 */
	private void updateButtonStates() {
		String province = provinceButton.getText().toString();

		String city = cityButton.getText().toString();

		String district = countyButton.getText().toString();

		if ("全国".equals(province)) {
			cityButton.setClickable(false);
			cityButton.setTextColor(getResources().getColor(
					R.color.popup_door_store_text_loss_fouce));

			countyButton.setClickable(false);
			countyButton.setTextColor(getResources().getColor(
					R.color.popup_door_store_text_loss_fouce));
		} else {
			// Enabled by default here; the non-municipality branch below can disable it again when
			// the city is "全省".
			countyButton.setClickable(true);
			countyButton.setTextColor(getResources().getColor(
					R.color.door_store_can_click));

			if ("北京市".equals(province)) {
				cityButton.setClickable(false);
				cityButton.setTextColor(getResources().getColor(
						R.color.popup_door_store_text_loss_fouce));

			} else if ("天津市".equals(province)) {
				cityButton.setClickable(false);
				cityButton.setTextColor(getResources().getColor(
						R.color.popup_door_store_text_loss_fouce));

			} else if ("上海市".equals(province)) {
				cityButton.setClickable(false);
				cityButton.setTextColor(getResources().getColor(
						R.color.popup_door_store_text_loss_fouce));

			} else if ("重庆市".equals(province)) {
				cityButton.setClickable(false);
				cityButton.setTextColor(getResources().getColor(
						R.color.popup_door_store_text_loss_fouce));

			} else {
				cityButton.setClickable(true);
				cityButton.setTextColor(getResources().getColor(
						R.color.door_store_can_click));
				if ("全省".equals(city)) {
					countyButton.setClickable(false);
					countyButton.setTextColor(getResources().getColor(
							R.color.popup_door_store_text_loss_fouce));
				} else {
					countyButton.setClickable(true);
					countyButton.setTextColor(getResources().getColor(
							R.color.door_store_can_click));
				}
			}

		}

	}

	/**
	 * Each view gets its own ButtonClickListener instance; they share state only through the
	 * activity's fields. The transparent selector hides the default row highlight.
	 */
	private void bindClickListeners() {
		heartSettingImage.setOnClickListener(new ButtonClickListener());
		exitImage.setOnClickListener(new ButtonClickListener());
		cityButton.setOnClickListener(new ButtonClickListener());
		provinceButton.setOnClickListener(new ButtonClickListener());
		countyButton.setOnClickListener(new ButtonClickListener());
		storeListView.setSelector(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));
		storeListView.setOnItemClickListener(new StoreItemClickListener());

		mapImage.setOnClickListener(new ButtonClickListener());
	}

	/**
	 * popupList holds the beans and popupCurrentList the labels, with a "whole" label at index 0,
	 * so row n > 0 maps to bean n-1. The height fits the labels plus the title row, capped at
	 * seven rows: with 100 px buttons and 4 labels it is 500 px, with 10 labels 11 rows would
	 * exceed 7, so 700 px.
	 */
	private void showPopup(Button currentBtn, List popupList,
			List<String> popupCurrentList) {
		// The anchor copies take the real buttons' texts and a black background, so the popup
		// opens over a matching row.
		cityBgButton.setText(cityButton.getText());
		provinceBgButton.setText(provinceButton.getText());
		countyBgButton.setText(countyButton.getText());

		countyBgButton
				.setBackgroundColor(getResources().getColor(R.color.black));
		provinceBgButton
				.setBackgroundColor(getResources().getColor(R.color.black));
		cityBgButton.setBackgroundColor(getResources().getColor(R.color.black));

		int height = currentBtn.getHeight();

		popupBgLayout.setVisibility(View.VISIBLE);

		final View layout = LayoutInflater.from(DoorStoreActivityFiil.this)
				.inflate(R.layout.layout_door_store_btn_down, null);

		TextView titleView = (TextView) layout
				.findViewById(R.id.tv_door_store_current_name);
		// The title row repeats the current selection at button height; tapping it closes the
		// popup without a change.
		titleView.setText(currentBtn.getText());
		titleView
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height));

		ListView listView = (ListView) layout
				.findViewById(R.id.lv_door_store_down_push);

		int popupHeight = currentBtn.getHeight() * (popupCurrentList.size() + 1);
		if (popupCurrentList.size() + 1 > 7) {
			popupHeight = height * 7;
		}
		final PopupWindow popup = new PopupWindow(layout,
				currentBtn.getWidth(), popupHeight);

		// Returning false lets every touch reach the popup normally.
		popup.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		listView.setAdapter(new PopupListAdapter(height, popupList,
				popupCurrentList));
		listView.setOnItemClickListener(new PopupItemClickListener(popup,
				currentBtn));
		// 设置一个非空的背景
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);

		// The anchor is swapped for the copy with the same role; the negative y offset of one
		// button height lays the popup's title row over the anchor.
		if (currentBtn.getId() == R.id.btn_door_store_provice) {
			currentBtn = provinceBgButton;
		} else if (currentBtn.getId() == R.id.btn_door_store_city) {
			currentBtn = cityBgButton;
		} else if (currentBtn.getId() == R.id.btn_door_store_xian) {
			currentBtn = countyBgButton;
		}

		popup.showAsDropDown(currentBtn, 0, -height);
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		// Dismissing by any path (item choice, title tap or outside touch) hides the dim layer.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupBgLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 通过位置定位选中对应省市县
	 */
	private void selectLocationFromLocation() {

		// Picks the first province bean whose name occurs inside the located province string; with
		// no match the buttons keep whatever text they had.
		ProvinceBean tempProvinceDat = null;

		for (int i = 0; i < provinces.size(); i++) {
			if (FiilApplication.province.contains(provinces.get(i).name)) {
				tempProvinceDat = provinces.get(i);
				break;
			}
		}
		if (null != tempProvinceDat) {

			// For the four municipalities the province button takes the full located string, the
			// city button mirrors it, and the district is the first of the province's
			// districtNames contained in the located district, else "全市".
			if (FiilApplication.province.contains("北京")
					|| FiilApplication.province.contains("上海")
					|| FiilApplication.province.contains("天津")
					|| FiilApplication.province.contains("重庆")) {
				provinceButton.setText(FiilApplication.province);

				// 下拉框得省市一样

				cityButton.setText(provinceButton.getText().toString());

				countyButton.setText("全市");
				for (int j = 0; j < tempProvinceDat.districtNames.size(); j++) {
					if (FiilApplication.district
							.contains(tempProvinceDat.districtNames.get(j))) {
						countyButton.setText(tempProvinceDat.districtNames.get(j));
						break;
					}
				}
				return;
			}

			// For other provinces the displayed name comes from provinceNames, the popup's list,
			// so the button text matches a popup label.
			for (int i = 0; i < provinceNames.size(); i++) {

				if (FiilApplication.province
						.contains(provinceNames.get(i))) {
					provinceButton.setText(provinceNames.get(i));
					break;
				}
			}

			// City defaults to "全省" and becomes the first of the province's cityNames contained in
			// the located city.
			cityButton.setText("全省");
			for (int j = 0; j < tempProvinceDat.cityNames.size(); j++) {
				if (FiilApplication.city
						.contains(tempProvinceDat.cityNames.get(j))) {
					cityButton.setText(tempProvinceDat.cityNames.get(j));

					break;
				}
			}

			// The district is matched against the province-wide districtNames, not the chosen
			// city's districts.
			countyButton.setText("全市");
			for (int j = 0; j < tempProvinceDat.districtNames.size(); j++) {
				if (FiilApplication.district
						.contains(tempProvinceDat.districtNames.get(j))) {
					countyButton.setText(tempProvinceDat.districtNames.get(j));
					break;
				}
			}
		}
	}

	/**
	 * Builds the whole-country adapter only on first use; later calls just reattach it.
	 */
	protected void initStoreList() {
		if (null == storeAdapter) {
			storeAdapter = new StoreListAdapter(select_index, provinces);
		}
		storeListView.setAdapter(storeAdapter);
	}

	/**
	 * 隐藏进度并显示地图按钮
	 */
	private void showDefaultList() {
		// The progress layer is hidden on every call; the map button appears once and stays.
		progressLayout.setVisibility(View.GONE);
		if (!defaultShown) {
			// The null checks keep this from touching views that onDestroy has already cleared.
			if (null != popupBgLayout && null != mapImage) {

				popupBgLayout.setBackgroundColor(getResources().getColor(
						R.color.black));
				popupBgLayout.setVisibility(View.GONE);
				mapImage.setVisibility(View.VISIBLE);
				defaultShown = true;
			}
		}
	}

	/**
	 * Rebuilds the list adapter from the three button texts. "全国" shows the whole-country list. A
	 * municipality with "全市" lists its cities, otherwise the chosen district's stores. Another
	 * province with "全省" lists its cities; with a city and "全市" it lists the stores of all that
	 * city's districts; with a district it lists that district's stores.
	 */
	public void setButtomItemBySelector() {
		progressLayout.setVisibility(View.VISIBLE);

		String province = provinceButton.getText().toString();

		String city = cityButton.getText().toString();

		String district = countyButton.getText().toString();

		if ("全国".equals(province)) {
			initStoreList();

			showDefaultList();

		} else {

			// The bean is found by name containment, so the text must be contained in a bean name.
			ProvinceBean selectProvinceBean = findProvinceBean(province);

			if ("北京市".equals(province) || "天津市".equals(province)
					|| "上海市".equals(province) || "重庆市".equals(province)) {
				// A municipality's city button always shows the province name.
				cityButton.setText(province);
				if ("全市".equals(district)) {
					currentAdapter = new CityStoreAdapter(this,
							selectProvinceBean.cities, networkConnected,
							isLocated);
					storeListView.setAdapter(currentAdapter);

					showDefaultList();

				} else {
					// A municipality's stores sit under its single city at index 0.
					ProvinceBean.CityBean selectCityBean = selectProvinceBean.cities.get(0);

					currentAdapter = new CountyStoreAdapter(this,
							selectCityBean.storesByDistrict.get(district),
							networkConnected, isLocated);

					storeListView.setAdapter(currentAdapter);

					showDefaultList();
				}

			} else {
				if ("全省".equals(city)) {

					currentAdapter = new CityStoreAdapter(this,
							selectProvinceBean.cities, networkConnected,
							isLocated);

					storeListView.setAdapter(currentAdapter);

					showDefaultList();
				} else {

					// The city bean from the popup tag is preferred over a name search.
					ProvinceBean.CityBean selectCityBean = findCityBean(selectProvinceBean,
							city);

					if ("全市".equals(district)) {

						// districtsByName is keyed by city name and yields every district of that
						// city.
						List<ProvinceBean.DistrictBean> selectBeans = selectProvinceBean.districtsByName
								.get(city);

						currentAdapter = new DistrictStoreAdapter(this,
								selectBeans, networkConnected, isLocated);

						storeListView.setAdapter(currentAdapter);
						showDefaultList();

					} else {

						currentAdapter = new CountyStoreAdapter(this,
								selectCityBean.storesByDistrict.get(district),
								networkConnected, isLocated);

						storeListView.setAdapter(currentAdapter);
						showDefaultList();
					}

				}
			}

		}
	}

	/**
	 * Returns the CityBean tagged on the city button by the popup listener; without a tag, the
	 * first city whose name equals the text exactly; null when neither exists.
	 */
	private ProvinceBean.CityBean findCityBean(ProvinceBean selectProvinceBean, String city) {
		ProvinceBean.CityBean result = null;

		ProvinceBean.CityBean cityBean = (ProvinceBean.CityBean) cityButton.getTag();

		if (cityBean != null) {
			return cityBean;
		}

		for (int i = 0; i < selectProvinceBean.cities.size(); i++) {
			if (city.equals(selectProvinceBean.cities.get(i).name)) {
				result = selectProvinceBean.cities.get(i);
				break;
			}
		}

		return result;
	}

	/**
	 * Scans provinces for the first bean whose name contains the given text, unless
	 * currentProvince already does; returns null on no match.
	 */
	private ProvinceBean findProvinceBean(String province) {
		ProvinceBean result = null;

		if (currentProvince == null) {

			for (int i = 0; i < provinces.size(); i++) {
				if (provinces.get(i).name.contains(province)) {
					result = provinces.get(i);
					break;
				}
			}

		} else {

			if (!currentProvince.name.contains(province)) {

				for (int i = 0; i < provinces.size(); i++) {
					if (provinces.get(i).name.contains(province)) {
						result = provinces.get(i);
						break;
					}
				}

			} else {
				result = currentProvince;
			}
		}
		return result;
	}

	/**
	 * With network the address file is downloaded whether or not a cached copy exists; the toast
	 * appears only when there is neither a cached file nor network. Exceptions, such as cacheDir
	 * not yet set by initCacheDir, are caught here.
	 */
	private void loadDoorAddress() {
		try {
			File file = new File(cacheDir.getAbsoluteFile()
					+ "/door_address.plist");

			if (file.exists()) {

				if (networkConnected) {
					DoorStoreDownloader.downLoadDoorStoreAddress(this, handler,
							cacheDir, MSG_DOWNLOAD_ADDRESS);
				}
			} else {
				if (networkConnected) {
					DoorStoreDownloader.downLoadDoorStoreAddress(this, handler,
							cacheDir, MSG_DOWNLOAD_ADDRESS);
				} else {
					Toast.makeText(DoorStoreActivityFiil.this,
							getString(R.string.verify_net_no), Toast.LENGTH_SHORT)
					.show();
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * 缓存到文件夹内
	 */
	private void initCacheDir() {
		// Uses the app's private files directory, which loadDoorAddress needs before it runs.
		cacheDir = this.getFilesDir();
	}

	/**
	 * 检查网络是否连接
	 */
	private void checkNetwork() {
		// 初始化网络状态
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// The flag turns true as soon as any network reports CONNECTED, and the loop stops there.
		NetworkInfo[] networkinfos = connectivityManager.getAllNetworkInfo();
		for (int i = 0; i < networkinfos.length; i++) {
			if (networkinfos[i].getState() == NetworkInfo.State.CONNECTED) {
				networkConnected = true;
				break;
			}
		}
	}

	/**
	 * Row holder; store is kept so StoreItemClickListener can read the row's bean from the view
	 * tag.
	 */
	static class StoreViewHolder {
		ProvinceBean.StoreBean store;
		TextView distanceView;
		TextView nameView;
		AlwaysMarqueeTextView addressView;

	}

	/**
	 * Opens the map screen for the tapped row's store and logs event 20605 with its name; the bean
	 * travels as the "stoteBean" extra.
	 */
	class StoreItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int pos,
				long arg3) {
			StoreViewHolder holder = (StoreViewHolder) view.getTag();
			ProvinceBean.StoreBean store = holder.store;

			saveLog("20605", store.name);
			Intent intent = new Intent(DoorStoreActivityFiil.this,
					DoorStoreMapActivityFiil.class);
			intent.putExtra("stoteBean", store);

			startActivity(intent);

		}
	}

	/**
	 * Whole-country list adapter. Its row count is fixed at construction from select_index rather
	 * than counted from the tree.
	 */
	class StoreListAdapter extends BaseStoreAdapter {

		private LayoutInflater inflater;

		private List<ProvinceBean.StoreBean> stores;

		private int count;

		private List<ProvinceBean> provinces;

		public StoreListAdapter(int count, List<ProvinceBean> provinces) {
			this.count = count;
			inflater = LayoutInflater.from(DoorStoreActivityFiil.this);
			this.provinces = provinces;
		}

		private void duplicateStores() {
			for (int i = 0; i < provinces.size(); i++) {
				List<ProvinceBean.CityBean> cities = provinces.get(i).cities;

				for (int j = 0; j < cities.size(); j++) {
					List<ProvinceBean.DistrictBean> districts = cities.get(j).districts;

					for (int k = 0; k < districts.size(); k++) {
						List stores = districts.get(k).stores;

						for (int t = 0; t < stores.size(); t++) {
							stores.add(stores.get(t));

						}
					}
				}
			}

		}

		@Override
		public int getCount() {
			return count;
		}

		/**
		 * Walks provinces, cities, districts and stores in order and returns the first store whose
		 * version equals the position, or null when none does.
		 */
		@Override
		public Object getItem(int arg0) {
			for (int i = 0; i < provinces.size(); i++) {
				for (int j = 0; j < provinces.get(i).cities.size(); j++) {
					for (int k = 0; k < provinces.get(i).cities.get(j).districts
							.size(); k++) {
						for (int l = 0; l < provinces.get(i).cities.get(j).districts
								.get(k).stores.size(); l++) {
							if (arg0 == provinces.get(i).cities.get(j).districts
									.get(k).stores.get(l).version) {
								return provinces.get(i).cities.get(j).districts
										.get(k).stores.get(l);
							}

						}
					}
				}
			}
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			StoreViewHolder holder = null;
			if (convertView == null) {
				holder = new StoreViewHolder();
				convertView = inflater.inflate(R.layout.item_door_store_detail,
						null);

				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_door_name);
				holder.nameView.setMovementMethod(ScrollingMovementMethod
						.getInstance());

				holder.addressView = (AlwaysMarqueeTextView) convertView
						.findViewById(R.id.tv_door_addr);

				holder.distanceView = (TextView) convertView
						.findViewById(R.id.tv_door_location);
				holder.distanceView.setMovementMethod(ScrollingMovementMethod
						.getInstance());

				convertView.setTag(holder);
			} else {
				holder = (StoreViewHolder) convertView.getTag();
			}

			// The distance label is hidden when offline or when the whole country is shown; it is
			// reset to visible first because rows are recycled.
			if (!networkConnected
					|| "全国"
							.equals(provinceButton.getText().toString())) {

				holder.distanceView.setVisibility(View.INVISIBLE);
			} else {
				holder.distanceView.setVisibility(View.VISIBLE);
			}

			ProvinceBean.StoreBean store = (ProvinceBean.StoreBean) getItem(position);
			holder.store = store;

			// For a null store the row keeps the texts left by its previous use.
			if (store != null) {
				String name = store.getName();
				if (!TextUtils.isEmpty(name)) {
					holder.nameView.setText(name);
				}

				String address = store.address;
				if (!TextUtils.isEmpty(address)) {
					holder.addressView.setText(address);
				}

				// A distance appears only with stored coordinates and only for stores whose city
				// lies within the located city; positiony is passed as latitude and positionx as
				// longitude, and the metres are truncated to int before formatting.
				if ((FiilApplication.latitude != 0 || FiilApplication.longitude != 0)) {
					// Get distance
					if (FiilApplication.city.contains(store.getCity())
							&& isLocated) {
						double distance = DistanceUtil.GetDistance(
								Double.parseDouble(store.getPositiony()),
								Double.parseDouble(store.getPositionx()),
								FiilApplication.latitude,
								FiilApplication.longitude);

						String str = DistanceFormatter
								.getFriendlyLength((int) distance);

						holder.distanceView.setText(str);
					} else {
						holder.distanceView.setVisibility(View.GONE);
					}
				} else {
					holder.distanceView.setVisibility(View.GONE);
				}
			}

			return convertView;
		}

		/**
		 * Sets the located field of BaseStoreAdapter, which the location listener calls on a
		 * change of state.
		 */
		@Override
		public void setIsLocation(boolean isLocated) {
			this.located = isLocated;
		}
	}

	/**
	 * 一个城市内各区的门店
	 */
	static class DistrictStoreAdapter extends BaseStoreAdapter {

		/**
		 * Passes one flat list made from all the given districts' stores.
		 */
		DistrictStoreAdapter(Context context, List<ProvinceBean.DistrictBean> districts,
				boolean networkConnected, boolean located) {
			super(context, storesOf(districts), networkConnected, located);
		}

		/**
		 * Concatenates stores in district order: two districts with 3 and 2 stores give 5 entries,
		 * the first three from the first district.
		 */
		private static List<ProvinceBean.StoreBean> storesOf(List<ProvinceBean.DistrictBean> districts) {
			List<ProvinceBean.StoreBean> stores = new ArrayList<ProvinceBean.StoreBean>();
			for (ProvinceBean.DistrictBean district : districts) {
				stores.addAll(district.stores);
			}
			return stores;
		}
	}

	/**
	 * 一个区的门店
	 */
	static class CountyStoreAdapter extends BaseStoreAdapter {

		/**
		 * Shows the given list of one district's stores unchanged.
		 */
		CountyStoreAdapter(Context context, List<ProvinceBean.StoreBean> stores,
				boolean networkConnected, boolean located) {
			super(context, stores, networkConnected, located);
		}
	}

	/**
	 * Handles a tap on any popup row; popup is closed when done and viewButton is the real filter
	 * button whose text changes.
	 */
	class PopupItemClickListener implements AdapterView.OnItemClickListener {

		private PopupWindow popup;

		private Button viewButton;

		public PopupItemClickListener(PopupWindow popup, Button viewButton) {
			this.popup = popup;
			this.viewButton = viewButton;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int pos,
				long arg3) {
			// The tapped row is recoloured as pressed before its label is copied to the button.
			PopupViewHolder holder = (PopupViewHolder) view.getTag();
			holder.nameView.setTextColor(getResources().getColor(
					R.color.popup_door_store_text_press));
			holder.nameView.setBackgroundColor(getResources().getColor(
					R.color.popup_door_store_press));

			String str = holder.nameView.getText().toString();
			viewButton.setText(str);

			// Choosing a province resets city and district to their "whole" labels, both in the
			// buttons and in preferences, so the lower levels never keep a choice from another
			// province.
			if (isProvinceClick && !isCityClick && !isCountyClick) {

				SpUtils.setString(DoorStoreActivityFiil.this,
						PROVINCE_KEY, str);
				selectedProvince = str;

				cityButton.setText("全省");
				countyButton.setText("全市");

				SpUtils.setString(DoorStoreActivityFiil.this, CITY_KEY,
						"全省");
				SpUtils.setString(DoorStoreActivityFiil.this,
						COUNTY_KEY, "全市");

				// The province button takes the row's tag; the city tag is cleared so findCityBean
				// and showCountyPopup cannot reuse a city from the previous province.
				provinceButton.setTag(((PopupViewHolder) view.getTag()).nameView.getTag());
				cityButton.setTag(null);

			} else if (!isProvinceClick && isCityClick && !isCountyClick) {
				SpUtils.setString(DoorStoreActivityFiil.this, CITY_KEY,
						str);
				selectedCity = str;

				countyButton.setText("全市");

				SpUtils.setString(DoorStoreActivityFiil.this,
						COUNTY_KEY, "全市");

				// Row 0 is "全省", whose tag is the whole list rather than a CityBean, so it clears
				// the tag instead.
				cityButton.setTag(pos == 0 ? null : ((PopupViewHolder) view.getTag()).nameView.getTag());
			} else if (!isProvinceClick && !isCityClick && isCountyClick) {
				SpUtils.setString(DoorStoreActivityFiil.this,
						COUNTY_KEY, str);
				selectedCounty = str;
			}

			// The list is rebuilt from the new texts before button states are refreshed; the popup
			// is dismissed last, which also hides the dim layer.
			setButtomItemBySelector();

			updateButtonStates();

			if (popup != null && popup.isShowing()) {
				popup.dismiss();
			}

		}

	}

	/**
	 * Popup rows: row 0 is the "whole" label, row n shows names.get(n) and is backed by
	 * items.get(n-1). getCount is items plus one, so names must hold one more entry than items,
	 * which the callers ensure by inserting the label at index 0.
	 */
	class PopupListAdapter extends BaseAdapter {
		private List<String> names;

		private List items;

		private int itemHeight;

		public PopupListAdapter(int height, List list, List<String> popupList) {
			itemHeight = height;
			this.items = list;
			this.names = popupList;
		}

		@Override
		public int getCount() {
			return items.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return names.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PopupViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(DoorStoreActivityFiil.this)
						.inflate(R.layout.item_door_store_popup, null);
				// Each row is exactly one button tall, matching the height showPopup computes for
				// the window.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
				holder = new PopupViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_door_store_popup_name);
				holder.nameView.setTextColor(getResources().getColor(
						R.color.popup_door_store_text));
				holder.nameView.setBackgroundColor(getResources().getColor(
						R.color.popup_door_store));
				holder.nameView.setGravity(Gravity.CENTER_VERTICAL);
				convertView.setTag(holder);

			} else {
				holder = (PopupViewHolder) convertView.getTag();
			}
			String name = names.get(position);
			if (position == 0) {
				// The row label's tag is read by PopupItemClickListener as the chosen bean; row 0
				// carries the whole list.
				holder.nameView.setTag(items);
			} else {
				holder.nameView.setTag(items.get(position - 1));
			}
			holder.nameView.setText(name);
			return convertView;
		}
	}

	static class PopupViewHolder {
		TextView nameView;
	}

	/**
	 * Click handler for the filter buttons, map, exit and heart icons; every click first clears
	 * all three level flags so only the tapped filter's flag can be true.
	 */
	class ButtonClickListener extends SingleClickListener {

		@Override
		public void singleClick(View view) {
			isProvinceClick = false;
			isCityClick = false;
			isCountyClick = false;

			switch (view.getId()) {
			case R.id.iv_door_map:
				// For a filtered view the current adapter's stores and its "lalo" value go to the
				// map screen; for the whole country only the "provice" extra is set.
				String province = provinceButton.getText().toString();
				String city = cityButton.getText().toString();
				String county = countyButton.getText().toString();

				Intent intent = new Intent(DoorStoreActivityFiil.this,
						DoorStoreMapActivityFiil.class);
				if (!"全国".equalsIgnoreCase(province)) {
					if (storeListView.getAdapter() instanceof CityStoreAdapter) {
						intent.putParcelableArrayListExtra(
								"door_info_list",
								((CityStoreAdapter) storeListView
										.getAdapter()).getStoreBeans());
						intent.putExtra(
								"lalo",
								((CityStoreAdapter) storeListView
										.getAdapter()).getLaLo());
					} else if (storeListView.getAdapter() instanceof DistrictStoreAdapter) {
						intent.putParcelableArrayListExtra(
								"door_info_list",
								((DistrictStoreAdapter) storeListView
										.getAdapter()).getStoreBeans());
						intent.putExtra(
								"lalo",
								((DistrictStoreAdapter) storeListView
										.getAdapter()).getLaLo());
					} else if (storeListView.getAdapter() instanceof CountyStoreAdapter) {
						intent.putParcelableArrayListExtra(
								"door_info_list",
								((CountyStoreAdapter) storeListView
										.getAdapter()).getStoreBeans());
						intent.putExtra(
								"lalo",
								((CountyStoreAdapter) storeListView
										.getAdapter()).getLaLo());
					}

					// Event 20606 logs the full province--city--district path; 20607 logs
					// province--city when the district is "全市".
					if (!"全市".equals(county)) {
						saveLog("20606", province
								+ "--" + city + "--" + county);
					} else {
						saveLog("20607", province
								+ "--" + city);
					}

				} else {
					intent.putExtra("provice", "全国");
				}

				startActivity(intent);
				break;
			case R.id.iv_door_exit:
				finish();
				overridePendingTransition(R.anim.fragment_slide_left_in,
						R.anim.fragment_slide_right_out);
				break;

			case R.id.iv_heart_setting:
				if (DuerConfig.duerEnabled) {
					startActivity(new Intent(DoorStoreActivityFiil.this, DuerPlayActivity.class));
				} else {
					startActivity(new Intent(DoorStoreActivityFiil.this, MusicPlayerActivity.class));
				}
				break;
			case R.id.btn_door_store_city:
				isProvinceClick = false;
				isCityClick = true;
				isCountyClick = false;

				// The province bean is matched by exact name; when none matches the province
				// button text, no popup opens.
				List<String> name = new ArrayList<String>();
				for (int i = 0; i < provinces.size(); i++) {
					if (provinces
							.get(i)
							.name
							.equals(provinceButton.getText().toString())) {

						for (int j = 0; j < provinces.get(i).cities.size(); j++) {

							name.add(provinces.get(i).cities.get(j).name);

						}

						List<ProvinceBean.CityBean> cities = provinces.get(i).cities;

						if (!name.contains("全省")) {
							name.add(0, "全省");
						}
						showPopup((Button) view, cities, name);

						break;
					}
				}
				break;
			case R.id.btn_door_store_provice:
				isProvinceClick = true;
				isCityClick = false;
				isCountyClick = false;

				// provinceNames is reused across opens, so the check keeps "全国" from being
				// inserted twice.
				if (!provinceNames.contains("全国")) {
					provinceNames.add(0, "全国");
				}
				showPopup((Button) view, provinces, provinceNames);
				break;
			case R.id.btn_door_store_xian:
				isProvinceClick = false;
				isCityClick = false;
				isCountyClick = true;

				showCountyPopup(view);

				break;
			default:
				break;
			}
		}

		/**
		 * Builds the district labels for the chosen city and opens the popup. Without a city tag,
		 * the municipality test compares against the short names 北京, 天津, 上海 and 重庆 and takes
		 * districts from the first city; other provinces match the city by exact name. With a tag,
		 * its districts are used directly unless the province is one of those four names. When
		 * nothing matches, no popup opens.
		 */
		private void showCountyPopup(View view) {
			String province = provinceButton.getText().toString();
			List<String> name = new ArrayList<String>();

			ProvinceBean.CityBean cityBean = (ProvinceBean.CityBean) cityButton.getTag();

			if (cityBean == null) {

				if ("北京".equals(province) || "天津".equals(province)
						|| "上海".equals(province) || "重庆".equals(province)) {// 因为全省没有对应的，所以直接赋值全市
					for (int i = 0; i < provinces.size(); i++) {
						if (province.equals(provinces.get(i).name)) {
							List<ProvinceBean.DistrictBean> districts = provinces.get(i).cities
									.get(0).districts;

							if (provinces.get(i).cities.size() > 0) {
								String cityName = provinces.get(i).cities.get(0).name;

								// District labels are listed only when the first city carries one
								// of the four short names; otherwise the popup shows "全市" alone.
								if ("北京".equals(cityName) || "天津".equals(cityName)
										|| "上海".equals(cityName)
										|| "重庆".equals(cityName)) {
									for (int j = 0; j < districts.size(); j++) {
										name.add(provinces.get(i).cities
												.get(0).districts.get(j).name);
									}
								}

								if (!name.contains("全市")) {
									name.add(0, "全市");
								}
								showPopup((Button) view, districts, name);
								return;
							}
						}
					}
				} else {
					for (int i = 0; i < provinces.size(); i++) {
						if (province.equals(provinces.get(i).name)) {
							String city = cityButton.getText().toString();

							for (int j = 0; j < provinces.get(i).cities.size(); j++) {
								if (city.equals(provinces.get(i).cities.get(j).name)) {

									List<ProvinceBean.DistrictBean> districts = provinces.get(i).cities
											.get(j).districts;
									for (int k = 0; k < districts.size(); k++) {
										name.add(districts.get(k).name);
									}

									if (!name.contains("全市")) {
										name.add(0, "全市");
									}
									showPopup((Button) view, districts, name);
									return;
								}
							}
						}
					}
				}
			} else {
				if ("北京".equals(province) || "天津".equals(province)
						|| "上海".equals(province) || "重庆".equals(province)) {
					for (int i = 0; i < provinces.size(); i++) {
						if (province.equals(provinces.get(i).name)) {
							List<ProvinceBean.DistrictBean> districts = provinces.get(i).cities
									.get(0).districts;

							if (provinces.get(i).cities.size() > 0) {
								if ("北京"
										.equals(provinces.get(i).cities.get(0).name)
										|| "天津"
												.equals(provinces.get(i).cities
														.get(0).name)
										|| "上海"
												.equals(provinces.get(i).cities
														.get(0).name)
										|| "重庆"
												.equals(provinces.get(i).cities
														.get(0).name)) {
									for (int j = 0; j < districts.size(); j++) {
										name.add(provinces.get(i).cities
												.get(0).districts.get(j).name);
									}
								}

								if (!name.contains("全市")) {
									name.add(0, "全市");
								}
								showPopup((Button) view, districts, name);
								return;
							}
						}
					}
				} else {
					// The tagged CityBean already holds the districts, so no search is needed.
					List<ProvinceBean.DistrictBean> districts = cityBean.districts;
					for (int i = 0; i < districts.size(); i++) {
						name.add(districts.get(i).name);
					}

					if (!name.contains("全市")) {
						name.add(0, "全市");
					}
					showPopup((Button) view, districts, name);
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Clears the downloader's static province list before teardown, then releases the location
		// client and drops references the activity holds.
		DoorStoreDownloader.provinces = null;
		super.onDestroy();
		if (null != locationClient) {
			locationClient.onDestroy();
		}
		storeAdapter = null;
		selectedProvince = null;
		selectedCity = null;
		selectedCounty = null;

		currentProvince = null;
		currentCity = null;

		locationClient = null;
		locationOption = null;
		currentAdapter = null;
		mapImage = null;

		// After this, handler is null inside the activity; System.gc only requests a collection.
		handler = null;
		System.gc();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Back finishes with the same slide animation as the exit icon, and returning true marks
		// the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DoorStoreActivityFiil.this.finish();
			overridePendingTransition(R.anim.fragment_slide_left_in,
					R.anim.fragment_slide_right_out);
			return true;// 不重复响应方法
		}
		return super.onKeyUp(keyCode, event);
	}
}
