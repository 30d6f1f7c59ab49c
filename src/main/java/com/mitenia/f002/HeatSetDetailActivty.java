/*
 * Shows one bound device, passed in as the "boundsingbean" Intent extra, and lets the user go
 * back, unbind it, or open product registration when no guarantee end date is stored. onCreate
 * reads the extras and injects the views with xUtils. refreshViews then fills the serial number
 * and the registration state, and only after that are the click listeners attached. requestServer
 * sends the operation code, the stored "third_acc" user id and the serial code to
 * httpService.bound, passing messageHandler. That handler's "200" branch saves the returned data
 * under "bind_heatset_info", posts a CommandRequest(100) on EventBus and closes the screen. A
 * CommandRequest with command 110 on the main thread records a new guarantee end date and hides
 * the registration row.
 */
package com.mitenia.f002;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.CommandRequest;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;

import http.HttpResJson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：设备绑定详细信息界面
 */
public class HeatSetDetailActivty extends FiilBaseActivity {
    @ViewInject(R.id.iv_main_menu)
    private ImageView menuImage;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.tv_heatset_detail_serial_number)
    private TextView serialNumberText;
    @ViewInject(R.id.tv_heatset_detail_alread_regist)
    private TextView registeredText;
    @ViewInject(R.id.tv_heatset_detail_repair_date)
    private TextView repairDateText;
    @ViewInject(R.id.btn_unbind_delete)
    private Button unbindButton;
    @ViewInject(R.id.rl_heatinfo_repaire)
    private RelativeLayout repairLayout;
    @ViewInject(R.id.iv_extend_bao)
    private ImageView extendImage;
    @ViewInject(R.id.tv_heatset_detail_repair)
    private TextView repairText;
    /**
     * Index read from the "position" extra (-1 when absent); it is only forwarded unchanged to
     * ProductRegistActivity.
     */
    private int position;
    /**
     * Device record whose guarantee end date decides whether the registration row is offered;
     * event 110 updates it in place, so a later tap on the row no longer opens registration.
     */
    private BoundSingle boundInfo;
    /**
     * Selects the failure message in messageHandler: 1 uses the set-default texts, 2 the unbind
     * texts, and any other value shows no dialog; it is 0 until a button sets it.
     */
    private int operation;
    /**
     * Every message's obj is cast to HttpResJson before the switch, but only what == 119 (the
     * bind/unbind reply) is acted on.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HttpResJson base = (HttpResJson)msg.obj;
            switch (msg.what) {
                case 119:
                    // The code is compared as a string, so "200" succeeds while a code of 200 in
                    // another form would not; the success toast appears only for operation 1, and
                    // an unbind closes the screen without a message.
                    if("200".equals(base.getCode())){
                        SpUtils.setString(HeatSetDetailActivty.this,"bind_heatset_info", (String)base.getData());
                        EventBus.getDefault().post(new CommandRequest(100));
                        if(operation == 1){
                            ToastUtils.getInstanse(HeatSetDetailActivty.this).showToast(getResources().getString(R.string.set_default_success));
                        }
                        finish();
                    }else if("901".equals(base.getCode())){
                        if(operation == 1){
                            DeleteDialogManager.getInstance().profitAlertDialog(HeatSetDetailActivty.this, "", getResources().getString(R.string.set_default_fail), 8);
                        }else if(operation == 2){
                            DeleteDialogManager.getInstance().profitAlertDialog(HeatSetDetailActivty.this, "", getResources().getString(R.string.unbound_fail), 8);
                        }
                    }else{
                        Integer.parseInt(base.getCode());
                        if(operation == 1){
                            DeleteDialogManager.getInstance().profitAlertDialog(HeatSetDetailActivty.this, "", getResources().getString(R.string.set_default_fail), 8);
                        }else if(operation == 2){
                            DeleteDialogManager.getInstance().profitAlertDialog(HeatSetDetailActivty.this, "", getResources().getString(R.string.unbound_fail), 8);
                        }
                    }
                break;
            }
        }
    };

    /**
     * 打开注册界面
     */
    private void openRegistActivity(){
        // Registration opens only while the end date is null or empty; flag 2 and the serial
        // number go along with the position.
        if((boundInfo.getGuaranteeenddate() == null) || "".equals(boundInfo.getGuaranteeenddate())){
            Intent intent = new Intent(this, ProductRegistActivity.class);
            intent.putExtra("position",position);
            intent.putExtra("flag",2);
            intent.putExtra("serial_number",boundInfo.getSeqcode());
            startActivity(intent);
        }
    }

    private void refreshViews(){
        /**进入界面根据语言切换查看是非中国的*/
        if (!"zh_cn".equals(LanguageUtils.getInstance().getLanager(this))){
            registeredText.setVisibility(View.GONE);
        }
        // With no end date, the row shows the not-registered and extended-warranty texts with the
        // extend icon and hides the date; otherwise the whole row is hidden.
        if((boundInfo.getGuaranteeenddate() == null) || "".equals(boundInfo.getGuaranteeenddate())){
            repairLayout.setVisibility(View.VISIBLE);
            registeredText.setText(getResources().getString(R.string.heatset_no_regist));
            repairText.setText(getResources().getString(R.string.regist_extended_warranties));
            repairDateText.setVisibility(View.GONE);
            extendImage.setVisibility(View.VISIBLE);
        }else{
            repairLayout.setVisibility(View.GONE);
        }
        // For example, a seqcode of "A123" is shown as "SN:A123".
        serialNumberText.setText("SN:"+boundInfo.getSeqcode());
    }

    private void bindClickListeners(){
        // Each view gets its own listener instance; HeatSetClickListener dispatches on the view
        // id.
        menuImage.setOnClickListener(new HeatSetClickListener());
        unbindButton.setOnClickListener(new HeatSetClickListener());
        repairLayout.setOnClickListener(new HeatSetClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heatset_detail);
        x.view().inject(this);
        setTransNavigation();
        setSystem7Gray();
        menuImage.setImageResource(R.drawable.btn_back);
        titleView.setText(getIntent().getStringExtra("title"));
        position = getIntent().getIntExtra("position", -1);
        // The record must be present, because refreshViews and requestServer dereference it
        // directly; a missing extra causes a NullPointerException there.
        boundInfo = getIntent().getParcelableExtra("boundsingbean");
        refreshViews();
        bindClickListeners();
        /**进入界面根据语言切换查看是非支持中文*/
        if (!LanguageUtils.getInstance().getLanager(this).contains("zh_")){
            repairLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        repairDateText = null;
        repairText = null;
        registeredText = null;
        serialNumberText = null;
        titleView = null;
        extendImage = null;
        menuImage = null;
        repairLayout = null;
        unbindButton = null;
        boundInfo = null;
        System.gc();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest command) {
        // The "data" entry holds the new end date string and is shown as the repair date. It is
        // also written to boundInfo so that openRegistActivity stops launching. The base handler
        // is still called for every command, including 110.
        if(command.getCommand() == 110){
            Map map = command.getParams();
            repairDateText.setText((CharSequence)map.get("data"));
            registeredText.setText(getResources().getString(R.string.heatset_alread_regist));
            repairText.setText(getResources().getString(R.string.heatset_repair_data));
            repairLayout.setVisibility(View.GONE);
            boundInfo.setGuaranteeenddate((String)map.get("data"));
        }
        super.onEventMainThread(command);
    }

    private class HeatSetClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_main_menu:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                break;
                case R.id.btn_unbind_delete:
                    // The operation is set before the confirmation dialog is shown, so that a
                    // later server reply is reported with the unbind failure text.
                    operation = 2;
                    DeleteDialogManager.getInstance().showHeatSetUnBindDialog(HeatSetDetailActivty.this,getString(R.string.unbing_profit),
                            getString(R.string.ok),getString(R.string.cancel));
                break;
                case R.id.rl_heatinfo_repaire:
                    openRegistActivity();
                break;
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key-up with the same slide animation as the menu button, and
        // returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    public void requestServer(int op) {
        Map<String, String> params = new HashMap<String, String>();
        // The operation is sent as text, so 2 becomes "2"; the uid is the value stored under
        // "third_acc".
        params.put("oper", String.valueOf(op));
        params.put("uid", SpUtils.getString(getBaseContext(), "third_acc"));
        params.put("seqcode", boundInfo.getSeqcode());
        this.httpService.bound(this.messageHandler,params);
    }

    //提示框，确认后关闭界面
    public void showDialog(String message) {
        // Because the dialog cannot be cancelled, it can only be dismissed with OK, and OK always
        // closes the activity.
        AlertDialog builder = new AlertDialog.Builder(this) .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getText(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create();
        builder.show();
    }
}
