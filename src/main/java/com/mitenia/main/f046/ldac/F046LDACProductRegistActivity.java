/*
 * Collects a serial number, name and phone number for product registration, checks them, and posts
 * them to a registration endpoint. On a "200" code it opens F046CreateOrderActivity, passing the
 * serial and the type and uuidBuff extras this screen was started with. The serial can be typed by
 * hand, prefilled from the launching intent, or filled by a QR scan whose result comes back
 * through onActivityResult with request code 100. onCreate must inject the views before it touches
 * any of them. It then builds the red required-field markers, a clickable after-sales policy link
 * and the option list for the profession picker, and registers a configuration-change receiver
 * that onDestroy unregisters.
 */
package com.mitenia.main.f046.ldac;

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

import androidx.annotation.NonNull;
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
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 产品注册
 */
public class F046LDACProductRegistActivity extends FiilBaseActivity {
    private static final String TAG = "F046LDACProductRegistActivity";

    @ViewInject(R.id.iv_main_menu)
    private ImageView backImage;        //返回按钮

    @ViewInject(R.id.tv_title)
    private TextView titleText;          //页面标题

    @ViewInject(R.id.iv_more_setting)
    private ImageView moreSettingImage;    //更多设置按钮

    @ViewInject(R.id.tv_product_serial)
    private TextView productSerialText;      //产品序列号

    @ViewInject(R.id.et_serial_number)
    private EditText serialNumberInput;     //输入序列号

    @ViewInject(R.id.iv_serial_number_help)
    private ImageView serialHelpImage;      //序列号帮助按钮

    @ViewInject(R.id.tv_product_name)
    private TextView productNameText;    //产品姓名

    @ViewInject(R.id.et_name)
    private EditText nameInput;    //输入姓名

    @ViewInject(R.id.tv_product_number)
    private TextView productNumberText;  //产品号码

    @ViewInject(R.id.et_number)
    private EditText numberInput;   //输入号码

    @ViewInject(R.id.tv_product_id_card)
    private TextView idCardText;  //产品身份证号

    @ViewInject(R.id.et_id_card)
    private EditText idCardInput;    //身份证输入框

    @ViewInject(R.id.et_age)
    private EditText ageInput;

    @ViewInject(R.id.tv_select_professional)
    private TextView professionalText;

    @ViewInject(R.id.iv_professional_select)
    private ImageView professionalSelectImage;    //职业选择按钮

    @ViewInject(R.id.btn_heat_regist)
    private Button registButton;          //注册按钮

    @ViewInject(R.id.tv_after_sale_details)
    private TextView afterSaleText;

    @ViewInject(R.id.tv_product_regist_phone)
    private TextView registPhoneText;        //产品注册的服务电话

    @ViewInject(R.id.pb_wait_regist)
    private ProgressBar waitProgressBar;      //请求时候加载的进度

    @ViewInject(R.id.tv_server_phone)
    private TextView serverPhoneText;    //服务电话

    private int position;
    private SwitchLanagerReceiver registReceiver;
    /**
     * Read from the launching intent and passed unchanged to F046CreateOrderActivity; it is null
     * if the extra was not supplied.
     */
    private byte[] uuidBuff;
    /**
     * Read from the launching intent with default 0 and forwarded unchanged on successful
     * registration.
     */
    private int type;

    /**
     * Filled in onCreate from a string array, where entry 0 gets the flag false and every later
     * entry gets true; handed to the picker dialog along with professionalText.
     */
    private ArrayList<NameSelectItem> professionalOptions = null;  //注册时用的职业选择

    /**
     * Uses the URL stored under "shou_hou_plicy_url" when it is non-empty, otherwise the built-in
     * address. Either way it appends the language and platform, so a stored address A becomes
     * A?lan=L&plat=android, with L taken from LanguageUtils.
     */
    private void openAfterSalePage() {
        String urlShoushou = SpUtils.getString(this, "shou_hou_plicy_url");
        String html = "http://vendor.example/cn/m/afterSale/afterSale.php";//售后连接
        if (!TextUtils.isEmpty(urlShoushou)) {
            html = urlShoushou;
        }
        html += "?lan=" + LanguageUtils.getInstance().getLanager(this) + "&plat=android";
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("html", html);
        startActivity(intent);
    }

