/*
 * Shows a bottom-anchored agreement dialog that cannot be cancelled. It holds a consent checkbox,
 * a scan view, a proceed view and a text with two clickable ranges, all routed to a
 * ProtocolListener. The constructor binds the click handlers once. showDialog sizes the window to
 * 90% of the screen width, builds the spanned text and disables back and outside cancellation
 * before showing. Each handler here acts only when a listener is set, so setOnClickListener must
 * come before user interaction.
 */
package com.mitenia.main.heat_info_fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.f002.R;
import com.mitenia.main.f041.dialogfragment.DialogScreenUtils;
import com.mitenia.utils.LogUtils;

public class ProtocolDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "ProtocolDialogView";

    /**
     * Consent state, public for callers to read. It is toggled only by checkBox taps, and only
     * when a listener exists.
     */
    public Boolean checked = false;
    private final ImageView checkBox;
    public final TextView toastView;
    private final TextView scanView;
    private final TextView protocolView;
    private final ImageView closeImage;

    public ProtocolListener listener;

    public ProtocolDialog(Context context) {
        super(context);
        this.setContentView(R.layout.protocol_dialog_view);
        this.setCanceledOnTouchOutside(true);

        this.scanView = (TextView) this.findViewById(R.id.scan_textView);
        this.protocolView = (TextView) this.findViewById(R.id.protocol_textView);
        this.checkBox = (ImageView) this.findViewById(R.id.protocol_imageView);
        this.toastView = (TextView) this.findViewById(R.id.toast_textView);
        this.closeImage = (ImageView) this.findViewById(R.id.iv_close);

        this.setupListeners();
    }

    /**
     * Registers the click handlers. Each one does nothing while listener is null, including the
     * checkbox toggle.
     */
    private void setupListeners() {
        this.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (checked) {
                        checked = false;
                        checkBox.setImageResource(R.mipmap.ic_wl_unselect1);
                    } else {
                        checked = true;
                        checkBox.setImageResource(R.mipmap.ic_wl_select1);
                    }

                }
            }
        });

        this.scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.scanOnClickListener();
                }
            }
        });

        // Both the dismiss view and the close image end the whole process with System.exit(0)
        // instead of closing the dialog, and only when a listener is set.
        this.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    System.exit(0);
                }
            }
        });
        this.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    System.exit(0);
                }
            }
        });

        this.findViewById(R.id.select_headset_list_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.determineOnClickListener();
                }
            }
        });
    }

    /**
     * Builds the consent text with two clickable regions, characters 7 to 12 and 14 to 19, because
     * setSpan's end indexes 13 and 20 are exclusive. These regions call useProtocol and
     * privacyAgreement. The offsets match this exact string, so any edit to the text means moving
     * them too.
     */
    private void setupProtocolText() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("我已阅读并同意《用户协议》和《隐私协议》的全部内容, 以了解用户权利义务和个人信息处理规则");

        ClickableSpan clickSpan01 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 按钮1  点击监听
                if (listener != null) {
                    listener.useProtocol();
                }
            }
        };
        ClickableSpan clickSpan02 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 按钮2  点击监听
                if (listener != null) {
                    listener.privacyAgreement();
                }
            }
        };

        spannable.setSpan(clickSpan01, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickSpan02, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.protocolView.setText(spannable);

        // The colour spans cover the same two ranges. LinkMovementMethod is what lets the
        // ClickableSpans respond to taps.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ebd67b")), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ebd67b")), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        this.protocolView.setText(spannable);
    }


    @Override
    public void onClick(View v) {

        this.dismiss();
    }

    public interface ProtocolListener {

        void determineOnClickListener();

        void scanOnClickListener();
        void useProtocol();
        void privacyAgreement();

    }

    public void setOnClickListener(ProtocolListener onClickListener) {
        this.listener = onClickListener;
    }

    public void showDialog() {
        try{
            Window dialogWindow = this.getWindow();
            dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            // The width is 90% of the screen width from DialogScreenUtils, truncated to int; for
            // example, 1080 gives 972. The height wraps its content.
            dialogWindow.setLayout((int) (DialogScreenUtils.getScreenWidth(getContext()) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setupProtocolText();
            // Overrides the constructor's setCanceledOnTouchOutside(true). Together with
            // setCancelable(false), neither back nor outside taps close the dialog, which leaves
            // only the handlers above.
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
            this.show();
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.debugWithType(TAG, e.getMessage(),3);
        }

    }
}
