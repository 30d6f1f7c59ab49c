/*
 * Builds the "me" page, covering login state, account name and avatar, and entries for device
 * verification, shopping/health, headset binding, about, logout, register, plus an ad toggle.
 * getView inflates the layout and fills the @ViewInject fields through xUtils. It also sizes the
 * ad area and restores the ad switch, then calls initViewState to decide the shopping visibility
 * and attach listeners. onResume switches views between logged-in and logged-out sets depending on
 * whether "third_acc" in SpUtils is empty, and logOutOper forces the logged-out set while clearing
 * burn data. Every click goes through MeClickListener, which ignores input while MainActivity's
 * menu is open. A static instance is kept the same way as on the other pages.
 */
package com.mitenia.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.about.view.AboutActivity;
import com.mitenia.bean.UserProfile;
import com.mitenia.f002.AllFragmentActivity;
import com.mitenia.f002.ChooseEarphoneActivity;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.HealthyActivity;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.ImageLoader;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.SoundService;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnState;

import app.device.helper.HealthInfoManager;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MePagerFragment extends BasePagerFragment {
    private static final String TAG = "MePagerFragment";
    public static final String AD_SWITCH_KEY = "AD_SWITCH";
    private static MePagerFragment instance;
    /**
     * 登录
     */
    @ViewInject(R.id.tv_me_acc)
    private TextView accountText;
    @ViewInject(R.id.iv_me_icon_bg)
    private ImageView iconBg;
    @ViewInject(R.id.iv_me_icon)
    private ImageView iconView;
    /**
     * 验机
     */
    @ViewInject(R.id.iv_pager_me)
    private ImageView pagerImage;
    @ViewInject(R.id.rl_pagerme_verify)
    private RelativeLayout verifyLayout;
    /**
     * 购物
     */
    @ViewInject(R.id.rl_pagerme_shopping)
    private RelativeLayout shoppingLayout;
    @ViewInject(R.id.view_pager_product)
    private View productView;
    /**
     * 绑定N代耳机
     */
    @ViewInject(R.id.rl_pagerme_bind)
    private RelativeLayout bindLayout;
    @ViewInject(R.id.tv_bind_hearset)
    private TextView bindHeadsetText;
    @ViewInject(R.id.view_pager_bind)
    private View bindView;
    /**
     * 关于
     */
    @ViewInject(R.id.rl_pagerme_about)
    private RelativeLayout aboutLayout;
    /**
     * 退出
     */
    @ViewInject(R.id.rl_log_out)
    private RelativeLayout logOutLayout;
    /**
     * 注册
     */
    @ViewInject(R.id.btn_heat_regist)
    private Button registButton;
    /**
     * 燃点数据
     */
    private BurnRepository burnManager;
    /**
     * 广告
     */
    private FrameLayout adContainer;
    private ImageView adImage;
    private final int defaultValue = 0;
    /**
     * Screen width in pixels, read in getView and used with adHeight to size pagerImage.
     */
    private int screenWidth;
    private int adHeight;

    public MePagerFragment() {
    }

    public static void clean() {
        instance = null;
    }

    /**
     * 初始化 view 状态
     */
    private void initViewState() {
        // Ear type 6 always shows the shopping entry. For other types it shows only when the
        // health profile exists and has a non-empty modify date.
        if (FiilManager.getInstance().getDeviceInfo().getEarType() == 6) {
            productView.setVisibility(View.VISIBLE);
            shoppingLayout.setVisibility(View.VISIBLE);
        } else {
            UserProfile userProfile = HealthInfoManager.getInstance().getHearInfor();
            if (userProfile != null && !TextUtils.isEmpty(userProfile.getModifydate())) {
                productView.setVisibility(View.VISIBLE);
                shoppingLayout.setVisibility(View.VISIBLE);
            } else {
                productView.setVisibility(View.GONE);
                shoppingLayout.setVisibility(View.GONE);
            }
        }
        /**
         * 设置监听
         */
        verifyLayout.setOnClickListener(new MeClickListener());
        shoppingLayout.setOnClickListener(new MeClickListener());
        bindLayout.setOnClickListener(new MeClickListener());
        aboutLayout.setOnClickListener(new MeClickListener());
        logOutLayout.setOnClickListener(new MeClickListener());
        registButton.setOnClickListener(new MeClickListener());
        adContainer.setOnClickListener(new MeClickListener());
        // The first layout pass resizes pagerImage to screenWidth by adHeight. The params are
        // FrameLayout params, so its parent is expected to be a FrameLayout.
        pagerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pagerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pagerImage.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, adHeight));
            }
        });
    }

    public static MePagerFragment getInstance() {
        if (instance == null) {
            instance = new MePagerFragment();
        }
        return instance;
    }

    private void initSoundService() {
        // Resets BurnState to an empty id, re-initialises it, and then starts SoundService with
        // oper set to 3.
        BurnState.setId("");
        BurnState.init();
        Intent service = new Intent(getActivity(), SoundService.class);
        service.setAction("com.mitenia.service.SoundService");
        service.putExtra("oper", 3);
        getActivity().startService(service);
    }

    @Override
    public View getView(ViewGroup parent, Bundle savedInstanceState) {
        View contentView = mLayoutInflater.inflate(R.layout.pager_me, parent, false);
        // Injection must run before initViewState, which uses the injected fields and would
        // otherwise hit nulls.
        x.view().inject(this, contentView);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 计算ImageView高度，按比例：
        adHeight = screenWidth * 47 / 150;//px
        adContainer = contentView.findViewById(R.id.fl_ad);
        adImage = contentView.findViewById(R.id.iv_ad);
        // The switch defaults to true when it was never stored. The enabled flag of adImage holds
        // the switch state from here on.
        boolean isAdOn = SpUtils.getBoolean(getContext(), AD_SWITCH_KEY, true);
        adImage.setEnabled(isAdOn);
        // Runs after adContainer is found, because initViewState attaches a listener to it.
        initViewState(); //初始化状态
        return contentView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Mirrors the logged-out branch of onResume, and also restarts the sound service and deletes
     * all burn records. commitLocal is called after the deletion so the local store reflects it.
     */
    private void resetLoggedOutState() {
        initSoundService();
        // 注销登录，删除所有燃点数据更新本地数据库
        if (burnManager != null) {
            burnManager.delAllBurnSigle();
            burnManager.commitLocal();
        }
        logOutLayout.setVisibility(View.GONE);
        accountText.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        iconBg.setVisibility(View.GONE);
        bindLayout.setVisibility(View.GONE);
        bindView.setVisibility(View.GONE);
        registButton.setVisibility(View.VISIBLE);
        // An explicit action limited to this app's package, started as a service through mContext.
        Intent serviceIntent = new Intent("com.belrimex.down.pausealltask");
        serviceIntent.setPackage("com.mitenia.f002");
        mContext.startService(serviceIntent);
    }

    class MeClickListener extends SingleClickListener {

        @Override
        public void singleClick(View v) {
            //菜单打开默认不能进入
            if (((MainActivity) mContext).getMenuStateIsOpen()) {
                return;
            }
            switch (v.getId()) {
                case R.id.rl_pagerme_verify:
                    Intent verify = new Intent(mContext, AboutActivity.class);
                    verify.putExtra("wheretoAbout", 2);//进入验机界面
                    verify.putExtra("whatthe",
                            FiilManager.getInstance().getDeviceInfo().getEarType());
                    startActivity(verify);
                    break;
                case R.id.rl_pagerme_shopping:
                    int userId = SpUtils.getInt(mContext, "userIDforEAR");
                    // A stored user id of 0 sends the user to LoginActivity, writes a log entry
                    // and stops here.
                    if (userId == 0) {
                        mContext.startActivity(new Intent(mContext,
                                LoginActivity.class));
                        ((FiilBaseActivity) getActivity()).saveLog(
                                "30012", null);
                        return;
                    }
                    boolean isMoving;
                    isMoving = FiilManager.getInstance().getDeviceInfo().isSport();
                    // While the device reports sport mode, a hint toast is shown and nothing is
                    // opened.
                    if (isMoving) {
                        ToastUtils.showToast(getContext(),
                                getString(R.string.one_waying_hint));
                        return;
                    }
                    ((FiilBaseActivity) getActivity()).saveLog(
                            "30089", "");
                    // With no "third_acc", a dialog asks the user to log in. Its OK button starts
                    // LoginActivity with whereLogin 6 for request code 0, which onActivityResult
                    // handles. A logged-in user goes straight to HealthyActivity with 1.
                    if (TextUtils.isEmpty(SpUtils.getString(mContext,
                            "third_acc"))) {
                        new AlertDialog.Builder(mContext,
                                R.style.MyDialogStyle)
                                .setMessage(R.string.login_for_body)
                                .setPositiveButton(getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int which) {
                                                Intent intent = new Intent(mContext,
                                                        LoginActivity.class);
                                                intent.putExtra("whereLogin", 6);
                                                startActivityForResult(intent, 0);
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    } else {
                        HealthyActivity.actionStart(mContext, 1);
                    }

                    break;
                case R.id.rl_pagerme_bind:
                    // A non-empty bound-earphone list opens AllFragmentActivity with 4 and 0.
                    // Otherwise ChooseEarphoneActivity opens with enterChoose and enterBound both
                    // set to 1.
                    if (((MainActivity) getActivity()).getBoundEarBeans() != null && ((MainActivity) getActivity()).getBoundEarBeans().size() != 0) {
                        AllFragmentActivity.actionStart(mContext, 4, 0);
                    } else {
                        Intent intent = new Intent(mContext, ChooseEarphoneActivity.class);
                        intent.putExtra("enterChoose", 1);
                        intent.putExtra("enterBound", 1);
                        startActivity(intent);
                        return;
                    }
                    break;
                case R.id.rl_pagerme_about:
                    ((MainActivity) mContext).saveLog("20407",
                            "");
                    Intent about = new Intent(getActivity(), AboutActivity.class);
                    about.putExtra("wheretoAbout", 1);
                    startActivity(about);
                    break;

                case R.id.rl_log_out:
                    ((MainActivity) mContext).saveLog("20408",
                            "");
                    // Only shows the confirmation dialog here; the reset itself is done in
                    // logOutOper.
                    DeleteDialogManager.getInstance().showLogOut(mContext,
                            getString(R.string.log_out_ok_or_cancel),
                            getString(R.string.ok), getString(R.string.cancel));

                    break;

                case R.id.btn_heat_regist:
                    ((MainActivity) mContext).isNetworkConnected();
                    Intent register = new Intent(mContext, LoginActivity.class);
                    startActivity(register);
                    break;
                case R.id.fl_ad:
                    // Flips the switch and stores the new value, so the next getView restores it.
                    adImage.setEnabled(!adImage.isEnabled());
                    SpUtils.setBoolean(getContext(), AD_SWITCH_KEY, adImage.isEnabled());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets this page and its data first, then asks MainActivity for its network check and
     * third-party logout.
     */
    public void logOutOper() {
        MainActivity activity = (MainActivity) mContext;
        resetLoggedOutState();
        activity.isNetworkConnected();
        activity.thirdLogout();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the login dialog in the shopping branch. A result code of 1
        // with isSuccess true opens the health screen with 1, and data is read without a null
        // check.
        if (requestCode == 0 && resultCode == 1) {
            boolean success = data.getBooleanExtra("isSuccess", false);
            if (success) {
                HealthyActivity.actionStart(mContext, 1);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        burnManager = BurnRepository.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After these are cleared, the null guard in onResume returns early instead of touching
        // views.
        verifyLayout = null;
        shoppingLayout = null;
        aboutLayout = null;
        logOutLayout = null;
        bindLayout = null;
        bindView = null;
        registButton = null;
        accountText = null;
        iconView = null;
        iconBg = null;
        burnManager = null;
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh when any of these views has been cleared by onDestroy.
        if (logOutLayout == null || iconView == null || iconBg == null
                || accountText == null || registButton == null) {
            return;
        }
        // An empty "third_acc" means logged out. The name and photo are applied only when they are
        // non-empty, so any earlier values stay otherwise.
        if (TextUtils.isEmpty(SpUtils.getString(mContext, "third_acc"))) {// 没登录
            logOutLayout.setVisibility(View.GONE);
            accountText.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            iconBg.setVisibility(View.GONE);
            registButton.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);
            bindView.setVisibility(View.GONE);
        } else {// 已登录
            logOutLayout.setVisibility(View.VISIBLE);
            accountText.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            iconBg.setVisibility(View.VISIBLE);
            registButton.setVisibility(View.GONE);
            String accName = SpUtils.getString(mContext, "third_name");
            if (!TextUtils.isEmpty(accName)) {
                accountText.setText(accName);
            }

            String accphoto = SpUtils.getString(mContext, "third_photo");
            if (!TextUtils.isEmpty(accphoto)) {
                // Loads the stored photo URL into iconView as a circular image.
                ImageOptions imageOptions = new ImageOptions.Builder()
                        .setCircular(true).build();// 圆图
                ImageLoader.getInstens().bindImageView(accphoto, iconView, imageOptions);
            }
            bindLayout.setVisibility(View.VISIBLE);
            bindView.setVisibility(View.VISIBLE);
        }
        // The bind entry's label depends on whether MainActivity holds any bound earphones, the
        // same test used by the bind click.
        if (((MainActivity) getActivity()).getBoundEarBeans() != null && ((MainActivity) getActivity()).getBoundEarBeans().size() != 0) {
            bindHeadsetText.setText(R.string.alread_bind_headset);
        } else {
            bindHeadsetText.setText(R.string.bind_new_headset);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }


}
