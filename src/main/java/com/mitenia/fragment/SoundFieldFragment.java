/*
 * Lets the user pick one of four sound-field modes, 0 to 3, shows the choice with a large preview
 * image and a highlighted button, and sends it to the device through DeviceManager. DeviceState
 * keeps field modes in the same 0-based numbers as the views, so no offset is applied anywhere.
 * Clicks go through selectMode, which stores, draws and sends the mode; state code 2 goes through
 * onStateChanged, which accepts early reports only when they match the last click. onResume resets
 * that bookkeeping and requests a refresh, and onCreateView and onStop log the mode through the
 * host SetBlueActivity.
 */
package com.mitenia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mitenia.device.DeviceManager;
import com.mitenia.device.DeviceState;
import com.lorvinor.burn.BurnState;
import com.mitenia.util.Logger;
import com.mitenia.utils.ToastUtils;
import com.mitenia.f002.R;
import com.mitenia.f002.SetBlueActivity;

public class SoundFieldFragment extends Fragment implements View.OnClickListener {

    /**
     * imageButton only shows the large preview of the current mode; the other four are option
     * buttons that receive clicks.
     */
    private Button imageButton, closeButton, theaterButton, roomButton, littleButton;
    private TextView closeText, theaterText, roomText, littleText;
    private boolean active;
    /**
     * Number of state-2 reports since onResume, with lastClicked holding the last clicked mode, or
     * 4 when there is no click yet; 4 lies outside modes 0 to 3.
     */
    private int clickCount;
    private int lastClicked;
    /**
     * Flags that let applyMode skip an option already drawn; resetViews clears all four.
     */
    private boolean littleApplied, roomApplied, theaterApplied, closeApplied;

