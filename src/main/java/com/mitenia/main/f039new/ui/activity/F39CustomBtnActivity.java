/*
 * Lets the user assign an action value to each of eight gesture slots, numbered 1 to 8 as keyType,
 * and push the choices to a device through F39SharedViewModel. On creation it observes the view
 * model's key settings and requests them. Each emitted map replaces keySettings, redraws the
 * matching rows and updates the mode button label. A pick in the chooser dialog is stored in
 * keySettings and drawn at once, but it is sent only when the user taps save or the mode switch.
 * The mode switch overwrites the map with one of two fixed presets and sends every entry.
 */
package com.mitenia.main.f039new.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galvozo.devicemanager.f39.request.F39GetKeySettingRequest;
import com.mitenia.f002.R;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.f039new.amd.viewmodels.F39SharedViewModel;
import com.mitenia.main.heat_info_fragment.toast.CustomBtnToastAdapter;
import com.mitenia.main.heat_info_fragment.toast.CustomBtnToastItem;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@AndroidEntryPoint
public class F39CustomBtnActivity extends CustomBtnHiltActivity {
    public static final String TAG = "CustomBtnActivity";
    private F39SharedViewModel viewModel;

    /**
     * Fields tagged with ViewInject stay null until x.view().inject runs in onCreate after
     * setContentView, so no code may touch them before that point.
     */
    @ViewInject(R.id.btn_conn_back)
    private Button btn_conn_back;

    @ViewInject(R.id.tv_conn_fill)
    private TextView tv_conn_fill;


    /*****************布局ID*********************/
    @ViewInject(R.id.left_click_two_linearLayout)
    private LinearLayout left_click_two_linearLayout;
    @ViewInject(R.id.left_click_two_imageView1)
    private ImageView left_click_two_imageView1;
    @ViewInject(R.id.left_click_two_imageView2)
    private ImageView left_click_two_imageView2;
    @ViewInject(R.id.left_click_two_textView)
    private TextView left_click_two_textView;

    @ViewInject(R.id.left_press_two_seconds_linearLayout)
    private LinearLayout left_press_two_seconds_linearLayout;
    @ViewInject(R.id.left_press_two_seconds_imageView1)
    private ImageView left_press_two_seconds_imageView1;
    @ViewInject(R.id.left_press_two_seconds_imageView2)
    private ImageView left_press_two_seconds_imageView2;
    @ViewInject(R.id.left_press_two_seconds_textView)
    private TextView left_press_two_seconds_textView;

    @ViewInject(R.id.left_click_one_linearLayout)
    private LinearLayout left_click_one_linearLayout;
    @ViewInject(R.id.left_click_one_imageView1)
    private ImageView left_click_one_imageView1;
    @ViewInject(R.id.left_click_one_imageView2)
    private ImageView left_click_one_imageView2;
    @ViewInject(R.id.left_click_one_textView)
    private TextView left_click_one_textView;

    @ViewInject(R.id.left_click_three_linearLayout)
    private LinearLayout left_click_three_linearLayout;
    @ViewInject(R.id.left_click_three_imageView1)
    private ImageView left_click_three_imageView1;
    @ViewInject(R.id.left_click_three_imageView2)
    private ImageView left_click_three_imageView2;
    @ViewInject(R.id.left_click_three_textView)
    private TextView left_click_three_textView;


    @ViewInject(R.id.right_click_two_linearLayout)
    private LinearLayout right_click_two_linearLayout;
    @ViewInject(R.id.right_click_two_imageView1)
    private ImageView right_click_two_imageView1;
    @ViewInject(R.id.right_click_two_imageView2)
    private ImageView right_click_two_imageView2;
    @ViewInject(R.id.right_click_two_textView)
    private TextView right_click_two_textView;


