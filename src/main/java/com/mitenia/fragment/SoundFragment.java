/*
 * Offers three sound levels (0 middle, 1 low, 2 high), draws the stored level and sends new
 * choices to the device through DeviceManager. Each level has a pair of image buttons: when it is
 * selected, the first is hidden and the second gets a highlighted drawable, and only the second of
 * each pair takes clicks. selectLevel handles clicks, onStateChanged handles state code 1 with the
 * same first-two-reports rule as the other screens, and onResume resets that bookkeeping and
 * requests a refresh.
 */
package com.mitenia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mitenia.device.DeviceManager;
import com.mitenia.device.DeviceState;
import com.lorvinor.burn.BurnState;
import com.mitenia.utils.ToastUtils;
import com.mitenia.f002.R;
import com.mitenia.f002.SetBlueActivity;

public class SoundFragment extends Fragment implements View.OnClickListener {
    /**
     * Button pairs per level: the first of each pair is hidden for the selected level, and the
     * second is the click target whose background marks the selection.
     */
    private ImageButton lowButton1, lowButton2, middleButton1, middleButton2, highButton1,
            highButton2;
    private TextView lowText, middleText, highText;
    private boolean active;
    /**
     * Number of state-1 reports since onResume, with lastClicked holding the last clicked level,
     * or 4 when there is no click yet, outside levels 0 to 2.
     */
    private int clickCount;
    private int lastClicked;
    private boolean lowApplied, middleApplied, highApplied;

