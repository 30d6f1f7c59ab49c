/*
 * Lets the user pick, for each earbud, the action bound to four tap gestures and send the result
 * to the device. onCreate reads the left and right key tables through the manager singleton's
 * getCustomBtn into leftKeys and rightKeys. Each table is shown row by row through bindAction, and
 * updateExchangeState recognises one of two presets. Tapping a row opens showActionPicker, which
 * edits one slot of one table and rebinds that row only. The preset toggle and the save button
 * both write the two tables back with setCustomBtn, left first and then right, and only the
 * right-side reply drives the toast.
 */
package com.mitenia.main.heat_info_fragment.customBtnActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.toast.CustomBtnToastAdapter;
import com.mitenia.main.heat_info_fragment.toast.CustomBtnToastItem;
import com.mitenia.utils.NewBlueToothUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.Arrays;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Screen state lives in the two six-slot key tables plus fullControlMode. Every view field stays
 * null until xUtils injection runs in onCreate, so no method here may be reached before that.
 */
public class CustomBtnActivity extends FiilBaseActivity {

    /**
     * 按键功能
     * 00 无
     * 01 音量调高
     * 02 音量调低
     * 03 切歌下一首
     * 04 切歌上一首
     * 05 播放暂停播放
     * 06 语音助手
     * 07 MAF切换
     */

    public static final String LOG_TAG = "CustomBtnActivity";

    /**
     * Each gesture row has a clickable layout, a main icon, a second icon used only for
     * play/pause, and a caption. bindAction fills the last three, and ClickHandler maps the layout
     * to a picker call.
     */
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
    @ViewInject(R.id.btn_conn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_conn_fill)
    private TextView title;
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

    /**
     * Slot 1 is single click, 2 is double click, 3 is triple click and 5 is the two-second press,
     * going by which row each slot is bound to. Slots 0 and 4 are never written here, so whatever
     * the device reply held there is sent back unchanged on save. Both tables start as zeros until
     * the replies replace them.
     */
    int[] leftKeys = new int[]{0, 0, 0, 0, 0, 0};
    int[] rightKeys = new int[]{0, 0, 0, 0, 0, 0};

    /**
     * Only the two exact presets change the label and flag; any mixed layout leaves both as they
     * were. A left reply that lands before the right one cannot match either preset, because the
     * still-zero rightKeys[2] is not 0x05.
     */
    void updateExchangeState(){
        // 默认分组模式
        boolean isDefaultMode = leftKeys[1] == 0x00 && leftKeys[2] == 0x05 && leftKeys[3] == 0x00 && leftKeys[5] == 0x07
                && rightKeys[1] == 0x00 && rightKeys[2] == 0x05 && rightKeys[3] == 0x00 && rightKeys[5] == 0x07;
        if(isDefaultMode){
            exchange_textView.setText("切换全能操控");
            fullControlMode = true;
        }
        // 全能操控模式
        boolean isAllActionMode = leftKeys[1] == 0x01 && leftKeys[2] == 0x05 && leftKeys[3] == 0x02 && leftKeys[5] == 0x07
                && rightKeys[1] == 0x03 && rightKeys[2] == 0x05 && rightKeys[3] == 0x04 && rightKeys[5] == 0x07;
        // If neither pattern matched, fullControlMode keeps its earlier value, so the toggle
        // button then applies whatever that value selects.
        if(isAllActionMode){
            exchange_textView.setText("恢复默认");
            fullControlMode = false;
        }
    }

    /**
     * The position of each entry equals its flag (0x00 to 0x07). showActionPicker relies on that,
     * because it uses the current slot value as an index into this list. Only the play/pause entry
     * has a second icon.
     */
    CustomBtnToastItem[] actions = new CustomBtnToastItem[]{
          new CustomBtnToastItem(R.drawable.f040_custom_none,0,"无操作",false,0x00),
          new CustomBtnToastItem(R.drawable.fiil_cc_pro2_volume_up,0,"增加音量",false,0x01),
          new CustomBtnToastItem(R.drawable.fiil_cc_pro2_volume_down,0,"降低音量",false,0x02),
          new CustomBtnToastItem(R.drawable.fiil_cc_pro2_next_song,0,"下一首",false,0x03),
          new CustomBtnToastItem(R.drawable.fiil_cc_pro2_previous_song,0,"上一首",false,0x04),
          new CustomBtnToastItem(R.drawable.fiil_cc_pro2_play,R.drawable.fiil_cc_pro2_pause,"播放/暂停",false,0x05),
          new CustomBtnToastItem(R.drawable.fiil_cc_pro2_voice_search,0,"语音助理",false,0x06),
          new CustomBtnToastItem(R.drawable.maf,0,"MAF切换",false,0x07)
    };

