/*
 * Supplies the catalog of headset series with their models, plus a lookup from model type code to
 * battery-page URL. The data comes from a JSON string stored in shared preferences under
 * "getearmodel". A built-in payload, chosen by language code, is parsed instead when that string
 * is absent or unparsable, or when it holds three or fewer series. getListEarInfo and getUrlString
 * read the stored string, while setEarModel writes a new one and merges its type-to-URL pairs into
 * a static map. Once that map has entries, getUrlString returns it without parsing anything.
 */
package app.device.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.SceneMessages;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EarModelHelper {
    /**
     * Created lazily by getWelcomeHelp on its first call.
     */
    private static EarModelHelper instance;
    /**
     * Maps type code to battery URL and is filled only by setEarModel; getUrlString hands out this
     * same map object, so changes a caller makes to the returned map land here too.
     */
    private static HashMap<Integer,String> urlCache = new HashMap<>();

    /**
     * Returns the shared instance, creating it on first use; the methods keep no per-instance
     * state, so every caller works against the same static map.
     */
    public static EarModelHelper getWelcomeHelp(){
        if(instance == null){
            instance = new EarModelHelper();
        }
        return instance;
    }

    // Built-in model list, used when no usable data has been cached
    public List<SceneMessages> getEarList(Context context, List<SceneMessages> listEar, String lan){
        // This clears the caller's list even though a successful parse returns a new list; if
        // parsing fails, that now-empty list is what gets returned.
        listEar.clear();
        // A literal payload in the same envelope the stored string uses: a "data" array of series,
        // each with a "msgList" of models that carry a numeric "type" and a possibly empty
        // "batteryurl".
        String strChinhese = "{\"desc\":\"SUCCESS\",\"data\":[{\"setitle\":\"Runner\",\"count\":1,\"seimg\":\"http://manage.vendor.example/fileupload/images/20181204/20181204111052_72.png\",\"msgList\":[{\"description\":\"音乐运动耳机\",\"psn\":\"FIIL RUNNER\",\"isclick\":0,\"clicknotice\":\"音乐运动耳机\",\"batteryurl\":\"http://www.vendor.example/cn/m/battery/battery.php?earphoneType=20\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20181123/20181123115625_258.png\",\"type\":20}],\"sename\":\"FIIL Runner\"},{\"setitle\":\"Driifter\",\"count\":3,\"seimg\":\"http://manage.vendor.example/fileupload/images/20170915/20170915181350_457.png\",\"msgList\":[{\"description\":\"Driifter Pro\",\"psn\":\"FIIL Driifter Pro\",\"isclick\":0,\"clicknotice\":\"暂不支持\",\"batteryurl\":\"http://www.vendor.example/cn/m/battery/battery.php?earphoneType=11\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170912/20170912202606_957.png\",\"type\":11},{\"description\":\"Driifter NC\",\"psn\":\"FIIL Driifter NC\",\"isclick\":0,\"clicknotice\":\"不支持fiil+\",\"batteryurl\":\"\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170912/20170912202624_494.png\",\"type\":10},{\"description\":\"FIIL Driifter\",\"psn\":\"FIIL Driifter\",\"isclick\":0,\"clicknotice\":\"不支持fiil+\",\"batteryurl\":\"\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170912/20170912202521_751.png\",\"type\":16},{\"description\":\"FIIL Driifter DNC\",\"psn\":\"FIIL Driifter DNC\",\"isclick\":0,\"clicknotice\":\"不支持fiil+\",\"batteryurl\":\"\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170912/20170912202606_957.png\",\"type\":18},{\"description\":\"FIIL Driifter DNC Plus\",\"psn\":\"FIIL Driifter DNC Plus\",\"isclick\":0,\"clicknotice\":\"不支持fiil+\",\"batteryurl\":\"\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170912/20170912202606_957.png\",\"type\":19}],\"sename\":\"随身星系列\"},{\"setitle\":\"Carat\",\"count\":3,\"seimg\":\"http://manage.vendor.example/fileupload/images/20170410/20170410152251_826.png\",\"msgList\":[{\"description\":\"\",\"psn\":\"FIIL Carat\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"http://www.vendor.example/cn/m/battery/battery.php?earphoneType=06\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170417/20170417184411_483.png\",\"type\":6},{\"description\":\"FIIL Carat M\",\"psn\":\"FIIL Carat M\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"http://www.vendor.example/cn/m/battery/battery.php?earphoneType=07\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20180604/20180604163318_198.png\",\"type\":7},{\"description\":\"\",\"psn\":\"FIIL Carat Lite\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170410/20170410162745_544.png\",\"type\":15}],\"sename\":\"Carat系列\"},{\"setitle\":\"Diva\",\"count\":4,\"seimg\":\"http://manage.vendor.example/fileupload/images/20170408/20170408183350_469.png\",\"msgList\":[{\"description\":\"\",\"psn\":\"FIIL Diva Pro\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"http://www.vendor.example/cn/m/battery/battery.php?earphoneType=05\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170408/20170408185542_340.png\",\"type\":5},{\"description\":\"\",\"psn\":\"FIIL Diva\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"http://www.vendor.example/cn/m/battery/battery.php?earphoneType=08\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170408/20170408185619_895.png\",\"type\":8},{\"description\":\"Diva2\",\"psn\":\"FIIL Diva2\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"http://www.vendor.example/cn/m/battery/battery.php?earphoneType=247\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170408/20170408185619_895.png\",\"type\":247},{\"description\":\"Diva2 Pro\",\"psn\":\"FIIL Diva2 Pro\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"http://www.vendor.example/cn/m/battery/battery.php?earphoneType=250\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170408/20170408185542_340.png\",\"type\":250}],\"sename\":\"Diva系列\"},{\"setitle\":\"FIIL\",\"count\":3,\"seimg\":\"http://manage.vendor.example/fileupload/images/20170408/20170408183920_909.png\",\"msgList\":[{\"description\":\"\",\"psn\":\"FIIL Vox\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"http://www.vendor.example/cn/m/battery/battery.php?earphoneType=09\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170410/20170410095030_874.png\",\"type\":9},{\"description\":\"\",\"psn\":\"FIIL Wireless\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"http://www.vendor.example/cn/m/battery/battery.php?earphoneType=02\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170408/20170408184256_910.png\",\"type\":2},{\"description\":\"\",\"psn\":\"FIIL\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170410/20170410112220_830.png\",\"type\":1}],\"sename\":\"FIIL系列\"},{\"setitle\":\"Bestie\",\"count\":1,\"seimg\":\"http://manage.vendor.example/fileupload/images/20170408/20170408184013_725.png\",\"msgList\":[{\"description\":\"\",\"psn\":\"FIIL Bestie\",\"isclick\":0,\"clicknotice\":\"\",\"batteryurl\":\"\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20170408/20170408184840_108.png\",\"type\":3}],\"sename\":\"FIIL Bestie\"}],\"code\":\"200\"}";
        String strEnglish = "{\"desc\":\"SUCCESS\",\"data\":[{\"setitle\":\"T1\",\"count\":2,\"seimg\":\"http://manage.vendor.example/fileupload/images/20190312/20190312150017_349.png\",\"msgList\":[{\"description\":\"wireless spot\",\"psn\":\"FIIL T1 X\",\"isclick\":0,\"clicknotice\":\"wireless spot\",\"batteryurl\":\"\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20190715/20190715140631_511.png\",\"type\":22},{\"description\":\"wireless sport\",\"psn\":\"FIIL T1\",\"isclick\":0,\"clicknotice\":\"wireless sport\",\"batteryurl\":\"\",\"showimg\":\"http://manage.vendor.example/fileupload/images/20190312/20190312150119_309.png\",\"type\":17}],\"sename\":\"T1 series\"}],\"code\":\"200\"}";
        // Any language code other than exactly "en" selects the larger first payload; lan must not
        // be null, because equals is called on it.
        if(!lan.equals("en")){
            strEnglish = strChinhese;
        }

        JSONArray array;
        try {
            JSONObject object = new JSONObject(strEnglish);
            array = object.optJSONArray("data");
            // fastjson maps each series object onto SceneMessages, including its nested msgList
            // entries.
            listEar =JSON.parseArray(array.toString(), SceneMessages.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listEar;
    }

    /**
     * Keeps a parsed payload only if its "data" array holds more than three series; a payload with
     * three series is replaced by the built-in list, while one with four is returned as parsed.
     */
    public List<SceneMessages> getEarModelSucc(String message,Context mContext,List<SceneMessages> list,String lan){
        try {
            JSONObject object = new JSONObject(message);
            // If "data" is missing, optJSONArray yields null and the toString call below throws;
            // the catch then falls back to the built-in list.
            JSONArray array = object.optJSONArray("data");
            list = JSON.parseArray(array.toString(), SceneMessages.class);
            if(list.size() > 3){
                return list;
            }else{
                // getEarList clears this just-parsed list before returning its own result.
                list = getEarList(mContext,list,lan);
            }

        } catch (Exception e) {
            // Any failure, such as malformed JSON or a missing "data" array, falls back to the
            // built-in list and does not propagate.
            e.printStackTrace();
            list = getEarList(mContext,list,lan);
            return list;
        }

        return list;
    }

    /**
     * Returns the catalog for the current app language, taken from the stored payload when there
     * is one and from the built-in payload otherwise.
     */
    public List<SceneMessages> getListEarInfo(Context context){
        List<SceneMessages> list =new ArrayList<>();
        String infoStr = SpUtils.getString(context,"getearmodel");
        String lan = LanguageUtils.getInstance().getLanager(context);
        // Only null counts as nothing stored; an empty or malformed string still goes through
        // getEarModelSucc, whose exception handler falls back.
        if (infoStr!=null) {
            list = getEarModelSucc(infoStr,context,list,lan);
        }else{
            list = getEarList(context,list,lan);
        }
        return list;
    }

    public HashMap<Integer,String> getUrlString(Context context){
        List<SceneMessages> list =new ArrayList<>();
        HashMap<Integer,String> hashMap = new HashMap<>();
        // While urlCache is empty, the map below is rebuilt on every call and is never stored back
        // into urlCache.
        if(urlCache.size() >0){
            hashMap = urlCache;
        }else{
            String infoStr = SpUtils.getString(context,"getearmodel");
            String lan = LanguageUtils.getInstance().getLanager(context);

            if (infoStr!=null) {
                list = getEarModelSucc(infoStr,context,list,lan);
            }else{
                list = getEarList(context,list,lan);
            }
            if (list.size() > 0) {
                for (SceneMessages sceneMessages:list){
                    List<SceneMessages.SceneMessage> listMessages = sceneMessages.getMsgList();
                    if (listMessages !=null && listMessages.size() > 0) {
                        for (SceneMessages.SceneMessage message:listMessages){
                            int type = message.getType();
                            String url = message.getBatteryurl();
                            // Models with a zero or negative type, or with an empty URL, are
                            // skipped, and a repeated type keeps its last URL. In the built-in
                            // non-English payload the type 10 model has an empty batteryurl, so
                            // type 10 gets no entry.
                            if (type > 0 && !TextUtils.isEmpty(url)) {
                                hashMap.put(type,url);
                            }
                        }
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * The payload is stored before it is parsed, so it stays stored even when it is rejected and
     * the built-in list is used in its place.
     */
    public void setEarModel(Context context,String infoStr){
            SpUtils.setString(context,"getearmodel",infoStr);
            List<SceneMessages> list =new ArrayList<>();
            String lan = LanguageUtils.getInstance().getLanager(context);
            // A null payload is stored as it is, and the built-in list supplies the URLs.
            if (infoStr!=null) {
                list = getEarModelSucc(infoStr,context,list,lan);
            }else{
                list = getEarList(context,list,lan);
            }
            if (list.size() > 0) {
                for (SceneMessages sceneMessages:list){
                    List<SceneMessages.SceneMessage> listMessages = sceneMessages.getMsgList();
                    if (listMessages !=null && listMessages.size() > 0) {
                        for (SceneMessages.SceneMessage message:listMessages){
                            int type = message.getType();
                            String url = message.getBatteryurl();
                            if (type > 0 && !TextUtils.isEmpty(url)) {
                                // Entries are only added or overwritten here, so a type missing
                                // from a later payload keeps the URL from an earlier call.
                                urlCache.put(type,url);
                            }
                        }
                    }
                }
            }
    }
}
