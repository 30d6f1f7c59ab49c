/*
 * Shows a screen that links a Baidu account through the DuerSdk login flow. onCreate inflates the
 * layout, then initView binds the views and gets the SDK instance, registering this activity for
 * OAuth. Listeners then wire the back icon and the bind button. A successful login saves the token
 * in preferences and opens a tip dialog. When that dialog reports true, the bound flag is saved
 * and the screen closes.
 */
package com.mitenia.duer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.duer.dcs.framework.ILoginListener;
import com.mitenia.bean.AppConstants;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class BindBaiDuAccountActivity extends FiilBaseActivity {
    DuerSdk duerSdk;
    ImageView mBackIv;
    TextView mTitleTv;
    Button mBindBaiduBtn;

    private void initListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindBaiDuAccountActivity.this.onBackPressed();
            }
        });
        mBindBaiduBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginBaidu();
            }
        });
    }

    private void initToolBar() {
        mBackIv.setImageResource(R.drawable.btn_back);
        mTitleTv.setText("绑定百度账号");
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(R.id.iv_main_menu);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mBindBaiduBtn = findViewById(R.id.bind_baidu);
        // The SDK is fetched with a weak reference to this activity; loginBaidu uses the duerSdk
        // set here, so initView must run before the bind button can work.
        duerSdk = DuerSdk.getInstance(new WeakReference<Activity>(this));
        duerSdk.getInternalApi().getOauth();
        duerSdk.setOauthActivity(this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows launching from a non-activity Context; the weak reference must
     * still hold a live context, since get() is used without a check.
     */
    public static void startActivity(WeakReference<Context> mContext) {
        Intent mIntent = new Intent(mContext.get(), BindBaiDuAccountActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.get().startActivity(mIntent);
    }

    /**
     * Starts the SDK login and lets the listener decide the outcome: success and failure both open
     * the tip dialog with true or false, while cancel only shows a toast. An exception thrown
     * while starting the login is treated as a failure.
     */
    public void loginBaidu() {
        try {
            duerSdk.getInternalApi().login(new ILoginListener() {
                @Override
                public void onSucceed(String result) {
                    //登录成功，保存token
                    SpUtils.setString(BindBaiDuAccountActivity.this, AppConstants.BAIDU_TOKEN_KEY, result);
                    ToastUtils.showToast(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT);
                    showTips(true);
                }

                @Override
                public void onFailed(String reason) {
                    //登录失败
                    ToastUtils.showToast(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT);
                    showTips(false);
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showTips(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_baidu);
        setTransNavigation();
        // initView has to run before initToolBar and initListener, which use the views it looks
        // up.
        initView();
        initToolBar();
        initListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds a new dialog on each call, passing the login outcome flag; any exception while
     * building or showing it is swallowed.
     */
    public void showTips(final boolean flag) {
        try {
            final DuerOSTipPop duerOSTipPop = new DuerOSTipPop(new WeakReference<Activity>(this), flag);
            duerOSTipPop.showDialog();
            duerOSTipPop.setOnDuerTipListener(new DuerOSTipPop.onDuerTipListener() {

                @Override
                public void onClick(boolean isFlag) {
                    // Only a true result from the dialog marks the account bound in preferences
                    // and closes this screen; false just dismisses the dialog and stays here.
                    if (isFlag) {
                        SpUtils.setBoolean(BindBaiDuAccountActivity.this, AppConstants.BIND_BAIDU_ACCOUNT_KEY, true);
                        BindBaiDuAccountActivity.this.finish();
                    } else {
                        try {
                            duerOSTipPop.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }


}
