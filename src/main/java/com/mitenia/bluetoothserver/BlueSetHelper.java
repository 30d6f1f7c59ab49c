/*
 * Turns the current playback, search and headset state into log entries, each a numeric code plus
 * an optional text value passed to BlueToothService.saveLog. addsaveLog reads the DeviceInfo from
 * the FiilManager singleton, and only while it reports a Gaia connection does it log the connected
 * headset's settings. Those settings are version, wear, battery, 3D, EQ, noise mode, volume,
 * shutdown timer and language, and each is logged under a separate code for each headset model
 * that FiilManager reports as connected. The search helpers read saved song text from MusicManager
 * and a search-language preference from SpUtils. Every method is static and takes the service as
 * its context, so the singleton instance holds no state.
 */
package com.mitenia.bluetoothserver;

import android.text.TextUtils;

import com.mitenia.bean.VersionResponse;
import com.mitenia.f002.R;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.List;

public class BlueSetHelper  {
    private static BlueSetHelper blueSetInstance;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BlueSetHelper getBlueSetHelp() {
        if (blueSetInstance == null) {
            blueSetInstance = new BlueSetHelper();
        }
        return blueSetInstance;
    }
    /**
     * Logs one code saying which neighbouring songs exist, based on the text saved by
     * MusicManager. That text must split on ';' into at least three fields, read here as the
     * current, previous and next song; fewer fields make the indexing throw.
     */
    public static void addSearchResult(BlueToothService toothService) {
        String info = MusicManager.getInstance().getSaveLogInfo();
        String cureentsong = info.split(";")[0];
        String lastSong = info.split(";")[1];
        String nextSong = info.split(";")[2];
        // Every 歌 character is stripped first, so a field holding only that character becomes
        // empty and counts as absent.
        cureentsong = cureentsong.replaceAll("歌", "");
        lastSong = lastSong.replaceAll("歌", "");
        nextSong = nextSong.replaceAll("歌", "");

        // The literal text null is treated as no song, the same as an empty field.
        if (lastSong.equals("null")) {
            lastSong = null;
        }
        if (nextSong.equals("null")) {
            nextSong = null;
        }
        // Both neighbours give 21102, only the next gives 21101, and only the previous gives
        // 21100; with neither, nothing is logged. For example, the text a;null;b logs 21101.
        if (!TextUtils.isEmpty(lastSong) && !TextUtils.isEmpty(nextSong)) {//有上下歌
            toothService.saveLog("21102", null);
        } else if (!TextUtils.isEmpty(nextSong)) {//有下歌
            toothService.saveLog("21101", null);
        } else if (!TextUtils.isEmpty(lastSong)) {
            toothService.saveLog("21100", null);
        }
    }
    /**
     * Maps a search-screen position to a log code. Positions 1 to 6 log 21104 to 21109 in order, 8
     * logs the search language and 9 logs the neighbouring-song result; 7 or any other value logs
     * nothing.
     */
    public static void addSearchPlay(BlueToothService toothService, int position) {
        switch (position) {
            case 1:
                toothService.saveLog("21104", null);
                break;
            case 2:
                toothService.saveLog("21105", null);
                break;
            case 3:
                toothService.saveLog("21106", null);
                break;
            case 4:
                toothService.saveLog("21107", null);
                break;
            case 5:
                toothService.saveLog("21108", null);
                break;
            case 6:
                toothService.saveLog("21109", null);
                break;
            case 8:
                logSearchLanguage(toothService);
                break;
            case 9:
                addSearchResult(toothService);
                break;
        }
    }

    /**
     * Only model 0 logs, with the given source as the value; any other model is ignored.
     */
    public static void addsaveClass(BlueToothService toothService, int model, String source) {
        if (model == 0) {
            toothService.saveLog("21114", source);
        }
    }