    @ViewInject(R.id.right_press_two_seconds_linearLayout)
    private LinearLayout right_press_two_seconds_linearLayout;
    @ViewInject(R.id.right_press_two_seconds_imageView1)
    private ImageView right_press_two_seconds_imageView1;
    @ViewInject(R.id.right_press_two_seconds_imageView2)
    private ImageView right_press_two_seconds_imageView2;
    @ViewInject(R.id.right_press_two_seconds_textView)
    private TextView right_press_two_seconds_textView;

    @ViewInject(R.id.right_click_one_linearLayout)
    private LinearLayout right_click_one_linearLayout;
    @ViewInject(R.id.right_click_one_imageView1)
    private ImageView right_click_one_imageView1;
    @ViewInject(R.id.right_click_one_imageView2)
    private ImageView right_click_one_imageView2;
    @ViewInject(R.id.right_click_one_textView)
    private TextView right_click_one_textView;

    @ViewInject(R.id.right_click_three_linearLayout)
    private LinearLayout right_click_three_linearLayout;
    @ViewInject(R.id.right_click_three_imageView1)
    private ImageView right_click_three_imageView1;
    @ViewInject(R.id.right_click_three_imageView2)
    private ImageView right_click_three_imageView2;
    @ViewInject(R.id.right_click_three_textView)
    private TextView right_click_three_textView;

    @ViewInject(R.id.exchange_textView)
    private TextView exchange_textView;

    @ViewInject(R.id.save_textView)
    private TextView save_textView;

    /**
     * Dispatches by view id. Row taps pass a flag to showKeyChooser: 3 for the click_one rows, 1
     * for click_two, 4 for click_three and 2 for press_two_seconds, with isLeft giving the side.
     * showKeyChooser and onKeyOptionChosen turn that pair into a keyType.
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    F39CustomBtnActivity.this.finish();
                    // Called right after finish so the closing screen uses these slide animations
                    // instead of the default transition.
                    F39CustomBtnActivity.this.overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.left_click_one_linearLayout:
                    showKeyChooser(3, true);
                    break;
                case R.id.left_click_two_linearLayout:
                    showKeyChooser(1, true);
                    break;
                case R.id.left_click_three_linearLayout:
                    showKeyChooser(4, true);
                    break;
                case R.id.right_click_one_linearLayout:
                    showKeyChooser(3, false);
                    break;
                case R.id.right_click_two_linearLayout:
                    showKeyChooser(1, false);
                    break;
                case R.id.right_click_three_linearLayout:
                    showKeyChooser(4, false);
                    break;
                case R.id.left_press_two_seconds_linearLayout:
                    showKeyChooser(2, true);
                    break;
                case R.id.right_press_two_seconds_linearLayout:
                    showKeyChooser(2, false);
                    break;
                // fullControlMode tells which preset is applied, and the label names what the next
                // tap will do. Example: in full mode a tap writes the preset with slots 1, 2, 5
                // and 6 at 0, relabels the button to offer full control, sends all entries and
                // flips the flag to false.
                case R.id.exchange_textView:
                    if (fullControlMode) {
                        exchange_textView.setText("切换全能操控");
                        setDefaultKeySettings(false);
                        saveLog("38008", "");
                    } else {
                        exchange_textView.setText("恢复默认");
                        setDefaultKeySettings(true);
                    }
                    saveKeySettings();
                    // The flag is flipped here instead of being derived from the map, so it
                    // matches the preset just sent. A later applyKeySettings can still overwrite
                    // it through refreshModeLabel.
                    fullControlMode = !fullControlMode;
                    break;
                case R.id.save_textView:
                    saveKeySettings();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts true, so a tap on the exchange button before any settings arrive applies the preset
     * with slots 1, 2, 5 and 6 cleared. refreshModeLabel changes it only when the map matches one
     * of the two presets exactly.
     */
    boolean fullControlMode = true;

    /**
     * Maps keyType to action value. Slots 1 to 8 have rows on screen. setDefaultKeySettings also
     * writes keys 9 and 10, which have no row but are still sent by saveKeySettings.
     */
    private final Map<Integer, Integer> keySettings = new HashMap<>();

