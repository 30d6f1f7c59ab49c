/*
 * Runs the second welcome page: an agreement toggle gates the start button, a link opens the
 * agreement screen, and start marks the welcome flow as done and opens the main screen. The toggle
 * state lives in agreed and is mirrored in the check icon's visibility and the start button's
 * enabled state. The frame icon and the agree text run the same toggle, so either can be tapped.
 */
package com.mitenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.utils.SpUtils;
import com.mitenia.f002.AgreementActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;

public class Welcome2Fragment extends Fragment implements View.OnClickListener {

    private ImageView checkIcon, frameIcon;
    private TextView agreeText, agreementText;
    private ImageButton startButton;

    /**
     * Starts true, so the first tap on the frame or the text unchecks the box and disables start.
     */
    private boolean agreed = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_welcome2, container, false);
        bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        checkIcon = (ImageView) v.findViewById(R.id.iv_wel_check);
        frameIcon = (ImageView) v.findViewById(R.id.iv_wel_frame);
        agreeText = (TextView) v.findViewById(R.id.tv_wel_agree);
        agreementText = (TextView) v.findViewById(R.id.tv_wel_agreement);
        startButton = (ImageButton) v.findViewById(R.id.btn_wel_start);
        frameIcon.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wel_frame:
                // Flips agreed: checked shows the icon and enables start, and unchecked hides it
                // and disables start; the agree-text case below repeats this exactly.
                if (!agreed) {
                    checkIcon.setVisibility(View.VISIBLE);
                    agreed = true;
                    startButton.setEnabled(agreed);
                } else {
                    checkIcon.setVisibility(View.INVISIBLE);
                    agreed = false;
                    startButton.setEnabled(agreed);

                }
                break;
            case R.id.tv_wel_agree:
                if (!agreed) {
                    checkIcon.setVisibility(View.VISIBLE);
                    agreed = true;
                    startButton.setEnabled(agreed);
                } else {
                    checkIcon.setVisibility(View.INVISIBLE);
                    agreed = false;
                    startButton.setEnabled(agreed);

                }

                break;
            case R.id.tv_wel_agreement:
                Intent agreementIntent = new Intent(getActivity(), AgreementActivity.class);
                agreementIntent.putExtra("id", 2);
                startActivity(agreementIntent);
                break;
            case R.id.btn_wel_start:
                // Stores isEnter as true through SpUtils, opens MainActivity, then finishes the
                // host activity so that back does not return to the welcome pages.
                SpUtils.put(getActivity(), "isEnter", true);
                Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                startActivity(mainIntent);
                getActivity().finish();
                break;
        }

    }

}