    DeviceManager device = DeviceManager.getInstance();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sound_field_fragment, null);

        imageButton = (Button) view.findViewById(R.id.but_field_image);

        closeButton = (Button) view.findViewById(R.id.btn_field_close);
        theaterButton = (Button) view.findViewById(R.id.btn_field_theater);
        roomButton = (Button) view.findViewById(R.id.btn_field_room);
        littleButton = (Button) view.findViewById(R.id.btn_field_little);

        closeText = (TextView) view.findViewById(R.id.tv_field_close);
        theaterText = (TextView) view.findViewById(R.id.tv_field_theater);
        roomText = (TextView) view.findViewById(R.id.tv_field_room);
        littleText = (TextView) view.findViewById(R.id.tv_field_little);

        closeButton.setOnClickListener(this);
        theaterButton.setOnClickListener(this);
        roomButton.setOnClickListener(this);
        littleButton.setOnClickListener(this);

        // Draws the stored mode on creation without sending anything to the device.
        resetViews();
        Logger.log("数值++第一次进入+" + DeviceState.getFieldMode());
        applyMode(DeviceState.getFieldMode());

        if (DeviceState.isConnected()) {
            ((SetBlueActivity) getActivity()).logEvent("10210", "已连接");
        } else {
            ((SetBlueActivity) getActivity()).logEvent("10210", "未连接");
        }

        // Logs a label only for modes 0 to 3; any other value logs nothing.
        if (DeviceState.isConnected()) {
            if (DeviceState.getFieldMode() == 0) {
                ((SetBlueActivity) getActivity()).logEvent("10211", "关");
            } else if (DeviceState.getFieldMode() == 1) {
                ((SetBlueActivity) getActivity()).logEvent("10211", "客厅");
            } else if (DeviceState.getFieldMode() == 2) {
                ((SetBlueActivity) getActivity()).logEvent("10211", "小剧场");
            } else if (DeviceState.getFieldMode() == 3) {
                ((SetBlueActivity) getActivity()).logEvent("10211", "大剧场");
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fresh bookkeeping each time the screen resumes, so the first reports after the refresh
        // are accepted.
        clickCount = 0;
        lastClicked = 4;

        if (DeviceState.isConnected()) {
            ((SetBlueActivity) getActivity()).showProgressText("");
            // Shows progress text and asks the device for its field mode, only while connected.
            device.refreshField();

        }
    }

    public void onStateChanged(int state) {
        switch (state) {
            // State code 2 is the field-mode report; other codes are ignored.
            case 2:

                Logger.log("数值++position+" + DeviceState.getFieldMode() + "+fistCick+"
                        + lastClicked + "+flag+" + clickCount);

                // From the third report since onResume, the stored mode is always drawn; before
                // that, it is drawn only if it matches the last click or no click happened. For
                // example, after a click on theater (3), an early report of 1 leaves the theater
                // view in place.
                if (clickCount >= 2) {
                    resetViews();
                    applyMode(DeviceState.getFieldMode());

                } else {
                    if (DeviceState.getFieldMode() == lastClicked || lastClicked == 4) {
                        resetViews();
                        applyMode(DeviceState.getFieldMode());
                    }
                }
                // After any click, DeviceState is set back to the clicked mode, overriding what
                // the report stored.
                if (lastClicked != 4) {
                    DeviceState.setFieldMode(lastClicked);
                }
                clickCount++;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Button-to-mode map: close 0, room 1, little 2, theater 3.
        switch (v.getId()) {
            case R.id.btn_field_close:
                selectMode(0);
                break;
            case R.id.btn_field_theater:
                selectMode(3);
                break;
            case R.id.btn_field_room:
                selectMode(1);
                break;
            case R.id.btn_field_little:
                selectMode(2);
                break;
        }
    }

    /**
     * While connected and burning, the choice is refused with a toast. Otherwise it records the
     * click for onStateChanged, stores and draws the mode, and sends it with progress text only
     * when connected, so choices made while disconnected stay local.
     */
    public void selectMode(int mode) {
        if (DeviceState.isConnected() & BurnState.isBurning()) {
            ToastUtils.show(getActivity(), "正在煲机，请停止后再试");
        } else {
            lastClicked = mode;
            DeviceState.setFieldMode(mode);
            applyMode(mode);
            if (DeviceState.isConnected()) {
                device.sendFieldMode(mode);
                ((SetBlueActivity) getActivity()).showProgressText("");
            }
        }
    }

    /**
     * Unless the mode is already drawn, resets all options, then gives that button its highlighted
     * background, sets the matching preview image and colours its label; values outside 0 to 3
     * change nothing.
     */
    private void applyMode(int mode) {

        Logger.log("数值++视图的变化++" + mode);
        switch (mode) {
            case 0:
                if (!closeApplied) {
                    resetViews();
                    closeButton.setBackgroundResource(R.drawable.sound_field_close2);
                    imageButton.setBackgroundResource(R.drawable.sound_field_close);
                    closeText.setTextColor(getResources().getColor(R.color.colorclose));
                    closeApplied = true;
                }
                break;
            case 1:
                if (!roomApplied) {
                    resetViews();
                    roomButton.setBackgroundResource(R.drawable.sound_field_room2);
                    imageButton.setBackgroundResource(R.drawable.sound_field_room);
                    roomText.setTextColor(getResources().getColor(R.color.colorroom));
                    roomApplied = true;
                }
                break;

            case 2:
                if (!littleApplied) {
                    resetViews();
                    littleButton.setBackgroundResource(R.drawable.sound_field_little2);
                    imageButton.setBackgroundResource(R.drawable.sound_field_little);
                    littleText.setTextColor(getResources().getColor(R.color.colorlittle));
                    littleApplied = true;
                }
                break;

            case 3:
                if (!theaterApplied) {
                    resetViews();
                    theaterButton.setBackgroundResource(R.drawable.sound_field_theater2);
                    imageButton.setBackgroundResource(R.drawable.sound_field_theater);
                    theaterText.setTextColor(getResources().getColor(R.color.colortheater));
                    theaterApplied = true;
                }
                break;

        }
    }

    /**
     * Gives all four buttons and labels the unselected look and clears the applied flags; the
     * preview image is left alone, so it keeps the last drawn mode until applyMode replaces it.
     */
    private void resetViews() {
        closeText.setTextColor(getResources().getColor(R.color.colorwrite));
        theaterText.setTextColor(getResources().getColor(R.color.colorwrite));
        roomText.setTextColor(getResources().getColor(R.color.colorwrite));
        littleText.setTextColor(getResources().getColor(R.color.colorwrite));

        closeButton.setBackgroundResource(R.drawable.sound_field_close1);
        theaterButton.setBackgroundResource(R.drawable.sound_field_theater1);
        roomButton.setBackgroundResource(R.drawable.sound_field_room1);
        littleButton.setBackgroundResource(R.drawable.sound_field_little1);

        littleApplied = false;
        roomApplied = false;
        theaterApplied = false;
        closeApplied = false;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs the mode in force when leaving, read from DeviceState; only modes 0 to 3 produce a
        // label.
        if (DeviceState.isConnected()) {
            if (DeviceState.getFieldMode() == 0) {
                ((SetBlueActivity) getActivity()).logEvent("10212", "关");
            } else if (DeviceState.getFieldMode() == 1) {
                ((SetBlueActivity) getActivity()).logEvent("10212", "客厅");
            } else if (DeviceState.getFieldMode() == 2) {
                ((SetBlueActivity) getActivity()).logEvent("10212", "小剧场");
            } else if (DeviceState.getFieldMode() == 3) {
                ((SetBlueActivity) getActivity()).logEvent("10212", "大剧场");
            }
        }
    }
}