    /**
     * Dialog rows in display order. The last constructor argument is the action value read back
     * through getFlag, so a row's position differs from its value. Example: row 3, next track,
     * sends value 4. Only the play/pause row carries a second icon.
     */
    private final CustomBtnToastItem[] keyOptions = new CustomBtnToastItem[]{
            new CustomBtnToastItem(R.drawable.f040_custom_none, 0, "无操作", false, 0),
            new CustomBtnToastItem(R.drawable.fiil_cc_pro2_volume_up, 0, "增加音量", false, 5),
            new CustomBtnToastItem(R.drawable.fiil_cc_pro2_volume_down, 0, "降低音量", false, 6),
            new CustomBtnToastItem(R.drawable.fiil_cc_pro2_next_song, 0, "下一首", false, 4),
            new CustomBtnToastItem(R.drawable.fiil_cc_pro2_previous_song, 0, "上一首", false, 3),
            new CustomBtnToastItem(R.drawable.fiil_cc_pro2_play, R.drawable.fiil_cc_pro2_pause, "播放/暂停", false, 7),
            new CustomBtnToastItem(R.drawable.fiil_cc_pro2_voice_search, 0, "语音助理", false, 2),
            new CustomBtnToastItem(R.drawable.maf, 0, "MAF切换", false, 9)
    };

    /**
     * keyType 1 to 8 map to the rows in this order: left then right click_one, click_two,
     * click_three, then press_two_seconds. Any other keyType, including 0, 9 and 10, yields null.
     * getKeyIcon2 and getKeyText use the same numbering and must be kept in step.
     */
    @Nullable
    private ImageView getKeyIcon1(int keyType) {
        switch (keyType) {
            case 1:
                return left_click_one_imageView1;
            case 2:
                return right_click_one_imageView1;
            case 3:
                return left_click_two_imageView1;
            case 4:
                return right_click_two_imageView1;
            case 5:
                return left_click_three_imageView1;
            case 6:
                return right_click_three_imageView1;
            case 7:
                return left_press_two_seconds_imageView1;
            case 8:
                return right_press_two_seconds_imageView1;
            default:
                return null;
        }
    }

    @Nullable
    private ImageView getKeyIcon2(int keyType) {
        switch (keyType) {
            case 1:
                return left_click_one_imageView2;
            case 2:
                return right_click_one_imageView2;
            case 3:
                return left_click_two_imageView2;
            case 4:
                return right_click_two_imageView2;
            case 5:
                return left_click_three_imageView2;
            case 6:
                return right_click_three_imageView2;
            case 7:
                return left_press_two_seconds_imageView2;
            case 8:
                return right_press_two_seconds_imageView2;
            default:
                return null;
        }
    }

    @Nullable
    private TextView getKeyText(int keyType) {
        switch (keyType) {
            case 1:
                return left_click_one_textView;
            case 2:
                return right_click_one_textView;
            case 3:
                return left_click_two_textView;
            case 4:
                return right_click_two_textView;
            case 5:
                return left_click_three_textView;
            case 6:
                return right_click_three_textView;
            case 7:
                return left_press_two_seconds_textView;
            case 8:
                return right_press_two_seconds_textView;
            default:
                return null;
        }
    }

    private void observeKeySettings() {
        // applyKeySettings runs for every value the LiveData emits while this activity is at least
        // started, including a value already held when observing begins.
        viewModel.getDeviceKeySettings().observe(this, this::applyKeySettings);
        viewModel.sendRequest(F39GetKeySettingRequest.getKeySetting());
    }

    /**
     * A null emission is ignored. Otherwise the map is replaced, not merged, so local picks not
     * yet saved are discarded. Rows whose keyType is missing from the new map keep their old
     * display.
     */
    private void applyKeySettings(Map<Integer, Integer> settings) {
        LogUtils.debug("keySettingsChanged" + settings);
        if (settings != null) {
            keySettings.clear();
            keySettings.putAll(settings);
            settings.forEach(this::refreshKeyView);
            refreshModeLabel();
        }
    }