    /**
     * Each view gets its own ClickListener instance, but all of them dispatch on the view id.
     * moreSettingImage gets its listener in onCreate instead.
     */
    private void setClickListeners() {
        backImage.setOnClickListener(new ClickListener());
        registButton.setOnClickListener(new ClickListener());
        professionalText.setOnClickListener(new ClickListener());
        serialHelpImage.setOnClickListener(new ClickListener());
        serverPhoneText.setOnClickListener(new ClickListener());
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_main_menu:      //返回按钮
                    finish();
                    break;
                case R.id.iv_more_setting:   //更多设置按钮
                    // DuerSdk.isPlaying decides which player screen opens.
                    if (DuerSdk.isPlaying) {
                        startActivity(new Intent(F046LDACProductRegistActivity.this, DuerPlayActivity.class));
                    } else {
                        startActivity(new Intent(F046LDACProductRegistActivity.this, MusicPlayerActivity.class));
                    }
                    break;
                case R.id.tv_select_professional:    //请选择你的职业
                    showProfessionalDialog(v);
                    break;
                case R.id.btn_heat_regist:
                    submitRegist(v);
                    break;
                case R.id.iv_serial_number_help:     //扫描二维码
                    Intent intent = new Intent(F046LDACProductRegistActivity.this, CaptureActivity.class);
                    // Request code 100 is the one onActivityResult checks for when the scan
                    // returns.
                    intent.putExtra("flag", 2);
                    startActivityForResult(intent, 100);
                    break;
                case R.id.tv_server_phone:  //售后服务
                    // Dials whatever number serverPhoneText currently shows. ACTION_CALL places
                    // the call directly, so it needs CALL_PHONE.
                    Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serverPhoneText.getText().toString()));
                    // If CALL_PHONE has not been granted, the click returns without dialling or
                    // logging anything.
                    if (ContextCompat.checkSelfPermission(F046LDACProductRegistActivity.this,
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // The "20803" event is logged only on the path where the call is actually
                    // started.
                    saveLog("20803", "");
                    startActivity(intent1);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Passes professionalText to the dialog manager together with the options list; v is not used.
     */
    private void showProfessionalDialog(final View v) {
        DeleteDialogManager.getInstance().showProductRegistProfessialDialog(F046LDACProductRegistActivity.this,
                professionalOptions, professionalText);
    }

    /**
     * 校验输入并提交注册信息
     */
    private void submitRegist(View v) {
        // Each field's raw text is copied in, and empty text stays "". The checks then run in a
        // fixed order: serial, name, phone present, phone format. The first failure shows a
        // snackbar and stops, so with the serial filled and the name empty the user sees no_null
        // plus the name label, and no request is sent.
        String serilsNum = "";
        String name = "";
        String number = "";
        String idCard = "";
        if (!serialNumberInput.getText().toString().equals("")) {   //判断序列号是否为空
            serilsNum = serialNumberInput.getText().toString();
        }
        if (!nameInput.getText().toString().equals("")) {    //判断姓名是否为空
            name = nameInput.getText().toString();
        }
        if (!numberInput.getText().toString().equals("")) {    //手机号
            number = numberInput.getText().toString();
        }
        if (!idCardInput.getText().toString().equals("")) {     //身份证
            idCard = idCardInput.getText().toString();
        }
        if (serilsNum.equals("")) {     //首先判断序列号是否为空
            // The message is the no_null string followed by the field's label string.
            ToastUtils.getInstanse(F046LDACProductRegistActivity.this).showSnack(v, getResources().getString(R.string.no_null) + getResources().getString(R.string.serial_number));
            return;
        }
        if (name.equals("")) {
            ToastUtils.getInstanse(F046LDACProductRegistActivity.this).showSnack(v, getResources().getString(R.string.no_null) + getResources().getString(R.string.name));
            return;
        }
        if (number.equals("")) {
            ToastUtils.getInstanse(F046LDACProductRegistActivity.this).showSnack(v, getResources().getString(R.string.no_null) + getResources().getString(R.string.number));
            return;
        }
        // Format validity is whatever PhoneUtils.isMobile accepts; an empty number never reaches
        // this check.
        if (!PhoneUtils.isMobile(number)) {
            ToastUtils.getInstanse(F046LDACProductRegistActivity.this).showSnack(v, getResources().getString(R.string.phone_corrly));
            return;
        }

        // The body carries seqcode, name, phone and career, with career sent as an empty string.
        // The ID card and age fields are not included.
        HashMap<String, String> params = new HashMap<>();
        params.put("seqcode", serilsNum);
        params.put("name", name);
        params.put("phone", number);
        params.put("career", "");
        LogUtils.d("F046LDACProductRegistActivity", "updataRegistInfo: " + params, 3);
        HttpUtils.networkingPost("https://newservice.vendor.example/app/headset/sn/reg", params, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.d("F046LDACProductRegistActivity", "onFailure: 固件接口请求失败", 40);
            }

            @Override
            public void onResponse(String response) {
                // handleRegistResponse shows toasts and starts an activity, so the response is
                // handled on the UI thread.
                runOnUiThread(() -> {
                    handleRegistResponse(response);
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            switch (resultCode) {
                case 200:
                    String result = data.getStringExtra("serial");
                    serialNumberInput.setText(result);
                    break;
                case 1:
                    finish();
                    break;
            }
        }
    }

    /**
     * Parses the body as a JSON object and compares its "code" field as the string "200". A
     * non-200 code shows the server's "msg". Any exception, including a null parse result for an
     * empty body, ends in the generic busy toast.
     */
    private void handleRegistResponse(String response) {
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            if ("200".equals(jsonObject.getString("code"))) {
                Intent intent = new Intent(this, F046CreateOrderActivity.class);
                // The serial is re-read from the field when the response arrives, not taken from
                // the value that was sent.
                intent.putExtra("sn", serialNumberInput.getText().toString());
                intent.putExtra("uuidBuff", uuidBuff);
                intent.putExtra("type", type);
                startActivity(intent);
            } else {
                ToastUtils.showToast(this, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "服务器忙: 数据异常");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ldac_product_regist_f046);
        // xUtils injection fills every @ViewInject field, so it must run before any of them is
        // used below.
        x.view().inject(this);
        setTransNavigation();
        type = getIntent().getIntExtra("type", 0);
        uuidBuff = getIntent().getByteArrayExtra("uuidBuff");

        backImage.setImageResource(R.drawable.btn_back);        //返回按钮
        titleText.setText(getResources().getString(R.string.product_regist));    //标题
        moreSettingImage.setVisibility(View.INVISIBLE);      //更多设置按钮
        moreSettingImage.setOnClickListener(new ClickListener());

        // An optional "serial_number" extra prefills the field; if it is absent, the field is left
        // as the layout defines it.
        String serial_number = getIntent().getStringExtra("serial_number");
        if (serial_number != null) {
            serialNumberInput.setText(serial_number);
        }
        position = getIntent().getIntExtra("position", -1);

        //初始化数据
        Resources res = getResources();
        String[] professionalArr = res.getStringArray(R.array.select_professional_option);
        professionalOptions = new ArrayList<>();
        // For a 4-entry array this yields the flags false, true, true, true.
        for (int i = 0; i < professionalArr.length; i++) {
            if (i == 0) {
                professionalOptions.add(new NameSelectItem(professionalArr[i], false));
            } else {
                professionalOptions.add(new NameSelectItem(professionalArr[i], true));
            }
        }

        //语言发生改变的广播，要把界面进行更改
        registReceiver = new SwitchLanagerReceiver();
        // Registered here and unregistered in onDestroy; the two must stay paired.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(registReceiver, intentFilter);

        res.getString(R.string.id_card);
        String fuhao = res.getString(R.string.fuhao_star);
        SpannableString serilSp = new SpannableString(getString(R.string.serial_number) + fuhao);
        // The red span covers only the appended marker. A 3-character label with a 1-character
        // marker gives a span from 3 to 4, so the label keeps its normal colour.
        serilSp.setSpan(new ForegroundColorSpan(res.getColor(R.color.red)), getString(R.string.serial_number).length(), getString(R.string.serial_number).length() + fuhao.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        productSerialText.setText(serilSp);

        SpannableString nameSp = new SpannableString(getString(R.string.name) + fuhao);
        nameSp.setSpan(new ForegroundColorSpan(res.getColor(R.color.red)), getString(R.string.name).length(), getString(R.string.name).length() + fuhao.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        productNameText.setText(nameSp);

        SpannableString phoneSp = new SpannableString(getString(R.string.number) + fuhao);
        phoneSp.setSpan(new ForegroundColorSpan(res.getColor(R.color.red)), getString(R.string.number).length(), getString(R.string.number).length() + fuhao.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        productNumberText.setText(phoneSp);

        String kehufuwu = getString(R.string.after_sales_service_details);
        String kaoquan = getString(R.string.after_sales_service_policy);
        SpannableString kuserSp = new SpannableString(kehufuwu + kaoquan);
        // Only the policy text after the details text is clickable. Tapping it opens the
        // after-sales web page.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openAfterSalePage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the primary colour with no underline instead of the default
                // link style.
                ds.setColor(res.getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        kuserSp.setSpan(clickableSpan, kehufuwu.length(), kehufuwu.length() + kaoquan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        afterSaleText.setText(kuserSp);
        // Without LinkMovementMethod, taps on the ClickableSpan would not be delivered.
        afterSaleText.setMovementMethod(LinkMovementMethod.getInstance());
        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus clearing the field keeps unregisterReceiver from running twice for
        // the same receiver.
        if (registReceiver != null) {
            unregisterReceiver(registReceiver);
            registReceiver = null;
        }
    }

}
