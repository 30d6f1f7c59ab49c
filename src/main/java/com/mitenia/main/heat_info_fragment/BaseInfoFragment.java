/*
 * Runs a headset firmware update from a base fragment. update(Context) or update(View) finds the
 * stored firmware path for the connected ear type and checks that the file and its ".ok" marker
 * both exist. If they do, a confirm dialog leads to startUpdate. If not, a download dialog starts
 * CountService. startUpdate compares headset charge and phone battery, then either shows a
 * blocking dialog or calls startFirmwareUpdate. That method hands a path map to
 * FiilManager.update, whose callbacks drive a full-screen progress dialog, a timeout Handler and
 * log entries. updateState, lastEarType, timeHandler and the dialog views are shared state that
 * every step reads and changes.
 */
package com.mitenia.main.heat_info_fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.seldato.skin.manager.base.BaseFragment;

import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.service.CountService;
import com.mitenia.utils.Contants;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.DialogClickListener;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the content view through getView and their data loading through initData. They
 * may override getUpdataText and getUpdateTag; both return null here, so the base class skips
 * every text or tag change until a subclass returns real views.
 */
public abstract class BaseInfoFragment extends BaseFragment implements Contants {
    /**
     * updateState values. UNCHECKED (0) is set by haveNewUpdate, READY (1) after the file check
     * passes or an update fails, DOWNLOADING (2) when a download is started, IDLE (3) initially,
     * and UPDATED (4) after success. These are mutable statics, not constants, so assigning one
     * changes it for every instance.
     */
    public static int STATE_IDLE = 3;
    public static int STATE_DOWNLOADING = 2;
    public static int STATE_READY = 1;
    public static int STATE_UNCHECKED = 0;
    public static int STATE_UPDATED = 4;
    /**
     * Ear type codes. The switch statements below test the literal numbers, not these fields, so
     * changing a value here does not change which case a switch takes.
     */
    public static int EAR_TYPE_WIRELESS = 2;
    public static int EAR_TYPE_DIVA_PRO = 5;
    public static int EAR_TYPE_DIVA_PRO_ALT = 250;
    public static int EAR_TYPE_CARAT = 6;
    public static int EAR_TYPE_CARAT_M = 7;
    public static int EAR_TYPE_DIVA = 8;
    public static int EAR_TYPE_DIVA_ALT = 247;
    public static int EAR_TYPE_VOX = 9;
    public static int EAR_TYPE_DRIIFTER_PRO = 11;
    public static int EAR_TYPE_RUNNER = 20;
    public static int EAR_TYPE_T1_X = 22;
    public static int EAR_TYPE_CC = 21;
    public static int EAR_TYPE_T1_XS = 26;
    public static int EAR_TYPE_27 = 27;
    public static int EAR_TYPE_29 = 29;
    public static int EAR_TYPE_30 = 30;
    public static int EAR_TYPE_28 = 28;
    public static int EAR_TYPE_31 = 31;
    public static int EAR_TYPE_33 = 33;
    public static int EAR_TYPE_35 = 35;
    public static int EAR_TYPE_37 = 37;
    public static int EAR_TYPE_38 = 38;
    public static int EAR_TYPE_39 = 39;
    public static int EAR_TYPE_40 = 40;
    public static int EAR_TYPE_41 = 41;
    public static int EAR_TYPE_45 = 45;
    /**
     * Starts as IDLE, a state neither update method acts on, so nothing happens until
     * haveNewUpdate moves it to UNCHECKED.
     */
    public int updateState = STATE_IDLE;
    /**
     * Set only when the download dialog is confirmed. downSuccess and onDestroy use it to stop the
     * service, and downSuccess also clears it.
     */
    private Intent countServiceIntent;
    /**
     * Assigned in onCreateView.
     */
    protected LayoutInflater inflater;
    /**
     * Assigned in onCreateView and again in update(Context). Many steps cast it to MainActivity to
     * read downloadPath, batteryLevel and isCharging, so it must hold that activity whenever an
     * update runs.
     */
    protected Context context;
    /**
     * 耳机固件升级时记录的类型
     */
    protected int lastEarType;
    /**
     * 记录第一次进度回调
     */
    private boolean paCallBackUpdate;
    /**
     * 超时检测
     */
    private Handler timeHandler;
    /**
     * Created by showUpdateDialog and null before the first update starts. Every progress method
     * writes to it, so they may only run after the listener's start() callback has built the
     * dialog.
     */
    private ProgressBar progressBar;
    private TextView tvUpdatingTitle;

    /**
     * One listener serves two dialog families. Type 3 is the download prompt from
     * downloadUpdataFile. Types 0 and 1 are the battery warnings from startUpdate: type 0 only
     * closes, while type 1 lets the user go ahead anyway.
     */
    private class  UpdateDialogListener extends DialogClickListener {