    /**
     * Redraws the row before sending, so the screen shows the value whatever the device answers.
     * Key and value are narrowed to bytes, and the keys 1 to 10 and action values 0 to 9 used here
     * all fit.
     */
    private void sendKeySetting(Integer key, Integer value) {
        Log.e(TAG, "sendKeySettingRequest: " + key + ", value=" + value);
        refreshKeyView(key, value);

        viewModel.setKeySetting(key.byteValue(), value.byteValue(), new ResultCallback() {
            // Every entry sent gets its own callback, and each callback dismisses the single
            // progress dialog and shows a toast. A save of ten entries can therefore show ten
            // toasts, and the dialog closes at the first reply.
            @Override
            public void onComplete(boolean success) {
                ProgressDialogFragment.myDismiss();
                if (success) {
                    ToastUtils.showToast(F39CustomBtnActivity.this, "保存成功");
                } else {
                    ToastHelper.showToast(F39CustomBtnActivity.this, "设置失败");
                }
            }

            @Override
            public void onTimeout() {
                ProgressDialogFragment.myDismiss();
                ToastHelper.showToast(F39CustomBtnActivity.this, "设置超时");
            }
        });
    }

    /**
     * Turns the chooser's flag and side into a keyType, mirroring showKeyChooser; for example,
     * flag 4 on the right gives keyType 6. which indexes keyOptions directly, so the adapter rows
     * must stay in the array's order. A flag outside 1 to 4 leaves keyType 0, which is stored but
     * has no row to draw.
     */
    private void onKeyOptionChosen(int flag, boolean isLeft, DialogInterface dialog, int which) {
        CustomBtnToastItem selectedItem = keyOptions[which];
        Log.d(TAG, "onClick: " + which + ", " + selectedItem.getFlag() + ", " + selectedItem.getTitle());

        int value = selectedItem.getFlag();
        int keyType = 0;

        // Each slot and side records its own event code through saveLog, together with the chosen
        // title.
        if (flag == 1) {
            if (isLeft) {
                keyType = 3;
                saveLog("38009", selectedItem.getTitle());
            } else {
                keyType = 4;
                saveLog("38013", selectedItem.getTitle());
            }
        } else if (flag == 2) {
            if (isLeft) {
                keyType = 7;
                saveLog("38010", selectedItem.getTitle());
            } else {
                keyType = 8;
                saveLog("38014", selectedItem.getTitle());
            }
        } else if (flag == 3) {
            if (isLeft) {
                keyType = 1;
                saveLog("38011", selectedItem.getTitle());
            } else {
                keyType = 2;
                saveLog("38015", selectedItem.getTitle());
            }
        } else if (flag == 4) {
            if (isLeft) {
                keyType = 5;
                saveLog("38012", selectedItem.getTitle());
            } else {
                keyType = 6;
                saveLog("38016", selectedItem.getTitle());
            }
        }

        // The choice is only staged and shown here; nothing reaches the device until
        // saveKeySettings runs.
        keySettings.put(keyType, value);
        refreshKeyView(keyType, value);
        dialog.dismiss();
    }

    /**
     * With an empty map, before the first settings arrive and before any pick, nothing is sent and
     * no progress dialog appears. Otherwise every entry is resent, not only the changed ones.
     */
    private void saveKeySettings() {
        if (keySettings.isEmpty()) {
            return;
        }
        ProgressDialogFragment.showProgress(this);
        keySettings.forEach(this::sendKeySetting);
    }

