/*
 * Shows and changes the settings of one headset ear type: EQ, 3D level, breathing light, update,
 * more settings and a search assistant. initData puts the click listener on each row, then the
 * set* methods fill the rows from the DeviceInfo held by the FiilManager singleton. Each row that
 * changes the headset first checks isGaiaConnect() and that the connected ear type equals
 * lastEarType; if either fails, a snackbar names the model to connect. getView must run before
 * initData, because the injected views stay null until x.view().inject runs.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.bean.SelectableImageItem;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.bluetoothserver.EmptyCommandListener;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.MoreSettingActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class firstDivaSetFragment  extends BaseInfoFragment{

    /**
     * One listener class serves every row and branches on the clicked view's id. The rows that
     * talk to the headset share one guard: isGaiaConnect() and a device ear type equal to
     * lastEarType.
     */
    private class DivaSetClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            DeviceInfo deviceInfo=FiilManager.getInstance().getDeviceInfo();
            switch (v.getId()){
                // 音效模式
                case R.id.rl_moreset_one:
                    if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                            && deviceInfo.getEarType()==lastEarType){
                        // Builds the three EQ options with ids 0 to 2, matching the values setEQ
                        // maps. The boolean is true for every option except the headset's current
                        // EQ, so with getEq() equal to 1 only the second item gets false.
                        List<SelectableImageItem> list=new ArrayList<>();
                        list.add(new SelectableImageItem(
                                getString(R.string.ziran),0,deviceInfo.getEq()!=0));
                        list.add(new SelectableImageItem(
                                getString(R.string.low),1,deviceInfo.getEq()!=1));
                        list.add(new SelectableImageItem(
                                getString(R.string.high),2,deviceInfo.getEq()!=2));

                        DeleteDialogManager.getInstance().showMoreSetDialogOne(getContext(), list, eqValue, deviceInfo, 2);
                    }else{
                        // The format argument is fiil_diva when lastEarType is EAR_TYPE_DIVA and
                        // fiil_diva2 for any other ear type. The same message is repeated in every
                        // guarded branch.
                        ToastUtils.getInstanse(getContext()).showSnack(v,getResources().
                                getString(R.string.please_conn_xx_mode,(lastEarType==EAR_TYPE_DIVA ?
                                        getString(R.string.fiil_diva):  getString(R.string.fiil_diva2))));
                    }
                    break;
                // 3D体感
                case R.id.rl_moreset_two:
                    if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                            && deviceInfo.getEarType()==lastEarType){
                        // Same pattern as the EQ list, with four 3D options whose ids 0 to 3 match
                        // setVoide's cases; only the current getVal3D() value gets false.
                        List<SelectableImageItem> list=new ArrayList<>();
                        list.add(new SelectableImageItem(
                                getString(R.string.close),0,deviceInfo.getVal3D()!=0));
                        list.add(new SelectableImageItem(
                                getString(R.string.keting),1,deviceInfo.getVal3D()!=1));
                        list.add(new SelectableImageItem(
                                getString(R.string.small),2,deviceInfo.getVal3D()!=2));
                        list.add(new SelectableImageItem(
                                getString(R.string.big),3,deviceInfo.getVal3D()!=3));

                        DeleteDialogManager.getInstance().showMoreSetDialogOne(getContext(), list, voiceValue,deviceInfo,3);
                    }else {
                        ToastUtils.getInstanse(getContext()).showSnack(v,getResources().
                                getString(R.string.please_conn_xx_mode,(lastEarType==EAR_TYPE_DIVA ?
                                        getString(R.string.fiil_diva):  getString(R.string.fiil_diva2))));
                    }
                    break;
                // 呼吸灯
                case R.id.fl_moreset_three:
                    if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                            && deviceInfo.getEarType()==lastEarType){
                        // setBright keeps brightButton enabled as the negation of isBright, so
                        // sending isEnabled() requests the opposite of the current light state. On
                        // success, setBright redraws the button from the device info.
                        FiilManager.getInstance().setLedTemp(brightButton.isEnabled(), new EmptyCommandListener(){
                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                                setBright();
                            }
                        });
                    }else {
                        ToastUtils.getInstanse(getContext()).showSnack(v,getResources().
                                getString(R.string.please_conn_xx_mode,(lastEarType==EAR_TYPE_DIVA ?
                                        getString(R.string.fiil_diva):  getString(R.string.fiil_diva2))));
                    }
                    break;
                case R.id.rl_moreset_four:
                    if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                            && deviceInfo.getEarType()==lastEarType){
                        update(v);
                    }else {
                        ToastUtils.getInstanse(getContext()).showSnack(v,getResources().
                                getString(R.string.please_conn_xx_mode,(lastEarType==EAR_TYPE_DIVA ?
                                        getString(R.string.fiil_diva):  getString(R.string.fiil_diva2))));
                    }
                    break;
                case R.id.rl_moreset_five:
                    ((FiilBaseActivity)getActivity()).saveLog("30034",String.valueOf(lastEarType));
                    Intent intent = new Intent(getContext(), MoreSettingActivity.class);
                    if (lastEarType==EAR_TYPE_DIVA_ALT){
                        intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_DIVA2);
                    }else {
                        intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_DIVA);
                    }

                    startActivity(intent);
                    break;
                case R.id.rl_diva_moreset_assistant:
                    if(deviceInfo.isGaiaConnect()
                            && deviceInfo.getEarType()==lastEarType) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle);
                        // Choice index 0 turns search on and index 1 turns it off, the same
                        // mapping setAssistant uses when reading the state back. assistantNames
                        // must already have been loaded by setAssistant's callback, or the dialog
                        // has no items to show.
                        builder.setSingleChoiceItems(assistantNames, assistantIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                assistantValue.setText(assistantNames[which]);
                                assistantIndex = which;
                                FiilManager.getInstance().useFiilSearch(which==0,null);
                                assistantDialog.dismiss();
                            }
                        });
                        assistantDialog = builder.create();
                        assistantDialog.show();
                    }else {
                        ToastUtils.getInstanse(getContext()).showSnack(v,getResources().
                                getString(R.string.please_conn_xx_mode,(lastEarType==EAR_TYPE_DIVA ?
                                        getString(R.string.fiil_diva):  getString(R.string.fiil_diva2))));
                    }
                    break;
            }
        }
    }

    /**
     * These overrides hand the update row's views to the base class. They return null until
     * getView has injected the views.
     */
    @Override
    public TextView getUpdataText() {
        return updateText;
    }

    @Override
    public ImageView getUpdateTag(){
        return updateTag;
    }

    public firstDivaSetFragment(){
    }

    /**
     * The system re-creates fragments through the no-argument constructor; BaseInfoFragment keeps
     * an ear type passed here across re-creation in the saved state.
     */
    @SuppressLint("ValidFragment")
    public firstDivaSetFragment(int earType){
        lastEarType=earType;
    }

    @ViewInject(R.id.rl_moreset_one)
    private RelativeLayout eqLayout;
    @ViewInject(R.id.tv_moreset_one)
    private TextView eqValue;
    @ViewInject(R.id.rl_moreset_two)
    private RelativeLayout voiceLayout;
    @ViewInject(R.id.tv_moreset_two)
    private TextView voiceValue;

    @ViewInject(R.id.fl_moreset_three)
    private FrameLayout brightFrame;
    @ViewInject(R.id.iv_moreset_three_btn)
    private ImageView brightButton;

    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout updateLayout;
    @ViewInject(R.id.tv_moreset_four)
    private TextView updateText;
    @ViewInject(R.id.iv_moreset_four_set)
    private ImageView updateTag;

    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout settingsLayout;

    @ViewInject(R.id.tv_diva_moreset_assistant)
    private TextView assistantValue;
    /**
     * Loaded from R.array.search_assistant. assistantIndex is the selected entry, where 0 means
     * search on and 1 means off.
     */
    private String[] assistantNames;
    private int assistantIndex;
    @ViewInject(R.id.rl_diva_moreset_assistant)
    private RelativeLayout assistantLayout;
    /**
     * Kept in a field so the single-choice click handler can dismiss the dialog it belongs to.
     */
    private AlertDialog assistantDialog;



    @Override
    public View getView(ViewGroup container) {
        // Inflated without attaching to the container, which only supplies layout params. Inject
        // then fills the @ViewInject fields, which stay null until it runs.
        View view=inflater.inflate(R.layout.fragment_first_diva_set,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        // The listener holds no state, so giving each row its own instance behaves the same as
        // sharing one.
        eqLayout.setOnClickListener(new DivaSetClickListener());
        voiceLayout.setOnClickListener(new DivaSetClickListener());
        brightFrame.setOnClickListener(new DivaSetClickListener());
        updateLayout.setOnClickListener(new DivaSetClickListener());
        settingsLayout.setOnClickListener(new DivaSetClickListener());
        assistantLayout.setOnClickListener(new DivaSetClickListener());

        // Once the views exist, each row is filled from the current device info.
        setVersion();
        setEQ();
        setVoide();
        setBright();
        setAssistant();
    }

    public void setAssistant(){
        // The headset answers through the callback, where flag true maps to index 0 and false to
        // index 1. The row text is set only inside this callback.
        FiilManager.getInstance().getFiilSearch(new EmptyCommandListener(){
            @Override
            public void onResult(boolean flag) {
                super.onResult(flag);
                assistantNames=getResources().getStringArray(R.array.search_assistant);
                if(flag){
                    assistantIndex=0;
                }else {
                    assistantIndex=1;
                }
                assistantValue.setText(assistantNames[assistantIndex]);
            }
        });
        // The index is also read from saved preferences, where -1 (nothing stored) becomes 0. This
        // line runs right after the request is made, and whichever of the two assignments runs
        // last decides assistantIndex.
        assistantIndex=SpUtils.getIntforSearch(getContext(),"search_assistant")==-1 ? 0 : SpUtils.getIntforSearch(getContext(),"search_assistant");
    }

    public void setBright(){
        DeviceInfo deviceInfo=FiilManager.getInstance().getDeviceInfo();
        if(deviceInfo.isGaiaConnect() && deviceInfo.getEarType()==lastEarType){
            // A disabled button means the light is on. Nothing changes when the headset is
            // disconnected, when another ear type is connected, or when the button is not bound
            // yet.
            boolean isBright=deviceInfo.isBright();
            if(brightButton!=null){
                brightButton.setEnabled(!isBright);
            }

        }
    }

    public void setEQ(){
        DeviceInfo deviceInfo=FiilManager.getInstance().getDeviceInfo();
        if(deviceInfo.isGaiaConnect() && deviceInfo.getEarType()==lastEarType){
            int eq=deviceInfo.getEq();
            // Values outside 0 to 2 leave the current text. When the guard fails, the row falls
            // back to R.string.ziran.
            switch (eq){
                case 0:
                    eqValue.setText(getString(R.string.ziran));
                    break;
                case 1:
                    eqValue.setText(getString(R.string.low));
                    break;
                case 2:
                    eqValue.setText(getString(R.string.high));
                    break;
                default:
                    break;
            }

        }else {
            eqValue.setText(getString(R.string.ziran));
        }
    }

    @Override
    public void setVersion(){
        // Can be called before getView has injected the views; a null updateText then means there
        // is nothing to draw yet.
        if(updateText==null){
            return;
        }
        if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                && lastEarType==FiilManager.getInstance().getDeviceInfo().getEarType()){
            // A non-null URL from DeviceState.getUpFileURL() means an update is available. In that
            // case the tag is shown, the row is enabled and the text becomes R.string.have_updata;
            // otherwise the row shows getSoftVersion(). A disconnected headset or another ear type
            // shows R.string.i_dont_konw.
            if(DeviceState.getUpFileURL()!=null){
                updateTag.setVisibility(View.VISIBLE);
                updateLayout.setEnabled(true);
                updateText.setText(getString(R.string.have_updata));
            }else{
                String msg= FiilManager.getInstance().getDeviceInfo().getSoftVersion();
                updateText.setText(msg);
            }
        }else {
            updateText.setText(R.string.i_dont_konw);
        }
    }

    public void setVoide(){
        DeviceInfo deviceInfo=FiilManager.getInstance().getDeviceInfo();
        if(deviceInfo.isGaiaConnect()&& deviceInfo.getEarType()==lastEarType){
            int voide=deviceInfo.getVal3D();
            // Maps 0 to 3 to close, keting, small and big, the same order as the 3D dialog. Any
            // other value keeps the current text. When the guard fails, the default is
            // R.string.close.
            switch (voide){
                case 0:
                    voiceValue.setText(getString(R.string.close));
                    break;
                case 1:
                    voiceValue.setText(getString(R.string.keting));
                    break;
                case 2:
                    voiceValue.setText(getString(R.string.small));
                    break;
                case 3:
                    voiceValue.setText(getString(R.string.big));
                    break;
                default:
                    break;
            }
        }else {
            voiceValue.setText(getString(R.string.close));

        }
    }

    @Override
    public void haveNewUpdate(){
        super.haveNewUpdate();
        // Returns early if the views are not injected yet. The changes that follow match
        // setVersion's update branch, but they skip the connection and ear type check.
        if(updateTag==null){
            return;
        }
        updateTag.setVisibility(View.VISIBLE);
        updateLayout.setEnabled(true);
        updateText.setText(getString(R.string.have_updata));
    }
}
