/*
 * Hosts the music player and swaps between a Bluetooth-mode fragment and a local-mode fragment.
 * The swap is driven by the left and right buttons and by CommandRequest events handled on the
 * main thread. The fragment getters create each instance once and reuse it, while the presenter
 * performs the initial choice and each replacement. Events also drive a headset update flow:
 * progress events open and fill a full-screen dialog, and failure and finish events close it. On
 * create it logs the earphone mode in use, unless launched through actionStart.
 */
package com.mitenia.music.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitenia.bean.CommandRequest;
import com.mitenia.duer.BlueDuerFragment;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.contract.MusicViewProvider;
import com.mitenia.music.presenter.MusicPresenterImpl;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.BluetoothDataManager;
import com.mitenia.utils.DeleteDialogManager;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MusicPlayerActivity extends FiilBaseActivity implements MusicViewProvider {
    /**
     * Fragment tags; LOCAL_FLAG is how the event handler finds the attached local fragment.
     */
    public static final String BLUE_FLAG = "BLUE_FLAG";
    public static final String LOCAL_FLAG = "LOCAL_FLAG";
    public static final String FROM_DUER = "from_duer";
    private BlueFragment blueFragment;
    private LocalFragmemt localFragment;
    private BlueDuerFragment blueDuerFragment;


    @ViewInject(R.id.iv_music_back)
    private ImageView backImage;
    @ViewInject(R.id.tv_music_tilte)
    private TextView titleText;
    @ViewInject(R.id.iv_music_list)
    private ImageView listImage;
    @ViewInject(R.id.btn_left_music)
    private Button leftButton;
    @ViewInject(R.id.btn_right_music)
    private Button rightButton;
    private DuerFragmemt duerFragment;

    private AlertDialog updateDialog;
    private TextView updateProgressText;
    private ProgressBar updateProgressBar;
    private MusicPresenterImpl presenter = new MusicPresenterImpl(this);

    /**
     * 进入音乐播放器主界面
     *
     * @param context 当前上下文的Context
     */
    public static void actionStart(Context context) {
        // Finishes each tracked MusicPlayerActivity and removes it from the collector list before
        // launching a new one.
        List<Activity> activityList = ActivityCollector.getActivities();

        for (int i = 0; i < activityList.size(); i++) {
            Activity activity;
            activity = activityList.get(i);

            if (activity instanceof MusicPlayerActivity) {
                activityList.remove(activity);
                activity.finish();
            }
        }
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        // Passing false makes reportEarphoneMode skip logging; a launch without this extra reads
        // the default true and logs.
        intent.putExtra("isUmengUp", false);
        context.startActivity(intent);
    }

    /**
     * Caps progress at 100, so 130 shows as 100. Needs updateProgressBar, which showUpdateDialog
     * assigns.
     */
    private void setUpdateProgress(Context context, int progress) {

        if (progress > 100) {
            progress = 100;
        }
        updateProgressBar.setProgress(progress);


    }

    /**
     * Logs event "30035" with one label. With a Gaia connection, the two pro device checks pick
     * Bluetooth mode for ear mode 1 or local mode otherwise, and other devices log other headset.
     * Without one, a wired headset logs other headset and none logs no headset.
     */
    private void reportEarphoneMode() {
        if (getIntent().getBooleanExtra("isUmengUp", true)) {
            //设置友盟事件上报的
            DeviceInfo infomation = FiilManager.getInstance().getDeviceInfo();
            if (infomation.isGaiaConnect()) {
                if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilCaratPro()) {
                    if (infomation.getEarMode() == 1) {
                        saveLog("30035", "蓝牙模式");
                    } else {
                        saveLog("30035", "本地模式");
                    }
                } else {
                    saveLog("30035", "其它耳机");
                }
            } else {
                AudioManager audio = (AudioManager) this
                        .getSystemService(Context.AUDIO_SERVICE);
                if (audio.isWiredHeadsetOn()) {
                    saveLog("30035", "其它耳机");
                } else {
                    saveLog("30035", "无耳机");
                }

            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Lazily created and cached, so repeated switches reuse the same fragment instance; the other
     * fragment getters work the same way.
     */
    @Override
    public BlueFragment getBlueFragment() {
        if (blueFragment == null) {
            blueFragment = new BlueFragment();
        }
        return blueFragment;
    }

    @Override
    public DuerFragmemt getDuerFragment() {
        if (duerFragment == null) {
            duerFragment = new DuerFragmemt();
        }
        return duerFragment;
    }

    @Override
    public Button getLeftButton() {
        return leftButton;
    }

    @Override
    public LocalFragmemt getLocalFragment() {
        if (localFragment == null) {
            localFragment = new LocalFragmemt();
        }
        return localFragment;
    }

    @Override
    public TextView getMusicTitle() {
        return titleText;
    }

    @Override
    public Button getRightButton() {
        return rightButton;
    }

    @Override
    public void registBroadCaseReceiverOrBindServer() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        // Injection must come before the listener setup below, which dereferences the injected
        // views.
        x.view().inject(this);
        // 设置沉浸式顶部栏
        setTransNavigation();
        setSystem7Gray();
        backImage.setOnClickListener(new NavigationClickListener());
        listImage.setOnClickListener(new NavigationClickListener());
        leftButton.setOnClickListener(new NavigationClickListener());
        rightButton.setOnClickListener(new NavigationClickListener());
        // When a render player payload exists, the list icon is hidden and the title shows the
        // playing text instead.
        if (DuerSdk.renderPlayerInfoPayload != null) {
            listImage.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.playing));
        }
        // The presenter picks and shows the first fragment only after every button has its
        // listener.
        presenter.initFragment(this);

        reportEarphoneMode();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Dispatches on the command code; running on the main thread lets it update widgets directly.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        //播放器的所有操作
        switch (noticeCommand.getCommand()) {
            case 500:
                // 只处理本地播放
                LocalFragmemt fragment = (LocalFragmemt) getSupportFragmentManager().findFragmentByTag(LOCAL_FLAG);
                if (fragment != null) {
                    if (FiilManager.getInstance().getDeviceInfo().isPlaying()) {
                        fragment.getPlay().setImageResource(R.drawable.selector_music_pause_state);
                    } else {
                        fragment.getPlay().setImageResource(R.drawable.selector_music_play);
                    }
                }
                break;
            case 502:
                //收藏状态
                LocalFragmemt localFragmemt = (LocalFragmemt) getSupportFragmentManager().findFragmentByTag(LOCAL_FLAG);
                if (localFragmemt != null) {
                    // This event only sets the favorite box and never clears it.
                    localFragmemt.getFavor().setChecked(true);
                }
                break;
            case 28:
                // 只处理本地播放
                getLocalFragment().showPlayMode();
                break;
            case 26:
                // Ignores the event unless one of the two pro device checks passes.
                if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilCaratPro()) {
                } else {
                    return;
                }
                // With the next check, drops the event when ear mode 1 arrives while the left
                // button is disabled, or mode 2 while the right one is. For example, mode 2 with a
                // disabled right button returns without switching.
                if (leftButton.isEnabled() || FiilManager.getInstance().getDeviceInfo().getEarMode() != 1) {

                } else {
                    return;
                }
                if (rightButton.isEnabled() || FiilManager.getInstance().getDeviceInfo().getEarMode() != 2) {

                } else {
                    return;
                }


                // Mode 1 shows the Bluetooth fragment; any other mode, including 2, shows the
                // local one.
                if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
                    presenter.replaceFragment(this, getBlueFragment());
                } else {
                    presenter.replaceFragment(this, getLocalFragment());
                }
                break;
            case 5:
                presenter.initFragment(this);
                break;
            case 29:

                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                // Resets read progress and size so a later update starts from zero; the dialog's
                // button also clears the read error flag.
                BluetoothDataManager.getInstance().setReadPro(0);
                BluetoothDataManager.getInstance().setReadSize(0);
                String title = "警告";
                String msg = getString(R.string.update_fail);
                DeleteDialogManager.getInstance().updateHetSetFail(this, title, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteDialogManager.getInstance().getUpdateDialog().dismiss();
                        BluetoothDataManager.getInstance().setReadError(false);
                    }
                });
                break;
            case 30: //正在更新
                int pro = BluetoothDataManager.getInstance().getReadPro();
                // Zero progress shows no dialog, so the dialog appears only once progress has
                // started.
                if (pro == 0) {
                    return;
                }
                // Order matters: showUpdateDialog creates updateProgressBar, which
                // setUpdateProgress then writes.
                showUpdateDialog(this);
                setUpdateProgress(this, pro);
                break;
            case 31:
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop(this);
    }

    protected void showUpdateDialog(final Context context) {
        // Keeps a dialog that is already showing, along with its progress bar, so repeated
        // progress events only update it.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_heatset_update, null);
        updateProgressText = (TextView) view.findViewById(R.id.tv_music_pro);
        updateProgressText.setVisibility(View.VISIBLE);
        updateProgressBar = (ProgressBar) view.findViewById(R.id.pb_update_progress);
        updateProgressBar.setProgress(0);

        // Not cancelable, so the back key and outside taps don't close it; only events 29 and 31
        // dismiss it.
        updateDialog = new AlertDialog.Builder(context, R.style.MyDialog).setView(view).setCancelable(false).show();

        view.setVisibility(View.VISIBLE);
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The attributes are read after show() and sized to the display, so a 1080x1920 display
        // gives a 1080x1920 dialog at 0.8 alpha.
        WindowManager.LayoutParams lp = updateDialog.getWindow().getAttributes();

        Point p = new Point();
        display.getSize(p);
        int width = p.x;
        int height = p.y;
        lp.width = width;
        lp.height = height;


        lp.alpha = 0.8f;
        updateDialog.getWindow().setAttributes(lp);

    }

    /**
     * Title bar and mode buttons each get their own instance; ids not listed are ignored.
     */
    private class NavigationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_music_back:
                    finish();
                    // Slide animations replace the default exit transition right after finish().
                    MusicPlayerActivity.this.overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.iv_music_list:
                    presenter.comeInList();
                    break;
                case R.id.btn_left_music:
                    // Switches the view first, then posts event 26 with 1 and asks the device to
                    // enter ear mode 1.
                    presenter.replaceFragment(MusicPlayerActivity.this, getBlueFragment());
                    EventBus.getDefault().post(new CommandRequest(26, 1));
                    FiilManager.getInstance().switchEarMode(1, null);
                    break;
                case R.id.btn_right_music:
                    presenter.replaceFragment(MusicPlayerActivity.this, getLocalFragment());
                    EventBus.getDefault().post(new CommandRequest(26, 2));
                    // As in the local fragment's onResume, a running burn has its playing flag
                    // cleared before the device switches to mode 2.
                    if (BurnState.isBurning()) {
                        BurnState.setPlaying(false);
                    }
                    FiilManager.getInstance().switchEarMode(2, null);
                    break;
                default:
                    break;
            }
        }
    }
}