    DeviceManager device = DeviceManager.getInstance();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sound_fragment, null);

        // bindViews also draws the stored level and logs, so it needs the inflated view and a
        // SetBlueActivity host.
        bindViews(view);

        return view;
    }

    private void bindViews(View view) {

        lowButton1 = (ImageButton) view.findViewById(R.id.iv_style_low1);
        lowButton2 = (ImageButton) view.findViewById(R.id.iv_style_low2);
        middleButton1 = (ImageButton) view.findViewById(R.id.iv_style_middle1);
        middleButton2 = (ImageButton) view.findViewById(R.id.iv_style_middle2);
        highButton1 = (ImageButton) view.findViewById(R.id.iv_style_high1);
        highButton2 = (ImageButton) view.findViewById(R.id.iv_style_high2);
        lowText = (TextView) view.findViewById(R.id.tv_style_low);
        middleText = (TextView) view.findViewById(R.id.tv_style_middle);
        highText = (TextView) view.findViewById(R.id.tv_style_high);
        lowButton2.setOnClickListener(this);
        middleButton2.setOnClickListener(this);
        highButton2.setOnClickListener(this);

        // resetViews clears the applied flags first, so applyLevel always draws here.
        resetViews();
        applyLevel(DeviceState.getSoundMode());

        if (DeviceState.isConnected()) {
            ((SetBlueActivity) getActivity()).logEvent("10207", "已连接");
        } else {
            ((SetBlueActivity) getActivity()).logEvent("10207", "未连接");
        }

        // Levels 0 and 1 have their own labels; any other value falls into the last label.
        if (DeviceState.isConnected()) {
            if (DeviceState.getSoundMode() == 0) {
                ((SetBlueActivity) getActivity()).logEvent("10208", "原声");
            } else if (DeviceState.getSoundMode() == 1) {
                ((SetBlueActivity) getActivity()).logEvent("10208", "低音");
            } else {
                ((SetBlueActivity) getActivity()).logEvent("10208", "高音");
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh bookkeeping on each resume, before the refresh request below.
        clickCount = 0;
        lastClicked = 4;

        if (DeviceState.isConnected()) {
            ((SetBlueActivity) getActivity()).showProgressText("");
            device.refreshSound();

        }
    }

    public void onStateChanged(int state) {
        switch (state) {
            case 1:

                // Example: after a click on high (2), an early report of 0 is ignored, and
                // DeviceState is set back to 2 below; from the third report onward, the stored
                // level is always drawn.
                if (clickCount >= 2) {
                    resetViews();
                    applyLevel(DeviceState.getSoundMode());

                } else {
                    if (DeviceState.getSoundMode() == lastClicked || lastClicked == 4) {
                        resetViews();
                        applyLevel(DeviceState.getSoundMode());
                    }
                }
                if (lastClicked != 4) {
                    DeviceState.setSoundMode(lastClicked);
                }
                clickCount++;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Click map: low 1, middle 0, high 2.
        switch (v.getId()) {
            case R.id.iv_style_low2:
                selectLevel(1);
                break;
            case R.id.iv_style_middle2:
                selectLevel(0);
                break;
            case R.id.iv_style_high2:
                selectLevel(2);
                break;
        }
    }

    /**
     * While connected and burning, the choice is refused with a toast. Otherwise it records the
     * click, stores and draws the level, and sends it with progress text only when connected.
     */
    private void selectLevel(int level) {
        if (DeviceState.isConnected() & BurnState.isBurning()) {
            ToastUtils.show(getActivity(), "正在煲机，请停止后再试");
        } else {
            lastClicked = level;
            DeviceState.setSoundMode(level);
            applyLevel(level);
            if (DeviceState.isConnected()) {
                device.sendSoundMode(level);
                ((SetBlueActivity) getActivity()).showProgressText("");
            }
        }
    }

    /**
     * Unless the level is already drawn, resets all three, then hides that level's first button,
     * sets the drawable on its second button and colours its label; other values draw nothing.
     */
    private void applyLevel(int level) {
        switch (level) {
            case 0:
                if (!middleApplied) {
                    resetViews();
                    middleButton1.setVisibility(View.INVISIBLE);
                    middleButton2.setBackgroundResource(R.drawable.iv_style_middle2);
                    middleText.setTextColor(getResources().getColor(R.color.colormiddle));
                    middleApplied = true;
                }
                break;
            case 1:
                if (!lowApplied) {
                    resetViews();
                    lowButton1.setVisibility(View.INVISIBLE);
                    lowButton2.setBackgroundResource(R.drawable.iv_style_low2);
                    lowText.setTextColor(getResources().getColor(R.color.colorlow));
                    lowApplied = true;
                }
                break;
            case 2:
                if (!highApplied) {
                    resetViews();
                    highButton1.setVisibility(View.INVISIBLE);
                    highButton2.setBackgroundResource(R.drawable.iv_style_high2);
                    highText.setTextColor(getResources().getColor(R.color.colorhigh));
                    highApplied = true;
                }
                break;
        }
    }

    /**
     * Puts the plain colour back on every second button, shows every first button again and
     * whitens all labels, then clears the applied flags so applyLevel draws anew.
     */
    private void resetViews() {
        lowText.setTextColor(getResources().getColor(R.color.colorwrite));
        middleText.setTextColor(getResources().getColor(R.color.colorwrite));
        highText.setTextColor(getResources().getColor(R.color.colorwrite));

        lowButton2.setBackgroundColor(getResources().getColor(R.color.colorsoundbtn));
        lowButton1.setVisibility(View.VISIBLE);

        middleButton2.setBackgroundColor(getResources().getColor(R.color.colorsoundbtn));
        middleButton1.setVisibility(View.VISIBLE);

        highButton2.setBackgroundColor(getResources().getColor(R.color.colorsoundbtn));
        highButton1.setVisibility(View.VISIBLE);

        highApplied = false;
        middleApplied = false;
        lowApplied = false;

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
        // Logs the level in force when leaving, read from DeviceState, with the same three-way
        // mapping as on creation.
        if (DeviceState.isConnected()) {
            if (DeviceState.getSoundMode() == 0) {
                ((SetBlueActivity) getActivity()).logEvent("10209", "原声");
            } else if (DeviceState.getSoundMode() == 1) {
                ((SetBlueActivity) getActivity()).logEvent("10209", "低音");
            } else {
                ((SetBlueActivity) getActivity()).logEvent("10209", "高音");
            }
        }
    }
}