    /**
     * The group number picks the gesture slot (0x01 slot 2, 0x02 slot 5, 0x03 slot 1, 0x04 slot
     * 3), and isLeft picks the table. For example, group 0x02 on the right reads rightKeys[5],
     * shows that action as current, and on a choice writes the new flag back to rightKeys[5].
     * Nothing is sent to the device here; it happens only on save or toggle.
     */
    void showActionPicker(int group,boolean isLeft){
        // The items are shared across picker openings, so any select flag left from an earlier
        // dialog is cleared first.
        for (int i = 0; i < actions.length; i++) {
            actions[i].setSelect(false);
        }
        // For a group outside 0x01 to 0x04, the current index stays 0 and a choice only closes the
        // dialog.
        int index = 0;
        // 获取当前选中
        if(group == 0x01){
            if(isLeft){
                index = leftKeys[2];
            }else {
                index = rightKeys[2];
            }
        }else if(group == 0x02){
            if(isLeft){
                index = leftKeys[5];
            }else {
                index = rightKeys[5];
            }
        }else if(group == 0x03){
            if(isLeft){
                index = leftKeys[1];
            }else {
                index = rightKeys[1];
            }
        }else if(group == 0x04){
            if(isLeft){
                index = leftKeys[3];
            }else {
                index = rightKeys[3];
            }
        }

        // The adapter receives the current slot value as its highlighted position; this is valid
        // only while the value is 0 to 7, the size of actions.
        CustomBtnToastAdapter adapter = new CustomBtnToastAdapter(this, Arrays.asList(actions),index);

        // The listener closes over group and isLeft, so the same branch layout used to read the
        // current value is repeated to write the choice.
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(LOG_TAG, "onClick: " + which);

                        // Because the position equals the flag, item.getFlag() here equals which.
                        // The row is rebound at once and a log entry with a code for this side and
                        // gesture is recorded.
                        CustomBtnToastItem item = actions[which];
                        if(group == 0x01){
                            if(isLeft){
                                leftKeys[2] = item.getFlag();
                                bindAction(item.getFlag(),left_click_two_imageView1,left_click_two_imageView2,left_click_two_textView);
                                saveLog("38009",item.getTitle());
                            }else {
                                rightKeys[2] = item.getFlag();
                                bindAction(item.getFlag(),right_click_two_imageView1,right_click_two_imageView2,right_click_two_textView);
                                saveLog("38013",item.getTitle());
                            }

                        }else if(group == 0x02){
                            if(isLeft){
                                leftKeys[5] = item.getFlag();
                                bindAction(item.getFlag(),left_press_two_seconds_imageView1,left_press_two_seconds_imageView2,left_press_two_seconds_textView);
                                saveLog("38010",item.getTitle());
                            }else {
                                rightKeys[5] = item.getFlag();
                                bindAction(item.getFlag(),right_press_two_seconds_imageView1,right_press_two_seconds_imageView2,right_press_two_seconds_textView);
                                saveLog("38014",item.getTitle());
                            }

                        }else if(group == 0x03){
                            if(isLeft){
                                leftKeys[1] = item.getFlag();
                                bindAction(item.getFlag(),left_click_one_imageView1,left_click_one_imageView2,left_click_one_textView);
                                saveLog("38011",item.getTitle());
                            }else {
                                rightKeys[1] = item.getFlag();
                                bindAction(item.getFlag(),right_click_one_imageView1,right_click_one_imageView2,right_click_one_textView);
                                saveLog("38015",item.getTitle());
                            }

                        }else if(group == 0x04){
                            if(isLeft){
                                leftKeys[3] = item.getFlag();
                                bindAction(item.getFlag(),left_click_three_imageView1,left_click_three_imageView2,left_click_three_textView);
                                saveLog("38012",item.getTitle());
                            }else {
                                rightKeys[3] = item.getFlag();
                                bindAction(item.getFlag(),right_click_three_imageView1,right_click_three_imageView2,right_click_three_textView);
                                saveLog("38016",item.getTitle());
                            }

                        }
                        // The dialog is closed in every branch, including an unmatched group.
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Sets icon, second-icon visibility and caption for one action code. A code outside 0x00 to
     * 0x07 matches no case and leaves the row showing its previous state.
     */
    void bindAction(int action,ImageView image1,ImageView image2,TextView title){
        switch (action){
            case 0x00:{
                image1.setImageResource(R.drawable.f040_custom_none);
                image2.setVisibility(View.INVISIBLE);
                title.setText("无操作");
                break;
            }
            case 0x01:{
                image1.setImageResource(R.drawable.fiil_cc_pro2_volume_up);
                image2.setVisibility(View.INVISIBLE);
                title.setText("增加音量");
                break;
            }
            case 0x02:{
                image1.setImageResource(R.drawable.fiil_cc_pro2_volume_down);
                image2.setVisibility(View.INVISIBLE);
                title.setText("降低音量");
                break;
            }
            case 0x03:{
                image1.setImageResource(R.drawable.fiil_cc_pro2_next_song);
                image2.setVisibility(View.INVISIBLE);
                title.setText("下一首");
                break;
            }
            case 0x04:{
                image1.setImageResource(R.drawable.fiil_cc_pro2_previous_song);
                image2.setVisibility(View.INVISIBLE);
                title.setText("上一首");
                break;
            }
            // Play/pause is the only action that shows the second icon. Every other case hides it
            // again, so a row switched away from play/pause loses the pause icon.
            case 0x05:{
                image1.setImageResource(R.drawable.fiil_cc_pro2_play);
                image2.setVisibility(View.VISIBLE);
                image2.setImageResource(R.drawable.fiil_cc_pro2_pause);
                title.setText("播放/暂停");
                break;
            }
            case 0x06:{
                image1.setImageResource(R.drawable.fiil_cc_pro2_voice_search);
                image2.setVisibility(View.INVISIBLE);
                title.setText("语音助理");
                break;
            }
            case 0x07:{
                image1.setImageResource(R.drawable.maf);
                image2.setVisibility(View.INVISIBLE);
                title.setText("MAF切换");
                break;
            }
        }
    }

    /**
     * Builds the screen, wires every clickable view to a ClickHandler, then asks the device for
     * the left table (true) and the right table (false). The two replies fill the rows
     * independently.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_btn);
        // Injection must follow setContentView, because it resolves the annotated ids against the
        // inflated layout; every later line uses the injected views.
        x.view().inject(this);

        title.setText("自定义按键操作");

        backBtn.setOnClickListener(new ClickHandler());

        left_click_two_linearLayout.setOnClickListener(new ClickHandler());
        left_click_one_linearLayout.setOnClickListener(new ClickHandler());
        left_press_two_seconds_linearLayout.setOnClickListener(new ClickHandler());
        left_click_three_linearLayout.setOnClickListener(new ClickHandler());

        right_click_three_linearLayout.setOnClickListener(new ClickHandler());
        right_click_one_linearLayout.setOnClickListener(new ClickHandler());
        right_press_two_seconds_linearLayout.setOnClickListener(new ClickHandler());
        right_click_two_linearLayout.setOnClickListener(new ClickHandler());

        exchange_textView.setOnClickListener(new ClickHandler());
        save_textView.setOnClickListener(new ClickHandler());

        // The reply array replaces leftKeys outright, so it must have at least six entries, since
        // slots up to 5 are read. An error or empty success leaves the zero table and the layout's
        // default rows.
        FiilManager.getInstance().getCustomBtn(true, new CommandIntegerRentListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onResult(int[] data) {
                Log.d(LOG_TAG, "onResult: " + NewBlueToothUtils.getInstance().newByteToHexStr(data,data.length));

                // The reply array itself becomes the table, so later picker edits and the toggle
                // write straight into it.
                leftKeys = data;

                bindAction(data[2],left_click_two_imageView1,left_click_two_imageView2,left_click_two_textView);
                bindAction(data[5],left_press_two_seconds_imageView1,left_press_two_seconds_imageView2,left_press_two_seconds_textView);
                bindAction(data[1],left_click_one_imageView1,left_click_one_imageView2,left_click_one_textView);
                bindAction(data[3],left_click_three_imageView1,left_click_three_imageView2,left_click_three_textView);

                // Called after each side so that the preset check runs once both tables are
                // present, whichever reply comes last.
                updateExchangeState();
            }

            @Override
            public void onError(int code) {

            }
        });

        // Same as the left read but for the right rows; the shared preset check needs both replies
        // before it can match.
        FiilManager.getInstance().getCustomBtn(false, new CommandIntegerRentListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onResult(int[] data) {
                Log.d(LOG_TAG, "onResult: " + NewBlueToothUtils.getInstance().newByteToHexStr(data,data.length));

                rightKeys = data;

                bindAction(data[2],right_click_two_imageView1,right_click_two_imageView2,right_click_two_textView);
                bindAction(data[5],right_press_two_seconds_imageView1,right_press_two_seconds_imageView2,right_press_two_seconds_textView);
                bindAction(data[1],right_click_one_imageView1,right_click_one_imageView2,right_click_one_textView);
                bindAction(data[3],right_click_three_imageView1,right_click_three_imageView2,right_click_three_textView);

                updateExchangeState();
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * true means the current layout is the default preset, or unrecognised, and the toggle will
     * apply the full-control preset next. false means the full-control preset is active and the
     * toggle restores the default. The field is declared after onCreate but, like every field, it
     * is initialised at construction.
     */
    boolean fullControlMode = true;

    /**
     * One handler class serves every clickable view; it dispatches on the view id, so each id
     * needs its own case.
     */
    private class ClickHandler implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // The exit animation is applied right after finish so the screen slides out to the
                // right.
                case R.id.btn_conn_back:{
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in,R.anim.fragment_slide_right_out);
                    break;
                }
                case R.id.left_click_two_linearLayout:{
                    showActionPicker(0x01,true);
                    break;
                }
                case R.id.left_click_one_linearLayout:{
                    showActionPicker(0x03,true);
                    break;
                }
                case R.id.left_press_two_seconds_linearLayout:{
                    showActionPicker(0x02,true);
                    break;
                }
                case R.id.left_click_three_linearLayout:{
                    showActionPicker(0x04,true);
                    break;
                }
                case R.id.right_click_three_linearLayout:{
                    showActionPicker(0x04,false);
                    break;
                }
                case R.id.right_click_one_linearLayout:{
                    showActionPicker(0x03,false);
                    break;
                }
                case R.id.right_press_two_seconds_linearLayout:{
                    showActionPicker(0x02,false);
                    break;
                }
                case R.id.right_click_two_linearLayout:{
                    showActionPicker(0x01,false);
                    break;
                }
                // Applies one of the two presets to both tables in place and sends them. Copies of
                // the tables, mode and label are kept first so a failed right-side write can put
                // the screen state back.
                case R.id.exchange_textView:{
                    String newExchange ="";
                    // The copies are needed because the preset is written into the live arrays
                    // below; restore swaps these copies back in as the tables.
                    final int[] oldLeftKeys = leftKeys.clone();
                    final int[] oldRightKeys = rightKeys.clone();
                    final boolean oldMode = fullControlMode;
                    final CharSequence oldExchange = exchange_textView.getText();
                    // Full control gives the left single and triple clicks volume up/down
                    // (0x01/0x02) and the right ones next/previous (0x03/0x04). The default clears
                    // those four slots to 0x00. Double click stays play/pause (0x05) and the long
                    // press stays MAF (0x07) in both.
                    if(fullControlMode){
                        newExchange = "恢复默认";
                        exchange_textView.setText(newExchange);
                        leftKeys[2] = 0x05;
                        leftKeys[5] = 0x07;
                        leftKeys[1] = 0x01;
                        leftKeys[3] = 0x02;

                        rightKeys[2] = 0x05;
                        rightKeys[5] = 0x07;
                        rightKeys[1] = 0x03;
                        rightKeys[3] = 0x04;
                        saveLog("38008","");
                    }else {
                        String text = "切换全能操控";
                        exchange_textView.setText(text);
                        leftKeys[2] = 0x05;
                        leftKeys[5] = 0x07;
                        leftKeys[1] = 0x00;
                        leftKeys[3] = 0x00;

                        rightKeys[2] = 0x05;
                        rightKeys[5] = 0x07;
                        rightKeys[1] = 0x00;
                        rightKeys[3] = 0x00;
                    }
                    // The flag is flipped before any reply arrives, so a second tap while the
                    // writes are pending sees the new mode.
                    fullControlMode = !fullControlMode;
                    // The left write's reply is only logged. A left failure does not trigger
                    // restore, and the screen can show the new preset even if only the right side
                    // accepted it.
                    FiilManager.getInstance().setCustomBtn(leftKeys, new CommandBooleanListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onResult(boolean data) {
                            Log.d(LOG_TAG, "onResult: " + data);
                        }

                        @Override
                        public void onError(int code) {

                        }
                    });

