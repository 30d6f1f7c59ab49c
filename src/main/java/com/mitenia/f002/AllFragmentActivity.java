/*
 * Hosts one of five fragments in a shared container, chosen by the "isAllFra" extra. That extra
 * also sets the header title and decides which header buttons are shown. The chosen mode is kept
 * in a field and checked again on clicks and key presses: mode 1 saves the voice settings on
 * leaving, and mode 3 shows an add button that opens the earphone-creation screen. Command events
 * from the bus are forwarded to the bound-headset fragment, which exists only in mode 4 and is
 * found by its tag.
 */
package com.mitenia.f002;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mitenia.bean.CommandRequest;
import com.mitenia.fragment.BindEarFragment;
import com.mitenia.fragment.BodyDetectionFragment;
import com.mitenia.fragment.StartPageFragment;
import com.mitenia.fragment.VoiceSetFragment;
import com.mitenia.music.view.MusicPlayerActivity;
import com.lorvinor.BurnFragment;
import com.lorvinor.CreateEarphoneActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllFragmentActivity extends FiilBaseActivity implements View.OnClickListener {

    private VoiceSetFragment voiceFragment;
    private FrameLayout      fragmentContainer;
    private ImageView        menuButton;
    private TextView         titleView;
    private ImageView        settingButton;
    private int              mode;
    /**
     * Request code passed when the earphone-creation screen is opened for a result in mode 3.
     */
    private static int       REQUEST_CODE         = 100;
    /**
     * Tag under which mode 4 adds its fragment; onEventMainThread looks the fragment up by this
     * tag, so both must agree.
     */
    private static final String BOUND_HEAT_SET_TAG = "bound_heat_set";
    /**
     * Value of the isCanBroad extra, handed on to the voice fragment only in mode 1.
     */
    private int              canBroadcast;

	private FrameLayout transportLayout;
	private ImageView oneWayView;

    /**
     * Starts this screen; isAllFra picks the hosted fragment (1 to 5, see onCreate) and isCanBroad
     * is forwarded to the voice fragment in mode 1.
     */
    public static void actionStart(Context context,int isAllFra,int isCanBroad) {
        Intent intent = new Intent(context, AllFragmentActivity.class);
        intent.putExtra("isAllFra",isAllFra);
        intent.putExtra("isCanBroad",isCanBroad);
        context.startActivity(intent);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        menuButton = (ImageView) findViewById(R.id.iv_main_menu);
        titleView = (TextView) findViewById(R.id.tv_title);
        ((ImageView) findViewById(R.id.iv_person)).setVisibility(View.GONE);
        settingButton = (ImageView) findViewById(R.id.iv_more_setting);
		transportLayout = (FrameLayout) findViewById(R.id.fl_transport_number);
		oneWayView = (ImageView) findViewById(R.id.iv_one_way_center);

		settingButton.setImageResource(R.mipmap.heartfra_more);
		// Hidden by default; only mode 3 makes it visible, with its own icon.
		settingButton.setVisibility(View.GONE);
		fragmentContainer = (FrameLayout) findViewById(R.id.fl_all_fragment);
        menuButton.setImageResource(R.drawable.btn_back);
    }

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_main_menu:
				// voiceFragment is assigned only in mode 1, so the save is guarded by the mode
				// check.
				if(mode == 1) {
					voiceFragment.saveValue();
				}
				finish();
				// Called right after finish so the exit uses the slide animations instead of the
				// default ones.
				overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
				break;
			case R.id.iv_more_setting:
				// The button is visible only in mode 3, where it opens the earphone-creation
				// screen and records log entry 20504.
				if(mode == 3) {
					Intent intent = new Intent(this, CreateEarphoneActivity.class);
					startActivityForResult(intent,REQUEST_CODE);
					saveLog("20504","");
				}
				break;
			case R.id.fl_transport_number:
				startActivity(new Intent(this, MusicPlayerActivity.class));
				break;

		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_fragment);
        setTransNavigation();
        setSystem7Gray();
        // A missing extra gives 0, which matches no case below, so the container stays empty and
        // the title unchanged.
        mode = getIntent().getIntExtra("isAllFra", 0);
        canBroadcast = getIntent().getIntExtra("isCanBroad",0);
        initViews();
        // Listeners are set after initViews has looked the views up; setting them earlier would
        // hit null fields.
        menuButton.setOnClickListener(this);
        transportLayout.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        switch (mode) {
            case 1:
                titleView.setText(getString(R.string.voice_tittle));
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                voiceFragment = new VoiceSetFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("isCanBroad", canBroadcast);
                voiceFragment.setArguments(bundle);
                transaction.add(R.id.fl_all_fragment, voiceFragment);
                transaction.commit();
                break;
            case 2:
                titleView.setText(getString(R.string.heart_rate_tittle));
                FragmentManager heartRateFragmentManager = getSupportFragmentManager();
                FragmentTransaction heartRatefragmentTransaction = heartRateFragmentManager.beginTransaction();
                Fragment fragment = new BodyDetectionFragment();
                heartRatefragmentTransaction.add(R.id.fl_all_fragment, fragment);
                heartRatefragmentTransaction.commit();
                break;
            case 3:
                titleView.setText(getString(R.string.serve_name_burn));
                settingButton.setVisibility(View.VISIBLE);
                settingButton.setImageResource(R.mipmap.burn_add_pager);
                FragmentManager burnFragmentManager = getSupportFragmentManager();
                FragmentTransaction burnFragmentTransaction = burnFragmentManager.beginTransaction();
                Fragment burnfragment = new BurnFragment();
                burnFragmentTransaction.add(R.id.fl_all_fragment, burnfragment);
                burnFragmentTransaction.commit();
                break;
            case 4:
                titleView.setText(getString(R.string.alread_bind_headset));
                FragmentManager boundHeatSetFragmentManager = getSupportFragmentManager();
                FragmentTransaction boundHeatSetFragmentTransaction = boundHeatSetFragmentManager.beginTransaction();
                Fragment boundheatsetfragment = new BindEarFragment();
                // Added with BOUND_HEAT_SET_TAG so that event handling can find this fragment
                // later.
                boundHeatSetFragmentTransaction.add(R.id.fl_all_fragment, boundheatsetfragment, BOUND_HEAT_SET_TAG);
                boundHeatSetFragmentTransaction.commit();
                break;
            case 5:
                // Mode 5 hides the header's back button and title, so the start page fills the
                // header area alone.
                menuButton.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                FragmentManager startPagerFragmentManager = getSupportFragmentManager();
                FragmentTransaction startPagerFragmentTransaction = startPagerFragmentManager.beginTransaction();
                Fragment startpagerfragment = new StartPageFragment();
                startPagerFragmentTransaction.add(R.id.fl_all_fragment, startpagerfragment);
                startPagerFragmentTransaction.commit();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        menuButton = null;
        titleView = null;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest commandRequest) {
        // The base class handles the request first; this override only adds forwarding to the
        // tagged fragment.
        super.onEventMainThread(commandRequest);
        BindEarFragment boundHeatSetFragment = null;
        // Commands 100 and 101 make the fragment add an item and 110 makes it refresh with null.
        // Other commands are ignored here, and so is every mode except 4, where the tag lookup
        // finds nothing.
        switch (commandRequest.getCommand()) {
            case 100:
            case 101:
                boundHeatSetFragment = (BindEarFragment) getSupportFragmentManager().findFragmentByTag(BOUND_HEAT_SET_TAG);
                if (boundHeatSetFragment != null) {
                    boundHeatSetFragment.addItemData();
                }
                break;
            case 110:
                boundHeatSetFragment = (BindEarFragment) getSupportFragmentManager().findFragmentByTag(BOUND_HEAT_SET_TAG);
                if (boundHeatSetFragment != null) {
                    boundHeatSetFragment.refreshData(null);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the menu button: in mode 1 the voice settings are saved before the key is passed
        // on to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mode == 1) {
            voiceFragment.saveValue();
        }
        return super.onKeyDown(keyCode, event);
    }
}
