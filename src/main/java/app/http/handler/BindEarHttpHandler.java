/*
 * Handles the bound-device list response (119) for the bind-earphone page. On "200" it parses the
 * data string through BoundDeviceManager and passes the list to the fragment's refreshData. On
 * "901" it passes an empty list to the context's gainBoundEarSuccecc. Any exception inside that
 * branch is caught and logged, including a failed cast of the fragment or the context.
 */
package app.http.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bean.BoundSingle;
import com.mitenia.f002.WelcomeActivity;
import com.mitenia.fragment.BindEarFragment;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;

import http.HttpResJson;

/**
 * 该类用于绑定耳机页面的各种网络请求,如:获取绑定的设备列表等
 */
public class BindEarHttpHandler extends Handler {
    private static final String TAG = "BindEarHttpHandler";

    private Context context;
    private Fragment fragment;
    private ArrayList<BoundSingle> boundList;

    public BindEarHttpHandler(Context context,Fragment f) {
        this.context = context;
        this.fragment = f;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HttpResJson resObj = (HttpResJson) msg.obj;
        // Reset on every message, so a "901" reply always reports an empty list rather than one
        // left from an earlier response.
        boundList = new ArrayList<>();
        switch (msg.what) {
            case 119:
                //获取设备绑定列表
                try {
                    if ("200".equals(resObj.getCode())) {
                        boundList = BoundDeviceManager.getInstance(context).getBoundList((String) resObj.getData());
                        ((BindEarFragment) fragment).refreshData(boundList);
                    } else if ("901".equals(resObj.getCode())) {
                        ((WelcomeActivity) context).gainBoundEarSuccecc(boundList);
                    }
                }catch (Exception e){
                    LogUtils.debugWithType(TAG,"handleMessage: 绑定耳机页面, 网络请求出现异常"+e.getMessage(),2);
                }
                break;

        }
    }

    public void setContext(Context context) {

    }

}