        /**
         * Used by startUpdate's battery dialogs (types 0 and 1). Those branches read getContext()
         * directly, so no fallback context is needed.
         */
        public UpdateDialogListener() {
              super();
        }
        /**
         * Fallback used by the type-3 branch when getContext() returns null, for example after the
         * fragment has been detached.
         */
        private  Context mContext;
        /**
         * Used for the download dialog so the service can still start if the fragment has lost its
         * context before the click.
         */
        public UpdateDialogListener(Context context){
            mContext = context;
        }
        @Override
        public void onDialogClick(View v, DialogInterface dialog, int type, boolean isRight) {
            // Type 3 starts the download whichever button was pressed; isRight only decides
            // whether the "flag" extra is set to false.
            if (type == 3) {
                // DOWNLOADING makes later update calls do nothing until haveNewUpdate resets the
                // state to UNCHECKED.
                updateState = STATE_DOWNLOADING;
                // The intent is kept in a field so downSuccess and onDestroy can stop the same
                // service later.
                countServiceIntent = new Intent(getContext() == null?mContext:getContext(), CountService.class);//开启服务
                if (isRight) {
                    countServiceIntent.putExtra("flag", false);
                }
                (getContext() == null?mContext:getContext()).startService(countServiceIntent);
                // Shows the downloading label followed by "0%" as a starting value. This happens
                // only when a subclass supplies the text view.
                if (getUpdataText() != null)
                    getUpdataText().setText(((getContext() == null?mContext:getContext())).getResources()
                            .getString(R.string.downloading) + 0 + "%");
                dialog.dismiss();
            } else {
                if (isRight) {
                    // Type 0 is a warning with no way forward, so both buttons only close it.
                    if (type == 0) {
                        dialog.dismiss();
                    } else if (type == 1) {
                        dialog.dismiss();
                        // Type 1 is shown when the phone or headset is charging. Confirming goes
                        // straight to startFirmwareUpdate, skipping the battery checks in
                        // startUpdate.
                        startFirmwareUpdate(getContext(), v);
                    }
                } else {
                    // When isRight is false, any open progress dialog is closed along with this
                    // one.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    dialog.dismiss();
                }
            }

        }
    }


