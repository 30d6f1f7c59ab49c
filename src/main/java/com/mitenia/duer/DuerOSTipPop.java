/*
 * Shows a centred popup reporting whether binding an account succeeded. On success the layout's
 * default wording is kept; on failure a fail image, new texts and a retry button are swapped in.
 * The button passes isSuccess to the registered listener. showDialog dims the host window to 0.7
 * alpha, and the dismiss listener sets it back to 1.
 */
package com.mitenia.duer;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitenia.f002.R;

import java.lang.ref.WeakReference;

/**
 * 百度账号绑定结果的提示弹窗
 */

public class DuerOSTipPop extends PopupWindow {

    TextView mBtn;
    TextView mServiceTv;
    ImageView mStateIv;
    TextView mStateTv;
    /**
     * Defaults to true but is overwritten in the constructor before initView reads it.
     */
    boolean isSuccess = true;
    /**
     * Every use calls get() without a check, so the Activity must be alive while the popup is
     * built, shown or dismissed.
     */
    WeakReference<Activity> mContext;

    public interface onDuerTipListener {
        void onClick(boolean isBind);
    }

    onDuerTipListener onDuerTipListener;

    public DuerOSTipPop(WeakReference<Activity> mContext, boolean isSuccess) {
        super(mContext.get());

        this.mContext = mContext;
        // Must be assigned before initView, which picks the wording from it.
        this.isSuccess = isSuccess;
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.pop_dueros_tip, null);
        setContentView(view);
        initView(view);
        initConfigure();

    }

    private void initConfigure() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        update();
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background together with outside-touchable lets touches outside the popup
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full opacity that showDialog lowered.
                WindowManager.LayoutParams lp = mContext.get().getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.get().getWindow().setAttributes(lp);
            }
        });
    }

    private void initView(View view) {
        mStateIv = view.findViewById(R.id.dueros_state_iv);
        mStateTv = view.findViewById(R.id.dueros_state_tv);
        mServiceTv = view.findViewById(R.id.dueros_service_tv);
        mBtn = view.findViewById(R.id.dueros_btn);
        if (!isSuccess) {
            mStateIv.setImageResource(R.mipmap.dueros_tip_fail);
            mStateTv.setText("绑定百度账号失败，请重试");
            mServiceTv.setText("绑定百度账号可以享受智能语音助手为您提供的音乐、有声小说、咨询等语音交互服务");
            mBtn.setText("重试");
        }
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing, and the popup stays open.
                if (onDuerTipListener != null) {
                    onDuerTipListener.onClick(isSuccess);
                }
            }
        });

    }

    public void setOnDuerTipListener(DuerOSTipPop.onDuerTipListener onDuerTipListener) {
        this.onDuerTipListener = onDuerTipListener;
    }

    public void showDialog() {
        // Anchors on the first child of the content view, so the Activity's layout must already be
        // set.
        showAtLocation(((ViewGroup) mContext.get().findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        //背景变暗
        WindowManager.LayoutParams lp = mContext.get().getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.get().getWindow().setAttributes(lp);

    }
}