    /**
     * Reads slots 1 to 8, treating missing ones as 0, and compares them with the two presets from
     * setDefaultKeySettings; keys 9 and 10 are not checked. A map matching neither preset leaves
     * the label and fullControlMode as they were. Example: 0,0,7,7,0,0,9,9 matches the cleared
     * preset, so the button offers switching to full control.
     */
    private void refreshModeLabel() {
        Integer leftClickOne = keySettings.get(1) != null ? keySettings.get(1) : 0;
        Integer rightClickOne = keySettings.get(2) != null ? keySettings.get(2) : 0;
        Integer leftClickTwo = keySettings.get(3) != null ? keySettings.get(3) : 0;
        Integer rightClickTwo = keySettings.get(4) != null ? keySettings.get(4) : 0;
        Integer leftClickThree = keySettings.get(5) != null ? keySettings.get(5) : 0;
        Integer rightClickThree = keySettings.get(6) != null ? keySettings.get(6) : 0;
        Integer leftPressTwo = keySettings.get(7) != null ? keySettings.get(7) : 0;
        Integer rightPressTwo = keySettings.get(8) != null ? keySettings.get(8) : 0;

        if (leftClickOne == 0 && rightClickOne == 0 && leftClickTwo == 7 && rightClickTwo == 7 &&
                leftClickThree == 0 && rightClickThree == 0 && leftPressTwo == 9 && rightPressTwo == 9) {
            Log.e(TAG, "setDefaultKeySetting: 恢复默认");
            exchange_textView.setText("切换全能操控");
            fullControlMode = false;
        }

        if (leftClickOne == 5 && rightClickOne == 4 && leftClickTwo == 7 && rightClickTwo == 7 &&
                leftClickThree == 6 && rightClickThree == 3 && leftPressTwo == 9 && rightPressTwo == 9) {
            Log.e(TAG, "setDefaultKeySetting: 切换全能操控");
            exchange_textView.setText("恢复默认");
            fullControlMode = true;
        }
    }

    /**
     * true writes the full-control preset and false the preset with slots 1, 2, 5 and 6 cleared.
     * Either way slots 3 and 4 get 7 (play/pause) and slots 7 and 8 get 9 (MAF). Only the map
     * changes here; rows are redrawn later as sendKeySetting refreshes each entry.
     */
    private void setDefaultKeySettings(boolean state) {
        keySettings.put(1, state ? 5 : 0);
        keySettings.put(2, state ? 4 : 0);
        keySettings.put(3, 7);
        keySettings.put(4, 7);
        keySettings.put(5, state ? 6 : 0);
        keySettings.put(6, state ? 3 : 0);
        keySettings.put(7, 9);
        keySettings.put(8, 9);
        // Keys 9 and 10 have no row on screen, so they are only carried in the map and sent along
        // with the preset.
        keySettings.put(9, 0);
        keySettings.put(10, 0);
    }

    /**
     * A row is bound only when all three of its views exist, so keyTypes without a row, such as 0,
     * 9 or 10, are skipped without effect.
     */
    private void refreshKeyView(int keyType, int value) {
        TextView textView = getKeyText(keyType);
        ImageView icon1 = getKeyIcon1(keyType);
        ImageView icon2 = getKeyIcon2(keyType);

        if (textView != null && icon1 != null && icon2 != null) {
            bindKeyView(textView, value, icon1, icon2);
        }
    }