    /**
     * 第一步：展示 片上软件Tips弹框
     */
    private void showUpdateConfirmDialog(final Context context) {

        AlertDialog.Builder builder;
        // The ear type is read from the live device info at the moment the dialog is built.
        int earType = FiilManager.getInstance().getDeviceInfo().getEarType();

        switch (earType) {
            case 2://无线耳机
                context.getString(R.string.fill_wireless);
                break;
            case 5://Diva Pro
                context.getString(R.string.diva_pro);
                break;
            case 250://Diva Pro
                context.getString(R.string.diva_pro);
                break;
            case 6:// 达格
                context.getString(R.string.fiil_carat);
                break;
            case 7://达格升级版
                context.getString(R.string.fiil_carat_m);
                break;
            case 8://DIVA（Normal）
                context.getString(R.string.fiil_diva);
                break;
            case 247://DIVA（Normal）alt
                context.getString(R.string.fiil_diva);
                break;
            case 9://VOX
                context.getString(R.string.fiil_vox);
                break;
            case 11://Driifter Pro
                getString(R.string.fiil_driifter_pro);
                break;
            case 20://Runner
                getString(R.string.fiil_runner);
                break;
            case 21://CC
                getString(R.string.fiil_cc);
                break;
            case 22://T1X
                getString(R.string.fiil_t1_x);
                break;
            case 26://T1XS
                getString(R.string.fiil_t1_xs);
                break;
            default:

                break;
        }


        // The message is the same DeviceState.getUpFileMessage text that update(Context) requires
        // to be non-empty before it reaches this step.
        builder = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        builder.setMessage(DeviceState.getUpFileMessage()).setPositiveButton(R.string.install_now, new
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Goes through startUpdate with a null view, so the battery checks still run
                // before any firmware is sent.
                startUpdate(context, null);
            }
        }).setNegativeButton(R.string.no_profit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Not cancelable, so the user must pick one of the two buttons; back or an outside tap
        // cannot leave it half-handled.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 检测固件更新中的第二步：真实更新逻辑，弹框用于展示进度
     */
    private void startFirmwareUpdate(final Context context, View v) {

        // Captured once. The csr callback later reads the ear type from this object to choose its
        // log entries, while onSuccess and onError use lastEarType instead.
        final DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Keys passed to FiilManager.update: UPDATA_csrAdd, UPDATA_stAdd, UPDATA_vmAdd,
        // UPDATA_csrCheck and UPDATA_stVersion. onError later checks whether UPDATA_stAdd is
        // present to choose its log entry.
        final Map<String, String> map = new HashMap<>();

        // For these two models, downloadPath is treated as a folder holding two images. If it is
        // not a directory, nothing is added and the map goes to FiilManager.update empty.
        if (FiilManager.getInstance().isConnectFiilCaratPro() || FiilManager.getInstance().isConnectFiilDivaPro()) {
            // Carat Pro,Diva Pro 获取固件升级路径，路径都在同一个文件夹路径下

            File downFilePath = new File(((MainActivity) this.context).downloadPath);
            if (downFilePath.isDirectory()) {
                File[] files = downFilePath.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // Files ending in "dfu" fill UPDATA_csrAdd and every other file fills
                    // UPDATA_stAdd. If the folder holds several of one kind, the last one listed
                    // overwrites the earlier ones.
                    if (files[i].getAbsolutePath().endsWith("dfu")) {
                        //csr Path
                        map.put("UPDATA_csrAdd", files[i].getAbsolutePath());
                    } else {
                        //stm Path
                        map.put("UPDATA_stAdd", files[i].getAbsolutePath());
                    }
                }
                // The check value and the version are added only when the folder exists, together
                // with the two paths.
                map.put("UPDATA_csrCheck", DeviceState.getUpFilecsrcheck());
                map.put("UPDATA_stVersion", DeviceState.getUpFilestVersion());
                if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    ((MainActivity) context).saveLog("22320", String.valueOf(2));
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    ((MainActivity) context).saveLog("21094", String.valueOf(2));
                }
            }
        } else if (FiilManager.getInstance().isConnectFiilRunner()) {
            // Runner sends one image under UPDATA_vmAdd, with no check value or version.
            File file = new File(((MainActivity) this.context).downloadPath);
            map.put("UPDATA_vmAdd", file.getAbsolutePath());
        } else {
            // All other models treat downloadPath as one file sent under UPDATA_csrAdd, with its
            // check value and version.
            map.put("UPDATA_csrAdd", ((MainActivity) this.context).downloadPath);
            map.put("UPDATA_csrCheck", DeviceState.getUpFilecsrcheck());
            map.put("UPDATA_stVersion", DeviceState.getUpFilestVersion());
        }
        // One-element arrays let the anonymous listener change values captured from this method.
        // flags[0] records that stm progress has been seen, csrFlags[0] marks the first csr
        // callback, and startTimes[0] holds the start time for the duration logs.
        final boolean[] flags = {false};
        final boolean[] csrFlags = {false};
        final long[] startTimes = {0};
        // Reset for each update so the first csr callback writes its start log exactly once per
        // update.
        paCallBackUpdate = false;
        // A new Handler is bound to the calling thread's Looper; all timeout runnables for this
        // update are posted to it. onDestroy and the 45-second success runnable set it to null,
        // and the callbacks check for null before using it.
        timeHandler = new Handler();
        FiilManager.getInstance().update(map, new CommandUpdateListener() {
            @Override
            public void start() {
                ((FiilBaseActivity) context).mMusicPlayer.stop();
                ((FiilBaseActivity) context).mMusicPlayer.canalNotification();
                // Recorded so the first csr callback can log the elapsed seconds.
                startTimes[0] = System.currentTimeMillis();
                // showUpdateDialog creates progressBar and both text views, so it must run before
                // showUpdateProgress and setMax.
                showUpdateDialog(context);
                showUpdateProgress(context, 0);
                progressBar.setMax(100);
            }

            @Override
            public void onSuccess() {
                // Sets the bar to 100, shows the waiting-for-restart title and puts the success
                // text with its icon in the bottom line.
                showUpdateSuccess(context);
                // UPDATED makes a later update(Context) call close the progress dialog and cancel
                // the timer instead of starting again.
                updateState = STATE_UPDATED;
                ((MainActivity) context).deleteUpdateFile();
                // Any pending 300-second timeout is cancelled first. After 45000 ms the runnable
                // shows a reconnect toast, closes the dialog, shows the device's software version
                // and hides the update tag.
                if (timeHandler != null) {
                    timeHandler.removeCallbacksAndMessages(null);
                    timeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstanse(context)
                                    .showToast(context.getString(R.string.heatset_link_chong));
                            progressDialog.dismiss();
                            // Nulling the handler makes a repeated onSuccess skip posting a second
                            // runnable, and makes stPro and csr skip their timer work.
                            timeHandler = null;
                            if (getUpdataText() != null)
                                getUpdataText().setText(FiilManager.getInstance().getDeviceInfo().getSoftVersion());
                            if (getUpdateTag() != null) {
                                getUpdateTag().setVisibility(View.GONE);
                            }
                        }
                    }, 45 * 1000);
                }
                //升级成功日志记录
                switch (lastEarType) {
                    case 5://EAR_TYPE_DIVA_PRO
                        ((MainActivity) context).saveLog("21029", "成功");
                        break;
                    case 6://EAR_TYPE_CARAT
                        ((MainActivity) context).saveLog("22022", "成功");
                        break;
                    case 7://EAR_TYPE_CARAT_M
                        ((MainActivity) context).saveLog("22322", "成功");
                        break;
                    case 8://EAR_TYPE_DIVA
                        ((MainActivity) context).saveLog("20929", "成功");
                        break;
                    case 9://EAR_TYPE_VOX
                        ((MainActivity) context).saveLog("22223", "成功");
                        break;
                    case 2://EAR_TYPE_WIRELESS
                        ((MainActivity) context).saveLog("20325", "成功");
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onError(int error) {
                // Also reached from the stPro timeout runnable with error 248, so the failure
                // toast and cleanup are the same whether the device or the timer reports the
                // failure.
                ToastUtils.getInstanse(context).showToast(context.getString(R.string.updata_fail));
                if (timeHandler != null) {
                    timeHandler.removeCallbacksAndMessages(null);
                }
                // READY lets the next update call go straight to startUpdate without repeating the
                // file check or the confirm dialog.
                updateState = STATE_READY;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Type 7 with an stm image gets one log entry with the error code appended. Type 7
                // without one falls into the switch, which has no case 7, so nothing is logged.
                if (lastEarType == 7 && map.get("UPDATA_stAdd") != null) {
                    ((MainActivity) context).saveLog("22323", "失败" +
                            error);
                } else {
                    //升级失败日志记录
                    switch (lastEarType) {
                        case 5://EAR_TYPE_DIVA_PRO
                            // Both Diva Pro codes (5 and 250) log a failure only when an stm image
                            // was part of the map.
                            if (map.get("UPDATA_stAdd") != null) {
                                ((MainActivity) context).saveLog("21097", "失败" +
                                        error);
                            }
                            break;
                        case 6://EAR_TYPE_CARAT
                            ((MainActivity) context).saveLog("22022", "失败");
                            break;
                        case 8://EAR_TYPE_DIVA
                            ((MainActivity) context).saveLog("20929", "失败");
                            break;
                        case 9://EAR_TYPE_VOX
                            ((MainActivity) context).saveLog("22223", "失败");
                            break;
                        case 250://EAR_TYPE_DIVA_PRO_ALT
                            if (map.get("UPDATA_stAdd") != null) {
                                ((MainActivity) context).saveLog("21097", "失败" +
                                        error);
                            }
                            break;
                        case 247://EAR_TYPE_DIVA_ALT
                            ((MainActivity) context).saveLog("20929", "失败");
                            break;
                        case 2://EAR_TYPE_WIRELESS
                            ((MainActivity) context).saveLog("20325", "失败");
                            break;
                        default:

                            break;
                    }
                }
            }

            @Override
            public void stPro(float v) {
                // stm进度
                if (FiilManager.getInstance().isConnectFiilRunner()){
                    // 跑步
                    if (v>=98){
                        showUpdateSuccess(context);
                    }else {
                        showUpdateProgress(context, (int) v);
                    }
                }else {
                    // Marks that stm progress has been seen, so later csr progress is drawn in the
                    // 50 to 100 range.
                    flags[0] = true;
                    showUpdateProgress(context, (int) (v * 50));//50%
                }
                // When v equals 1 exactly, any pending runnable is replaced by a 300000 ms
                // (five-minute) timeout that calls onError(248). It is cancelled by the first csr
                // callback, by onSuccess or by onError.
                if (v == 1 && timeHandler != null) {//当stm进度执行到底时
                    timeHandler.removeCallbacksAndMessages(null);
                    // 检测升级超时
                    timeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onError(248);
                        }
                    }, 300 * 1000);
                }
            }

            @Override
            public void csr(float v) {
                //csr的进度
                if (!csrFlags[0]) {
                    //表示stm升级完成
                    csrFlags[0] = true;
                    if (timeHandler != null) {
                        timeHandler.removeCallbacksAndMessages(null);
                    }
                    //升级成功日志记录
                    switch (deviceInfo.getEarType()) {
                        case 5://EAR_TYPE_DIVA_PRO
                            ((MainActivity) context).saveLog("21095", String
                                    .valueOf((System.currentTimeMillis() - startTimes[0]) / 1000f));
                            ((MainActivity) context).saveLog("21096", "成功");
                            break;
                        case 7://EAR_TYPE_CARAT_M
                            ((MainActivity) context).saveLog("22322", null);
                            ((MainActivity) context).saveLog("22321", String
                                    .valueOf((System.currentTimeMillis() - startTimes[0]) / 1000f));
                            break;
                        case 250://EAR_TYPE_DIVA_PRO_ALT
                            ((MainActivity) context).saveLog("21095", String
                                    .valueOf((System.currentTimeMillis() - startTimes[0]) / 1000f));
                            ((MainActivity) context).saveLog("21096", "成功");
                            break;
                    }
                }
                // Logs the start of the csr stage once per update, keyed by the ear type read from
                // deviceInfo. Types without a case write nothing.
                if (!paCallBackUpdate) {//第一次加载进度，表示开始执行默认升级
                    switch (deviceInfo.getEarType()) {
                        case 5://EAR_TYPE_DIVA_PRO
                            ((MainActivity) context).saveLog("21028", "成功");
                            break;
                        case 6://EAR_TYPE_CARAT
                            ((MainActivity) context).saveLog("22021", "成功");
                            break;
                        case 8://EAR_TYPE_DIVA
                            ((MainActivity) context).saveLog("20928", "成功");
                            break;
                        case 9://EAR_TYPE_VOX
                            ((MainActivity) context).saveLog("22222", "成功");
                            break;
                        case 2://EAR_TYPE_WIRELESS
                            ((MainActivity) context).saveLog("20324", "成功");
                            break;
                        case 250://EAR_TYPE_DIVA_PRO_ALT
                            ((MainActivity) context).saveLog("21028", "成功");
                            break;
                        case 247://EAR_TYPE_DIVA_ALT
                            ((MainActivity) context).saveLog("20928", "成功");
                            break;
                    }
                    paCallBackUpdate = true;
                }
                // Converts to percent on the shared bar. After stm progress, v=0.6 becomes
                // 50+30=80; with no stm stage, v=0.6 becomes 60. The cast truncates, and
                // showUpdateProgress caps the result at 100.
                v = (flags[0] ? 50 + v * 50 : v * 100);
                showUpdateProgress(context, (int) v);
            }
        });
    }

    /**
     * 更新底部无线耳机文本
     */
    private void showStatusText(Context context, String text) {
        // The leading "x" is a placeholder character that the ImageSpan over index 0 to 1 replaces
        // with the alert icon, so the icon appears just before the text.
        SpannableString spanned = new SpannableString("x" + text);
        ImageSpan imageSpan = new ImageSpan(context, R.mipmap.update_alarm);
        spanned.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // tvTextView is set only by showUpdateDialog, so this may only run after the progress
        // dialog has been shown.
        tvTextView.setText(spanned);
    }

    /**
     * 展示升级成功
     */
    private void showUpdateSuccess(Context context) {
        // Called from onSuccess, and from Runner's stPro once progress reaches 98.
        progressBar.setProgress(100);
        String successText = context.getResources().getString(R.string.wait_heatset_restart);
        tvUpdatingTitle.setText(successText);
        showStatusText(context, context.getString(R.string.update_tanstant_success));
    }

    /**
     * 展示升级进度
     */
    private void showUpdateProgress(Context context, int progress) {
        // Values above 100 are clamped down to 100; there is no lower bound.
        if (progress > 100)
            progress = 100;
        progressBar.setProgress(progress);
        String tempUpdate = context.getResources().getString(R.string.now_updateing);
        // Builds text such as the updating label plus "42%".
        String resultText = tempUpdate + progress + "%";
        SpannableString spanned = new SpannableString(resultText);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The span starts at the end of the label and runs to the end of the string, so only the
        // number and "%" are bold.
        spanned.setSpan(styleSpan, tempUpdate.length(), resultText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvUpdatingTitle.setText(spanned);
    }

    /**
     * 展示升级中弹框
     */
    private AlertDialog progressDialog;

    /**
     * 检测固件升级的第二步：展示升级中Dialog
     */
    protected void showUpdateDialog(Context context) {
        // Each call inflates a new layout and rebinds tvTextView, tvUpdatingTitle and progressBar
        // to it. Later progress calls therefore update only the newest dialog, and progressDialog
        // points to that dialog.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_heatset_update, null);
        tvTextView = (TextView) dialogView.findViewById(R.id.tv_music_pro);
        tvTextView.setVisibility(View.VISIBLE);
        tvTextView.setText(context.getString(R.string.updateing_text));
        tvUpdatingTitle = (TextView) dialogView.findViewById(R.id.tv_update_title);
        tvUpdatingTitle.setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.pb_update_progress);

        progressBar.setProgress(0);
        progressDialog = new AlertDialog.Builder(context, R.style.MyDialog)
                .setView(dialogView)
                .setCancelable(false).show();
        dialogView.setVisibility(View.VISIBLE);
        // context must be an Activity, because the screen size comes from its WindowManager.
        Activity activity = (Activity) context;
        // The dialog window is sized to the full display, and alpha 0.8 makes the window slightly
        // translucent.
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        params.width = point.x; // 宽度为屏幕宽度
        params.height = point.y; // 高度为屏幕高度
        params.alpha = 0.8f;
        progressDialog.getWindow().setAttributes(params);
    }

    /**
     * Called twice by onCreateView, once to detach the view from an old parent and once to return
     * it, so implementations should return the same cached view each time.
     */
    public abstract View getView(ViewGroup container);

    /**
     * Entry point that takes a Context. It acts only when the headset reports isGaiaConnect and
     * DeviceState has a non-empty update message, then branches on updateState: UNCHECKED checks
     * the file, READY goes to startUpdate, UPDATED closes the dialog. IDLE and DOWNLOADING do
     * nothing.
     */
    public void update(Context context) {
        this.context = context;
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            if (!TextUtils.isEmpty(DeviceState.getUpFileMessage())) {
                if (updateState == STATE_UNCHECKED) {
                    File file = null;
                    File ok = null;
                    String downPath = null;
                    // Maps the ear type to a SharedPreferences key read through SpUtils. Types
                    // with no case, such as 27 to 45, leave downPath null, which leads to the
                    // download prompt.
                    switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        case 2: //Wireless
                            downPath = SpUtils.getString(context, "info_framwork_path02");
                            break;
                        case 5://Diva Pro
                            downPath = SpUtils.getString(context, "info_framwork_path05");
                            break;
                        case 250://Diva Pro
                            downPath = SpUtils.getString(context, "info_framwork_path05_2");
                            break;
                        case 6://达格
                            downPath = SpUtils.getString(context, "info_framwork_path06");
                            break;
                        case 7://达格升级版
                            downPath = SpUtils.getString(context, "info_framwork_path07");
                            break;
                        case 8://DIVA（Normal）
                            downPath = SpUtils.getString(context, "info_framwork_path08");
                            break;
                        case 247://DIVA（Normal）
                            downPath = SpUtils.getString(context, "info_framwork_path08_2");
                            break;
                        case 9://VOX
                            downPath = SpUtils.getString(context, "info_framwork_path09");
                            break;
                        case 21://CC
                             downPath =  SpUtils.getString(context, "info_framwork_path21");
                            break;
                        case 22://T1X
                            downPath = SpUtils.getString(context, "info_framwork_path22");
                            break;
                        case 26://T1XS
                            downPath = SpUtils.getString(context, "info_framwork_path26");
                            break;
                        case 11://Driifter Pro
                            downPath = SpUtils.getString(context, "info_framwork_path11");
                            break;
                        case 20://Runner
                            downPath = SpUtils.getString(context, "info_framwork_path20");
                            break;
                    }
                    //获取升级文件
                    if (downPath != null) {
                        file = new File(downPath);
                        // The marker sits next to the image with ".ok" appended to its name; for
                        // example, fw.bin in a folder is paired with fw.bin.ok in the same folder.
                        // Both must exist for the file to count as complete.
                        ok = new File(file.getParent(), file.getName() + ".ok");
                    }
                    if (ok != null && ok.exists() &&  file != null&&file.exists()) {
                        ((FiilBaseActivity) context).saveLog("30027", String.valueOf(FiilManager
                                .getInstance().getDeviceInfo().getEarType()));//升级日志：确认升级并文件完整
                        //提示升级Dailog
                        updateState = STATE_READY;
                        ((MainActivity) this.context).downloadPath = downPath;
                        // Recorded here for the success and failure logs and for the connection
                        // check in update(View).
                        lastEarType = FiilManager.getInstance().getDeviceInfo().getEarType();
                        showUpdateConfirmDialog(context);
                    }
                    else {
                        ((FiilBaseActivity) this.context).saveLog("30026", String.valueOf(FiilManager
                                .getInstance().getDeviceInfo().getEarType()));//升级日志：确认升级弹窗文件不存在
                        //假如ok文件或者file文件不存在，提示用户去重新下载
                        DeleteDialogManager.getInstance().downloadUpdataFile(context, 3, new UpdateDialogListener(context));
                    }
                } else if (updateState == STATE_READY) {
                    //开始更新
                    startUpdate(context, null);
                } else if (updateState == STATE_UPDATED) {
                    // After success, this closes the progress dialog and cancels the pending
                    // 45-second runnable before it fires.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (timeHandler != null) {
                        timeHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        }
    }

    /**
     * The bottom text line of the progress dialog. It is bound by showUpdateDialog and written by
     * showStatusText.
     */
    private TextView tvTextView;//底部文本

    /**
     * Logs an upgrade-start entry for five model checks tested in order, then chooses a branch by
     * battery state. A headset charge of 2 or less counts as low, and the phone is low at 20 or
     * less (below 20 in the last branch). For example, charge 5 with phone 15 and not charging
     * shows a type-0 warning, while charge 5 with phone exactly 20 goes straight to
     * startFirmwareUpdate.
     */
    public void startUpdate(Context context, View v) {


        //升级开始统计
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

        if (FiilManager.getInstance().isConnectFiilWireless()){
            ((MainActivity)context).saveLog("20926", "升级");
        }else if (FiilManager.getInstance().isConnectFiilDivaPro()){
            ((MainActivity)context).saveLog("21026","升级");
        }else if (FiilManager.getInstance().isConnectFiilVox()){
            ((MainActivity)context).saveLog("22220","升级");
        }else if (FiilManager.getInstance().isConnectFiilCaratPro()){
            ((MainActivity)context).saveLog("22318","升级");
        }else if (FiilManager.getInstance().isConnectFiilCarat()){
            ((MainActivity)context).saveLog("22019","升级");
        }
        // The branches are tested in order. Low headset charge (getElectricity() at or below 2)
        // combined with batteryLevel at or below 20 is split by isCharging, then by the headset's
        // own charging state.
        if (deviceInfo.getElectricity() <= 2 && ((MainActivity) this.context).batteryLevel <= 20 && !((MainActivity) this.context).isCharging) {
            // 手机电量低，耳机电量低，手机未充电
            if (deviceInfo.getBatteryCharge()) {
                // The headset is charging but the phone is low and not charging, so a type-0
                // dialog blocks the update with no way forward.
                DeleteDialogManager.getInstance().createNoUpDateDialog(context, 0,
                        context.getString(R.string.phone_ele_low),
                        context.getString(R.string.try_again_after_charging), R.mipmap.update_phone_low, new
                                UpdateDialogListener());

            } else {
                // In this and the following model branches only the picture changes; the dialog
                // type and texts stay the same within each group.
                if (FiilManager.getInstance().isConnectFiilDiva() || FiilManager.getInstance().isConnectFiilDivaPro()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_and_phone_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap.updata_diva_and_phone_low, new
                            UpdateDialogListener());

                } else if (FiilManager.getInstance().isConnectFiilCarat() || FiilManager.getInstance()
                        .isConnectFiilCaratPro()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_and_phone_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap.updata_carat_and_phone_low, new
                            UpdateDialogListener());

                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_and_phone_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap
                            .updata_runner_and_phone_low, new UpdateDialogListener());
                } else {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_and_phone_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap.update_heatset_and_phone_low,new
                            UpdateDialogListener());

                }
            }
        } else if (deviceInfo.getElectricity() <= 2 && ((MainActivity) this.context).batteryLevel <= 20 && ((MainActivity) this.context)
                .isCharging) {
            // 手机电量低，耳机电量低，手机正在充电
            if (deviceInfo.getBatteryCharge()) {
                if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilDiva()) {
                    // Type 1 offers a way forward: confirming it calls startFirmwareUpdate while
                    // the charger stays connected.
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            1, context.getString(R.string.heatset_and_phone_ele_low), context
                            .getString(R.string.please_do_not_pull_out_the_charger_in_the_update), R.mipmap
                            .updata_diva_and_phone_charing, new UpdateDialogListener());
                } else if (FiilManager.getInstance().isConnectFiilCarat() || FiilManager.getInstance()
                        .isConnectFiilCaratPro()) {
                    // For Carat and Runner models the charging case still uses type 0, so these
                    // models cannot go ahead from here.
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_and_phone_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap
                            .updata_carat_and_phone_charing, new UpdateDialogListener());
                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_and_phone_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap
                            .updata_runner_and_phone_charing, new UpdateDialogListener());
                }else {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            1, context.getString(R.string.heatset_and_phone_ele_low), context
                            .getString(R.string.please_do_not_pull_out_the_charger_in_the_update), R.mipmap
                            .update_heatset_and_phone_charging, new UpdateDialogListener());
                }
            } else {
                if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilDiva()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap.diva_low, new
                            UpdateDialogListener());

                } else if (FiilManager.getInstance().isConnectFiilCarat() || FiilManager.getInstance()
                        .isConnectFiilCaratPro()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap.carat_low, new
                            UpdateDialogListener());

                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap
                            .runner_low, new UpdateDialogListener());
                }else {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap.update_heatset_low, new
                            UpdateDialogListener());

                }
            }
        } else if (deviceInfo.getElectricity() <= 2 && ((MainActivity) this.context).batteryLevel > 20) {
            // 耳机电量为低，手机电量足够
            if (deviceInfo.getBatteryCharge()) {
                //耳机正在充电
                if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilDiva()) {
                    // With the headset charging, Diva models and the fallback branch get type 1
                    // and may go ahead, while Carat and Runner get type 0.
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context, 1, context.getString(R.string.heatset_ele_low),
                            context.getString(R.string.please_do_not_pull_out_the_charger_in_the_update), R.mipmap
                                    .diva_charging, new UpdateDialogListener());

                } else if (FiilManager.getInstance().isConnectFiilCarat() || FiilManager.getInstance().isConnectFiilCaratPro()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                                    0, context.getString(R.string.heatset_and_phone_ele_low),
                            context.getString(R.string.try_again_after_charging), R.mipmap
                                    .carat_charging, new UpdateDialogListener());
                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                                    0, context.getString(R.string.heatset_and_phone_ele_low),
                            context.getString(R.string.try_again_after_charging), R.mipmap
                                    .runner_charging, new UpdateDialogListener());
                }else {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                                    1, getString(R.string.heatset_ele_low),
                            context.getString(R.string.please_do_not_pull_out_the_charger_in_the_update), R.mipmap
                                    .update_heatset_charging, new UpdateDialogListener());

                }
            } else {
                // 耳机未充电
                if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilDiva()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap.diva_low, new UpdateDialogListener());

                } else if (FiilManager.getInstance().isConnectFiilCarat() || FiilManager.getInstance().isConnectFiilCaratPro()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                                    0, context.getString(R.string.heatset_and_phone_ele_low),
                            context.getString(R.string.try_again_after_charging), R.mipmap.carat_low, new
                                    UpdateDialogListener());

                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_and_phone_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap.runner_low, new UpdateDialogListener());
                }else {
                    DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                            0, context.getString(R.string.heatset_ele_low), context
                            .getString(R.string.try_again_after_charging), R.mipmap.update_heatset_low, new UpdateDialogListener());

                }
            }
        } else if (((MainActivity) this.context).batteryLevel < 20 && deviceInfo.getElectricity() > 2) {
            // Reached only when the headset charge is above 2. A charging phone gets a type-1
            // dialog that can go ahead; otherwise a type-0 dialog blocks the update.
            if (((MainActivity) this.context).isCharging) {
                //手机充电提醒
                DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                        1, context.getString(R.string.phone_ele_low), context
                        .getString(R.string.please_do_not_pull_out_the_charger_in_the_update), R.mipmap
                        .update_phone_charging, new UpdateDialogListener());

            } else {
                //手机电量提醒
                DeleteDialogManager.getInstance().createNoUpDateDialog(context,
                        0, context.getString(R.string.phone_ele_low), this
                        .getString(R.string.try_again_after_charging), R.mipmap.update_phone_low,new
                        UpdateDialogListener());

            }
        } else {
            //开始升级
            startFirmwareUpdate(context, v);
        }
    }

    /**
     * Stops the service started by the download dialog. Because the intent is cleared, calls after
     * the first do nothing.
     */
    public void downSuccess() {
        if (countServiceIntent != null) {
            context.stopService(countServiceIntent);
            countServiceIntent = null;
        }
    }

    /**
     * Closes the progress dialog and cancels pending timers only while timeHandler is non-null,
     * which is the case during an update and before the 45-second runnable has run. The update tag
     * is hidden either way.
     */
    public void reconn(){
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
            progressDialog.dismiss();
        }

        if (getUpdateTag() != null) {
            getUpdateTag().setVisibility(View.GONE);
        }
    }

    /**
     * Entry point that takes a View. It returns early, with a snack when view is non-null, only if
     * the headset is not connected and its ear type differs from lastEarType. Unlike
     * update(Context), it does not check the update message and ignores the UPDATED state.
     */
    public void update(View view) {

        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() == false && lastEarType != FiilManager.getInstance()
                .getDeviceInfo().getEarType()) {
            if (view != null) {
                ToastUtils.getInstanse(getContext().getApplicationContext()).showSnack(view,
                        getString(R.string.please_conn_heatset));
            }
            return;
        }
        if (updateState == STATE_UNCHECKED) {
            File file = null;
            File ok = null;
            String downPath = null;
            // Same ear-type to preference-key mapping as update(Context), read through the
            // fragment's own context.
            switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
                case 2: //Wireless
                    downPath = SpUtils.getString(getContext(), "info_framwork_path02");
                    break;
                case 5://Diva Pro
                    downPath = SpUtils.getString(getContext(), "info_framwork_path05");
                    break;
                case 250://Diva Pro
                    downPath = SpUtils.getString(getContext(), "info_framwork_path05_2");
                    break;
                case 6://达格
                    downPath = SpUtils.getString(getContext(), "info_framwork_path06");
                    break;
                case 7://达格升级版
                    downPath = SpUtils.getString(getContext(), "info_framwork_path07");
                    break;
                case 8:// DIVA（Normal）
                    downPath = SpUtils.getString(getContext(), "info_framwork_path08");
                    break;
                case 247:// DIVA（Normal） alt
                    downPath = SpUtils.getString(getContext(), "info_framwork_path08_2");
                    break;
                case 9://VOX
                    downPath = SpUtils.getString(getContext(), "info_framwork_path09");
                    break;
                case 21://CC
                    downPath = SpUtils.getString(getContext(), "info_framwork_path21");
                    break;
                case 22://T1X
                    downPath = SpUtils.getString(getContext(), "info_framwork_path22");
                    break;
                case 26://T1XS
                    downPath = SpUtils.getString(getContext(), "info_framwork_path26");
                    break;
                case 11://Driifter Pro
                    downPath = SpUtils.getString(getContext(), "info_framwork_path11");
                    break;
                case 20://Runner
                    downPath = SpUtils.getString(getContext(), "info_framwork_path20");
                    break;
            }
            //获取升级文件
            if (downPath != null) {
                file = new File(downPath);
                ok = new File(file.getParent(), file.getName() + ".ok");
            }
            if (ok != null && ok.exists() &&  file != null&&file.exists()) {
                //提示升级Dailog
                ((FiilBaseActivity) getContext()).saveLog("30027", String.valueOf(FiilManager
                        .getInstance().getDeviceInfo().getEarType()));//升级日志：确认升级并文件完整
                updateState = STATE_READY;
                ((MainActivity) this.context).downloadPath = downPath;
                lastEarType = FiilManager.getInstance().getDeviceInfo().getEarType();
                showUpdateConfirmDialog(getContext());
            } else {
                //假如ok文件或者file文件不存在，提示用户去重新下载
                ((FiilBaseActivity) getContext()).saveLog("30026", String.valueOf(FiilManager
                        .getInstance().getDeviceInfo().getEarType()));//升级日志：确认升级弹窗文件不存在
                // A missing path, image or marker leads to the download prompt, with a listener
                // that keeps the current context as a fallback.
                DeleteDialogManager.getInstance()
                        .downloadUpdataFile(getContext(), 3, new
                                UpdateDialogListener(getContext()));
            }
        } else if (updateState == STATE_READY) {
            //开始更新
            startUpdate(getContext(), view);
        }
    }

    public void haveNewUpdate() {
        // Resets the flow so the next update call repeats the file check and the confirm dialog.
        updateState = STATE_UNCHECKED;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs only while the fragment is attached to an activity.
        if (isAdded()) {
            initData();
        }
    }

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the ear type recorded for the last update after the fragment is recreated;
        // without a stored key the current value is kept.
        if (savedInstanceState != null) {
            lastEarType = savedInstanceState.getInt("lastEarType", lastEarType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the connection check and the result logs survive fragment recreation.
        outState.putInt("lastEarType", lastEarType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // context and inflater are set before getView runs, so subclasses can use them there.
        this.context = getContext();
        this.inflater = inflater;



        // If the cached view still has an old parent, removeAllViews empties that whole parent,
        // not just this view, so the view can be attached to the new container.
        ViewGroup parent = (ViewGroup) getView(container).getParent();
        if (null != parent) {
            parent.removeAllViews();
        }
        return getView(container);
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void setVersion() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops CountService if a download was started and not ended by downSuccess.
        if (countServiceIntent != null) {
            getContext().stopService(countServiceIntent);
        }
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);//进行消息;清空
            // A null handler makes any later listener callbacks skip their timer work.
            timeHandler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The base returns null, and every caller checks for null. Subclasses return the view that
     * shows download progress or the software version.
     */
    public TextView getUpdataText() {
        return null;
    }

    /**
     * Returns null here; reconn and the 45-second success runnable hide the returned view only
     * when a subclass provides one.
     */
    public ImageView getUpdateTag() {
        return null;

    }


}
