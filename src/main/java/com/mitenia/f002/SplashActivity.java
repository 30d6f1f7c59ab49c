/*
 * Shows the launch screen, refreshes the online configuration and records which stored third-party
 * account type the user has. After one second it opens ConnectActivity and closes itself. The
 * delay runs on a Timer thread through SplashTimerTask, which holds the activity it was created
 * for.
 */
package com.mitenia.f002;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.mitenia.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 * 
 */
public class SplashActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // 更新在线参数
        OnlineConfigAgent.getInstance().updateOnlineConfig(SplashActivity.this);

        /**
         * 第三方登录用户量统计
         */
        String accountType;
        accountType = SpUtils.getString(getBaseContext(), "third_acctype");

        // A stored type of 2 or 3 records event 10009 through both MobclickAgent and logEvent,
        // with isLog 1 or 2 respectively. Any other non-null value records nothing, and a missing
        // value records 10010.
        if (accountType != null) {

            if (accountType.equals("2")) // 微信
            {

                Map<String, String> map = new HashMap<String, String>();
                map.put("isLog", "1");
                MobclickAgent.onEventValue(this, "10009", map, 0);
                this.logEvent("10009", "微信");

            }
            if (accountType.equals("3")) // sina
            {

                Map<String, String> map = new HashMap<String, String>();
                map.put("isLog", "2");
                MobclickAgent.onEventValue(this, "10009", map, 0);
                this.logEvent("10009", "weibo");

            }

        } else {

            this.logEvent("10010", null);
        }

        // 延迟一秒执行
        new Timer().schedule(new SplashTimerTask(this), 1000);

    }

    /**
     * 启动页结束后进入连接引导页
     */
    static class SplashTimerTask extends TimerTask {
        private final SplashActivity activity;

        SplashTimerTask(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Runs on the Timer's thread one second after onCreate. It starts ConnectActivity and
            // finishes the splash, so back does not return to it.
            activity.startActivity(new Intent(activity, ConnectActivity.class));
            activity.finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.splash, menu);

        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }
}