                    // The same call is made with the right table; nothing passed names the side,
                    // so the array contents are all it receives.
                    FiilManager.getInstance().setCustomBtn(rightKeys, new CommandBooleanListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onResult(boolean data) {
                            Log.d(LOG_TAG, "onResult: " + data);
                            // The toast and icon refresh depend on the right-side reply alone. A
                            // left-side result or error shows nothing; a false result or an error
                            // on the right restores the previous preset.
                            if(!data){
                                restore();
                                return;
                            }
                            // The rows are rebound only after the right side accepts, because the
                            // toggle changes the tables but not the rows.
                            Toast.makeText(CustomBtnActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

                            // 刷新按键图标
                            bindAction(leftKeys[2],left_click_two_imageView1,left_click_two_imageView2,left_click_two_textView);
                            bindAction(leftKeys[5],left_press_two_seconds_imageView1,left_press_two_seconds_imageView2,left_press_two_seconds_textView);
                            bindAction(leftKeys[1],left_click_one_imageView1,left_click_one_imageView2,left_click_one_textView);
                            bindAction(leftKeys[3],left_click_three_imageView1,left_click_three_imageView2,left_click_three_textView);

                            bindAction(rightKeys[2],right_click_two_imageView1,right_click_two_imageView2,right_click_two_textView);
                            bindAction(rightKeys[5],right_press_two_seconds_imageView1,right_press_two_seconds_imageView2,right_press_two_seconds_textView);
                            bindAction(rightKeys[1],right_click_one_imageView1,right_click_one_imageView2,right_click_one_textView);
                            bindAction(rightKeys[3],right_click_three_imageView1,right_click_three_imageView2,right_click_three_textView);
                        }

                        @Override
                        public void onError(int code) {
                            restore();
                        }

                        // Puts back the copied tables, flag and label and shows the failure toast.
                        // The rows were never rebound for the new preset, so they already match
                        // the restored tables.
                        private void restore(){
                            leftKeys = oldLeftKeys;
                            rightKeys = oldRightKeys;
                            fullControlMode = oldMode;
                            exchange_textView.setText(oldExchange);
                            Toast.makeText(CustomBtnActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                }
                // Sends both tables as they stand after picker edits. The rows already reflect
                // every edit, so nothing is rebound on success.
                case R.id.save_textView:{
                    FiilManager.getInstance().setCustomBtn(leftKeys, new CommandBooleanListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onResult(boolean data) {
                            Log.d(LOG_TAG, "onResult: " + data);
                        }

                        @Override
                        public void onError(int code) {

                        }
                    });

                    // Only a true right-side reply shows the success toast. A false reply or an
                    // error, on either side, shows nothing and leaves the local tables unchanged.
                    FiilManager.getInstance().setCustomBtn(rightKeys, new CommandBooleanListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onResult(boolean data) {
                            Log.d(LOG_TAG, "onResult: " + data);
                            if(data){
                                Toast.makeText(CustomBtnActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(int code) {

                        }
                    });
                    break;
                }
            }
        }
    }
}
