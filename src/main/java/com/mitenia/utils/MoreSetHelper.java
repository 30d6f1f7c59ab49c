/*
 * Builds the option lists for the headset settings dialogs: auto shutdown, light color, light
 * mode, voice prompt language and touch voice actions. Each builder marks the entry matching the
 * current value and hands the list to DeleteDialogManager. Most builders first check
 * DeviceInfo.isGaiaConnect and otherwise show a snack asking the user to connect. The class also
 * fills labels from current DeviceInfo values and writes light mode and color logs through the
 * calling activity. Language options come from the headset's supported ids, matched against a
 * server language list or a cached copy of it, or else from fixed fallbacks.
 */
package com.mitenia.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.bean.SelectableImageItem;
import com.mitenia.bean.VersionResponse;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.ArrayList;
import java.util.List;

public class MoreSetHelper {
    /**
     * Created lazily by getInstanse; the private constructor leaves that method as the only way to
     * get an instance.
     */
    private static MoreSetHelper instance;
    private MoreSetHelper() {
    }

    /**
     * 控制自动关机设置的点击弹框，点击默认进入的为当前固件实际设置值的弹框
     */
    public void setAutoClose(Context mContext, String[] mAutoTexts, int[] mAutoTime, TextView dialog_moreset_auto) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.isGaiaConnect()) {
            ArrayList<SelectableImageItem> list = new ArrayList<>();
            // Each label is paired with the shutdown time at the same index, so mAutoTime must be
            // at least as long as mAutoTexts. The item whose time equals the device's current
            // value gets setIsSelect(false); the others keep the constructor's default.
            int automaticClose = deviceInfo.getShutDownTime();
            for (int i = 0; i < mAutoTexts.length; i++) {
                SelectableImageItem mSelectImage = new SelectableImageItem(mAutoTexts[i], mAutoTime[i]);
                if (automaticClose == mAutoTime[i]) {
                    mSelectImage.setIsSelect(false);
                }
                list.add(mSelectImage);
            }
            //type==1自动关机，type==0语言设置
            DeleteDialogManager.getInstance().showMoreSetDialogOne(mContext, list, dialog_moreset_auto,deviceInfo,1);
        } else {
            ToastUtils.getInstanse(mContext).showSnack(dialog_moreset_auto, mContext.getResources().getString(R.string.please_conn_bluetooth_heatset));
        }
    }

    /**
     * 灯光颜色选择弹框
     */
    public void setFiilTempColor(Context mContext, int mChoose, ImageView mFirst) {
            if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                ArrayList<SelectableImageItem> list = new ArrayList<>();
                // Each item carries a normal, a selected and a tag image, plus the color code sent
                // with it. The flag is true only for the item whose code equals mChoose. The list
                // order is red 4, green 2, blue 1, yellow 6, cyan 3, purple 5, white 7, so a list
                // position is not a code.
                SelectableImageItem tempOne = new SelectableImageItem(R.mipmap.fiil_temp_red, R.mipmap.fiil_temp_red_select, R.mipmap.fiil_temp_red_tag, 4, (4 == mChoose ? true : false));
                list.add(tempOne);
                SelectableImageItem tempTwo = new SelectableImageItem(R.mipmap.fiil_temp_green, R.mipmap.fiil_temp_green_select, R.mipmap.fiil_temp_green_tag, 2, (2 == mChoose ? true : false));
                list.add(tempTwo);
                SelectableImageItem tempThree = new SelectableImageItem(R.mipmap.fiil_temp_blue, R.mipmap.fiil_temp_blue_select, R.mipmap.fiil_temp_blue_tag, 1, (1 == mChoose ? true : false));
                list.add(tempThree);
                SelectableImageItem tempFour = new SelectableImageItem(R.mipmap.fiil_temp_yellow, R.mipmap.fiil_temp_yellow_select, R.mipmap.fiil_temp_yellow_tag, 6, (6 == mChoose ? true : false));
                list.add(tempFour);
                SelectableImageItem tempFive = new SelectableImageItem(R.mipmap.fiil_temp_cyan, R.mipmap.fiil_temp_cyan_select, R.mipmap.fiil_temp_cyan_tag, 3, (3 == mChoose ? true : false));
                list.add(tempFive);
                SelectableImageItem tempSix = new SelectableImageItem(R.mipmap.fiil_temp_purple, R.mipmap.fiil_temp_purple_select, R.mipmap.fiil_temp_purple_tag, 5, (5 == mChoose ? true : false));
                list.add(tempSix);
                SelectableImageItem tempSeven = new SelectableImageItem(R.mipmap.fiil_temp_white, R.mipmap.fiil_temp_white_select, R.mipmap.fiil_temp_white_tag, 7, (7 == mChoose ? true : false));
                list.add(tempSeven);
                DeleteDialogManager.getInstance().showFiilTempColorDialog(mContext, list, mFirst);
            }else{
                ToastUtils.getInstanse(mContext).showSnack(mFirst, mContext.getResources().getString(R.string.please_conn_bluetooth_heatset));
            }
    }

    /**
     * 灯光模式选择弹框
     */
    public void setFiilTempOption(Context mContext, int mChoose,TextView mFiilTempOption) {
                if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                    ArrayList<SelectableImageItem> list = new ArrayList<>();
                    // The flag is inverted compared with the color dialog: the item whose mode
                    // equals mChoose is built with false, the others with true. The list order is
                    // 0, 2, 1, so position differs from mode value here too.
                    SelectableImageItem tempOne = new SelectableImageItem(mContext.getString(R.string.close), 0, (0 == mChoose ? false : true));
                    list.add(tempOne);
                    SelectableImageItem tempTwo = new SelectableImageItem(mContext.getString(R.string.step_frequency), 2, (2 == mChoose ? false : true));
                    list.add(tempTwo);
                    SelectableImageItem tempThree = new SelectableImageItem(mContext.getString(R.string.uniform_speed), 1, (1 == mChoose ? false : true));
                    list.add(tempThree);
                    // Modes 3 and 4 are added only when isConnectFiilCaratPro reports true, giving
                    // five items instead of three.
                    boolean connectFiilCaratPro = FiilManager.getInstance().isConnectFiilCaratPro();
                    if (connectFiilCaratPro) {
                        SelectableImageItem tempFour = new SelectableImageItem(mContext.getString(R.string.follow_music), 3, (3 == mChoose ? false : true));
                        list.add(tempFour);
                        SelectableImageItem tempFive = new SelectableImageItem(mContext.getString(R.string.follow_hr), 4, (4 == mChoose ? false : true));
                        list.add(tempFive);
                    }
                    DeleteDialogManager.getInstance().showFiilSportTempDialog(mContext, list, mFiilTempOption);
                }else{
                    ToastUtils.getInstanse(mContext).showSnack(mFiilTempOption, mContext.getResources().getString(R.string.please_conn_bluetooth_heatset));
                }
    }

    public static MoreSetHelper getInstanse() {
        if (instance == null) {
            // The second null check, made inside the class lock, stops a thread that passed the
            // first check from creating a second instance after another thread has already made
            // one.
            synchronized (MoreSetHelper.class) {
                if (instance == null) {
                    instance = new MoreSetHelper();
                }
            }
        }
        return instance;
    }
    /**
     * 根据耳机现有和手机已有的语言显示可以设置的语言
     * @param comHere 为2时提供粤语，否则提供英语
     */
    public void setLanagerShow(Context mContext, VersionResponse mVersonAndLangerBean,TextView dialog_moreset_language,int comHere) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.isGaiaConnect()) {
            ArrayList<SelectableImageItem> list = new ArrayList<>();
            // Which source of language names is used depends on whether this array is empty and
            // whether mVersonAndLangerBean is null.
            int[] languageList = deviceInfo.getHeadsetSupportLanguages();
            // There are three paths. Headset ids present but no server bean: use the cached JSON
            // stored under version_and_lanager, or fixed id mappings if there is none. No headset
            // ids: use the fixed Chinese plus Cantonese-or-English pair. Both present: match ids
            // against the server list.
            if (languageList.length <= 0 || mVersonAndLangerBean == null) {
                if (languageList.length > 0) {
                    String versionAndLanagerStringData = SpUtils.getString(mContext, "version_and_lanager");
                    if (!TextUtils.isEmpty(versionAndLanagerStringData)) {
                        VersionResponse mVersionAndLangerBean = DataParser.getInstance().parserVersionAndLanagerBeanJson(versionAndLanagerStringData);
                        List<VersionResponse.LanguageInfo> mLanaguageLists = mVersionAndLangerBean.getData().getLanguagelist();
                        // Items follow the headset id order, and each server entry whose id equals
                        // a headset id adds one item, so duplicate ids in the server list add
                        // duplicate items. The code string is parsed with Integer.valueOf, which
                        // throws NumberFormatException if it is not numeric.
                        for (int i = 0; i < languageList.length; i++) {
                            for (int j = 0; j < (mLanaguageLists.size()); j++) {
                                VersionResponse.LanguageInfo lanaguagebean = mLanaguageLists.get(j);
                                if(lanaguagebean.getId()==languageList[i]){
                                    SelectableImageItem mSelectImage =new SelectableImageItem(lanaguagebean.getLanguage(), Integer.valueOf(lanaguagebean.getCode()).intValue());
                                    // The current language is found by comparing the label text
                                    // with the server language name, not by code.
                                    if(dialog_moreset_language.getText().toString().equals(lanaguagebean.getLanguage())){
                                        mSelectImage.setIsSelect(false);
                                    }
                                    list.add(mSelectImage);
                                }
                            }
                        }
                    } else {//手机没有缓存
                        addSupportedLanguageOptions(mContext,dialog_moreset_language,list);
                    }
                }else{//耳机lanagerList的长度为0，即lanagerList为空
                    addLanguageOptions(mContext,dialog_moreset_language,list,comHere);
                }
            } else {
                // Same id matching as the cached branch, but using the list passed in.
                List<VersionResponse.LanguageInfo> mLanaguageLists = mVersonAndLangerBean.getData().getLanguagelist();
                for (int i = 0; i < languageList.length; i++) {
                    for (int j = 0; j < (mLanaguageLists.size()); j++) {
                        VersionResponse.LanguageInfo lanaguagebean = mLanaguageLists.get(j);
                        if(lanaguagebean.getId()==languageList[i]){
                            SelectableImageItem mSelectImage =new SelectableImageItem(lanaguagebean.getLanguage(), Integer.valueOf(lanaguagebean.getCode()));
                            if(dialog_moreset_language.getText().toString().equals(lanaguagebean.getLanguage())){
                                mSelectImage.setIsSelect(false);
                            }
                            list.add(mSelectImage);
                        }
                    }
                }
            }
            //type==1自动关机，type==0语言设置
            DeleteDialogManager.getInstance().showMoreSetDialogOne(mContext, list, dialog_moreset_language,deviceInfo,0);
        } else {
            ToastUtils.getInstanse(mContext).showSnack(dialog_moreset_language, mContext.getResources().getString(R.string.please_conn_bluetooth_heatset));
        }
    }

    /**
     * Used when the headset reports no language ids. It always offers Chinese with code 1, then
     * adds Cantonese with code 2 when comHere is 2, or English with code 4 otherwise. The option
     * whose name equals the label text is built with false.
     */
    private void addLanguageOptions(Context mContext,TextView textView,ArrayList<SelectableImageItem> list,int comHere){
        String language_now_show = textView.getText().toString();
        if (language_now_show.equals(mContext.getResources().getString(R.string.lanager_zh))) {
            SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_zh), 1,false);
            list.add(mSelectImage);
        } else {
            SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_zh), 1);
            list.add(mSelectImage);
        }
        if(comHere==2) {
            if (language_now_show.equals(mContext.getResources().getString(R.string.lanager_yue))) {
                SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_yue), 2, false);
                list.add(mSelectImage);
            } else {
                SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_yue), 2);
                list.add(mSelectImage);
            }
        }else{
            if (language_now_show.equals(mContext.getResources().getString(R.string.lanager_en))) {
                SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_en), 4, false);
                list.add(mSelectImage);
            } else {
                SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_en), 4);
                list.add(mSelectImage);
            }
        }
    }
    /**
     * Used when ids exist but no language list is cached. It maps headset ids to fixed options: id
     * 1 gives Chinese code 1, id 2 gives Cantonese code 2, id 3 gives English code 4, and other
     * ids add nothing. For example, ids [1, 3] yield Chinese (1) then English (4).
     */
    private void addSupportedLanguageOptions(Context mContext,TextView tvLanguage ,ArrayList<SelectableImageItem> list) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        int[] languages = deviceInfo.getHeadsetSupportLanguages();
        String language_now_show = tvLanguage.getText().toString();
        for(int i=0;i<languages.length;i++){
            int framework =  languages[i];
            switch(framework) {
                case 1:
                    if(language_now_show.equals(mContext.getResources().getString(R.string.lanager_zh))){
                        SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_zh), 1,false);
                        list.add(mSelectImage);
                    }else{
                        SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_zh), 1);
                        list.add(mSelectImage);
                    }
                    break;
                case 2:
                    if(language_now_show.equals(mContext.getResources().getString(R.string.lanager_yue))){
                        SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_yue), 2,false);
                        list.add(mSelectImage);
                    }else{
                        SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_yue), 2);
                        list.add(mSelectImage);
                    }
                    break;
                case 3:
                    if(language_now_show.equals(mContext.getResources().getString(R.string.lanager_en))){
                        SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_en), 4,false);
                        list.add(mSelectImage);
                    }else{
                        SelectableImageItem mSelectImage = new SelectableImageItem(mContext.getResources().getString(R.string.lanager_en), 4);
                        list.add(mSelectImage);
                    }
                    break;
            }
        }
    }

    /**
     * 根据语言列表显示耳机当前语言，找不到时显示中文
     */
    public void setTVLanagerText(Context mContext, VersionResponse mVersionAndLanagerBean,TextView tvLanguage) {
        // A null bean leaves the label untouched. A null list, or no code equal to the device
        // language, falls back to the Chinese label.
        if (mVersionAndLanagerBean != null) {
            List<VersionResponse.LanguageInfo> mLanaguageLists = mVersionAndLanagerBean.getData().getLanguagelist();
            if (mLanaguageLists != null) {
                for (int i = 0; i < mLanaguageLists.size(); i++) {
                    // The device language is read again on every pass and compared with the
                    // entry's code parsed as an integer, so a non-numeric code throws.
                    int mImgSelect = FiilManager.getInstance().getDeviceInfo().getLanguage();
                    if (mImgSelect==Integer.valueOf(mLanaguageLists.get(i).getCode()).intValue()) {//判断选择的
                        tvLanguage.setText(mLanaguageLists.get(i).getLanguage());
                        return;
                    }
                }
            }
            tvLanguage.setText(mContext.getResources().getString(R.string.lanager_zh));
        }
    }

    /**
     * 显示耳机当前设置的语言
     */
    public void setTVLanagerText(Context context,TextView tvLanguage) {
        // Codes here are setting codes: 1 Chinese, 2 Cantonese, 3 the no-language text, 4 English.
        // Any other value leaves the label unchanged.
        int language = FiilManager.getInstance().getDeviceInfo().getLanguage();
        switch(language) {
            case 1:
                tvLanguage.setText(context.getResources().getString(R.string.lanager_zh));
                break;
            case 2:
                tvLanguage.setText(context.getResources().getString(R.string.lanager_yue));
                break;
            case 3:
                tvLanguage.setText(context.getResources().getString(R.string.no_lanager_profit));
                break;
            case 4:
                tvLanguage.setText(context.getResources().getString(R.string.lanager_en));
                break;
        }
    }

    /**
     * Shows the text at the first index whose time equals the device shutdown time; with no match
     * the label keeps its text. mAutoTexts must be at least as long as mAutoTime.
     */
    public void setTVAutoText(Context mContext, String[] mAutoTexts, int[] mAutoTime, TextView tvAuto) {
        int automaticClose = FiilManager.getInstance().getDeviceInfo().getShutDownTime();
        for (int i = 0; i < mAutoTime.length; i++) {
            if (automaticClose == mAutoTime[i]) {
                String autoText = mAutoTexts[i];
                tvAuto.setText(autoText);
                break;
            }
        }
    }

    /**
     * No connection check is made here, and the current choice is picked by index rather than
     * value: the item at newIndex gets setIsSelect(false). type and intmodels are passed unchanged
     * to showVoicesetDialog.
     */
    public void setVoiceSet(Context mContext, String[] mAutoTexts,int[] mAutoTime,TextView mCustomTouchSetDoubleTv,int newIndex,int type,int[] intmodels) {
        ArrayList<SelectableImageItem> list = new ArrayList<>();
        for (int i = 0; i < mAutoTexts.length; i++) {
            SelectableImageItem mSelectImage = new SelectableImageItem(mAutoTexts[i], mAutoTime[i]);
            if (newIndex==i) {
                mSelectImage.setIsSelect(false);
            }
            list.add(mSelectImage);
        }
        DeleteDialogManager.getInstance().showVoicesetDialog(mContext, list, mCustomTouchSetDoubleTv, type,intmodels);
    }

    /**
     * Logs the light mode read from the device together with the color passed in, as a mode label
     * and a color label joined by a comma.
     */
    public void uploadLedTemp(Context mContext,int deng,int color) {
        DeviceInfo deviceInfo=FiilManager.getInstance().getDeviceInfo();
        String light = null;
        String col = "蓝";
        // A mode outside 0 to 4 leaves light null, which string concatenation writes as null. A
        // color outside 1 to 7 keeps the blue default.
        switch (deviceInfo.getLedMode()) {
            case 0:
                light = "关";
                break;
            case 1:
                light = "匀速";
                break;
            case 2:
                light = "随步频";
                break;
            case 3:
                light = "随音乐";
                break;
            case 4:
                light = "随心率";
                break;
        }
        switch (color) {
            case 1:
                col = "蓝";
                break;
            case 2:
                col = "绿";
                break;
            case 3:
                col = "青";
                break;
            case 4:
                col = "红";
                break;
            case 5:
                col = "紫";
                break;
            case 6:
                col = "黄";
                break;
            case 7:
                col = "白";
                break;
        }
        // Logs under 22058 when isConnectFiilCarat is true, else under 22333 when
        // isConnectFiilCaratPro is true, and otherwise nothing. mContext must be a
        // FiilBaseActivity, or the cast throws ClassCastException.
        if (FiilManager.getInstance().isConnectFiilCarat()) {
            ((FiilBaseActivity) mContext).saveLog("22058", light + "," + col);
        } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
            ((FiilBaseActivity) mContext).saveLog("22333", light + "," + col);
        }
    }
    /**
     * Mirrors the three-argument version, but the mode comes from deng and the color from the
     * device's current LED color. The defaults and logging rule are the same.
     */
    public void uploadLedTemp(Context mContext,int deng) {
        DeviceInfo deviceInfo=FiilManager.getInstance().getDeviceInfo();
        String light = null;
        String col = "蓝";
        switch (deng) {
            case 0:
                light = "关";
                break;
            case 1:
                light = "匀速";
                break;
            case 2:
                light = "随步频";
                break;
            case 3:
                light = "随音乐";
                break;
            case 4:
                light = "随心率";
                break;
        }
        switch (deviceInfo.getLedColor()) {
            case 1:
                col = "蓝";
                break;
            case 2:
                col = "绿";
                break;
            case 3:
                col = "青";
                break;
            case 4:
                col = "红";
                break;
            case 5:
                col = "紫";
                break;
            case 6:
                col = "黄";
                break;
            case 7:
                col = "白";
                break;
        }
        if (FiilManager.getInstance().isConnectFiilCarat()) {
            ((FiilBaseActivity) mContext).saveLog("22058", light + "," + col);
        } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
            ((FiilBaseActivity) mContext).saveLog("22333", light + "," + col);
        }
    }
}
