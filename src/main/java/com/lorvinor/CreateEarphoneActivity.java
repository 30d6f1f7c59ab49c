/*
 * Shows a list of headset series read from a bundled JSON asset. When the user picks one, it opens
 * a naming dialog that builds a BurnSingle, adds it to BurnRepository, calls commitLocal and
 * commitHttp, broadcasts the new id and closes the screen. onCreate binds the views, then initData
 * parses the asset into earModels through getEarModelSucc and hands that list to
 * CreateEarphoneViewAdapter. Each row's title chooses its icon and the mode and burnHead code
 * passed to showBurnDialog, and burnHead then chooses the default name and the BurnSingle form. A
 * receiver registered in onCreate and unregistered in onDestroy re-runs the connected-headset
 * check on wired plug events or Bluetooth connection changes.
 */
package com.lorvinor;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.SceneMessages;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.noiseOptimization.JsonFileReader;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.Md5Utils;
import com.mitenia.utils.SpUtils;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnSingle;

import http.HttpReqHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateEarphoneActivity extends FiilBaseActivity {
    private static final String TAG = "CreateEarphoneActivity";
    @BindView(R.id.btn_head_back)
    Button btnHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.burn_create_listview)
    RecyclerView burnCreateListview;
    /**
     * Rows shown by the list. getEarModelSucc replaces this list wholesale, so the adapter has to
     * be built after parsing, which initData does by calling setupListView last.
     */
    private List<SceneMessages> earModels;
    private int flag;

    private HeadsetPlugReceiver headsetPlugReceiver;
    /**
     * Shared repository instance. The OK handler adds each new BurnSingle to it and then asks it
     * to commit.
     */
    private BurnRepository burnManager = BurnRepository.getInstance();

    /**
     * The dialog widgets are fields so the OK listener, set later in showBurnDialog, reads the
     * text present at click time. Each call to showBurnDialog overwrites them with the newest
     * dialog's views.
     */
    private EditText editText;
    private Button cancelButton;
    private Button okButton;

    /**
     * Builds and shows a dialog for naming a new entry for headset code burnHead, and creates the
     * BurnSingle when OK is pressed. mode is passed through unchanged to BurnSingle. isBluetooth
     * chooses whether the entry carries the MD5 of DeviceState's address or an empty string, and
     * every row click in this class passes false.
     */
    private void showBurnDialog(final int mode, final int burnHead, final Boolean isBluetooth) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.burn_creat_dialog, null);
        editText = view.findViewById(R.id.et_create);
        cancelButton = view.findViewById(R.id.burn_creat_cancel);
        okButton = view.findViewById(R.id.burn_creat_ok);
        // Pre-fills the name with a per-code default string and also uses it as the hint, so
        // clearing the field still shows it. A code with no case here, such as 1, leaves both text
        // and hint empty.
        switch (burnHead) {
            //根据tiem的内容设置editText的内容
            case 10:
                editText.setHint(getResources().getString(R.string.burncreate_driifter));
                editText.setText(getResources().getString(R.string.burncreate_driifter));
                // Passing the string's length as the selection puts the cursor after the
                // pre-filled text, ready for editing.
                editText.setSelection(getResources().getString(R.string.burncreate_driifter).length());
                break;
            case 20:
                editText.setHint(getResources().getString(R.string.burncreate_runner));
                editText.setText(getResources().getString(R.string.burncreate_runner));
                editText.setSelection(getResources().getString(R.string.burncreate_runner).length());
                break;
            case 6:
                editText.setHint(getResources().getString(R.string.burncreate_carat));
                editText.setText(getResources().getString(R.string.burncreate_carat));
                editText.setSelection(getResources().getString(R.string.burncreate_carat).length());
                break;
            case 2:
                editText.setHint(getResources().getString(R.string.burncreate_wireless));
                editText.setText(getResources().getString(R.string.burncreate_wireless));
                editText.setSelection(getResources().getString(R.string.burncreate_wireless).length());
                break;
            case 3:
                editText.setHint(getResources().getString(R.string.burncreate_bestie));
                editText.setText(getResources().getString(R.string.burncreate_bestie));
                editText.setSelection(getResources().getString(R.string.burncreate_bestie).length());
                break;
            case 38:
                editText.setHint(getResources().getString(R.string.burncreate_key));
                editText.setText(getResources().getString(R.string.burncreate_key));
                editText.setSelection(getResources().getString(R.string.burncreate_key).length());
                break;
            case 40:
                editText.setHint(getResources().getString(R.string.burncreate_belt));
                editText.setText(getResources().getString(R.string.burncreate_belt));
                editText.setSelection(getResources().getString(R.string.burncreate_belt).length());
                break;
            case 17:
                editText.setHint(getResources().getString(R.string.burncreate_t));
                editText.setText(getResources().getString(R.string.burncreate_t));
                editText.setSelection(getResources().getString(R.string.burncreate_t).length());
                break;
            // Codes 17 and 22 share the same default string, R.string.burncreate_t.
            case 22:
                editText.setHint(getResources().getString(R.string.burncreate_t));
                editText.setText(getResources().getString(R.string.burncreate_t));
                editText.setSelection(getResources().getString(R.string.burncreate_t).length());
                break;
            case 8:
                editText.setHint(getResources().getString(R.string.burncreate_diva));
                editText.setText(getResources().getString(R.string.burncreate_diva));
                editText.setSelection(getResources().getString(R.string.burncreate_diva).length());
                break;

            case 21:
                editText.setHint(getResources().getString(R.string.burncreate_cc));
                editText.setText(getResources().getString(R.string.burncreate_cc));
                editText.setSelection(getResources().getString(R.string.burncreate_cc).length());
                break;
            case 42:
                editText.setHint(getResources().getString(R.string.burncreate_aviator));
                editText.setText(getResources().getString(R.string.burncreate_aviator));
                editText.setSelection(getResources().getString(R.string.burncreate_aviator).length());
                break;
            case 43:
                editText.setHint(getResources().getString(R.string.burncreate_gs));
                editText.setText(getResources().getString(R.string.burncreate_gs));
                editText.setSelection(getResources().getString(R.string.burncreate_gs).length());
                break;
            case 31:
                editText.setHint(getResources().getString(R.string.burncreate_cg));
                editText.setText(getResources().getString(R.string.burncreate_cg));
                editText.setSelection(getResources().getString(R.string.burncreate_cg).length());
                break;
            case 35:
                editText.setHint(getResources().getString(R.string.burncreate_t2));
                editText.setText(getResources().getString(R.string.burncreate_t2));
                editText.setSelection(getResources().getString(R.string.burncreate_t2).length());
                break;
            case 47:
                editText.setHint(getResources().getString(R.string.burncreate_atom));
                editText.setText(getResources().getString(R.string.burncreate_atom));
                editText.setSelection(getResources().getString(R.string.burncreate_atom).length());
                break;
        }

        // Besides outside taps, the back key cannot close the dialog either, so OK and Cancel are
        // the only ways to dismiss it.
        builder.setView(view);
        builder.setCancelable(false);
        //点击对话框之外的地方不消失

        final AlertDialog dialog = builder.create();
        // The listeners are attached after show() in the same UI-thread call, so they are in place
        // before any click can be dispatched.
        dialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BurnSingle single;
                // Re-checks the connected headset before the entry is built. The headset receiver
                // makes the same call.
                BluetoothHelper.isContendFiil(getApplication());
                // burnHead chooses the fallback name and the BurnSingle form. Codes 1 and 3 use
                // the four-argument form with leading 0 and no device hash. Every other code uses
                // leading 1 plus a device hash argument: the MD5 of DeviceState's address when
                // isBluetooth is true, or an empty string when it is false.
                switch (burnHead) {
                    //点击确认的时候创建成功并且保存到本地，然后消失对话框，发送totaltime的广播，最后finish自己
                    case 1:
                        // The fallback applies only when the text is exactly empty; a name of
                        // spaces is kept as typed.
                        single = new BurnSingle(0, HttpReqHeader.getInstance().getUuid(),
                                editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_fiil) : editText.getText().toString(),
                                mode, burnHead);
                        break;
                    case 10:
                        // isBluetooth is a Boolean object and is unboxed here. The list always
                        // passes false, so rows reach only the empty-hash branch.
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_driifter) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_driifter) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    case 20:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_runner) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_runner) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    case 6:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_carat) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_carat) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    case 2:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_wireless) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_wireless) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    case 3:
                        single = new BurnSingle(0, HttpReqHeader.getInstance().getUuid(),
                                editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_bestie) : editText.getText().toString(),
                                mode, burnHead);
                        break;
                    case 38:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_key) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_key) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    case 17:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_t) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_t) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    case 22:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_t) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_t) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    case 8:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_diva) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_diva) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;

                    case 21:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_cc) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_cc) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    case 31:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_cg) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_cg) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    case 35:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_t2) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_t2) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    case 47:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_atom) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_atom) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                    // Codes without their own case, such as 40, 42 and 43, land here. For example,
                    // code 40 pre-fills R.string.burncreate_belt, but if the field is cleared the
                    // stored name falls back to R.string.burncreate_fiil.
                    default:
                        if (isBluetooth) {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_fiil) : editText.getText().toString(),
                                    Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()), mode, burnHead);
                        } else {
                            single = new BurnSingle(1, HttpReqHeader.getInstance().getUuid(),
                                    editText.getText().toString().equals("") ? getResources().getString(R.string.burncreate_fiil) : editText.getText().toString(),
                                    "", mode, burnHead);
                        }
                        break;
                }
                // single is added before the two commit calls. Those calls take no argument, so
                // they can reach the new entry only through the repository.
                burnManager.addBurnSigle(single);
                burnManager.commitLocal();
                burnManager.commitHttp();
                dialog.dismiss();
                // The broadcast carries the new entry's id and BurnType 2 under the action
                // com.burnSigle.TotalTime. A receiver must filter on that exact action string to
                // get it.
                Intent intent = new Intent();
                intent.putExtra("id", single.getId());
                intent.putExtra("BurnType", 2);
                intent.setAction("com.burnSigle.TotalTime");
                sendBroadcast(intent);
                // finish closes this picker as well as the dialog, returning the user to the
                // screen that launched it.
                finish();
            }
        });

        // Cancel only dismisses the dialog; nothing is built or added to the repository.
        cancelButton.setOnClickListener(view1 -> dialog.dismiss());
    }
    /**
     * Must run after earModels is parsed. The adapter keeps the exact list reference it is given,
     * so a later reassignment of earModels would not reach it.
     */
    private void setupListView() {
        CreateEarphoneViewAdapter viewAdapter = new CreateEarphoneViewAdapter(earModels, CreateEarphoneActivity.this);
        burnCreateListview.setLayoutManager(new LinearLayoutManager(CreateEarphoneActivity.this, LinearLayoutManager.VERTICAL, false));
        burnCreateListview.setAdapter(viewAdapter);
        tvHeadTitle.setText("选择系列");
    }
    /**
     * Builds the series list from the bundled burn_header_list.json through JsonFileReader. The
     * value read from SpUtils under "getearmodel" is only written to the log and does not feed the
     * list.
     */
    private void initData() {
        flag = getIntent().getIntExtra("flag", 0);
        earModels = new ArrayList<>();

        Log.d(TAG, "initDatas: " + SpUtils.getString(this, "getearmodel"));
        String json = JsonFileReader.getJson(this, "burn_header_list.json");
        Log.d(TAG, "initDatas: " + json);

        // getEarModelSucc replaces earModels. The empty list created above survives only if that
        // parse throws a JSONException, leaving the list with no rows.
        getEarModelSucc(json);
        setupListView();
    }

    /**
     * Renders one row per SceneMessages, choosing the icon from the row's title. On tap, it opens
     * the activity's dialog with that title's mode and headset code. As an inner class, it calls
     * the activity's showBurnDialog and saveLog directly.
     */
    class CreateEarphoneViewAdapter extends RecyclerView.Adapter<CreateEarphoneViewAdapter.CreateBurnViewHolder> {

        /**
         * The same list object the activity passed in; the adapter neither copies nor changes it,
         * so getItemCount is that list's size.
         */
        private List<SceneMessages> items = null;
        private Context context;

        public CreateEarphoneViewAdapter(List<SceneMessages> earList, Context context) {
            items = earList;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public CreateBurnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so RecyclerView attaches the row itself. The
            // holder's constructor binds its three views before the row is bound.
            return new CreateBurnViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.burn_create_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CreateBurnViewHolder holder, final int position) {
            // Titles match exactly and case-sensitively. Several spellings share one icon, and any
            // title not listed gets the same icon as the T group.
            switch (items.get(position).getSetitle()) {
                case "FIIL":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_wireless);
                    break;
                case "FIIL Atom":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_atom);
                    break;
                case "Driifter":
                case "随身星":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_driifter);
                    break;
                case "Belt":
                case "FIIL Belt":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_belt);

                    break;
                case "T":
                case "T1":
                case "T2":
                case "FIIL T1":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_t1);

                    break;
                case "Bestie":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_bestie);

                    break;
                case "Carat":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_carat);

                    break;
                case "FIIL Aviator":
                    holder.tvCreateFiilw4.setText("音箱系列");
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_aviator);

                    break;
                case "Runner":
                case "FIIL 运动":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_runner);

                    break;
                case "FIIL CC":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_cc);

                    break;
                case "Diva":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_diva);

                    break;
                case "FIIL CG":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_cg);

                    break;
                case "FIIL GS":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_gs);

                    break;
                case "Key":
                case "FIIL Key":
                    holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_key);

                    break;
                default:                     holder.ivCreateFiilw.setImageResource(R.drawable.selector_create_t1);
                    break;
            }
            // The title text is shown as given, whichever icon branch was taken.
            holder.tvCreateFiilw3.setText(items.get(position).getSetitle());
            // The listener reads items.get(position) at tap time, using the position captured at
            // bind time. It maps the title to a mode and headset code plus a log label under event
            // 20505. Example: a title in the T group calls showBurnDialog(2, 17, false), so the
            // dialog pre-fills R.string.burncreate_t. OK then builds a BurnSingle with leading 1
            // and an empty device hash.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 1 is used for the first title, for the title mapped to code 8 and for
                    // the default; every other title uses mode 2.
                    switch (items.get(position).getSetitle()) {
                        case "FIIL":
                            showBurnDialog(1, 2, false);
                            saveLog("20505", "Wireless");
                            break;
                        case "FIIL Atom":
                            showBurnDialog(2, 47, false);
                            saveLog("20505", "FIIL Atom");
                            break;
                        case "Driifter":
                        case "随身星":
                            showBurnDialog(2, 10, false);
                            saveLog("20505", "driifter");
                            break;
                        case "Belt":
                        case "FIIL Belt":
                            showBurnDialog(2, 40, false);
                            saveLog("20505", "FIIL Belt");
                            break;
                        case "T":
                        case "T1":
                        case "T2":
                        case "FIIL T1":
                            showBurnDialog(2, 17, false);
                            saveLog("20505", "t");
                            break;
                        case "Bestie":
                            showBurnDialog(2, 3, false);
                            saveLog("20505", "bestie");
                            break;
                        case "Carat":
                            showBurnDialog(2, 6, false);
                            saveLog("20505", "carat");
                            break;
                        case "FIIL Aviator":
                            showBurnDialog(2, 42, false);
                            saveLog("20505", "FIIL Aviator");
                            break;
                        case "Runner":
                        case "FIIL 运动":
                            showBurnDialog(2, 20, false);
                            saveLog("20505", "driifter");
                            break;
                        case "FIIL CC":
                            showBurnDialog(2, 21, false);
                            saveLog("20505", "cc");
                            break;
                        case "Diva":
                            showBurnDialog(1, 8, false);
                            saveLog("20505", "Diva");
                            break;
                        case "FIIL CG":
                            showBurnDialog(2, 31, false);
                            saveLog("20505", "FIIL CG");
                            break;
                        case "FIIL GS":
                            showBurnDialog(2, 43, false);
                            saveLog("20505", "FIIL GS");
                            break;
                        case "Key":
                        case "FIIL Key":
                            showBurnDialog(2, 38, false);
                            saveLog("20505", "FIIL Key");
                            break;
                        // Unknown titles behave like the first case: mode 1 and code 2. Only their
                        // log label differs.
                        default:
                            showBurnDialog(1, 2, false);
                            saveLog("20505", "默认耳机煲机");
                            break;
                    }
                }
            });
        }

        /**
         * The three fields are filled by ButterKnife.bind in the constructor, so they are set
         * before onBindViewHolder uses them.
         */
        class CreateBurnViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_create_fiilw)
            ImageView ivCreateFiilw;
            @BindView(R.id.tv_create_fiilw3)
            TextView tvCreateFiilw3;
            @BindView(R.id.tv_create_fiilw4)
            TextView tvCreateFiilw4;

            public CreateBurnViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
    /**
     * Parses the "data" array of infoString into SceneMessages and replaces earModels with the
     * result. The wrapper object is read with org.json, and the array is turned back into text for
     * fastjson to map. Only a JSONException from the org.json step is caught, which leaves
     * earModels as it was.
     */
    public void getEarModelSucc(String infoString) {
        try {
            JSONObject jsonObject = new JSONObject(infoString);
            JSONArray jsonArray = jsonObject.optJSONArray("data");

            earModels = JSON.parseArray(jsonArray.toString(), SceneMessages.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * ButterKnife.bind has to run before initData, because setupListView uses burnCreateListview
     * and tvHeadTitle, which stay null until bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSystem7Gray();
        setTransNavigation();

        initData();//初始化数据
        // Registered here and unregistered in onDestroy, so one registration matches one removal
        // over the activity's life.
        registerHeadsetReceiver();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerHeadsetReceiver in onCreate. Android's unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(headsetPlugReceiver);
    }

    /**
     * Attached through the binder's debouncing click listener, so rapid repeated taps on the back
     * button collapse into one.
     */
    @OnClick(R.id.btn_head_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_head_back:
                finish();
                break;
        }
    }
    /**
     * One receiver handles both wired headset plug events and Bluetooth adapter connection-state
     * changes. The action is not checked, because each one leads to the same re-check.
     */
    private void registerHeadsetReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    /**
     * Re-reads which headset is connected whenever a headset is plugged or a Bluetooth
     * connection changes, so a new plan binds to the current one.
     */
    class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result is not kept. The call runs only to refresh what is recorded about the
            // connected headset.
            BluetoothHelper.isContendFiil(getApplicationContext());
        }
    }

    /**
     * The views bound in onCreate are required lookups, so this layout must contain the back
     * button, title and list ids.
     */
    @Override
    public int getLayoutId() {
        return R.layout.burn_create_earphone2;
    }
}
