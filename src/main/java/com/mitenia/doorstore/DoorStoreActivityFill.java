/*
 * Shows a list of stores filtered by three selector buttons for province, city and district.
 * onCreate checks the network, starts repeated location updates and sends a GET request whose
 * reply goes to handler. Each selector opens a drop-down built by showPopup and PopupAdapter.
 * PopupItemClickListener writes the choice into the button text, preferences and button tags, then
 * calls setButtomItemBySelector to swap the list adapter and updateButtonStates to enable or
 * disable the lower selectors. The three clicked flags, set by ButtonClickListener before each
 * popup opens, tell the item listener which level was chosen; provinces and provinceNames must be
 * filled before any selector is tapped.
 */
package com.mitenia.doorstore;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.FillBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.NetworkRequest;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DoorStoreActivityFill extends FillBaseActivity
{
    /**
     * 加载进度布局
     */
    @ViewInject(R.id.rl_door_store_progress)
    private RelativeLayout progressLayout;
    /**
     * 退出按钮
     */
    @ViewInject(R.id.iv_door_exit)
    private ImageView exitButton;
    /**
     * 标题
     */
    @ViewInject(R.id.tv_door_title)
    private AlwaysMarqueeTextView titleText;
    /**
     * 地图按钮
     */
    @ViewInject(R.id.iv_door_map)
    private ImageView mapButton;

    /**
     * Shadow overlay laid over the page while a popup is open; the popup's dismiss listener and
     * the first hideProgressAndPopup call hide it again.
     */
    @ViewInject(R.id.ll_popup_bg)
    LinearLayout popupBgLayout;

    /**
     * 省级选择 点击pop弹出
     */
    @ViewInject(R.id.btn_door_store_provice)
    Button provinceButton;
    /**
     * Background twin of the province button: showPopup copies the real button's text into it,
     * paints it black and anchors the popup to it instead of the real button.
     */
    @ViewInject(R.id.btn_door_store_provice_bg)
    private Button proviceBgButton;
    /**
     * 市级选择 点击pop弹出
     */
    @ViewInject(R.id.btn_door_store_city)
    Button cityButton;
    @ViewInject(R.id.btn_door_store_city_bg)
    private Button cityBgButton;

    @ViewInject(R.id.btn_door_store_xian)
    Button xianButton;
    @ViewInject(R.id.btn_door_store_xian_bg)
    private Button xianBgButton;
    /**
     * 门店的详细信息，listview
     */
    @ViewInject(R.id.lv_door_store_detail)
    private ListView detailList;

    /**
     * 门店详情
     */
    @ViewInject(R.id.rl_door_store_info)
    private LinearLayout infoLayout;

    /**
     * 文件目录
     */
    private File filesDir;
    /**
     * 用来保存pop记忆选中字符串
     */
    private static final String PROVINCE_KEY = "door_store_provice";
    /**
     * Preference keys under which PopupItemClickListener stores each level's latest choice;
     * changing a key means earlier stored choices are no longer found under it.
     */
    private static final String CITY_KEY = "door_store_city";
    private static final String XIAN_KEY = "doot_store_xian";
    /**
     * Names of the last picked province, city and district, written by PopupItemClickListener and
     * cleared in onDestroy.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedXian;

    /**
     * findProvince checks cachedProvince before scanning the whole list.
     */
    private ProvinceBean cachedProvince;
    private ProvinceBean.CityBean cachedCity;

    /**
     * Becomes true on the first hideProgressAndPopup call, after which that method only hides the
     * progress layout.
     */
    private boolean popupDismissed;

    private static final int PROVINCE_TYPE = 1;
    private static final int CITY_TYPE = 2;

    /**
     * Province tree (province, cities, districts, stores). provinceNames holds the popup labels;
     * the province tap inserts "全国" at index 0, so label k+1 belongs to provinces.get(k), which is
     * the same offset PopupAdapter uses.
     */
    List<ProvinceBean> provinces;
    List<String> provinceNames;
    BaseStoreAdapter currentAdapter;
    List<StoreInfo> storeInfoList;
    /**
     * Row count given to the nationwide StoreListAdapter when uploadLogs first builds it.
     */
    int storeCount = 0;

    private StoreListAdapter storeAdapter;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * The listener gets this activity so location results can be passed back to it.
     */
    public AMapLocationListener locationListener = new DoorStoreLocationListener(this);

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_store);
        addStatusBarPadding();
        x.view().inject(this);
        // The progress layout stays visible until hideProgressAndPopup runs after an adapter has
        // been set.
        progressLayout.setVisibility(View.VISIBLE);
        // Must run before anything reads networkConnected, since the adapters and loadAddressData
        // take its value when they are built or called.
        checkNetwork();
        //初始化定位获取城市
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        startLocation();
        bindListeners();
        // The reply is delivered to handler; 4 and 5 are passed through to NetworkRequest as
        // given.
        NetworkRequest.getInstance().requestByGet("http://sapp.example/shop?pla=android", handler, 4, 5);
    }

    /**
     * API 19 及以上的系统
     * 状态栏 和 bar 沉浸
     */
    @Override
    protected void addStatusBarPadding()
    {
        // Only from KitKat on is the content drawn under the status bar, so the extra padding is
        // added only there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            final ViewGroup parentView = (ViewGroup)findViewById(R.id.rl_door_store);
            final int statusBarHeight = getStatusBarHeight();
            // Posting defers the resize until the hierarchy is attached, so the inflated
            // LayoutParams can be read. Each of the three views grows by the status bar height,
            // e.g. a 48 px title with a 24 px bar becomes 72 px tall; the new params carry over
            // only width and height.
            parentView.post(new Runnable()
            {
                @Override
                public void run()
                {

                    //状态栏高度 加上 标题栏原本的高度
                    titleText.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ((RelativeLayout.LayoutParams)titleText.getLayoutParams()).height + statusBarHeight));
                    //后退图标按钮位置修改 加上状态栏高度
                    exitButton.setLayoutParams(new LinearLayout.LayoutParams(((LinearLayout.LayoutParams)exitButton.getLayoutParams()).width,
                            ((LinearLayout.LayoutParams)exitButton.getLayoutParams()).height + statusBarHeight));
                    //地图图标按钮位置修改 加上状态栏高度
                    mapButton.setLayoutParams(new LinearLayout.LayoutParams(((LinearLayout.LayoutParams)mapButton.getLayoutParams()).width,
                            ((LinearLayout.LayoutParams)mapButton.getLayoutParams()).height + statusBarHeight));

                }
            });

        }
    }

    /**
     * 开始定位
     */
    private void startLocation()
    {
        // High-accuracy repeated location with address text turned on, since selectCurrentLocation
        // matches the located province, city and district strings. With setOnceLocation(false) and
        // an interval of 2000 ms, a fix arrives about every two seconds until stopLocation; mock
        // locations are refused.
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override protected void onResume()
    {
        super.onResume();
    }

    @Override protected void onPause()
    {
        super.onPause();
        //停止定位
        if(locationClient != null)
        {
            locationClient.stopLocation();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    /**
     * Enables or greys out the city and district buttons from the current texts. "全国" disables
     * both. The four municipalities disable the city button, whose text mirrors the province, and
     * keep the district button enabled. Any other province enables the city button, and the
     * district button only when the city is not "全省".
     */
    final void updateButtonStates()
    {
        String textForProvice = provinceButton.getText().toString();
        String textForCity = cityButton.getText().toString();
        String textForXian = xianButton.getText().toString();

        if("全国".equals(textForProvice))
        {
            cityButton.setClickable(false);
            cityButton.setTextColor(getResources().getColor(R.color.popup_door_store_text_loss_fouce));
            xianButton.setClickable(false);
            xianButton.setTextColor(getResources().getColor(R.color.popup_door_store_text_loss_fouce));

        }
        else
        {
            xianButton.setClickable(true);
            xianButton.setTextColor(getResources().getColor(R.color.door_store_can_click));
            if("北京市".equals(textForProvice))
            {
                cityButton.setClickable(false);
                cityButton.setTextColor(getResources().getColor(R.color.popup_door_store_text_loss_fouce));
            }
            else if("天津市".equals(textForProvice))
            {
                cityButton.setClickable(false);
                cityButton.setTextColor(getResources().getColor(R.color.popup_door_store_text_loss_fouce));
            }
            else if("上海市".equals(textForProvice))
            {
                cityButton.setClickable(false);
                cityButton.setTextColor(getResources().getColor(R.color.popup_door_store_text_loss_fouce));
            }
            else if("重庆市".equals(textForProvice))
            {
                cityButton.setClickable(false);
                cityButton.setTextColor(getResources().getColor(R.color.popup_door_store_text_loss_fouce));
            }
            else
            {
                cityButton.setClickable(true);
                cityButton.setTextColor(getResources().getColor(R.color.door_store_can_click));
                if("全省".equals(textForCity))
                {
                    xianButton.setClickable(false);
                    xianButton.setTextColor(getResources().getColor(R.color.popup_door_store_text_loss_fouce));
                }
                else
                {
                    xianButton.setClickable(true);
                    xianButton.setTextColor(getResources().getColor(R.color.door_store_can_click));
                }
            }
        }
    }

    /**
     * Each button gets its own ButtonClickListener instance; the list selector is made transparent
     * so tapped rows show no highlight.
     */
    private void bindListeners()
    {
        exitButton.setOnClickListener(new ButtonClickListener());
        cityButton.setOnClickListener(new ButtonClickListener());
        provinceButton.setOnClickListener(new ButtonClickListener());
        xianButton.setOnClickListener(new ButtonClickListener());
        detailList.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        detailList.setOnItemClickListener(new StoreItemClickListener());
        mapButton.setOnClickListener(new ButtonClickListener());
    }

    /**
     * 显示popupwindow
     */
    private void showPopup(final Button pusher, List items, List<String> names)
    {
        // The background twins mirror the real buttons' texts and turn black, so the strip under
        // the popup matches the selectors while the overlay is shown.
        cityBgButton.setText(cityButton.getText());
        proviceBgButton.setText(provinceButton.getText());
        xianBgButton.setText(xianButton.getText());
        xianBgButton.setBackgroundColor(this.getResources().getColor(R.color.black));
        proviceBgButton.setBackgroundColor(this.getResources().getColor(R.color.black));
        cityBgButton.setBackgroundColor(this.getResources().getColor(R.color.black));
        // Each popup row is as tall as the tapped button; this is 0 if the button has not been
        // laid out yet.
        int itemHeight = pusher.getHeight();
        //添加阴影 半透明
        popupBgLayout.setVisibility(View.VISIBLE);
        View popupView = LayoutInflater.from(DoorStoreActivityFill.this).inflate(R.layout.layout_door_store_btn_down, null);
        TextView nowName = (TextView)popupView.findViewById(R.id.tv_door_store_current_name);
        nowName.setText(pusher.getText());
        nowName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pusher.getHeight()));
        ListView listView = (ListView)popupView.findViewById(R.id.lv_door_store_down_push);
        //最多显示7行
        int popHeight = names.size() + 1 > 7 ? (itemHeight * 7) : (itemHeight * (names.size() + 1));
        final PopupWindow pop = new PopupWindow(popupView, pusher.getWidth(), popHeight);
        // Returning false lets every touch reach the popup's own views as usual.
        pop.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });
        listView.setAdapter(new PopupAdapter(pusher.getHeight(), items, names));
        listView.setOnItemClickListener(new PopupItemClickListener(pop, pusher));
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // The popup hangs from the background twin of whichever selector was tapped; an unknown id
        // falls back to the tapped button itself.
        Button buttonForPopupBg = pusher;
        if(pusher.getId() == R.id.btn_door_store_provice)
        {
            buttonForPopupBg = proviceBgButton;
        }
        else if(pusher.getId() == R.id.btn_door_store_city)
        {
            buttonForPopupBg = cityBgButton;
        }
        else if(pusher.getId() == R.id.btn_door_store_xian)
        {
            buttonForPopupBg = xianBgButton;
        }
        // Shifting up by one row height lays the header row exactly over the anchor, so the popup
        // appears to open from the button itself.
        pop.showAsDropDown(buttonForPopupBg, 0, -itemHeight);
        // Tapping the header row closes the popup without changing the choice.
        nowName.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                if(pop != null && pop.isShowing())
                {
                    pop.dismiss();
                }
            }
        });

        // Every way of closing the popup, whether by a row tap, the header or an outside tap, ends
        // here and removes the shadow overlay.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override public void onDismiss()
            {
                //取消布局为透明，这个只是一个覆盖在主布局上的不透明布局而已
                popupBgLayout.setVisibility(View.GONE);
                popupBgLayout.setBackgroundColor(getResources().getColor(R.color.black));
            }
        });

    }

    /**
     * 在收到定位后 ，按定位字符串选择弹出窗的 显示
     */
    final void selectCurrentLocation()
    {
        //判断定位的城市是否在地址集合中，首先已列表给出的省为标准
        ProvinceBean province = null;
        for(int i = 0; i < provinces.size(); i++)
        {
            if(FiilApplication.locationProvince.contains(provinces.get(i).name))
            {
                province = provinces.get(i);
                break;
            }
        }
        if(province != null)
        {

            // Municipalities: the province button takes the located text itself, the city mirrors
            // it and the district defaults to "全市" unless a district name is found in the located
            // district text.
            if(FiilApplication.locationProvince.contains("北京") || FiilApplication.locationProvince.contains("上海")
                    || FiilApplication.locationProvince.contains("天津") || FiilApplication.locationProvince.contains("重庆"))
            {
                provinceButton.setText(FiilApplication.locationProvince);
                cityButton.setText(provinceButton.getText().toString());
                xianButton.setText("全市");
                for(int i = 0; i < province.districtNames.size(); i++)
                {
                    if(FiilApplication.locationDistrict.contains(province.districtNames.get(i)))
                    {
                        xianButton.setText(province.districtNames.get(i));
                        break;
                    }
                }
            }
            else
            {
                // Other provinces: the province label comes from provinceNames, the city defaults
                // to "全省" unless a city name occurs in the located city text, and the district
                // defaults to "全市".
                for(int j = 0; j < provinceNames.size(); j++)
                {
                    if(FiilApplication.locationProvince.contains(provinceNames.get(j)))
                    {
                        provinceButton.setText(provinceNames.get(j));
                        break;
                    }
                }
                cityButton.setText("全省");
                for(int i = 0; i < province.cityNames.size(); i++)
                {
                    if(FiilApplication.locationCity.contains(province.cityNames.get(i)))
                    {
                        cityButton.setText(province.cityNames.get(i));
                        break;
                    }
                }
                xianButton.setText("全市");
                for(int i = 0; i < province.districtNames.size(); i++)
                {
                    if(FiilApplication.locationDistrict.contains(province.districtNames.get(i)))
                    {
                        xianButton.setText(province.districtNames.get(i));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds the row views and the bean shown in them; StoreItemClickListener reads the bean back
     * from the row's tag.
     */
    static class StoreViewHolder
    {
        TextView nameView;
        AlwaysMarqueeTextView addressView;
        TextView locationView;
        ProvinceBean.StoreBean store;
    }

    /**
     * Nationwide list over the whole province tree. The row count is fixed when the adapter is
     * built, and each row finds its store by the store's index field, so those indexes must cover
     * 0 to count-1 for every row to show a store.
     */
    class StoreListAdapter extends BaseStoreAdapter
    {
        private int count;
        private LayoutInflater inflater;
        private List<ProvinceBean> provinces;

        public StoreListAdapter(int count, List<ProvinceBean> provinces)
        {
            this.count = count;
            inflater = LayoutInflater.from(DoorStoreActivityFill.this);
            this.provinces = provinces;
        }

        @Override public int getCount()
        {
            return count;
        }

        private List<ProvinceBean.StoreBean> storeBeans;

        private void duplicateStores()
        {
            for(int i = 0; i < provinces.size(); i++)
            {
                List<ProvinceBean.CityBean> cityBeans = provinces.get(i).cities;
                for(int j = 0; j < cityBeans.size(); j++)
                {
                    List<ProvinceBean.DistrictBean> districtBeans = cityBeans.get(j).districts;
                    for(int k = 0; k < districtBeans.size(); k++)
                    {
                        List<ProvinceBean.StoreBean> storeBeans = districtBeans.get(k).stores;
                        for(int l = 0; l < storeBeans.size(); l++)
                        {
                            storeBeans.add(storeBeans.get(l));
                        }
                    }
                }
            }
        }

        @Override public Object getItem(int position)
        {
            //按门店序号在全部省、市、区中查找
            for(int i = 0; i < provinces.size(); i++)
            {
                for(int j = 0; j < provinces.get(i).cities.size(); j++)
                {
                    for(int k = 0; k < provinces.get(i).cities.get(j).districts.size(); k++)
                    {
                        for(int l = 0; l < provinces.get(i).cities.get(j).districts.get(k).stores.size(); l++)
                        {
                            // A full walk of the tree for each row: a row whose position matches
                            // no store index gets null, and getView then leaves that row's texts
                            // untouched.
                            if(position == provinces.get(i).cities.get(j).districts.get(k).stores.get(l).index)
                            {
                                return provinces.get(i).cities.get(j).districts.get(k).stores.get(l);
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Every row reports id 0; nothing here reads item ids.
         */
        @Override public long getItemId(int position)
        {
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent)
        {
            StoreViewHolder holder = null;
            // Standard holder reuse: views are looked up only when a row is first inflated, and
            // recycled rows take the holder back from their tag.
            if(convertView == null)
            {
                holder = new StoreViewHolder();
                convertView = inflater.inflate(R.layout.item_door_store_detail, null);
                holder.nameView = (TextView)convertView.findViewById(R.id.tv_door_name);
                holder.nameView.setMovementMethod(ScrollingMovementMethod.getInstance());
                holder.addressView = (AlwaysMarqueeTextView)convertView.findViewById(R.id.tv_door_addr);
                holder.locationView = (TextView)convertView.findViewById(R.id.tv_door_location);
                holder.locationView.setMovementMethod(ScrollingMovementMethod.getInstance());
                convertView.setTag(holder);
                // Logs the current location coordinates once per newly inflated row.
                AppLogger.e(FiilApplication.locationY + "");
                AppLogger.e(FiilApplication.locationX + "");
            }
            else
            {
                holder = (StoreViewHolder)convertView.getTag();
            }
            //无网络或选择全国时不显示距离
            if(!networkConnected || "全国".equals(provinceButton.getText().toString()))
            {
                holder.locationView.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.locationView.setVisibility(View.VISIBLE);
            }
            ProvinceBean.StoreBean store = (ProvinceBean.StoreBean)getItem(position);
            holder.store = store;
            if(store != null)
            {
                String title = store.getName();
                if(!TextUtils.isEmpty(title))
                {
                    holder.nameView.setText(title);
                }
                String addr = store.address;
                if(!TextUtils.isEmpty(addr))
                {

                    holder.addressView.setText(addr);
                }

                // Coordinates of exactly 0/0 are read as no fix yet, and no distance is shown.
                if(FiilApplication.locationY == 0 && FiilApplication.locationX == 0)
                {
                    holder.locationView.setVisibility(View.GONE);
                }
                else
                {
                    // A distance is shown only for stores whose city occurs in the located city
                    // text and only when hasLocation is true; other stores hide the distance view.
                    if(FiilApplication.locationCity.contains(store.getCity()) && hasLocation)
                    {

                        // The store's coordinates are stored as strings and parsed here; a
                        // non-numeric value throws NumberFormatException out of getView. The
                        // distance is cut to whole units before it is formatted.
                        double distance = DistanceUtil.GetDistance(Double.parseDouble(store.getPositiony()),
                                Double.parseDouble(store.getPositionx()), FiilApplication.locationY, FiilApplication.locationX);
                        holder.locationView.setText(DistanceFormatter.getFriendlyLength((int)distance));
                    }
                    else
                    {
                        holder.locationView.setVisibility(View.GONE);
                    }
                }

            }
            return convertView;
        }

        @Override public void setIsLocation(boolean location)
        {
            this.isLocation = location;
        }
    }

    static class PopupViewHolder
    {
        TextView nameView;
    }

    /**
     * Popup list adapter: row 0 is the "all" entry (全国, 全省 or 全市) and row k shows names.get(k) for
     * items.get(k - 1).
     */
    class PopupAdapter extends BaseAdapter
    {
        private int itemHeight;
        private List items;
        private List<String> names;

        public PopupAdapter(int itemHeight, List items, List<String> names)
        {
            this.itemHeight = itemHeight;
            this.items = items;
            this.names = names;
        }

        @Override public int getCount()
        {
            // One row more than items for the leading "all" entry; names must be at least this
            // long or getView throws IndexOutOfBoundsException.
            return items.size() + 1;
        }

        @Override public Object getItem(int position)
        {
            return names.get(position);
        }

        @Override public long getItemId(int position)
        {
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent)
        {
            PopupViewHolder holder = null;
            if(convertView == null)
            {
                convertView = LayoutInflater.from(DoorStoreActivityFill.this).inflate(R.layout.item_door_store_popup, null);
                // Rows are forced to the selector button's height so the popup height computed in
                // showPopup fits them exactly.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                holder = new PopupViewHolder();
                holder.nameView = (TextView)convertView.findViewById(R.id.tv_door_store_popup_name);
                holder.nameView.setTextColor(getResources().getColor(R.color.popup_door_store_text));
                holder.nameView.setBackgroundColor(getResources().getColor(R.color.popup_door_store));
                holder.nameView.setGravity(Gravity.CENTER_VERTICAL);
                convertView.setTag(holder);
            }
            else
            {
                holder = (PopupViewHolder)convertView.getTag();
            }
            String name = names.get(position);
            //第一行（全国/全省/全市）带上整个列表，其余行带上对应条目
            if(position == 0)
            {
                holder.nameView.setTag(items);
            }
            else
            {
                holder.nameView.setTag(items.get(position - 1));
            }
            holder.nameView.setText(name);
            return convertView;
        }
    }

    /**
     * Handles a row tap in any selector popup: it updates the tapped selector, resets the levels
     * below it, reloads the list and closes the popup.
     */
    class PopupItemClickListener implements AdapterView.OnItemClickListener
    {
        private PopupWindow pop;
        private Button pusher;

        public PopupItemClickListener(PopupWindow pop, Button pusher)
        {
            this.pop = pop;
            this.pusher = pusher;
        }

        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The row's holder gives access to the tapped label; the row is painted in pressed
            // colours at once.
            PopupViewHolder holder = (PopupViewHolder)view.getTag();
            holder.nameView.setTextColor(getResources().getColor(R.color.popup_door_store_text_press));
            holder.nameView.setBackgroundColor(getResources().getColor(R.color.popup_door_store_press));
            String selected = holder.nameView.getText().toString();
            pusher.setText(selected);
            // ButtonClickListener sets exactly one flag before opening a popup, so exactly one
            // branch runs. A province pick resets city and district to "all" in both the buttons
            // and preferences, stores the row's payload (a ProvinceBean, or the whole list for
            // "全国") in the province tag and clears the city tag.
            if(provinceClicked && !cityClicked && !xianClicked)
            {
                SpUtils.setString(DoorStoreActivityFill.this, PROVINCE_KEY, selected);
                selectedProvince = selected;
                cityButton.setText("全省");
                xianButton.setText("全市");
                SpUtils.setString(DoorStoreActivityFill.this, CITY_KEY, "全省");
                SpUtils.setString(DoorStoreActivityFill.this, XIAN_KEY, "全市");
                provinceButton.setTag(((PopupViewHolder)view.getTag()).nameView.getTag());
                cityButton.setTag(null);
            }
            else if(!provinceClicked && cityClicked && !xianClicked)
            {
                SpUtils.setString(DoorStoreActivityFill.this, CITY_KEY, selected);
                selectedCity = selected;
                xianButton.setText("全市");
                SpUtils.setString(DoorStoreActivityFill.this, XIAN_KEY, "全市");
                Object cityTag = ((PopupViewHolder)view.getTag()).nameView.getTag();
                // Only a real CityBean is kept as the city tag; the "全省" row's tag is the whole
                // city list, so it clears the tag and findCityBean and showXianPopup then fall
                // back to name lookup.
                cityButton.setTag(cityTag instanceof ProvinceBean.CityBean ? cityTag : null);
            }
            else if(!provinceClicked && !cityClicked && xianClicked)
            {
                SpUtils.setString(DoorStoreActivityFill.this, XIAN_KEY, selected);
                selectedXian = selected;
            }
            // The list is rebuilt from the button texts just set, and only then are the lower
            // selectors enabled or greyed out to match them.
            setButtomItemBySelector();
            updateButtonStates();
            if(pop != null && pop.isShowing())
            {
                pop.dismiss();
            }
        }
    }

    //根据选择的省、市、区显示门店列表，直辖市单独处理
    public void setButtomItemBySelector()
    {
        progressLayout.setVisibility(View.VISIBLE);
        String s1 = provinceButton.getText().toString();
        String s2 = cityButton.getText().toString();
        String s3 = xianButton.getText().toString();

        if("全国".equals(s1))
        {
            uploadLogs();
            hideProgressAndPopup();
        }
        else
        {
            ProvinceBean province = findProvince(s1);

            if("北京市".equals(s1) || "天津市".equals(s1) || "上海市".equals(s1) || "重庆市".equals(s1))
            {
                // For municipalities the city button always repeats the province name.
                cityButton.setText(s1);
                if("全市".equals(s3))
                {
                    currentAdapter = new AllStoreAdapter(this, province.cities, networkConnected, hasLocation);
                    detailList.setAdapter(currentAdapter);
                    hideProgressAndPopup();
                }
                else
                {
                    // Municipalities are treated as a single city, so district stores are looked
                    // up in the first city's map by the district label.
                    ProvinceBean.CityBean cityBean = province.cities.get(0);
                    currentAdapter = new StoreAdapter(this, cityBean.districtStores.get(s3), networkConnected, hasLocation);
                    detailList.setAdapter(currentAdapter);
                    hideProgressAndPopup();
                }
            }
            else
            {
                if("全省".equals(s2))
                {
                    currentAdapter = new AllStoreAdapter(this, province.cities, networkConnected, hasLocation);
                    detailList.setAdapter(currentAdapter);
                    hideProgressAndPopup();
                }
                else
                {
                    ProvinceBean.CityBean city = findCityBean(province, s2);
                    if("全市".equals(s3))
                    {
                        // The province's city-to-districts map is keyed by the city label exactly
                        // as shown on the button.
                        List<ProvinceBean.DistrictBean> districts = province.cityDistricts.get(s2);
                        currentAdapter = new CityStoreAdapter(this, districts, networkConnected, hasLocation);
                        detailList.setAdapter(currentAdapter);
                        hideProgressAndPopup();
                    }
                    else
                    {
                        List<ProvinceBean.StoreBean> district = city.districtStores.get(s3);
                        currentAdapter = new StoreAdapter(this, district, networkConnected, hasLocation);
                        detailList.setAdapter(currentAdapter);
                        hideProgressAndPopup();
                    }
                }
            }
        }
    }

    /**
     * Prefers the CityBean stored in the city button's tag by a popup pick and otherwise finds the
     * first city whose name equals cityName exactly; null if neither works.
     */
    private ProvinceBean.CityBean findCityBean(ProvinceBean province, String cityName)
    {
        ProvinceBean.CityBean cityBean = null;
        cityBean = (ProvinceBean.CityBean)cityButton.getTag();
        if(cityBean == null)
        {
            for(int i = 0; i < province.cities.size(); i++)
            {
                if(cityName.equals(province.cities.get(i).name))
                {
                    return province.cities.get(i);
                }
            }
        }
        else
        {
            return cityBean;
        }
        return null;
    }

    /**
     * 首先查找缓存中的省，看看是否有，找不到就遍历整个省列表
     */
    private ProvinceBean findProvince(String provinceName)
    {
        if(cachedProvince != null)
        {
            if(!cachedProvince.name.contains(provinceName))
            {
                for(int i = 0; i < provinces.size(); i++)
                {
                    if(provinces.get(i).name.contains(provinceName))
                    {
                        return provinces.get(i);
                    }
                }
            }
            else
            {
                return cachedProvince;
            }
        }
        else
        {
            for(int i = 0; i < provinces.size(); i++)
            {
                if(provinces.get(i).name.contains(provinceName))
                {
                    return provinces.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 显示全国门店列表
     */
    protected void uploadLogs()
    {
        if(storeAdapter == null)
        {
            storeAdapter = new StoreListAdapter(storeCount, provinces);
        }
        detailList.setAdapter(storeAdapter);

    }

    /**
     * Passed to each store adapter when it is built; StoreListAdapter shows distances only while
     * it is true.
     */
    boolean hasLocation;

    /**
     * Always hides the progress layout. On the first call only, it also removes the shadow overlay
     * and shows the map button, then sets popupDismissed; the mapButton check skips this part once
     * onDestroy has cleared the button.
     */
    private void hideProgressAndPopup()
    {
        progressLayout.setVisibility(View.GONE);
        if(!popupDismissed)
        {
            if(popupBgLayout != null)
            {
                if(mapButton != null)
                {
                    popupBgLayout.setBackgroundColor(getResources().getColor(R.color.black));
                    popupBgLayout.setVisibility(View.GONE);
                    //因为pop的背景 弹出后 需要将半透明背景也隐藏
                    mapButton.setVisibility(View.VISIBLE);
                    popupDismissed = true;
                }

            }
        }
    }

    /**
     * Set by checkNetwork and only ever set to true.
     */
    boolean networkConnected;

    /**
     * A missing address file is downloaded when online, and offline a toast is shown instead; an
     * existing file is downloaded again whenever online. The result reaches handler tagged with
     * addressRequestCode. filesDir must be set by initFilesDir first; otherwise the
     * NullPointerException is caught here and nothing happens.
     */
    private void loadAddressData()
    {
        try
        {
            File doorAddressFile = new File(filesDir.getAbsoluteFile() + "/" + "door_address.plist");
            if(!doorAddressFile.exists())
            {
                if(networkConnected)
                {
                    ChinaBounds.downLoadDoorStoreAddress(this, handler, filesDir, addressRequestCode);
                }
                else
                {
                    Toast.makeText(this, getString(R.string.verify_net_no), Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                if(networkConnected)
                {
                    ChinaBounds.downLoadDoorStoreAddress(this, handler, filesDir, addressRequestCode);
                }
            }
        }
        catch(Exception e)
        {
            e.getStackTrace();
        }
    }

    protected static final int addressRequestCode = 3;

    /**
     * 门店数据请求的回调处理
     */
    private Handler handler = new DoorStoreHandler(this);

    /**
     * 初始化内部文件目录
     */
    private void initFilesDir()
    {
        filesDir = getFilesDir();
    }

    /**
     * 检查是否有已连接的网络
     */
    private void checkNetwork()
    {
        NetworkInfo[] allNetworkInfo = ((ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getAllNetworkInfo();
        for(int i = 0; i < allNetworkInfo.length; i++)
        {
            if(allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED)
            {
                networkConnected = true;
                break;
            }
        }
    }

    /**
     * Clears all three clicked flags and sets exactly one when a selector is tapped; exit and map
     * taps leave all three false, so a later popup row tap cannot be read as an earlier level.
     */
    class ButtonClickListener extends SingleClickListener
    {
        @Override public void singleClick(View v)
        {
            provinceClicked = false;
            cityClicked = false;
            xianClicked = false;
            switch(v.getId())
            {
                case R.id.btn_door_store_provice:
                    provinceClicked = true;
                    cityClicked = false;
                    xianClicked = false;
                    // The "全国" label is inserted only once, so repeated taps do not stack extra
                    // first rows.
                    if(!provinceNames.contains("全国"))
                    {
                        provinceNames.add(0, "全国");
                    }
                    showPopup((Button)v, provinces, provinceNames);
                    break;
                case R.id.btn_door_store_city:
                    provinceClicked = false;
                    cityClicked = true;
                    xianClicked = false;
                    for(int i = 0; i < provinces.size(); i++)
                    {
                        // The city list is built only for the province whose name equals the
                        // button text exactly; with no match no popup opens.
                        if(provinces.get(i).name.equals(provinceButton.getText().toString()))
                        {
                            List<String> names = new ArrayList<String>();
                            for(int j = 0; j < provinces.get(i).cities.size(); j++)
                            {
                                names.add(provinces.get(i).cities.get(j).name);
                            }
                            List items = provinces.get(i).cities;
                            if(!names.contains("全省"))
                            {
                                names.add(0, "全省");
                            }
                            showPopup((Button)v, items, names);
                            // This break leaves only the province loop; the break below ends the
                            // switch case.
                            break;
                        }
                    }
                    break;
                case R.id.btn_door_store_xian:
                    provinceClicked = false;
                    cityClicked = false;
                    xianClicked = true;
                    showXianPopup(v);
                    break;
                case R.id.iv_door_exit:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.iv_door_map:
                    String textForProvice = provinceButton.getText().toString();
                    String textForCity = cityButton.getText().toString();
                    String textForXian = xianButton.getText().toString();
                    Intent doorStoreIntent = new Intent(DoorStoreActivityFill.this, DoorStoreMapActivityFill.class);
                    // The whole-country case passes only the "provice" extra; otherwise the store
                    // list and the "lalo" value come from whichever adapter is shown, and a log
                    // entry is saved with the district included only when one is picked.
                    if("全国".equalsIgnoreCase(textForProvice))
                    {
                        doorStoreIntent.putExtra("provice", "全国");
                    }
                    else
                    {
                        if(detailList.getAdapter() instanceof AllStoreAdapter)
                        {
                            doorStoreIntent.putParcelableArrayListExtra("door_info_list", ((AllStoreAdapter)detailList.getAdapter()).getStoreBeans());
                            doorStoreIntent.putExtra("lalo", ((AllStoreAdapter)detailList.getAdapter()).getLaLo());
                        }
                        else if(detailList.getAdapter() instanceof CityStoreAdapter)
                        {
                            doorStoreIntent.putParcelableArrayListExtra("door_info_list",
                                    ((CityStoreAdapter)detailList.getAdapter()).getStoreBeans());
                            doorStoreIntent.putExtra("lalo", ((CityStoreAdapter)detailList.getAdapter()).getLaLo());
                        }
                        else if(detailList.getAdapter() instanceof StoreAdapter)
                        {
                            doorStoreIntent.putParcelableArrayListExtra("door_info_list", ((StoreAdapter)detailList.getAdapter()).getStoreBeans());
                            doorStoreIntent.putExtra("lalo", ((StoreAdapter)detailList.getAdapter()).getLaLo());
                        }
                        if(!"全市".equals(textForXian))
                        {
                            saveLog("20606", textForProvice + "--" + textForCity + "--" + textForXian);
                        }
                        else
                        {
                            saveLog("20607", textForProvice + "--" + textForCity);
                        }

                    }
                    startActivity(doorStoreIntent);
                    break;
                default:
                    break;
            }
        }

        /**
         * Builds the district popup for the current city. Without a city tag, municipalities are
         * found by short name and use their first city's districts, while other provinces are
         * found by exact province and city names. With a tag, non-municipalities use the tagged
         * city's districts directly. If nothing matches, no popup opens.
         */
        private void showXianPopup(View v)
        {
            String textForProvice = provinceButton.getText().toString();
            List<String> names = new ArrayList<String>();
            ProvinceBean.CityBean city = (ProvinceBean.CityBean)cityButton.getTag();
            if(city == null)
            {
                if("北京".equals(textForProvice) || "天津".equals(textForProvice) || "上海".equals(textForProvice) || "重庆".equals(textForProvice))
                {
                    for(int i = 0; i < provinces.size(); i++)
                    {
                        if(textForProvice.equals(provinces.get(i).name))
                        {
                            List<ProvinceBean.DistrictBean> districts = provinces.get(i).cities.get(0).districts;
                            // District labels are added only when the first city's name is also a
                            // short municipality name; "全市" is added as the first row either way.
                            if(0 < provinces.get(i).cities.size())
                            {
                                String textForCity = provinces.get(i).cities.get(0).name;
                                if("北京".equals(textForCity) || "天津".equals(textForCity) || "上海".equals(textForCity) || "重庆".equals(textForCity))
                                {
                                    for(int k = 0; k < districts.size(); k++)
                                    {
                                        names.add(provinces.get(i).cities.get(0).districts.get(k).name);
                                    }
                                }

                                if(!names.contains("全市"))
                                {
                                    names.add(0, "全市");
                                }
                                showPopup((Button)v, districts, names);
                                return;
                            }

                        }
                    }

                }
                else
                {
                    List<String> names1 = new ArrayList<String>();
                    for(int i = 0; i < provinces.size(); i++)
                    {
                        if(textForProvice.equals(provinces.get(i).name))
                        {
                            String textForCity = cityButton.getText().toString();
                            for(int j = 0; j < provinces.get(i).cities.size(); j++)
                            {
                                if(textForCity.equals(provinces.get(i).cities.get(j).name))
                                {
                                    List<ProvinceBean.DistrictBean> districts = provinces.get(i).cities.get(j).districts;
                                    for(int k = 0; k < districts.size(); k++)
                                    {
                                        names1.add(districts.get(k).name);
                                    }
                                    if(!names1.contains("全市"))
                                    {
                                        names1.add(0, "全市");
                                    }
                                    showPopup((Button)v, districts, names1);
                                    return;
                                }
                            }
                        }
                    }
                }

            }
            else
            {
                if("北京".equals(textForProvice) || "天津".equals(textForProvice) || "上海".equals(textForProvice) || "重庆".equals(textForProvice))
                {
                    for(int i = 0; i < provinces.size(); i++)
                    {
                        if(textForProvice.equals(provinces.get(i).name))
                        {
                            List<ProvinceBean.DistrictBean> districts = provinces.get(i).cities.get(0).districts;
                            if(0 < provinces.get(i).cities.size())
                            {
                                String textForCity = provinces.get(i).cities.get(0).name;
                                if("北京".equals(textForCity) || "天津".equals(textForCity) || "上海".equals(textForCity) || "重庆".equals(textForCity))
                                {
                                    for(int k = 0; k < districts.size(); k++)
                                    {
                                        names.add(provinces.get(i).cities.get(0).districts.get(k).name);
                                    }
                                }

                                if(!names.contains("全市"))
                                {
                                    names.add(0, "全市");
                                }
                                showPopup((Button)v, districts, names);
                                return;
                            }
                        }
                    }

                }
                else
                {
                    // The tagged CityBean saves a second search through the province tree.
                    List<ProvinceBean.DistrictBean> districts = city.districts;
                    for(int i = 0; i < districts.size(); i++)
                    {
                        names.add(districts.get(i).name);
                    }
                    if(!names.contains("全市"))
                    {
                        names.add(0, "全市");
                    }
                    showPopup((Button)v, districts, names);
                }
            }

        }
    }

    /**
     * Opens the map page for one tapped store. It relies on the row tag being a StoreViewHolder
     * whose bean was set during getView, and saves a log entry with the store code before starting
     * the page.
     */
    class StoreItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            ProvinceBean.StoreBean store = ((StoreViewHolder)view.getTag()).store;
            saveLog("20605", store.storeCode);
            Intent intent = new Intent(DoorStoreActivityFill.this, DoorStoreMapActivityFill.class);
            intent.putExtra("stoteBean", store);
            startActivity(intent);
        }
    }

    /**
     * Exactly one of these is set by ButtonClickListener before a selector popup opens, and
     * PopupItemClickListener reads them to choose its branch.
     */
    private boolean provinceClicked = false;
    private boolean cityClicked = false;
    private boolean xianClicked = false;

    /**
     * Clears the static context held by ChinaBounds, destroys the location client with its local
     * service, and drops the references this activity holds.
     */
    @Override protected void onDestroy()
    {
        ChinaBounds.context = null;
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if(locationClient != null)
        {
            locationClient.onDestroy();
        }
        storeAdapter = null;
        selectedProvince = null;
        selectedCity = null;
        selectedXian = null;
        cachedProvince = null;
        cachedCity = null;
        locationClient = null;
        locationOption = null;
        currentAdapter = null;
        mapButton = null;
        handler = null;
        System.gc();
    }

    /**
     * 返回键关闭页面
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean processed;
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            processed = true;
        }
        else
        {
            processed = super.onKeyUp(keyCode, event);
        }
        return processed;
    }
}
