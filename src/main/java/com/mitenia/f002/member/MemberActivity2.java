/*
 * Hosts a web page over a JavaScript bridge and turns the page's named handler calls into native
 * screens, dialogs and an app launch. loadUrl builds the page address, and initView sets the
 * status bar and the no-cache mode before it pushes the stored token to the page through the
 * sendToken handler. registerJsHandlers adds this screen's handlers on top of those the base class
 * registers. Three of them start activities, one shows a feedback fragment and one opens an
 * after-sales dialog. That dialog copies text to the clipboard and, if isWeixinAvilible finds the
 * package com.tencent.mm installed, launches that app's launcher activity.
 */
package com.mitenia.f002.member;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.mitenia.f002.AllFragmentActivity;
import com.mitenia.f002.ProductRegistActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.VerifyActivity;
import com.mitenia.fragment.FeedBackFragment;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.jsbridge.BaseJsbridgeWebviewActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.List;

public class MemberActivity2 extends BaseJsbridgeWebviewActivity {

    @Override
    public void loadUrl(String url) {
        // The url argument is ignored. The address comes from the app.server.url system property,
        // or from the built-in default when the property is unset, with the fixed
        // /luckdraw/index.html path appended.
        webView.loadUrl(System.getProperty("app.server.url", "https://203.0.113.10:16101") + "/luckdraw/index.html");
    }

    @Override
    protected void initView() {
        // Runs the base class setup before the window and webView settings below are applied.
        super.initView();
        // A white status bar needs the light-status-bar flag so the system draws dark icons that
        // stay visible on it.
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //缓存模式设置为不使用缓存, 只从网络加载
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The token is pushed once, after the cache mode is set, as the last step of view setup.
        sendTokenToWeb();
    }

    /**
     * Reads the saved third_token preference, wraps it as a one-entry map under the key "token"
     * and serializes it to JSON for the page's sendToken handler. Whatever the page replies is
     * only logged.
     */
    private void sendTokenToWeb() {
        String third_token = SpUtils.getString(this, "third_token");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", third_token);
        String json = DataParser.object2Json(map);
        Log.e("TAG", "onCallBack: json sent");
        webView.callHandler("sendToken", json, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("TAG", "onCallBack: data="+data);
            }
        });
    }

    @Override
    protected void registerJsHandlers(BridgeWebView wv_content) {
        // Keeps the handlers that the base class registers and then adds the page-specific ones
        // below.
        super.registerJsHandlers(wv_content);

        // None of these handlers reads the data the page sends or calls function, so the page
        // never gets a reply from them.
        wv_content.registerHandler("toMinePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "handler: 我的信息");
            }
        });

        wv_content.registerHandler("toMyMachinePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "handler: 我的煲机");
                // The values 3 and 0 are passed to AllFragmentActivity.actionStart as they stand.
                AllFragmentActivity.actionStart(MemberActivity2.this,3,0);
            }
        });

        wv_content.registerHandler("toMyRegisterPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "handler: 我的注册");
                startActivity(new Intent(MemberActivity2.this, ProductRegistActivity.class));
            }
        });

        wv_content.registerHandler("toMyCheckPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "handler: 我的验证");
                startActivity(new Intent(MemberActivity2.this, VerifyActivity.class));
            }
        });

        wv_content.registerHandler("toMyServicePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "handler: 我的售后");
                showAfterSalesDialog();
            }
        });

        wv_content.registerHandler("toMyFeedbackPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "handler: 我的反馈");
                // The fragment is created with argument 1 and shown through the support fragment
                // manager under the tag "feed".
                FeedBackFragment feedBackFragment = FeedBackFragment.newInstance(1);
                feedBackFragment.show(getSupportFragmentManager(), "feed");
            }
        });

        wv_content.registerHandler("toSetNativeNotice", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "handler: 开启每月领取礼包提醒");
            }
        });

        wv_content.registerHandler("toContactService", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "handler: 联系客服");

            }
        });
    }

    private void showAfterSalesDialog() {
        // Builds a confirm/cancel dialog with the MyDialogStyle theme. The cancel listener is
        // empty, so pressing cancel only closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,R.style.MyDialogStyle);
        alertDialog.setTitle("产品售后")
                .setMessage("前往微信搜索并关注Acme公众号, 与在线客服联系进行售后, 公众号已成功复制。")
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //存储到系统剪切板
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // The text is copied before the launch is attempted, so it stays on the
                        // clipboard even when the app is missing.
                        cmb.setPrimaryClip(ClipData.newPlainText(null, "Acme声学"));

                        LogUtils.debugTag("TAG", "onClick: ");
                        // Any exception thrown by the launch shows the same not-installed toast as
                        // the else branch, so the user sees one message for both cases.
                        try {
                            //打开微信
                            if (isWeixinAvilible(MemberActivity2.this)) {
                                // An explicit launcher intent targets the app's LauncherUI
                                // component. FLAG_ACTIVITY_NEW_TASK starts it in its own task
                                // rather than on this activity's stack.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(MemberActivity2.this, "您的手机没有安装微信", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(MemberActivity2.this, "您的手机没有安装微信", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Asks the package manager for all installed packages with flags 0, meaning no extra details,
     * and compares each package name exactly with com.tencent.mm.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // A null list is treated the same as an empty one, and both lead to false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    // Returns on the first match, so the rest of the list is not scanned.
                    return true;
                }
            }
        }
        return false;
    }

}
