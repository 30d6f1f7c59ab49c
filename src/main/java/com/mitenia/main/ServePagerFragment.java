/*
 * A service-page fragment that turns taps on its image buttons into screens, dialogs and web
 * pages, and reports stored burn records when it is freshly created. getView inflates the layout
 * and lets xUtils fill the @ViewInject fields. initData then logs the burn list and gives each
 * field a ServeClickListener, which switches on the view id to pick the action. The recover button
 * is gated by Bluetooth runtime permissions through EasyPermissions; the result of a request
 * returns through onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied. A
 * static instance is set in onCreate and cleared in onDestroy or clean().
 */
package com.mitenia.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitenia.f002.AllFragmentActivity;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.ProductRegistActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.VerifyActivity;
import com.mitenia.f002.WebActivity;
import com.mitenia.fragment.FeedBackFragment;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnSingle;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

public class ServePagerFragment extends BasePagerFragment implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "ServePagerFragment";

    @ViewInject(R.id.back)
    private LinearLayout ll_back;


    /**
     * 操作说明
     */
    @ViewInject(R.id.ll_server_operation)
    private ImageView operationLayout;
    /**
     * 一键恢复
     */
    @ViewInject(R.id.ll_server_burn)
    private ImageView recoverLayout;
    /**
     * 注册
     */
    @ViewInject(R.id.ll_server_register)
    private ImageView registerLayout;
    /**
     * 质保
     */
    @ViewInject(R.id.ll_server_quality)
    private ImageView qualityLayout;
    /**
     * 联系客服
     */
    @ViewInject(R.id.ll_server_phone)
    private ImageView phoneLayout;
    /**
     * 意见反馈
     */
    @ViewInject(R.id.ll_server_feed)
    private ImageView feedLayout;
    /**
     * 商店
     */
    @ViewInject(R.id.ll_server_buy)
    private ImageView storeLayout;
    /**
     * Second store button; a tap on it only shows a not-developed toast, while storeLayout opens
     * the shop page.
     */
    @ViewInject(R.id.ll_server_store)
    private ImageView ll_store;


    /**
     * onCreate sets this to the framework-created fragment; onDestroy and clean() reset it to
     * null, so the next getInstance builds a new one.
     */
    private static ServePagerFragment instance;

    public static void clean() {
        instance = null;
    }

    /**
     * Walks the repository's burn list and sends each record's total time twice: to the activity's
     * saveLog with 20502 as first argument, and to MobclickAgent as an integer value. An empty
     * list sends nothing.
     */
    private void logBurnTimes() {
        AppLogger.i("持久化+++" + "得到的burnService.getBurnList()的长度" + burnService.getBurnList().size());
        for (int i = 0; i < burnService.getBurnList().size(); i++) {
            ((MainActivity) mContext).saveLog("20502", burnService.getBurnList().get(i).getTotalTime() + "");
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "1");
            // The cast applies to getTotalTime() before the divisions, so both are integer
            // divisions: 36000 becomes 360, then 6, and anything below 6000 reports 0.
            MobclickAgent.onEventValue(getActivity(), "20502", map, (int) burnService.getBurnList().get(i).getTotalTime() / 100 / 60);
        }
    }

    /**
     * Taken from the repository's singleton accessor at construction and set to null in onDestroy.
     */
    private BurnRepository burnService = BurnRepository.getInstance();

    /**
     * Creates a fragment only when none is stored; otherwise it returns the held one, which may be
     * the framework-created fragment recorded in onCreate.
     */
    public static ServePagerFragment getInstance() {
        if (instance == null) {
            instance = new ServePagerFragment();
        }
        return instance;
    }

    //权限相关
    String[] bluetoothPermissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    /**
     * onRequestPermissionsResult matches this code, so only this request reaches EasyPermissions.
     */
    int bluetoothRequestCode = 10001;

    /**
     * Returns true when the tap may proceed now. From API 31 (VERSION_CODES.S), scan and connect
     * are runtime permissions, so if either is missing a request starts and false is returned; the
     * follow-up then happens in onPermissionsGranted. Older versions need no request and always
     * get true.
     */
    private Boolean checkBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (EasyPermissions.hasPermissions(getContext(), bluetoothPermissions)) {
                return true;
            }
            //申请蓝牙权限
            EasyPermissions.requestPermissions(this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能", bluetoothRequestCode, bluetoothPermissions);
            return false;
        } else {
            return true;
        }

    }

    /**
     * All buttons share one switch in ServeClickListener, so a new button needs both a listener
     * here and a case there.
     */
    private void bindClickListeners() {
        operationLayout.setOnClickListener(new ServeClickListener());
        ll_store.setOnClickListener(new ServeClickListener());
        recoverLayout.setOnClickListener(new ServeClickListener());
        registerLayout.setOnClickListener(new ServeClickListener());
        qualityLayout.setOnClickListener(new ServeClickListener());
        phoneLayout.setOnClickListener(new ServeClickListener());
        feedLayout.setOnClickListener(new ServeClickListener());
        storeLayout.setOnClickListener(new ServeClickListener());
        ll_back.setOnClickListener(new ServeClickListener());

    }

    class ServeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_server_operation : //操作引导
                    ((FiilBaseActivity) getActivity()).saveLog("30083", "");
                    // A language value of 0 reads the _cn preference key and any other value reads
                    // the _en key. Each branch falls back to the same fixed address when the
                    // stored string is missing or empty.
                    int language = LanguageUtils.getInstance().getLocalLanguage(getContext());
                    if (language == 0) {
                        String opertationCN = SpUtils.getString(getContext(), "shou_hou_Operating_cn");
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("html", TextUtils.isEmpty(opertationCN) ? "www.brand.example" : opertationCN);

                        intent.putExtra("title", getString(R.string.serve_name_operation));
                        startActivity(intent);
                    } else {
                        String opertationEN = SpUtils.getString(getContext(), "shou_hou_Operating_en");
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("html", TextUtils.isEmpty(opertationEN) ? "www.brand.example" : opertationEN);
                        intent.putExtra("title", getString(R.string.serve_name_operation));
                        startActivity(intent);
                    }

                    break;
                case R.id.ll_server_burn : //一键恢复
                    // When permissions are missing, nothing starts here; onPermissionsGranted
                    // makes the same actionStart call once they are granted.
                    if (checkBluetoothPermission()) {
                        AllFragmentActivity.actionStart(mContext, 3, 0);
                    }
                    break;
                case R.id.ll_server_register : //耳机注册
                    mContext.startActivity(new Intent(mContext, ProductRegistActivity.class));
                    break;
                case R.id.ll_server_quality : //质保服务
                    ((MainActivity) mContext).saveLog("20403", "");
                    Intent qualityIntent = new Intent(getActivity(), VerifyActivity.class);
                    startActivity(qualityIntent);
                    break;
                case R.id.ll_server_phone: //联系客服 弹框
                    // The positive button copies a fixed text to the clipboard before trying to
                    // open the other app, so the text is there even if that app is missing. The
                    // negative button only dismisses the dialog.
                    new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).setTitle("产品售后").setMessage("前往微信搜索并关注ACME公众号, 与在线客服联系进行售后, 公众号已成功复制。").setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText(null, "ACME耳机");
                            cm.setPrimaryClip(mClipData);
                            LogUtils.debugTag("TAG", "onClick: ");
                            try {
                                // The explicit check comes before the launch, and the catch covers
                                // a launch that still fails; both paths show the same
                                // not-installed toast.
                                if (!isWeixinAvilible(getContext())) {
                                    Toast.makeText(getContext(), "您的手机没有安装微信", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                Intent intent = new Intent();
                                // Launches that package's launcher activity explicitly as a
                                // MAIN/LAUNCHER intent in a new task.
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                intent.setAction(Intent.ACTION_MAIN);
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(getContext(), "您的手机没有安装微信", Toast.LENGTH_LONG).show();
                            }
                        }
                    }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                    break;
                case R.id.ll_server_feed:   //意见反馈
                    // Shown as a dialog fragment through the host's fragment manager, which
                    // requires mContext to be a MainActivity.
                    FeedBackFragment.newInstance(1).show(((MainActivity)mContext).getSupportFragmentManager(), "feed");
                    break;
                case R.id.ll_server_buy://商店
                    ((MainActivity) mContext).saveLog("20404", "");
                    Intent storeIntent = new Intent(getActivity(), WebActivity.class);
                    String fiilshop = SpUtils.getString(mContext, "fiilshop");
                    // A non-empty stored fiilshop value is opened; otherwise the fixed default
                    // store address is used.
                    storeIntent.putExtra("html", !TextUtils.isEmpty(fiilshop) ? fiilshop : "http://store.brand.example/");
                    startActivity(storeIntent);
                    break;
                case R.id.ll_server_store://商店  暂未开发
                    ToastUtils.showToast(getContext(), "暂未开发");

                    break;
            }
        }
    }


    /**
     * Scans every installed package for an exact name match. Returns false when the list is null
     * or nothing matches.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 客服拨打电话
     */
    void dialServicePhone() {
        ((FiilBaseActivity) getActivity()).saveLog("30085", "");
        // ACTION_DIAL only fills in the number in the dialer and needs no call permission; the
        // user still places the call.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; xUtils then assigns each @ViewInject field from
        // this view, and bindClickListeners depends on those fields.
        View view = mLayoutInflater.inflate(R.layout.pager_serve, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null bundle means a fresh creation, so burn times are reported then and not again when
        // the fragment is restored from saved state.
        if (savedInstanceState == null) {
            logBurnTimes();
        }
        // Both stored strings are read only to be written to the debug log.
        String spBurn = SpUtils.getString(getActivity().getApplicationContext(), "burnlist");
        String spWeek = SpUtils.getString(getActivity().getApplicationContext(), "week");
        LogUtils.debugWithType(TAG, spBurn, 40);
        LogUtils.debugWithType(TAG, spWeek, 40);


        bindClickListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the framework-created fragment so that getInstance returns it instead of
        // building another.
        instance = this;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        burnService = null;
        AppLogger.debug("BurnPagerFragment_Destory()");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        com.mitenia.utils.DebugLog.d("onPermissionsGranted: 权限申请成功");
        // Only reached for bluetoothRequestCode, because onRequestPermissionsResult forwards
        // nothing else; it completes the recover tap with the same call.
        AllFragmentActivity.actionStart(mContext, 3, 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        com.mitenia.utils.DebugLog.d("onPermissionsDenied: 权限申请失败");
        // If the user has permanently denied it, only the system settings can grant it. Any other
        // denial asks again on the next tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
//前往设置界面开启相关权限
            new AlertDialog.Builder(getContext()).setTitle("蓝牙权限申请").setMessage("请去系统设置中开启蓝牙权限, 蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens the app details page in system settings for the package from
                    // ContextUtil.getPackageName(), where the user can grant the denied
                    // permissions by hand.
                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }).create().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Filters to the Bluetooth request and lets EasyPermissions split the results into the
        // granted and denied callbacks on this fragment.
        if (requestCode == bluetoothRequestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ServePagerFragment.this);
        }

    }

}