    /**
     * Maps an action value to an icon and label on its own, without consulting keyOptions. Values
     * with no case, such as 1 or 8, show as no action. This switch and keyOptions must be kept in
     * step when actions are added.
     */
    private void bindKeyView(TextView textView, int value, ImageView icon1, ImageView icon2) {
        String description;
        Drawable drawable1 = null;
        Drawable drawable2 = null;

        switch (value) {
            case 3:
                drawable1 = getResources().getDrawable(R.drawable.fiil_cc_pro2_previous_song);
                description = "上一首";
                break;
            case 4:
                drawable1 = getResources().getDrawable(R.drawable.fiil_cc_pro2_next_song);
                description = "下一首";
                break;
            case 2:
                drawable1 = getResources().getDrawable(R.drawable.fiil_cc_pro2_voice_search);
                description = "语音助理";
                break;
            case 5:
                drawable1 = getResources().getDrawable(R.drawable.fiil_cc_pro2_volume_up);
                description = "增加音量";
                break;
            case 6:
                drawable1 = getResources().getDrawable(R.drawable.fiil_cc_pro2_volume_down);
                description = "降低音量";
                break;
            case 7:
                drawable1 = getResources().getDrawable(R.drawable.fiil_cc_pro2_play);
                drawable2 = getResources().getDrawable(R.drawable.fiil_cc_pro2_pause);
                description = "播放/暂停";
                break;
            case 9:
                drawable1 = getResources().getDrawable(R.drawable.maf);
                description = "MAF切换";
                break;
            case 0:
            default:
                drawable1 = getResources().getDrawable(R.drawable.f040_custom_none);
                description = "无操作";
                break;
        }

        textView.setText(description);
        if (drawable1 != null) icon1.setImageDrawable(drawable1);
        // The second icon is hidden with INVISIBLE instead of GONE, so it still takes its space in
        // the layout. Only value 7 shows it.
        icon2.setVisibility(drawable2 != null ? View.VISIBLE : View.INVISIBLE);
        if (drawable2 != null) icon2.setImageDrawable(drawable2);
    }

    /**
     * Clears every item's select flag, then looks up the slot's current value, using 0 when the
     * slot is unset. The flag-to-keyType mapping here must match onKeyOptionChosen.
     */
    private void showKeyChooser(int flag, boolean isLeft) {
        for (CustomBtnToastItem item : keyOptions) {
            item.setSelect(false);
        }

        Integer currentValue = null;

        if (flag == 1) {
            if (isLeft) {
                currentValue = keySettings.get(3);
            } else {
                currentValue = keySettings.get(4);
            }
        } else if (flag == 2) {
            if (isLeft) {
                currentValue = keySettings.get(7);
            } else {
                currentValue = keySettings.get(8);
            }
        } else if (flag == 3) {
            if (isLeft) {
                currentValue = keySettings.get(1);
            } else {
                currentValue = keySettings.get(2);
            }
        } else if (flag == 4) {
            if (isLeft) {
                currentValue = keySettings.get(5);
            } else {
                currentValue = keySettings.get(6);
            }
        }

        // The current value is passed to the adapter together with the full option list in array
        // order.
        CustomBtnToastAdapter adapter = new CustomBtnToastAdapter(this, Arrays.asList(keyOptions), currentValue == null ? 0 : currentValue);

        // The dialog starts with checked item 0. The listener forwards the picked index together
        // with the flag and side captured from this call.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(adapter, 0, (dialogInterface, i) -> onKeyOptionChosen(flag, isLeft, dialogInterface, i))
                .create();

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity. Injection must follow setContentView so the
        // ViewInject fields resolve. Listeners are attached after injection, and
        // observeKeySettings runs last because its callback writes to those views.
        viewModel = new ViewModelProvider(this).get(F39SharedViewModel.class);
        setContentView(R.layout.activity_f39_custom_btn);
        x.view().inject(this);

        tv_conn_fill.setText("自定义按键操作");
        // Each view gets its own listener instance. The listener holds no state, so one shared
        // instance would behave the same.
        btn_conn_back.setOnClickListener(new ButtonClickListener());
        left_click_three_linearLayout.setOnClickListener(new ButtonClickListener());
        left_click_one_linearLayout.setOnClickListener(new ButtonClickListener());
        left_press_two_seconds_linearLayout.setOnClickListener(new ButtonClickListener());
        left_click_two_linearLayout.setOnClickListener(new ButtonClickListener());
        right_click_three_linearLayout.setOnClickListener(new ButtonClickListener());
        right_click_one_linearLayout.setOnClickListener(new ButtonClickListener());
        right_press_two_seconds_linearLayout.setOnClickListener(new ButtonClickListener());
        right_click_two_linearLayout.setOnClickListener(new ButtonClickListener());
        exchange_textView.setOnClickListener(new ButtonClickListener());
        save_textView.setOnClickListener(new ButtonClickListener());
        observeKeySettings();
    }
}
