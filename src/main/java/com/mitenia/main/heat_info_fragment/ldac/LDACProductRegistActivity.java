/*
 * Collects a headset owner's serial number, name and phone number, registers them with the server,
 * and on success hands off to CreateOrderActivity to start the LDAC activation order. onCreate
 * reads the type, the two per-ear device codes and a UUID buffer from the intent, keeping them
 * only to forward them. It also pre-fills the serial, logs where the user came from, and marks the
 * required labels with a red star. The serial can also be filled by scanning: the help icon opens
 * CaptureActivity with request 100, and onActivityResult writes the returned serial. A
 * configuration-change receiver lives from onCreate to onDestroy.
 */
package com.mitenia.main.heat_info_fragment.ldac;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitenia.bean.NameSelectItem;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.CaptureActivity;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.WebActivity;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.receiver.SwitchLanagerReceiver;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.PhoneUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LDACProductRegistActivity extends FiilBaseActivity {

    private static final String TAG = "LDACProductRegistActivity";

    @ViewInject(R.id.iv_main_menu)
    private ImageView ivMainMenu;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.iv_more_setting)
    private ImageView ivMoreSetting;

    @ViewInject(R.id.tv_product_serial)
    private TextView tvProductSerial;

    @ViewInject(R.id.et_serial_number)
    private EditText etSerialNumber;

    @ViewInject(R.id.iv_serial_number_help)
    private ImageView ivSerialNumberHelp;

    @ViewInject(R.id.tv_product_name)
    private TextView tvProductName;

    @ViewInject(R.id.et_name)
    private EditText etName;

    @ViewInject(R.id.tv_product_number)
    private TextView tvProductNumber;

    @ViewInject(R.id.et_number)
    private EditText etNumber;

    @ViewInject(R.id.tv_product_id_card)
    private TextView tvProductIdCard;

    @ViewInject(R.id.et_id_card)
    private EditText etIdCard;

    @ViewInject(R.id.et_age)
    private EditText etAge;

    @ViewInject(R.id.tv_select_professional)
    private TextView tvSelectProfessional;

    @ViewInject(R.id.iv_professional_select)
    private ImageView ivProfessionalSelect;

    @ViewInject(R.id.btn_heat_regist)
    private Button btnRegist;

    @ViewInject(R.id.tv_after_sale_details)
    private TextView tvAfterSaleDetails;

    @ViewInject(R.id.tv_product_regist_phone)
    private TextView tvProductRegistPhone;

    @ViewInject(R.id.pb_wait_regist)
    private ProgressBar pbWaitRegist;

    @ViewInject(R.id.tv_server_phone)
    private TextView tvServerPhone;

    /**
     * Registered in onCreate and unregistered in onDestroy. Setting it to null afterwards prevents
     * a second unregister.
     */
    private SwitchLanagerReceiver languageReceiver;
    private int position;
    /**
     * Options for the profession dialog, built once from a string array in onCreate.
     */
    private ArrayList<NameSelectItem> professionalList = null;

    /**
     * This screen does not use these values itself; they are put unchanged into the
     * CreateOrderActivity intent after registration succeeds.
     */
    private int[] leftCode;
    private int[] rightCode;
    private byte[] uuidBuff;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ldac_product_regist);

        // xUtils injection must follow setContentView so the @ViewInject ids resolve against the
        // inflated layout.
        x.view().inject(this);
        setSystem7Gray();
        setTransNavigation();

        type = getIntent().getIntExtra("type", 0);
        leftCode = getIntent().getIntArrayExtra("leftCode");
        rightCode = getIntent().getIntArrayExtra("rightCode");
        uuidBuff = getIntent().getByteArrayExtra("uuidBuff");

        ivMainMenu.setImageResource(R.drawable.btn_back);
        tvTitle.setText(getResources().getString(R.string.product_regist));
        ivMoreSetting.setVisibility(View.INVISIBLE);
        ivMoreSetting.setOnClickListener(new RegistClickListener());

        // 获取注册序列号
        String serialNumber = getIntent().getStringExtra("serial_number");
        // Without a serial extra, the field keeps the layout's content, and the log calls below
        // read that content instead.
        if (serialNumber != null) {
            etSerialNumber.setText(serialNumber);
        }
        // flag tells where the screen was opened from. Each of the values 0 to 3 logs event 20801
        // with a source label plus characters 1 and 2 of the serial; for example, a serial
        // "X12ABC" logs "12". The substring needs at least three characters. Any other value,
        // including the default -1, logs a fixed label.
        int from = getIntent().getIntExtra("flag", -1);
        if (from == 0) {
            saveLog("20801", "首页菜单," + etSerialNumber.getText().toString().substring(1, 3));
        } else if (from == 1) {
            saveLog("20801", "正品验证," + etSerialNumber.getText().toString().substring(1, 3));
        } else if (from == 2) {
            saveLog("20801", "耳机详情," + etSerialNumber.getText().toString().substring(1, 3));
        } else if (from == 3) {
            saveLog("20801", "绑定成功," + etSerialNumber.getText().toString().substring(1, 3));
        } else {
            saveLog("20801", "其他+");
        }

        position = getIntent().getIntExtra("position", -1);
        Resources resources = getResources();
        String[] select = resources.getStringArray(R.array.select_professional_option);
        professionalList = new ArrayList<>();
        // The first string-array entry is the only one created with false; every later entry gets
        // true.
        for (int i = 0; i < select.length; i++) {
            if (i == 0) {
                professionalList.add(new NameSelectItem(select[i], false));
            } else {
                professionalList.add(new NameSelectItem(select[i], true));
            }
        }
        // 监听语言切换
        languageReceiver = new SwitchLanagerReceiver();
        // This broadcast is delivered only to receivers registered in code, so this registration
        // is what lets SwitchLanagerReceiver hear language switches.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(languageReceiver, intentFilter);

        resources.getString(R.string.id_card);
        String starStr = resources.getString(R.string.fuhao_star);
        // 在必填项名称后加红色 *
        String registStr = getString(R.string.serial_number) + starStr;
        SpannableString spannableString = new SpannableString(registStr);
        ForegroundColorSpan strColor = new ForegroundColorSpan(resources.getColor(R.color.red));
        // The red span covers only the appended star. It starts at the label's length and ends
        // after the star; for example, a label "Name" (4 characters) and a star "*" (1 character)
        // give a span from 4 to 5.
        spannableString.setSpan(strColor, getString(R.string.serial_number).length(), getString(R.string.serial_number).length() + starStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvProductSerial.setText(spannableString);

        // The name and phone labels get the same star colouring with the same offset arithmetic.
        String nameStr = getString(R.string.name) + starStr;
        SpannableString nameSpannableString = new SpannableString(nameStr);
        ForegroundColorSpan strColor2 = new ForegroundColorSpan(resources.getColor(R.color.red));
        nameSpannableString.setSpan(strColor2, getString(R.string.name).length(), getString(R.string.name).length() + starStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvProductName.setText(nameSpannableString);

        String phoneStr = getString(R.string.number) + starStr;
        SpannableString phoneSpannableString = new SpannableString(phoneStr);
        ForegroundColorSpan phoneColor = new ForegroundColorSpan(resources.getColor(R.color.red));
        phoneSpannableString.setSpan(phoneColor, getString(R.string.number).length(), getString(R.string.number).length() + starStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvProductNumber.setText(phoneSpannableString);

        String string = getString(R.string.after_sales_service_details);
        String policyStr = getString(R.string.after_sales_service_policy);
        // The clickable span covers only the policy text appended after the details text, using
        // the same offset arithmetic as the stars.
        SpannableString spanText = new SpannableString(string + policyStr);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 跳转到客户服务政策页面
                openAfterSaleWeb();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link text uses the primary colour instead of the default link colour.
                ds.setColor(resources.getColor(R.color.colorPrimary));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, string.length(), string.length() + policyStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAfterSaleDetails.setText(spanText);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        tvAfterSaleDetails.setMovementMethod(LinkMovementMethod.getInstance());
        bindClickListeners();
    }


    /**
     * Uses the policy URL stored in SpUtils under "shou_hou_plicy_url", or the built-in default
     * when none is stored. It then adds the language and platform as query parameters and opens
     * the result in WebActivity through the "html" extra.
     */
    private void openAfterSaleWeb() {
        String urlinfo = SpUtils.getString(this, "shou_hou_plicy_url");
        if (TextUtils.isEmpty(urlinfo)) {
            urlinfo = "http://web.example/cn/m/afterSale/afterSale.php";
        }
        // The parameters are appended with "?", so the stored URL is expected to carry no query
        // string of its own.
        urlinfo += "?lan=" + LanguageUtils.getInstance().getLanager(this) + "&plat=android";
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("html", urlinfo);
        startActivity(intent);
    }

    private void bindClickListeners() {
        ivMainMenu.setOnClickListener(new RegistClickListener());
        btnRegist.setOnClickListener(new RegistClickListener());
        tvSelectProfessional.setOnClickListener(new RegistClickListener());
        ivSerialNumberHelp.setOnClickListener(new RegistClickListener());
        tvServerPhone.setOnClickListener(new RegistClickListener());
    }

    private class RegistClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.tv_server_phone:
                    // ACTION_CALL places the call straight away instead of opening the dialer. If
                    // CALL_PHONE is not already granted, the click returns without calling and
                    // without logging event 20803.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvServerPhone.getText().toString())); //直接拨打电话
                    if (ContextCompat.checkSelfPermission(LDACProductRegistActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    saveLog("20803", "");
                    startActivity(intent);
                    break;

                // 跳转扫描界面
                case R.id.iv_serial_number_help:
                    // The intent variable declared in the phone case is in scope for the whole
                    // switch block, so it is reassigned here.
                    intent = new Intent(LDACProductRegistActivity.this, CaptureActivity.class);
                    intent.putExtra("flag", 2);
                    // Request code 100 is matched in onActivityResult, which either fills the
                    // serial field or closes this screen.
                    startActivityForResult(intent, 100);
                    break;
                // 选择专业弹框
                case R.id.tv_select_professional:
                    showProfessionalDialog(v);
                    break;

                // 提交注册信息
                case R.id.btn_heat_regist:
                    submitRegistration(v);
                    break;

                // Opens the voice player when DuerSdk reports playback, and the music player
                // otherwise.
                case R.id.iv_more_setting:
                    if (DuerSdk.isPlaying) {
                        startActivity(new Intent(LDACProductRegistActivity.this, DuerPlayActivity.class));
                    } else {
                        startActivity(new Intent(LDACProductRegistActivity.this, MusicPlayerActivity.class));
                    }
                    break;
                // onCreate sets this top-left icon to a back arrow, so a tap here just closes the
                // screen.
                case R.id.iv_main_menu:
                    finish();
                    break;

            }
        }
    }

    /**
     * Hands the shared option list and the profession TextView to the dialog helper.
     */
    private void showProfessionalDialog(View v) {
        DeleteDialogManager.getInstance().showProductRegistProfessialDialog(this,
                professionalList, tvSelectProfessional);
    }


    /**
     * The checks run in this order: serial, name, phone, then phone format. Only the first failure
     * is shown, as a snackbar that joins the not-empty text with that field's label.
     */
    private void submitRegistration(View v) {
        String serialNumber = (etSerialNumber.getText().toString().equals("") ? "" : etSerialNumber.getText().toString());
        String name = (etName.getText().toString().equals("") ? "" : etName.getText().toString());
        String phone = (etNumber.getText().toString().equals("") ? "" : etNumber.getText().toString());
        String careerType = (etIdCard.getText().toString().equals("") ? "" : etIdCard.getText().toString());

        if (serialNumber.equals("")) {
            ToastUtils.getInstanse(this).showSnack(v, getResources().getString(R.string.no_null) +
                    getResources().getString(R.string.serial_number));
        } else if (name.equals("")) {
            ToastUtils.getInstanse(this).showSnack(v, getResources().getString(R.string.no_null) +
                    getResources().getString(R.string.name));
        } else if (phone.equals("")) {
            ToastUtils.getInstanse(this).showSnack(v, getResources().getString(R.string.no_null) +
                    getResources().getString(R.string.number));
        } else if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.getInstanse(this).showSnack(v, getResources().getString(R.string.phone_corrly));
        } else {
            HashMap<String, String> registItem = new HashMap<>();
            registItem.put("seqcode", serialNumber);
            registItem.put("name", name);
            registItem.put("phone", phone);
            // career is always sent empty.
            registItem.put("career", "");

            LogUtils.d(TAG, "updataRegistInfo: " + registItem, 3);

            HttpUtils.networkingPost("https://service.example/app/headset/sn/reg", registItem, new HttpUtils.StringCallback() {
                @Override
                public void onFailure() {
                    // A failed request only writes a log line, and the user gets no message.
                    LogUtils.d(TAG, "onFailure: 固件接口请求失败", 40);
                }

                @Override
                public void onResponse(String response) {
                    // Views and startActivity are used on the main thread, whatever thread the
                    // callback arrives on.
                    runOnUiThread(() -> {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            if ("200".equals(jsonObject.getString("code"))) {
                                // No orderSn is passed here, so CreateOrderActivity creates the
                                // order itself from sn and the device codes.
                                Intent registIntent = new Intent(LDACProductRegistActivity.this, CreateOrderActivity.class);
                                // sn is read from the field when the reply arrives, so an edit
                                // made while waiting is what gets passed on, not the value that
                                // was registered.
                                registIntent.putExtra("sn", etSerialNumber.getText().toString());
                                registIntent.putExtra("leftCode", leftCode);
                                registIntent.putExtra("rightCode", rightCode);
                                registIntent.putExtra("uuidBuff", uuidBuff);
                                registIntent.putExtra("type", type);
                                startActivity(registIntent);
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.showToast(LDACProductRegistActivity.this, msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(LDACProductRegistActivity.this, "服务器忙: 数据异常");
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (languageReceiver != null) {
            unregisterReceiver(languageReceiver);
            languageReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Result 1 from the scanner closes this screen too. Result 200 carries the scanned
            // serial in the "serial" extra, which replaces the field's text.
            if (resultCode == 1) {
                finish();
            } else if (resultCode == 200) {
                String serial = data.getStringExtra("serial");
                // 填入扫描得到的序列号
                etSerialNumber.setText(serial);
            }
        }
    }
}
