/*
 * Shows three noise-control options, highlights the one the device reports, and sends the user's
 * choice to the device through the shared DeviceManager. DeviceState keeps the noise mode as 1 to
 * 3, while the views use positions 0 to 2, so every read subtracts one and every write adds one.
 * Clicks store the mode, redraw through selectMode and send the mode when connected. State code 3
 * arrives through onStateChanged, which uses clickCount and lastClicked (both reset in onResume)
 * to decide whether a report may repaint. Lifecycle methods log connection and mode through the
 * host, which must be a SetBlueActivity for the casts to work.
 */
package com.mitenia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenia.device.DeviceManager;
import com.mitenia.device.DeviceState;
import com.lorvinor.burn.BurnState;
import com.mitenia.util.Logger;
import com.mitenia.utils.ToastUtils;
import com.mitenia.f002.R;
import com.mitenia.f002.SetBlueActivity;

public class NoiseFragment extends Fragment implements View.OnClickListener {

    /**
     * Marker buttons that only change visibility; resetViews hides all three and selectMode shows
     * the one for the chosen position.
     */
    private Button disnoiseButton, ordinaryButton, disparkButton;
    private ImageView disnoiseIcon;
    private LinearLayout centerLayout;
    /**
     * Click targets for the three options; onClick dispatches on their ids.
     */
    private Button disnoiseLayout, ordinaryLayout, disparkLayout;
    private TextView disnoiseText, ordinaryText, disparkText;
    /**
     * View position 0 to 2; onClick does not change it, so onStop logs the value last set by
     * onCreateView or onStateChanged.
     */
    private int mode;
    /**
     * Centre icon per position, indexed by selectMode with 0, 1 or 2.
     */
    private int[] iconIds = {R.drawable.noise_disnoise, R.drawable.noise_ordinary,
            R.drawable.noise_dispark};
    private boolean active;
    /**
     * Number of state-3 reports since the last onResume; from the third report onward every report
     * repaints.
     */
    private int clickCount;
    /**
     * Position of the last accepted click, or 4 when nothing has been clicked since onResume; 4
     * lies outside positions 0 to 2, so it cannot match a report.
     */
    private int lastClicked;
    /**
     * Set once selectMode has drawn that position and cleared by resetViews, so a repeat
     * selectMode for the option already drawn does nothing.
     */
    private boolean disnoiseApplied;
    private boolean ordinaryApplied;
    private boolean disparkApplied;
    /**
     * Shared instance used to send modes and request refreshes.
     */
    DeviceManager device = DeviceManager.getInstance();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.noise_fragment, null);
        bindViews(view);

        mode = 1;
        // When connected, noise mode 1 to 3 maps to position 0 to 2; for example, mode 3 gives
        // position 2 and the dispark view. When disconnected, the view falls back to position 1.
        if (DeviceState.isConnected()) {
            mode = DeviceState.getNoiseMode() - 1;
        } else {
            mode = 1;
        }
        // resetViews clears every applied flag, so the selectMode call below always draws.
        resetViews();
        selectMode(mode);

        // Logs the connection state and, only when connected, a label chosen by mode, with the
        // first two labels tied to positions 0 and 1 and the third covering every other value.
        if (DeviceState.isConnected()) {
            ((SetBlueActivity) getActivity()).logEvent("10213", "已连接");
        } else {
            ((SetBlueActivity) getActivity()).logEvent("10213", "未连接");
        }

        if (DeviceState.isConnected()) {
            if (mode == 0) {
                ((SetBlueActivity) getActivity()).logEvent("10214", "普通");
            } else if (mode == 1) {
                ((SetBlueActivity) getActivity()).logEvent("10214", "降噪");
            } else {
                ((SetBlueActivity) getActivity()).logEvent("10214", "监听");
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh bookkeeping for each visit: lastClicked 4 means no click yet, so reports that
        // follow the refresh below are accepted.
        clickCount = 0;
        lastClicked = 4;
        if (DeviceState.isConnected()) {
            ((SetBlueActivity) getActivity()).showProgressText("");
            // Shows progress text, then asks the device manager to refresh the noise mode; nothing
            // is requested while disconnected.
            device.refreshNoise();
        }

    }
    private void bindViews(View view) {
        disnoiseIcon = (ImageView) view.findViewById(R.id.iv_noise_disnoise);
        disnoiseLayout = (Button) view.findViewById(R.id.ll_noise_disnoise);
        ordinaryLayout = (Button) view.findViewById(R.id.ll_noise_ordinary);
        disparkLayout = (Button) view.findViewById(R.id.ll_noise_dispark);
        disnoiseButton = (Button) view.findViewById(R.id.btn_noise_disnoise);
        ordinaryButton = (Button) view.findViewById(R.id.btn_noise_ordinary);
        disparkButton = (Button) view.findViewById(R.id.btn_noise_dispark);
        disnoiseText = (TextView) view.findViewById(R.id.tv_noise_disnoise);
        ordinaryText = (TextView) view.findViewById(R.id.tv_noise_ordinary);
        disparkText = (TextView) view.findViewById(R.id.tv_noise_dispark);
        centerLayout = (LinearLayout) view.findViewById(R.id.ll_noise_centerdis);

        // Only the three option targets get the listener; the marker buttons are not wired here.
        disnoiseLayout.setOnClickListener(this);
        ordinaryLayout.setOnClickListener(this);
        disparkLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_noise_disnoise:
                // While connected and burning is in progress, the choice is refused with a toast
                // and nothing changes; while disconnected, the choice is still stored and drawn
                // locally.
                if (DeviceState.isConnected() & BurnState.isBurning()) {
                    ToastUtils.show(getActivity(), "正在煲机，请停止后再试");
                } else {
                    // Position 0 stores noise mode 1 and clears the noise flag; the mode is sent
                    // only when connected.
                    DeviceState.setNoiseMode(1);
                    DeviceState.setNoiseFlag(false);
                    if (DeviceState.isConnected()) {
                        device.sendNoiseMode(1);
                        ((SetBlueActivity) getActivity()).showProgressText("");
                    }

                    // Draws unless position 0 is already drawn, then records the click so that
                    // onStateChanged can match early reports against it.
                    selectMode(0);
                    lastClicked = 0;
                }
                break;
            case R.id.ll_noise_ordinary:
                if (DeviceState.isConnected() & BurnState.isBurningAlt()) {
                    ToastUtils.show(getActivity(), "正在煲机，请停止后再试");
                } else {
                    // Position 1 maps to noise mode 2, with the noise flag cleared.
                    DeviceState.setNoiseMode(2);
                    DeviceState.setNoiseFlag(false);
                    if (DeviceState.isConnected()) {
                        device.sendNoiseMode(2);
                        ((SetBlueActivity) getActivity()).showProgressText("");
                    }

                    selectMode(1);
                    lastClicked = 1;

                }
                break;
            case R.id.ll_noise_dispark:
                if (DeviceState.isConnected() & BurnState.isBurningAlt()) {
                    ToastUtils.show(getActivity(), "正在煲机，请停止后再试");
                } else {
                    // Position 2 maps to noise mode 3, the only choice that sets the noise flag.
                    DeviceState.setNoiseMode(3);
                    DeviceState.setNoiseFlag(true);
                    if (DeviceState.isConnected()) {
                        device.sendNoiseMode(3);
                        ((SetBlueActivity) getActivity()).showProgressText("");
                    }

                    selectMode(2);
                    lastClicked = 2;
                }
                break;
        }
    }

    /**
     * Hides all markers through resetViews, then shows one marker, colours its label and swaps the
     * centre icon; any position other than 0 to 2 draws nothing.
     */
    private void selectMode(int position) {

        switch (position) {

            case 0:
                if (!disnoiseApplied) {
                    resetViews();
                    disnoiseButton.setVisibility(View.VISIBLE);
                    disnoiseText.setTextColor(getResources().getColor(R.color.colordisnoise));
                    disnoiseIcon.setImageResource(iconIds[0]);
                    disnoiseApplied = true;
                }
                break;

            case 1:
                if (!ordinaryApplied) {
                    resetViews();
                    ordinaryButton.setVisibility(View.VISIBLE);
                    ordinaryText.setTextColor(getResources().getColor(R.color.colorordinary));
                    disnoiseIcon.setImageResource(iconIds[1]);
                    ordinaryApplied=true;
                }
                break;

            case 2:
                if (!disparkApplied) {
                    resetViews();
                    disparkButton.setVisibility(View.VISIBLE);
                    // The centre layout appears only for position 2; resetViews hides it with
                    // GONE, so it takes no space for the other options.
                    centerLayout.setVisibility(View.VISIBLE);
                    disparkText.setTextColor(getResources().getColor(R.color.colordispark));
                    disnoiseIcon.setImageResource(iconIds[2]);
                    disparkApplied = true;
                }
                break;
        }
    }

    /**
     * Restores the unselected look for every option and clears all three applied flags, which is
     * what lets selectMode draw again.
     */
    private void resetViews() {

        disnoiseButton.setVisibility(View.INVISIBLE);
        ordinaryButton.setVisibility(View.INVISIBLE);
        disparkButton.setVisibility(View.INVISIBLE);

        centerLayout.setVisibility(View.GONE);

        disnoiseText.setTextColor(getResources().getColor(R.color.colorwrite));
        ordinaryText.setTextColor(getResources().getColor(R.color.colorwrite));
        disparkText.setTextColor(getResources().getColor(R.color.colorwrite));

        disparkApplied = false;
        ordinaryApplied = false;
        disnoiseApplied = false;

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
        // Logs the mode label when leaving, using the same mode-to-label mapping as onCreateView
        // under a different event code.
        if (DeviceState.isConnected()) {
            if (mode == 0) {
                ((SetBlueActivity) getActivity()).logEvent("10215", "普通");
            } else if (mode == 1) {
                ((SetBlueActivity) getActivity()).logEvent("10215", "降噪");
            } else {
                ((SetBlueActivity) getActivity()).logEvent("10215", "监听");
            }
        }
    }

    /**
     * Handles only state code 3: it re-reads the device noise mode into mode, then decides whether
     * to repaint. During the first two reports after onResume, it repaints only if the report
     * matches the last click or nothing was clicked, so a stale report cannot undo a fresh click.
     */
    public void onStateChanged(int state) {
        switch (state) {
            case 3:
                mode = DeviceState.getNoiseMode() - 1;

                // Example: after a click on position 2, an early report of noise mode 2 (position
                // 1) is ignored, while a report of mode 3 repaints position 2.
                if (clickCount >= 2) {
                    Logger.log("数值+》》》==2执行楼");
                    resetViews();
                    selectMode(mode);

                } else {
                    Logger.log("数值+按键有没有进入的问题position的值+" + mode + "+fistCick+" + lastClicked);
                    if (mode == lastClicked || lastClicked == 4) {
                        Logger.log("数值+执行楼");
                        resetViews();
                        selectMode(mode);
                    }
                }
                // After any click, DeviceState is set back to the clicked mode, position plus one
                // (lastClicked 2 stores 3), whatever the report said.
                if (lastClicked != 4) {
                    DeviceState.setNoiseMode(lastClicked + 1);
                }
                // Counts reports, so from the third one onward the device value always wins.
                clickCount++;

                break;
        }
    }


}