    /**
     * The stored search language is read with -1 as its unset default, and -1 is treated as 0.
     * Language 0 then logs 21098 and any other value logs 21099.
     */
    private static void logSearchLanguage(BlueToothService toothService) {
        int lan = SpUtils.getIntforSearch(toothService, "searchlanguage") == -1 ? 0 : SpUtils.getIntforSearch(toothService, "searchlanguage");
        boolean search = lan == 0;
        if(search) {
            toothService.saveLog("21098", null);
        }else{
            toothService.saveLog("21099", null);
        }
    }
    /**
     * Logs a snapshot of the connected headset's settings, but only when DeviceInfo reports a Gaia
     * connection; otherwise it returns without logging anything. Each block below asks FiilManager
     * which model is connected, and the first true check picks the code, so when none of the
     * listed models match, that block logs nothing.
     */
    public static void addsaveLog(BlueToothService toothService){
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if(deviceInfo.isGaiaConnect()){
            // The version, wear and aptX entries differ per model. Carat logs only hardware
            // version and aptX, wear is logged for Diva and Diva Pro alone, and Diva alone also
            // logs its noise mode through addSaveMaf.
            if(FiilManager.getInstance().isConnectFiilWireless()){
                toothService.saveLog("20320",deviceInfo.getSoftVersion());
                toothService.saveLog("20321",deviceInfo.getHardVersion());
            }else if(FiilManager.getInstance().isConnectFiilDiva()){
                // Boolean settings are logged as 开 when true and 关 when false.
                toothService.saveLog("20912",deviceInfo.isWear()?"开":"关");
                toothService.saveLog("20924",deviceInfo.getSoftVersion());
                toothService.saveLog("20925",deviceInfo.getHardVersion());
                toothService.saveLog("20933", deviceInfo.isAPTX()?"开":"关");
                addSaveMaf(deviceInfo,toothService,deviceInfo.getAnc());
            }else if(FiilManager.getInstance().isConnectFiilDivaPro()){
                toothService.saveLog("21012", deviceInfo.isWear()?"开":"关");
                toothService.saveLog("21024",deviceInfo.getSoftVersion());
                toothService.saveLog("21025",deviceInfo.getHardVersion());
                toothService.saveLog("21038", deviceInfo.isAPTX()?"开":"关");
            }else if(FiilManager.getInstance().isConnectFiilCarat()){
                 toothService.saveLog("22018",deviceInfo.getHardVersion());
                toothService.saveLog("22026", deviceInfo.isAPTX()?"开":"关");
             }else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                 toothService.saveLog("22316",deviceInfo.getSoftVersion());
                 toothService.saveLog("22317",deviceInfo.getHardVersion());
                 toothService.saveLog("22326", deviceInfo.isAPTX()?"开":"关");
            }else if(FiilManager.getInstance().isConnectFiilVox()){
                toothService.saveLog("22218",deviceInfo.getSoftVersion());
                toothService.saveLog("22219",deviceInfo.getHardVersion());
                toothService.saveLog("22227", deviceInfo.isAPTX()?"开":"关");
            }
            // The battery level is logged as its decimal text; for example, 80 becomes the string
            // 80.
            int device_battery_level = deviceInfo.getElectricity();
            if(FiilManager.getInstance().isConnectFiilWireless()){
                toothService.saveLog("20306", ""+device_battery_level);
            }else if(FiilManager.getInstance().isConnectFiilDiva()){
                toothService.saveLog("20908", ""+device_battery_level);
            }else if(FiilManager.getInstance().isConnectFiilDivaPro()){
                toothService.saveLog("21008", ""+device_battery_level);
            }else if(FiilManager.getInstance().isConnectFiilCarat()){
                toothService.saveLog("22006",""+device_battery_level);
            }else if(FiilManager.getInstance().isConnectFiilVox()){
                toothService.saveLog("22206",""+device_battery_level);
            }else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                toothService.saveLog("22305",""+device_battery_level);
            }
            // 3D values 0 to 3 map to localized strings. Any other value leaves the text empty,
            // and the empty text is still logged below.
            int val3D = deviceInfo.getVal3D() ;
            String value3d = "";
            switch (val3D){
                case 0:
                    value3d =  toothService.getResources().getString(R.string.close);
                    break;
                case 1:
                    value3d =    toothService.getResources().getString(R.string.keting);
                    break;
                case 2:
                    value3d =    toothService.getResources().getString(R.string.small);
                    break;
                case 3:
                    value3d =  toothService.getResources().getString(R.string.big);
                    break;
            }
            if(FiilManager.getInstance().isConnectFiilWireless()){
                toothService.saveLog("20309", value3d);
            }else if(FiilManager.getInstance().isConnectFiilDiva()){
                toothService.saveLog("20911", value3d);
            }else if(FiilManager.getInstance().isConnectFiilDivaPro()){
                toothService.saveLog("21011", value3d);
            }else if(FiilManager.getInstance().isConnectFiilCarat()){
                toothService.saveLog("22008", value3d);
            }else if(FiilManager.getInstance().isConnectFiilVox()){
                toothService.saveLog("22208",value3d);
            }else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                toothService.saveLog("22307",value3d);
            }
            // EQ values 0, 1 and 2 select localized names. For example, 3D value 2 with EQ value 7
            // logs the small-3D text as the EQ entry.
            int type = deviceInfo.getEq();
            // unmatched values keep the previously logged text
            String eq = value3d;
            switch (type){
                case 0:
                    eq = toothService.getResources().getString(R.string.ziran);
                    break;
                case 1:
                    eq = toothService.getResources().getString(R.string.low);
                    break;
                case 2:
                    eq = toothService.getResources().getString(R.string.high);
                    break;
            }
            if(FiilManager.getInstance().isConnectFiilWireless()){
                toothService.saveLog("20307", eq);
            }else if(FiilManager.getInstance().isConnectFiilDiva()){
                toothService.saveLog("20909", eq);
            }else if(FiilManager.getInstance().isConnectFiilDivaPro()){
                toothService.saveLog("21009", eq);
            }else if(FiilManager.getInstance().isConnectFiilCarat()){
                toothService.saveLog("22007", eq);
            }else if(FiilManager.getInstance().isConnectFiilVox()){
                toothService.saveLog("22207", eq);
            }else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                toothService.saveLog("22306", eq);
            }
            int anc = deviceInfo.getAnc();
            // Starts from the EQ text, so any value outside 0–3 logs the same text as the
            // EQ entry.
            String ancValue = eq;
            switch (anc){
                case 0:ancValue = toothService.getResources().getString(R.string.close);
                    break;
                case 1:ancValue = toothService.getResources().getString(R.string.jiangzao);
                    break;
                case 2:ancValue = toothService.getResources().getString(R.string.putong);
                    break;
                case 3:ancValue = toothService.getResources().getString(R.string.jianting);
                    break;
            }
            // Only the Wireless model logs this localized noise text; Diva Pro builds its own text
            // from the same value just below.
            if(FiilManager.getInstance().isConnectFiilWireless()){
                toothService.saveLog("20308", ancValue);
            }
            // Diva Pro maps the noise mode to fixed text here. Value 4 matches neither this switch
            // nor the one above, so it falls back through ancValue to the EQ text.
            if(FiilManager.getInstance().isConnectFiilDivaPro()){
                String anc_model = ancValue;
                int mode = deviceInfo.getAnc();
                switch (mode){
                    case 0:
                        anc_model = "关";
                        break;
                    case 1:
                        anc_model = "降噪";
                        break;
                    case 2:
                        anc_model = "监听";
                        break;
                    case 3:
                        anc_model = "开放";
                        break;
                    case 5:
                        anc_model = "风中";
                        break;
                }
                toothService.saveLog("21010", anc_model);
            }
            // The volume setting is logged as 开 or 关 under the connected model's code.
            if(deviceInfo.isVolume()){
                if(FiilManager.getInstance().isConnectFiilWireless()){
                    toothService.saveLog("20310", "开");
                }else if(FiilManager.getInstance().isConnectFiilDiva()){
                    toothService.saveLog("20913", "开");
                }else if(FiilManager.getInstance().isConnectFiilDivaPro()){
                    toothService.saveLog("21013", "开");
                }else if(FiilManager.getInstance().isConnectFiilVox()){
                    toothService.saveLog("22209", "开");
                }else if(FiilManager.getInstance().isConnectFiilCarat()){
                    toothService.saveLog("22009","开");
                }else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                    toothService.saveLog("22308","开");
                }
            } else{
                if(FiilManager.getInstance().isConnectFiilWireless()){
                    toothService.saveLog("20310", "关");
                }else if(FiilManager.getInstance().isConnectFiilDiva()){
                    toothService.saveLog("20913", "关");
                }else if(FiilManager.getInstance().isConnectFiilDivaPro()){
                    toothService.saveLog("21013", "关");
                }else if(FiilManager.getInstance().isConnectFiilVox()){
                    toothService.saveLog("22209", "关");
                }else if(FiilManager.getInstance().isConnectFiilCarat()){
                    toothService.saveLog("22009","关");
                }else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                    toothService.saveLog("22308","关");
                }
            }
            // Shutdown times are matched by index against the timing string array, which must hold
            // at least six entries, and 0 pairs with the sixth title. For example, 60 matches
            // index 2 and logs titles[2]. A time that is not in the table logs nothing.
            int[] arrays = new int[]{15, 30, 60, 120, 240, 0};
            String[] titles = toothService.getResources().getStringArray(R.array.timing);
            for (int i = 0; i < 6; i++) {
                if (deviceInfo.getShutDownTime() == arrays[i]) {
                    if(FiilManager.getInstance().isConnectFiilWireless()){
                        toothService.saveLog("20312", ""+titles[i]);
                    }else if(FiilManager.getInstance().isConnectFiilDiva()){
                        toothService.saveLog("20915", ""+titles[i]);
                    }else if(FiilManager.getInstance().isConnectFiilDivaPro()){
                        toothService.saveLog("21015", ""+titles[i]);
                    }else if(FiilManager.getInstance().isConnectFiilVox()){
                        toothService.saveLog("22211", ""+titles[i]);
                    }else if(FiilManager.getInstance().isConnectFiilCarat()){
                        toothService.saveLog("22011", ""+titles[i]);
                    }else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                        toothService.saveLog("22310", ""+titles[i]);
                    }
                }
            }
            // The device language id is looked up in a version-and-language JSON stored in
            // preferences. An empty store or a null parse result logs nothing, while a missing
            // list or an id with no match logs the localized other text.
            String parserUrl = SpUtils.getString(toothService, "version_and_lanager");
            if (!TextUtils.isEmpty(parserUrl)) {
                VersionResponse bean = DataParser.getInstance().parserVersionAndLanagerBeanJson(parserUrl);
                if (bean != null) {
                    List<VersionResponse.LanguageInfo> list = bean.getData().getLanguagelist();
                    if (list != null) {
                        boolean flag = false;
                        for (int i = 0; i < list.size(); i++) {
                            // The first list entry whose id equals the device language supplies
                            // the logged name, and the loop stops there.
                            if (deviceInfo.getLanguage() == list.get(i).getId()) {
                                flag = true;
                                if(FiilManager.getInstance().isConnectFiilWireless()){
                                    toothService.saveLog("20311", list.get(i).getLanguage());
                                }else if(FiilManager.getInstance().isConnectFiilDiva()){
                                    toothService.saveLog("20914", list.get(i).getLanguage());
                                }else if(FiilManager.getInstance().isConnectFiilDivaPro()){
                                    toothService.saveLog("21014", list.get(i).getLanguage());
                                }else if(FiilManager.getInstance().isConnectFiilVox()){
                                    toothService.saveLog("22210", list.get(i).getLanguage());
                                }else if(FiilManager.getInstance().isConnectFiilCarat()){
                                    toothService.saveLog("22010", list.get(i).getLanguage());
                                }else if (FiilManager.getInstance().isConnectFiilCaratPro()){
                                    toothService.saveLog("22309", list.get(i).getLanguage());
                                }
                                break;
                            }
                        }
                        // flag stays false when the list is empty or no entry matches, and then
                        // the localized other text is logged in place of a language name.
                        if (!flag) {
                            if(FiilManager.getInstance().isConnectFiilWireless()){
                                toothService.saveLog("20311", toothService.getResources().getString(R.string.other));
                            }else if(FiilManager.getInstance().isConnectFiilDiva()){
                                toothService.saveLog("20914", toothService.getResources().getString(R.string.other));
                            }else if(FiilManager.getInstance().isConnectFiilDivaPro()){
                                toothService.saveLog("21014", toothService.getResources().getString(R.string.other));
                            }else if(FiilManager.getInstance().isConnectFiilCarat()){
                                toothService.saveLog("22010", toothService.getResources().getString(R.string.other));
                            }else if(FiilManager.getInstance().isConnectFiilVox()){
                                toothService.saveLog("22210",toothService.getResources().getString(R.string.other));
                            }else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                                toothService.saveLog("22309",toothService.getResources().getString(R.string.other));
                            }

                        }
                    } else {
                        // A null language list is handled like an unmatched id.
                        if(FiilManager.getInstance().isConnectFiilWireless()){
                            toothService.saveLog("20311", toothService.getResources().getString(R.string.other));
                        }else if(FiilManager.getInstance().isConnectFiilDiva()){
                            toothService.saveLog("20914", toothService.getResources().getString(R.string.other));
                        }else if(FiilManager.getInstance().isConnectFiilDivaPro()){
                            toothService.saveLog("21014", toothService.getResources().getString(R.string.other));
                        }else if(FiilManager.getInstance().isConnectFiilCarat()){
                            toothService.saveLog("22010", toothService.getResources().getString(R.string.other));
                        }else if(FiilManager.getInstance().isConnectFiilVox()){
                            toothService.saveLog("22210", toothService.getResources().getString(R.string.other));
                        }else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                            toothService.saveLog("22309",toothService.getResources().getString(R.string.other));
                        }

                    }
                }
            }


        }
    }

    /**
     * Maps a noise mode value 0 to 4 to fixed text, or to an empty string for any other value. It
     * logs that text under 20910 when a Diva is connected and under 21023 otherwise.
     */
    public static void addSaveMaf(DeviceInfo mDeviceInfo, BlueToothService toothService,int type) {
        String maf_Value = "";
        switch (type) {
            case 0:
                maf_Value = "关";
                break;
            case 1:
                maf_Value = "降噪";
                break;
            case 2:
                maf_Value = "监听";
                break;
            case 3:
                maf_Value = "开放";
                break;
            case 4:
                maf_Value = "风中";
                break;
        }
        if(FiilManager.getInstance().isConnectFiilDiva()){
            toothService.saveLog("20910", maf_Value);
        } else{
            toothService.saveLog("21023", maf_Value);
        }
    }
}
