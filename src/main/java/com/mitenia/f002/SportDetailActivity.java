/*
 * Lists the stored daily step records for the current user and headset. They appear as a header
 * pager of daily totals above a list whose rows hold a line chart and a column chart, both built
 * on shared singleton adapters. The selected pager item and pageOffset, its distance from the
 * newest record, are kept in step with the charts: a page change moves the charts, and a snap of
 * the line chart moves the pager back through onScrollIndex and setShowPosition. Pull-to-refresh
 * asks the device and server for new data, and the handler's numbered messages drive the result
 * text, a 5-second timeout and the end of the refresh.
 */
package com.mitenia.f002;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.view.DownPullRefush;
import cn.seldato.skin.manager.view.MyListView;

import com.carl.recyclerview.SnappyRecyclerView;
import com.mitenia.adapter.ChartSportAdapter;
import com.mitenia.adapter.ColumnAdapter;
import com.mitenia.adapter.LineAdapter;
import com.mitenia.adapter.SportTopPagerAdapter;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.UserProfile;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.Md5Utils;
import com.mitenia.utils.NetworkRequest;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.manager.FiilManager;

import app.sport.bean.SportDataBean;

import http.HttpResJson;
import app.lorvara.callback.StepCounterListener;

import app.device.helper.HealthInfoManager;

import com.mitenia.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shows the stored daily step records in a header pager with line and column charts that scroll
 * together. It implements SnappyRecyclerView.OnPagerScrollListener so onScrollIndex hears when
 * the line chart snaps to a new page.
 */
public class SportDetailActivity extends FiilBaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener,SnappyRecyclerView.OnPagerScrollListener{
	
