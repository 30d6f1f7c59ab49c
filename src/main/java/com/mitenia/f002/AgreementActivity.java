/*
 * Shows a read-only text page picked by the integer extra "id". The same index selects the header
 * title from a string array and one of three raw text resources, which is decoded and shown in the
 * body. Views are bound by xUtils injection in onCreate, so the injected fields stay null until
 * that call. The header's next button is hidden and back closes the screen, and a one-button popup
 * is built up front and toggled by the shared click listener.
 */
package com.mitenia.f002;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.InputStream;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AgreementActivity extends FiilBaseActivity {
    @ViewInject(R.id.tv_agreement_show)
    private TextView      agreementText;
    @ViewInject(R.id.btn_head_back)
    private Button        backButton;
    @ViewInject(R.id.tv_head_title)
    private TextView      titleText;
    /**
     * Indexed by index, so this order must match the title array for one id to pick a matching
     * title and text; valid ids are 0 to 2.
     */
    int[]                 resourceIds = { R.raw.setblue, R.raw.burn, R.raw.agreement };
    private Button        explainButton;
    private int           index;
    private PopupWindow   popupWindow;
    @ViewInject(R.id.btn_head_next)
    private Button        nextButton;

    @NonNull
    private String readAgreementText() {
        // Stays empty if opening, reading or decoding fails, so the body is then blank instead of
        // the screen crashing.
        String agreementText = "";
        try {
            InputStream agreement = getResources().openRawResource(resourceIds[index]);
            // The buffer is sized by available() and filled by a single read, and the bytes are
            // decoded as GBK, so the raw files must be stored in that encoding.
            byte[] bytes = new byte[agreement.available()];
            agreement.read(bytes);
            agreementText = new String(bytes, "GBK");
            agreement.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return agreementText;
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.task_detail_popupwindow, null);
        explainButton = (Button) view.findViewById(R.id.btn_popup_explain);
        popupWindow = new PopupWindow(view);
        popupWindow.setFocusable(true);
        explainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Measuring with unspecified specs gives the button's natural size, which becomes the
        // popup's size so the window wraps its only button.
        explainButton.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setWidth(explainButton.getMeasuredWidth());
        popupWindow.setHeight(explainButton.getMeasuredHeight());
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.background));
        popupWindow.setOutsideTouchable(true);
    }

    private void initViews() {
        backButton.setOnClickListener(new ButtonClickListener());
        nextButton.setOnClickListener(new ButtonClickListener());
        nextButton.setVisibility(View.GONE);
        initPopupWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        x.view().inject(this);
        String[] titles = getResources().getStringArray(R.array.jie_shao_text);
        // Must be set before readAgreementText, which reads this field to choose the resource; a
        // missing extra falls back to entry 0.
        index = getIntent().getIntExtra("id", 0);
        titleText.setText(titles[index]);
        titleText.setTextSize(20);
        String agreement = readAgreementText();
        agreementText.setText(agreement);
        initViews();
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.btn_head_back:
                finish();
                break;
            case R.id.iv_more_setting:
                // A second tap on the anchor closes the popup that the first tap opened below it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(v);
                }
                break;
            }
        }

    }

}
