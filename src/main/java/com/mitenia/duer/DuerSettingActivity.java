/*
 * Settings screen for voice song search that shows whether an account is bound and either opens
 * BindBaiDuAccountActivity or unbinds. The bound state lives in the SpUtils boolean
 * BIND_BAIDU_ACCOUNT_KEY. It is read again in onResume and on each click, so the label follows the
 * stored value after the bind screen returns. Unbinding clears client info, releases the SDK and
 * leaves DuerSdk.duerSdk null. The three dialog helpers share mAlertDialog: each overwrites it
 * with the dialog it shows, and that dialog's click handler dismisses through the field.
 */
package com.mitenia.duer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.bean.AppConstants;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.manager.FiilManager;

import java.lang.ref.WeakReference;

public class DuerSettingActivity extends FiilBaseActivity implements View.OnClickListener {
    ImageView iv_main_menu;
    TextView tv_title;
    TextView relieve_tv, voice_help_tv, wifi_tv, voice_type_tv;
    RelativeLayout voice_help_rl, voice_type_rl, wifi_rl;
    /**
     * In these option arrays, the index of each label is the "which" value the dialogs pass back.
     */
    String[] voiceHelp = {"DuerOS智能"};
    String[] wifiType = {"移动网络下可用", "仅WIFI可用"};
    String[] voiceType = {"女声"};
    /**
     * The selected voiceHelp index, starting at 0, is passed back as the checked row when the
     * dialog reopens.
     */
    int intAssistant;
    private AlertDialog mAlertDialog;
    boolean isBinddBaiDuAccout = false;
    /**
     * When true, the WIFI dialog preselects row 1 ("仅WIFI可用"); otherwise it preselects row 0.
     */
    boolean isWifi;


    /**
     * The referenced Context must still be alive, because both get() calls dereference it.
     */
    public static void startActivity(WeakReference<Context> mContext) {
        Intent intent = new Intent(mContext.get(), DuerSettingActivity.class);
        mContext.get().startActivity(intent);
    }

    private void initView() {
        iv_main_menu = findViewById(R.id.iv_main_menu);
        tv_title = findViewById(R.id.tv_title);
        voice_help_rl = findViewById(R.id.voice_help_rl);
        voice_help_tv = findViewById(R.id.voice_help_tv);
        wifi_rl = findViewById(R.id.wifi_rl);
        wifi_tv = findViewById(R.id.wifi_tv);
        relieve_tv = findViewById(R.id.relieve_tv);
        voice_type_rl = findViewById(R.id.voice_type_rl);
        voice_type_tv = findViewById(R.id.voice_type_tv);
        // The voice-type row stays hidden whatever the bind state; onResume shows or hides only
        // the WIFI row.
        voice_type_rl.setVisibility(View.GONE);
        tv_title.setText("语音搜歌设置");
        iv_main_menu.setImageResource(R.drawable.btn_back);
        // Only these two views get click listeners, so onClick handles only their ids.
        relieve_tv.setOnClickListener(this);
        iv_main_menu.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dueros_setting);
        setSystem7Gray();
        setTransNavigation();
        initView();
        // This overwrites the helper row's text before any dialog can change it.
        voice_help_tv.setText("语音助手暂不支持");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the flag again here updates the label and the WIFI row when the user comes back
        // from the bind screen. The WIFI row is shown only while bound.
        isBinddBaiDuAccout = SpUtils.getBoolean(this, AppConstants.BIND_BAIDU_ACCOUNT_KEY);
        relieve_tv.setText(isBinddBaiDuAccout ? "解绑百度账号" : "绑定百度账号");
        wifi_rl.setVisibility(isBinddBaiDuAccout ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_menu:
                onBackPressed();
                break;
            case R.id.relieve_tv:
                //解绑或绑定百度账号
                isBinddBaiDuAccout = SpUtils.getBoolean(this, AppConstants.BIND_BAIDU_ACCOUNT_KEY);
                if (isBinddBaiDuAccout) {
                    relieveBaiduAccount();
                } else {
                    startActivity(new Intent(this, BindBaiDuAccountActivity.class));
                    // Finishing removes this screen from the back stack, so pressing Back on the
                    // bind screen does not return here.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    //解绑百度账号
    public void relieveBaiduAccount() {
        // The flag is cleared first. getInstance below may construct a new SDK if none exists, and
        // clearClientInfo then runs on that instance.
        SpUtils.setBoolean(this, AppConstants.BIND_BAIDU_ACCOUNT_KEY, false);
        DuerSdk.getInstance(new WeakReference<Activity>(this)).getInternalApi().clearClientInfo();
        if (DuerSdk.duerSdk != null) {
            DuerSdk.isPlaying = false;
            // The SDK is released only when an instance existed before this method ran.
            DuerSdk.duerSdk.getDcsSdk().release();
        }
        DuerSdk.duerSdk = DuerSdk.getInstance(new WeakReference<Activity>(this));
        // Leaving the slot null means the next getInstance call builds a new SDK instead of
        // reusing the released one.
        DuerSdk.duerSdk = null;
        relieve_tv.setText("绑定百度账号");
        voice_type_rl.setVisibility(View.GONE);
        wifi_rl.setVisibility(View.GONE);

    }

    /**
     * 显示语音助手的弹框
     */
    public void showVoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        // voiceHelp has one entry, so which is always 0 here and useFiilSearch receives true.
        builder.setSingleChoiceItems(voiceHelp, intAssistant, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                voice_help_tv.setText(voiceHelp[which]);
                intAssistant = which;
                FiilManager.getInstance().useFiilSearch(which == 0, null);
                // The dismiss goes through the shared field, which still holds this dialog unless
                // another helper has replaced it since.
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    public void showVoiceTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        // Row 0 is always preselected, and a click only dismisses the dialog; nothing is stored.
        builder.setSingleChoiceItems(voiceType, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    public void showWIFITypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        // For example, isWifi true checks row 1.
        builder.setSingleChoiceItems(wifiType, isWifi ? 1 : 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        wifi_tv.setText("移动网络下可用");
                        // False under IS_WIFI means playback is allowed on mobile networks; row 1
                        // stores true.
                        SpUtils.setBoolean(DuerSettingActivity.this, Constants.IS_WIFI, false);
                        break;
                    case 1:
                        wifi_tv.setText("WIFI可用");
                        SpUtils.setBoolean(DuerSettingActivity.this, Constants.IS_WIFI, true);
                        break;
                }
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }


}