	//视图布局组件
	@ViewInject(R.id.iv_sport) private MyListView listView;
	@ViewInject(R.id.iv_main_menu) private ImageView backButton;
	@ViewInject(R.id.tv_title) private TextView titleText;
	@ViewInject(R.id.rl_title) private RelativeLayout titleLayout;
	/**
	 * Looked up in the inflated list header by initView, so it is null until then; the handler
	 * cases write the result text into it.
	 */
	private DownPullRefush pullHeader;	
	//高级组件
	private ArrayList<SportDataBean> sportDatas;
	private ViewPager topPager;
	private SportTopPagerAdapter topPagerAdapter;
	private ChartSportAdapter listAdapter;
	private RecyclerView lineRecycler;
	private RecyclerView columnRecycler;
	//基本属性
	boolean refreshing = false;
	private OnViewPagerScroll scrollListener;
	/**
	 * Selected pager item = sportDatas.size() - pageOffset, so 1 means the newest record and the
	 * value survives a reload that changes the list size.
	 */
	private int pageOffset;
	/**
	 * Kept so onPause can unregister the listener that coverViewPager registered for the newest
	 * page.
	 */
	private StepCounterListener stepListener;
	//内部属性
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 18 is the refresh timeout, 19 ends the refresh, 20 reloads and redraws the
			// data, and 130 carries the server reply requested by onRefush.
			switch (msg.what) {
			case 20:
				// Reloads from local storage; re-selecting through pageOffset keeps the same
				// distance from the newest record, not the same day, when records were added.
				sportDatas = HealthDataManager.getInstance().getSportDate(SportDetailActivity.this,SpUtils.getInt(SportDetailActivity.this,"userIDforEAR"), Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
				pullHeader.setResult(getString(R.string.sport_data_result_success));
				if (sportDatas.size() != 0) {
					adapterGetAll().notifyDataSetChanged();
					adapterColum().notifyDataSetChanged();
					topPagerAdapter.notifyDataSetChanged();
					topPager.setCurrentItem(sportDatas.size()-pageOffset);
				}
				// Ends the refresh 500 ms later, so the result text stays shown until then.
				sendEmptyMessageDelayed(19, 500);
				break;
			case 19:
				refreshing  = false;
				listView.reRefushFinish();
				break;
			case 18:
				// Timeout path: 5 s passed with no server reply; the text depends on whether the
				// headset is connected.
				if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
					pullHeader.setResult(getString(R.string.sprot_data_result_error));
				}else {
					pullHeader.setResult(getString(R.string.please_conn_heatset));
				}
				sendEmptyMessageDelayed(19, 500);
				break;
			case 130:
				// The reply has arrived, so the pending timeout must not overwrite the result.
				removeMessages(18);
				HttpResJson json = (HttpResJson) msg.obj;
				if ("200".equals(json.getCode())) {
					List<com.mitenia.bean.SportDataBean> beans = DataParser.getInstance().getSportUpdateBeen(json);
					// A reply that yields no records ends the refresh without changing the result
					// text.
					if (beans == null) {
						sendEmptyMessageDelayed(19, 500);
						return;
					}
					int uid = SpUtils.getInt(SportDetailActivity.this, "userIDforEAR");
					// Merges the server records with the local ones, handing over this handler,
					// then uploads the merged list; no message 19 is queued on this path, so
					// ending the refresh depends on a later message reaching the handler.
					ArrayList<com.mitenia.bean.SportDataBean> serverDatas = HealthDataManager.getInstance().CompareServiceData(SportDetailActivity.this, handler, uid,
							Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()), beans);
					HealthDataManager.getInstance().uploadStep(SportDetailActivity.this, System.getProperty("app.server.url", "http://sapp.example") + "/core.fill", serverDatas);
				}else {
					if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
						pullHeader.setResult(getString(R.string.sprot_data_result_error));
					}else {
						pullHeader.setResult(getString(R.string.please_conn_heatset));
					}
					sendEmptyMessageDelayed(19, 500);
				}
				break;
			}
		}
		
	};
	/**
	 * Maps the chart row type to its shared adapter: 0 is the line chart, 1 the column chart, any
	 * other value gives null.
	 */
	private RecyclerView.Adapter getAdapterByType(int action){
		switch (action) {
		case 0:
			return adapterGetAll();
		case 1:
			return adapterColum();
		}
		return null;
	}
	/**
	 * Forwards column-chart touches to the column adapter's own handler and consumes them; an
	 * exception there is swallowed and the event is left to the view.
	 */
	private View.OnTouchListener columnTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try {
				if (adapterColum()!=null) {
					adapterColum().getOnTouchListener().onTouch(event);
					return true;
				}
			} catch (Exception e) {
			}
			return false;
		}
	};
	private void initAdapters(){
		titleLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
	    // ChartSportAdapter calls initChartSportDate per row type with that row's view; each call
	    // builds a new SnappyRecyclerView into the row and replaces the lineRecycler or
	    // columnRecycler field.
	    listAdapter = new ChartSportAdapter(SportDetailActivity.this) {

		@Override
		public void initChartSportDate(View converView,int type) {
		switch (type) {
		case 0:
				RelativeLayout oneType = (RelativeLayout) converView.findViewById(R.id.rl_sport_type_one);
				RecyclerView.Adapter adapter = getAdapterByType(0);
				// Marks the selected day in the line chart with the same index rule the pager
				// uses.
				adapterGetAll().setPosi(sportDatas.size()-pageOffset);
				lineRecycler = new SnappyRecyclerView.Builder(SportDetailActivity.this).setAdapter(adapter)
						.setHeadTailExtraMarginDp(0)
						.setItemMarginDp(0, 0, 0, 0)
						.setSnapMethod(2).build();
				lineRecycler.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				oneType.addView(lineRecycler);
				break;
		case 1:
				TextView tv = (TextView) converView.findViewById(R.id.tv_sport_date);
				RelativeLayout twoType = (RelativeLayout) converView.findViewById(R.id.rl_sport_type_two);
				RecyclerView.Adapter adapterColum = getAdapterByType(1);
				columnRecycler = new SnappyRecyclerView.Builder(SportDetailActivity.this).setAdapter(adapterColum)
						.setHeadTailExtraMarginDp(0)
						.setItemMarginDp(0, 0, 0, 0)
						.setSnapMethod(2)
						.build();
				if (sportDatas.size()!=0) {
					// The label starts at the newest record's date; onPageSelected later updates
					// it through the tag set below.
					tv.setText(DateUtils.getFormatDate(new Date(sportDatas.get(sportDatas.size()-1).getTimestemp()), getString(R.string.timer_sport)));
				}
				// The date TextView is carried on the recycler's tag so onPageSelected can reach
				// it.
				columnRecycler.setTag(tv);
				columnRecycler.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				twoType.addView(columnRecycler);
				columnRecycler.scrollToPosition(sportDatas.size()-1);
				break;
		}

/**
 * 添加滑动联动
 */
		if (lineRecycler!=null) {
			// Runs after either row type, so the listeners are set again on every call. Returning
			// false lets the recycler still scroll; when the line adapter reports the touch as
			// handled, the column chart jumps to the newest record.
			lineRecycler.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					try {
						if (adapterGetAll()!=null) {
							if (adapterGetAll().getOnTouchListener().onTouch(event) && columnRecycler!=null) {
								columnRecycler.scrollToPosition(sportDatas.size()-1);
							}
						}
					} catch (Exception e) {
					}
					return false;
				}
			});
			// Line chart snaps reach onScrollIndex, which moves the pager.
			if (lineRecycler instanceof SnappyRecyclerView) {
				((SnappyRecyclerView)lineRecycler).setOnPagerScrollListener(SportDetailActivity.this);
			}
			// Starts the line chart on its last page, whose count comes from HealthDataManager.
			lineRecycler.scrollToPosition(HealthDataManager.getInstance().getLineCount()-1);
		}
		if (columnRecycler!=null) {
			columnRecycler.setOnTouchListener(columnTouchListener);
		}
	}
};
listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setDividerHeight(0);
		listView.setAdapter(listAdapter);
		// One-shot: waits for the first layout pass before the header becomes the list's parallax
		// image, then unregisters itself.
		pullHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				listView.setParallaxImageView(pullHeader);
				pullHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});

		topPagerAdapter = new SportTopPagerAdapter(SportDetailActivity.this) {
		
		@Override
		public void destoryItem(View view) {
		}
		
		@Override
		public View coverView(int position) {
			return coverViewPager(position);
		}
		
		@Override
		public int getCounts() {
			// Read live, so after sportDatas is replaced, notifyDataSetChanged picks up the new
			// size.
			return sportDatas.size();
		}
	};
	topPager.setAdapter(topPagerAdapter);
	topPager.addOnPageChangeListener(this);
	// Opens on the newest day, matching pageOffset = 1 set in onCreate.
	topPager.setCurrentItem(sportDatas.size()-1);
	}
	//初始化控件外观属性
	private void initView(){
		backButton.setImageResource(R.drawable.btn_back);
		titleText.setText(getString(R.string.horstorl_data));
		View headerView = View.inflate(SportDetailActivity.this, R.layout.activity_sport_header, null);
		listView.addHeaderView(headerView);
		pullHeader = (DownPullRefush) headerView.findViewById(R.id.iv);
		topPager = (ViewPager) headerView.findViewById(R.id.viewpager);
		listView.setOnRefushListener(new MyListView.RefushListener() {
			
			@Override
			public void onRefush() {
				if (refreshing) {
					return;
				}
				refreshing  = true;
				// Clears leftovers of an earlier refresh so an old timeout or end message cannot
				// cut this one short.
				handler.removeMessages(19);
				handler.removeMessages(20);
				handler.removeMessages(18);
				// If no reply (message 130) cancels it within 5 s, message 18 shows an error and
				// ends the refresh.
				handler.sendEmptyMessageDelayed(18, 5000);
				// Posted even when the server request below is skipped.
				EventBus.getDefault().post(new DeviceOperation(33));
				EventBus.getDefault().post(new DeviceOperation(35));
				int uid = SpUtils.getInt(getApplicationContext(), "userIDforEAR");
				// With no stored user id while the headset is connected, no request is sent and
				// the refresh ends only through the 5 s timeout.
				if (uid == 0 && FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
					return;
				}
				long time = DateUtils.getFormatDateTimeToTime(DateUtils.getCurrDate()).getTime();
				Map<String, String> map = new HashMap<String, String>();
				map.put("oper", "2");
				map.put("uid", String.valueOf(uid));
				// The headset is keyed by the MD5 of its Bluetooth address, the same key used for
				// the local records.
				map.put("mac", Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
				map.put("timestemp", String.valueOf(time));
				// The reply comes back to handler as message 130.
				NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://sapp.example") + "/core.fill", map, handler, 130);
			}
			
			@Override
			public void dis(int dis) {
			
			}
		});
		
	}
	//初始化组件内部事件
	private void initEvent(){
		backButton.setOnClickListener(SportDetailActivity.this);
	}
	/**
	 * Builds one header page showing the steps of the record at position and the distance walked.
	 * For the last position it also registers a StepCounterListener, so that page's texts follow
	 * live step totals from the device.
	 */
	@NonNull
	public View coverViewPager(int position) {
		View topView;
		if (mLayoutInflater!=null) {
			topView = mLayoutInflater.inflate(R.layout.layout_for_sport_detail_top, null);
		}else {
			topView = LayoutInflater.from(SportDetailActivity.this).inflate(R.layout.layout_for_sport_detail_top, null);
		}
		TextView step = (TextView) topView.findViewById(R.id.tv_sport_top_step);
		TextView distance = (TextView) topView.findViewById(R.id.tv_sport_top_dis);
		int stepView = (int) sportDatas.get(position).getStep();
		step.setText(String.valueOf(stepView));
		UserProfile infor = HealthInfoManager.getInstance().getHearInfor();
		// Height in cm, 170 when missing or 0; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		int height = Integer.valueOf(infor.getHeight()==null?"0":infor.getHeight())==0?170:Integer.valueOf(infor.getHeight());
		// Distance in km: stride factor 0.415 for sex 2, else 0.413, times height, then cm to km.
		// Example: height 170, sex 1, 10000 steps gives 70.21 cm per step, 702100 cm, 7021 m,
		// 7.021 km, formatted with at most two decimals as "7.02".
		float we_dis = (infor.getSex()==2?0.415f:0.413f)*height*stepView/100/1000;
		DecimalFormat format = new DecimalFormat("#.##");
		String dis = format.format(we_dis);
		distance.setText(dis);
		// Only the newest day's page tracks live steps; each creation of that page makes a new
		// listener, registers it and stores it in stepListener.
		if (position == topPagerAdapter.getCounts()-1) {
			stepListener = new StepCounterListener() {
				
				@Override
				public void totalStep(final int totalStep) {
					// View updates are posted to the UI thread before touching the captured
					// TextViews.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							String md5 = Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress());
							if (sportDatas == null) {
								sportDatas = HealthDataManager.getInstance().getSportDate(SportDetailActivity.this, SpUtils.getInt(SportDetailActivity.this,"userIDforEAR"), md5);
							}
							// Skipped when there are no records or the activity is closing;
							// otherwise the records are reloaded and the page shows the live
							// total, with distance from the same formula as above.
							if (sportDatas.size()!=0 && !isFinishing()) {
								sportDatas = HealthDataManager.getInstance().getSportDate(SportDetailActivity.this, SpUtils.getInt(SportDetailActivity.this,"userIDforEAR"), md5);
								step.setText(String.valueOf(totalStep));
								UserProfile proFile = HealthInfoManager.getInstance().getHearInfor();
								adapterGetAll().notifyDataSetChanged();
								int height = Integer.valueOf(proFile.getHeight()==null?"0":proFile.getHeight())==0?170:Integer.valueOf(proFile.getHeight());
								float dis = (proFile.getSex()==2?0.415f:0.413f)*height*totalStep/100/1000;
								DecimalFormat format = new DecimalFormat("#.##");
								String disText = format.format(dis);
								distance.setText(disText);
							}
						}
					});
				}
				
				@Override
				public void oneWaySecond(long second) {}
				
				@Override
				public void oneWayMode(boolean openOrclose) {
				}
				
				@Override
				public void detailStep() {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Reloads only when no records are loaded yet, then redraws the column
							// chart.
							if (!isFinishing()) {
								if (sportDatas == null || sportDatas.size()==0) {
									sportDatas = HealthDataManager.getInstance().getSportDate(SportDetailActivity.this, SpUtils.getInt(SportDetailActivity.this,"userIDforEAR"), Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
								}
								adapterColum().notifyDataSetChanged();
							}
						}
					});
				}

				@Override
				public void OnwWayStep(int totalStep, int totalTime) {
					
				}

				@Override
				public void countDown() {
					
				}
			};
			HealthDataManager.getInstance().registOneWayListener(stepListener);
		}
		return topView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_main_menu:
			finish();
			overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_detail);
		// Injection must come before initView, which uses the injected views.
		x.view().inject(SportDetailActivity.this);
		setSystem7Gray();
		setTransNavigation();
		initView();
		initEvent();
		// sportDatas and pageOffset must be set before initAdapters, whose adapters and pager read
		// both.
		sportDatas = HealthDataManager.getInstance().getSportDate(SportDetailActivity.this, SpUtils.getInt(SportDetailActivity.this,"userIDforEAR"), Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
		pageOffset = 1;
		initAdapters();
		
	}
	/**
	 * Cleared by onScrollIndex so the pager change it causes does not scroll the line chart back;
	 * onPageSelected sets it again.
	 */
	private boolean syncScroll = true;
	@Override
	public void onPageScrollStateChanged(int state) {}
	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {}
	@Override
	public void onPageSelected(int position) {
		// Keeps pageOffset in step with the new item; for example, 30 records and position 15 give
		// pageOffset 15.
		pageOffset = sportDatas.size()-position;
		adapterGetAll().setPosi(position);
		if (columnRecycler!=null) {
			adapterColum().setPosi(position);
			adapterColum().notifyDataSetChanged();
			((TextView) columnRecycler.getTag()).setText(DateUtils.getFormatDate(new Date(sportDatas.get(position).getTimestemp()),getString(R.string.timer_sport)));
		}
/**
 * 滚动同步
 */
		if (lineRecycler!=null && syncScroll) {
			// Line chart pages hold 7 items: position 15 goes to line page 2, and the listener
			// below gets slot 15 % 7 = 1.
			lineRecycler.scrollToPosition(position/7);
		}
		syncScroll = true;
		if (scrollListener!=null) {
			scrollListener.onScroll(position%7);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Teardown runs only when the activity is leaving for good, so a plain pause keeps the
		// charts. The chart adapters are shared singletons, so their data and context are released
		// here.
		if (isFinishing()) {
			ColumnAdapter.getInstance().clean();
			LineAdapter.getInstance().clean();
			scrollListener = null;
			listAdapter = null;
			topPagerAdapter = null;
			lineRecycler.setOnTouchListener(null);
			columnRecycler.setOnTouchListener(null);
			topPager.removeOnPageChangeListener(this);
			HealthDataManager.getInstance().unRegistOnWayListener(stepListener);
			stepListener = null;
			topPager = null;
			columnRecycler = null;
			lineRecycler = null;
			adapterGetAll().setContext(null);
			adapterGetAll().clean();
			adapterColum().setContext(null);
			adapterColum().clean();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	private LineAdapter adapterGetAll(){
		// Each call rebinds the shared singleton to this activity and the current sportDatas list,
		// so callers always hand it the list in the field even after it has been replaced.
		return LineAdapter.getInstance().setContext(this).setDate(sportDatas);
	}
	private ColumnAdapter adapterColum(){
		return ColumnAdapter.getInstance().setContext(this).setDate(sportDatas);
	}
	/**
	 * The line chart snapped to page index, and the pager goes to the same slot within that 7-item
	 * page. Example: 30 records and pageOffset 1 (item 29, slot 1), then a snap to page 2 gives
	 * item 15.
	 */
	@Override
	public void onScrollIndex(int index) {
		syncScroll = false;
		setShowPosition(index*7+(sportDatas.size()-pageOffset)%7);
	}
	public void setOnViewPagerScroll(OnViewPagerScroll listener) {
		scrollListener = listener;
	}
	/**
	 * 设置列表席行显示标志
	 * @param index
	 * 起始位置
	 */
	public void setShowPosition(int index) {
		// No-op when the item is already selected, so no page change is triggered.
		if (pageOffset == sportDatas.size()-index) {
			return;
		}
		pageOffset = sportDatas.size()-index;
		// A changed item fires onPageSelected, which updates both charts.
		topPager.setCurrentItem(index);
	}
	/**
	 * Receives the selected item's slot within its 7-item line chart page.
	 */
	public interface OnViewPagerScroll {
		void onScroll(int offset);
	}
}
