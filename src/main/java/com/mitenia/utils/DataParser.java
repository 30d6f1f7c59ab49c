/*
 * Turns JSON text from server replies into app beans. Generic Gson helpers convert lists, objects
 * and strings, and hand-written org.json walkers handle workout records, per-mode totals,
 * averages, firmware and language info, app update info, scene messages, music lists and an engine
 * choice. ParserOfflineJson builds a province, city, district and store tree. Most methods catch
 * parse errors, print the stack trace and return null, an empty result or a partly filled bean.
 * ParserOfflineJson and updateBounds share the four static bound fields, which are reset at the
 * start of each parse, so read them only after it returns.
 */
package com.mitenia.utils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.FiilUpdateBean;
import com.mitenia.bean.CaratProDataBean;
import com.mitenia.bean.EnjoyUpMusicInfo;
import com.mitenia.bean.SceneMessages;
import com.mitenia.bean.SportDataBean;
import com.mitenia.bean.VersionResponse;
import com.mitenia.doorstore.DoorStoreAddress;
import com.mitenia.doorstore.ProvinceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinor.burn.BurnSingle;

import http.HttpResJson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataParser {

    /**
     * Lazily created by getInstance; the private constructor leaves that method as the only way to
     * get an instance.
     */
    private static DataParser instance;
    private DataParser(){}

    /**
     * Bounding box of the store coordinates seen by the last ParserOfflineJson call. updateBounds
     * widens it and the public setters overwrite it.
     */
    private static double maxLatitude;
    private static double maxLongitude;
    private static double minLatitude;
    private static double minLongitude;

    public static DataParser getInstance() {
        if (instance == null) {
            synchronized (DataParser.class) {
                // The second null check inside the lock keeps two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new DataParser();
                }
            }

        }
        return instance;
    }


    /**
     * Returns null when the text does not parse, so a null result cannot be told apart from other
     * failures here.
     */
    public static <T> List<T> json2List(String str, Class<T> clz) {
        try {
            Gson gson = new Gson();
            // Builds the runtime type List<clz> so Gson knows the element class despite erasure;
            // for example, clz SportDataBean reads a two-element array into a list of two beans.
            Type type = TypeToken.getParameterized(List.class, clz).getType();

            return gson.fromJson(str, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes a full Type, not a Class, so callers can pass a parameterized type from a TypeToken. T
     * is only inferred, so a wrong T fails with ClassCastException where the caller assigns the
     * result, not inside this method.
     */
    public static <T> T json2Object(String str, Type type) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Serializes with a fresh default Gson; any failure gives null instead of a string.
     */
    public static String object2Json(Object obj) {
        try {
            Gson gson = new Gson();
            return gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies each key of one JSON object into a new BurnSingle through opt getters, so missing
     * keys become "", 0, 0L or false. Text that does not parse still returns the empty bean, never
     * null.
     */
    public BurnSingle getBurnSigle(String music) {
        BurnSingle burnSingle = new BurnSingle();
        try {
            JSONObject jsonObject = new JSONObject(music);
            burnSingle.setBid(jsonObject.optString("bid"));
            burnSingle.setBurntype(jsonObject.optInt("burntype"));
            burnSingle.setcTime(jsonObject.optLong("cTime"));
            burnSingle.setDiskDate(jsonObject.optString("diskDate"));
            burnSingle.setFirstRun(jsonObject.optInt("firstRun"));
            burnSingle.setId(jsonObject.optString("id"));
            burnSingle.setmTime(jsonObject.optLong("mTime"));
            burnSingle.setOpen(jsonObject.optBoolean("open"));
            burnSingle.setRemainingNum(jsonObject.optInt("remainingNum"));
            burnSingle.setRemainingTime(jsonObject.optLong("remainingTime"));
            burnSingle.setSname(jsonObject.optString("sname"));
            burnSingle.setSoundLevel(jsonObject.optInt("soundLevel"));
            burnSingle.setStartDate(jsonObject.optString("startDate"));
            burnSingle.setTiming(jsonObject.optString("timing"));
            burnSingle.setTimingids(jsonObject.optString("timingids"));
            burnSingle.setTotalNum(jsonObject.optInt("totalNum"));
            burnSingle.setTotalTime(jsonObject.optInt("totalTime"));
            burnSingle.setType(jsonObject.optInt("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return burnSingle;
    }

    public List<CaratProDataBean> getCaratProDataArray(String json){
        // Null or empty input returns null at once, without attempting a parse.
        if(json == null || "".equals(json) ){
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any code other than "200" (compared as text) means no records and returns null.
            // Otherwise there is one bean per element of data.
            if( !"200".equals(jsonObject.optString("code"))){
                return null;
            }else{
                List<CaratProDataBean> caratProDataBeanArrayList = new ArrayList<CaratProDataBean>();
                JSONArray dataArray = jsonObject.optJSONArray("data");
                JSONObject obj;
                // A missing data array makes optJSONArray return null, and the
                // NullPointerException that follows is not caught by the JSONException handler.
                for(int i = 0 ; i < dataArray.length() ; i++){
                    obj = dataArray.optJSONObject(i);
                    CaratProDataBean cpdb = new CaratProDataBean();
                    // The bean is added before its fields are set; the list holds the same
                    // reference, so it sees the filled values.
                    caratProDataBeanArrayList.add(cpdb);
                    cpdb.setAvgHeartRate(obj.optInt("avgheartrate"));
                    cpdb.setDuration(obj.optString("duration"));
                    cpdb.setEndDate(obj.optString("enddate"));
                    cpdb.setExcode(obj.optString("excode"));
                    cpdb.setMac(obj.optString("mac"));
                    cpdb.setMode(obj.optInt("mode"));
                    cpdb.setUid(obj.optInt("uid"));
                    cpdb.setStartDate(obj.optString("startdate"));
                    cpdb.setTotalDistance(obj.optInt("totaldistance"));
                    cpdb.setTotalSteps(obj.optInt("totalstep"));
                    cpdb.setVo2Max(obj.optInt("vo2max"));
                    // Every record parsed here is marked type 1.
                    cpdb.setType(1);
                    // detaillist holds {type, value} pairs. Each known type string picks the
                    // setter for its value, unknown types are ignored, and a repeated type
                    // overwrites the earlier value.
                    JSONArray arr = obj.optJSONArray("detaillist");
                    for(int j = 0 ; j < arr.length() ; j++) {
                        JSONObject tmpObj = arr.optJSONObject(j);
                        String type = tmpObj.optString("type");
                        String value = tmpObj.optString("value");
                        switch (type){
                            case "location":
                                cpdb.setLocation(value);
                                break;
                            case "heartrates":
                                cpdb.setHeartRates(value);
                                break;
                            case "calrs":
                                cpdb.setCalrs(value);
                                break;
                            case "calss":
                                cpdb.setCalss(value);
                                break;
                            case "correctvalue":
                                // Example: {"type":"correctvalue","value":"12"} sets correctValue
                                // to 12. A non-numeric value throws NumberFormatException, which
                                // is not a JSONException, so it leaves the method.
                                cpdb.setCorrectValue(Integer.valueOf(value));
                                break;
                            case "signalflagandqualitys":
                                cpdb.setSignalFlagAndQualitys(value);
                                break;
                            case "speedrate":
                                cpdb.setSpeedRate(value);
                                break;
                            case "speeds":
                                cpdb.setSpeeds(value);
                                break;
                            case "distance":
                                cpdb.setDistance(value);
                                break;
                            case "vo2s":
                                cpdb.setVo2(value);
                                break;
                        }
                    }
                }
                return caratProDataBeanArrayList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 请求回来的JSON字符串
     */
    public HttpResJson getHttpResSimpleJsonArray(String jsonData) {
        // 解析失败时返回 null
        HttpResJson result = null;
        HttpResJson httpRes = null;
        try {
            httpRes = new HttpResJson();
            JSONObject jsob = new JSONObject(jsonData);
            // getString, unlike optString, throws when code or desc is missing, so both keys must
            // be present for a non-null result. The whole raw reply, not just its data field, is
            // stored as data.
            httpRes.setCode(jsob.getString("code"));
            httpRes.setDesc(jsob.getString("desc"));
            httpRes.setData(jsonData);
            result = httpRes;
        } catch (JSONException e) {
            httpRes.setCode("300");
            httpRes.setDesc("回复报文无法解析!");
        } catch (NullPointerException e){
        }
        return result;
    }

    /**
     * json 解析到 SportDataBean 对象
     *
     * @param JResJson Json对象
     */
    @Nullable
    public List<SportDataBean> getSportUpdateBeen(HttpResJson JResJson) {
        // Reads the list array already held by the HttpResJson, so nothing is parsed here and no
        // exception is caught.
        JSONArray jsob = JResJson.getListStr();
        JSONObject obj;
        // An absent or empty array gives null, not an empty list, which is why the method is
        // marked @Nullable.
        if (jsob == null || jsob.length() == 0) return null;
        List<SportDataBean> sportDataBeen = new ArrayList<>();

        for (int i = 0; i < jsob.length(); i++) {
            obj = jsob.optJSONObject(i);
            SportDataBean sportDataBean = new SportDataBean();
            sportDataBeen.add(sportDataBean);
            sportDataBean.setMac(obj.optString("mac"));
            sportDataBean.setUid(obj.optInt("uid"));
            sportDataBean.setTimestemp(obj.optLong("timestemp"));
            // The JSON key step is stored through setStepdata as a raw string.
            sportDataBean.setStepdata(obj.optString("step"));
        }
        return sportDataBeen;
    }

    /**
     * 获取各模式的总距离或总卡路里
     */
    public int[] getTotalDistanceAndCalr(String date){
        // Five slots indexed by mode: modes 0 to 2 hold totaldistance and modes 3 to 4 hold
        // totalcalr. Null input, a non-200 code or unparsable text leaves all five at 0. For
        // example, data [{mode:1,totaldistance:5000},{mode:3,totalcalr:320}] gives
        // [0,5000,0,320,0].
        int[] modes = {0,0,0,0,0,};
        if(date == null) return modes;
        try {
            JSONObject j = new JSONObject(date);
            if("200".equals(j.optString("code"))){
                JSONArray jsa =  j.optJSONArray("data");
                JSONObject jsonObject;
                // A later element with the same mode replaces the earlier total.
                for(int i = 0 ; i < jsa.length() ; i++){
                    jsonObject = jsa.optJSONObject(i);
                    int mode = jsonObject.optInt("mode");
                    // Modes outside 0 to 4 match no case and are skipped, so the array index stays
                    // in range.
                    switch (mode){
                        case 0:
                            // The slot is the element's mode, so the server's order does not
                            // matter.
                            modes[mode] = jsonObject.optInt("totaldistance");
                            break;
                        case 1:
                            modes[mode] = jsonObject.optInt("totaldistance");
                            break;
                        case 2:
                            modes[mode] = jsonObject.optInt("totaldistance");
                            break;
                        case 3:
                            modes[mode] = jsonObject.optInt("totalcalr");
                            break;
                        case 4:
                            modes[mode] = jsonObject.optInt("totalcalr");
                            break;
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        return modes;
    }


    public Map<String, Object> parserAvgData(String json){
        try {
            JSONObject j = new JSONObject(json);

            // Only a "200" reply produces a map; any other code or a parse error returns null.
            if("200".equals(j.optString("code"))){
                // Keys match the server's field names. Each value is an Integer except
                // avg_totalcalr, which is a Double.
                Map<String, Object> map = new HashMap<>();
                JSONObject data = j.optJSONObject("data");
                map.put("avg_duration",  data.optInt("avg_duration"));
                map.put("avg_heartrate",  data.optInt("avg_heartrate"));
                map.put("avg_steppace",  data.optInt("avg_steppace"));
                map.put("avg_speed",  data.optInt("avg_speed"));
                map.put("avg_totaldistans",  data.optInt("avg_totaldistans"));
                map.put("avg_vo2max",  data.optInt("avg_vo2max"));
                map.put("count",  data.optInt("count"));
                // optDouble yields NaN when avg_totalcalr is absent, while the optInt fields above
                // yield 0.
                map.put("avg_totalcalr",  data.optDouble("avg_totalcalr"));
                return map;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getCode        获取返回数据的code值
     * getDesc       获取返回说明
     * @param json   字符串JSON
     */
    public VersionResponse parserVersionAndLanagerBeanJson(String json) {
        VersionResponse versionResponse = null;
        try {
            // The bean is created before parsing, so on any failure the caller still gets it, with
            // whatever was set so far, rather than null.
            versionResponse = new VersionResponse();
            JSONObject jsonObj = null;
            jsonObj = new JSONObject(json);
            versionResponse.setCode(jsonObj.optString("code"));
            versionResponse.setDesc(jsonObj.optString("desc"));
            JSONObject jdata = jsonObj.optJSONObject("data");
            // FirmwareInfo, LanguageInfo and VersionDesc are inner classes, so they are created
            // through the outer versionResponse instance.
            VersionResponse.FirmwareInfo fi = versionResponse.new FirmwareInfo();
            // fi is attached before it is filled, so a failure part-way leaves a partly filled
            // data on the returned bean.
            versionResponse.setData(fi);
            fi.setCrc(jdata.optString("crc"));
            fi.setDesc(jdata.optString("desc"));
            fi.setHardwareversion(jdata.optString("hardwareversion"));
            fi.setVer(jdata.optString("ver"));
            fi.setUrl(jdata.optString("url"));
            fi.setSize(jdata.optString("size"));
            fi.setChipversion(jdata.optString("chipversion"));
            List<VersionResponse.LanguageInfo> languageInfos = new ArrayList<>();
            fi.setLanguagelist(languageInfos);
            JSONArray jsa1 = jdata.optJSONArray("languagelist");
            VersionResponse.LanguageInfo languageInfo;
            // Languages are kept in server order. A missing languagelist makes jsa1 null, and the
            // NullPointerException is caught by the broad Exception handler below.
            for(int i = 0 ; i < jsa1.length() ; i++){
                languageInfo = versionResponse.new LanguageInfo();
                languageInfos.add(languageInfo);
                JSONObject jlang = jsa1.optJSONObject(i);
                languageInfo.setCode(jlang.optString("code"));
                languageInfo.setId(jlang.optInt("id"));
                languageInfo.setIsshow(jlang.optInt("isshow"));
                languageInfo.setLanguage(jlang.optString("language"));
                languageInfo.setMakedate(jlang.optString("makedate"));
                languageInfo.setModifydate(jlang.optString("modifydate"));
            }
            Map<String ,VersionResponse.VersionDesc> verdesc = new HashMap<>();
            fi.setVerdesclist(verdesc);
            JSONArray jsa = jdata.optJSONArray("verdescList");
            for(int i = 0 ; i < jsa.length() ; i++){
                VersionResponse.VersionDesc vd = versionResponse.new VersionDesc();
                JSONObject jd = jsa.optJSONObject(i);
                vd.setCreatedate(jd.optString("createdate"));
                vd.setDescription(jd.optString("description"));
                vd.setId(jd.optInt("id"));
                String language = jd.optString("language");
                vd.setLanguage(language);
                vd.setModifydate(jd.optString("modifydate"));
                vd.setState(jd.optInt("state"));
                vd.setVerid(jd.optInt("verid"));
                // Descriptions are keyed by their language string, so when two entries share a
                // language only the last one is kept.
                verdesc.put(language, vd);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return versionResponse;
    }

    public FiilUpdateBean parseUpdateInfo(String info){
        FiilUpdateBean updateBean;
        try {
            // Text that is not JSON is the only case that returns null, through the catch below.
            JSONObject jsonObject = new JSONObject(info);
            updateBean = new FiilUpdateBean();
            updateBean.setCode(jsonObject.optString("code"));
            updateBean.setDesc(jsonObject.optString("desc"));
            JSONObject data = jsonObject.optJSONObject("data");
            // Without a data object the bean carries only code and desc, and its upgrade info
            // stays unset.
            if(data != null){

                FiilUpdateBean.AppUpgradeInfo appUpgradeInfo = updateBean.new AppUpgradeInfo();
                updateBean.setAppUpgradeInfos(appUpgradeInfo);
                appUpgradeInfo.setChannel(data.optString("channel"));
                appUpgradeInfo.setDescription(data.optString("description"));
                appUpgradeInfo.setIsMust(data.optInt("ismust"));
                appUpgradeInfo.setSize(data.optString("size"));
                appUpgradeInfo.setUrl(data.optString("url"));
                appUpgradeInfo.setVersion(data.optString("version"));

                JSONObject languangeJobs = data.optJSONObject("appUpgradeInfoData");
                if(languangeJobs != null){
                    FiilUpdateBean.LanguageUpdateInfo lh;
                    Map<String, FiilUpdateBean.LanguageUpdateInfo> hashMap = new HashMap<>();
                    appUpgradeInfo.setLanangerInfos(hashMap);
                    // Each key of appUpgradeInfoData becomes the map key for that entry's language
                    // and description.
                    Iterator<String> iterator = languangeJobs.keys();
                    while (iterator.hasNext()){
                        lh = updateBean.new LanguageUpdateInfo();
                        String which = iterator.next();
                        hashMap.put(which,lh);
                        JSONObject which1 = languangeJobs.optJSONObject(which);
                        lh.setLanguage(which1.optString("language"));
                        lh.setDescription(which1.optString("description"));
                    }

                }

            }
            return updateBean;
        } catch (JSONException e) {
            updateBean = null;
            e.printStackTrace();
        }
        return updateBean;
    }

    public ArrayList<SceneMessages> parserData(String infoString, String lan) {
        List<SceneMessages> data = null;
        try {
            JSONObject jsonObject = new JSONObject(infoString);
            // getJSONObject and getJSONArray throw when data or the lan key is missing, so either
            // case returns null.
            JSONObject data_json = jsonObject.getJSONObject("data");
            JSONArray code = data_json.getJSONArray(lan);
            String s = code.toString();
            // The array is turned back into text so fastjson can bind each element to
            // SceneMessages.
            data = JSON.parseArray(s, SceneMessages.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (ArrayList<SceneMessages>) data;
    }

    public EnjoyUpMusicInfo getEnjoyUpMusicInfo(String json) {
        EnjoyUpMusicInfo musicBean = null;
        try {
            // 去掉被包成字符串的对象两侧的引号
            String fixed = json.replaceAll("\"\\{", "{").replaceAll("\\}\"", "}");
            JSONObject jsonObject = new JSONObject(fixed);
            // The bean exists only for a "200" reply; every other case returns null.
            if ("200".equals(jsonObject.optString("code"))) {
                musicBean = new EnjoyUpMusicInfo();
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    musicBean.setTimer(data.optLong("timer"));
                    ArrayList<EnjoyUpMusicInfo.EnjoyUpMusicItem> musicInfos = new ArrayList<>();
                    musicBean.setData(musicInfos);
                    // An absent inner data array leaves the list empty but still set on the bean.
                    JSONArray jsa = data.optJSONArray("data");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            EnjoyUpMusicInfo.EnjoyUpMusicItem musicInfo = musicBean.new EnjoyUpMusicItem();
                            musicInfos.add(musicInfo);
                            JSONObject item = jsa.optJSONObject(i);
                            musicInfo.setTitle(item.optString("title"));
                            musicInfo.setArtist(item.optString("artist"));
                            musicInfo.setLocation(item.optInt("location"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return musicBean;
    }

    /**
     * code 为 200 时返回 engine
     */
    public  String getGooleOrWei(String json){
        try {
            JSONObject obj = new JSONObject(json);
            if("200".equals(obj.optString("code"))){
                // optString gives "" when engine is missing, so a 200 reply without it returns an
                // empty string, not null.
                return obj.optString("engine");
            } else{
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static double getMaxLatitude() {
        return maxLatitude;
    }

    public static double getMaxLongitude() {
        return maxLongitude;
    }

    public static double getMinLatitude() {
        return minLatitude;
    }

    public static double getMinLongitude() {
        return minLongitude;
    }

    /**
     * These setters overwrite the shared bounds, which ParserOfflineJson resets again on its next
     * call.
     */
    public static void setMaxLatitude(double maxLatitude) {
        DataParser.maxLatitude = maxLatitude;
    }

    public static void setMaxLongitude(double maxLongitude) {
        DataParser.maxLongitude = maxLongitude;
    }

    public static void setMinLatitude(double minLatitude) {
        DataParser.minLatitude = minLatitude;
    }

    public static void setMinLongitude(double minLongitude) {
        DataParser.minLongitude = minLongitude;
    }

    /**
     * 解析离线门店数据: 省按根对象的 sort 顺序, 市按省对象的 sort 顺序(没有时按键), 区为市对象的键,
     * 区的值为门店数组。同时记录全部门店坐标的最大/最小经纬度(positionX 为经度, positionY 为纬度)。
     */
    public List<ProvinceBean> ParserOfflineJson(String data) {
        List<ProvinceBean> provinces = new ArrayList<>();
        // Starts from inverted extremes, so the first store with coordinates sets all four values.
        // With no such store they stay inverted (maxLatitude -90 below minLatitude 90), which is
        // what an empty range looks like.
        maxLatitude = -90;
        minLatitude = 90;
        maxLongitude = -180;
        minLongitude = 180;
        try {
            JSONObject jsb = new JSONObject(data);
            JSONArray provinceSort = jsb.optJSONArray("sort");
            // Any exception stops parsing and returns the provinces finished so far; for example,
            // a root with no sort array gives an empty list.
            for (int i = 0; i < provinceSort.length(); i++) {
                String provinceName = provinceSort.optString(i);
                JSONObject provinceObject = jsb.optJSONObject(provinceName);
                ProvinceBean province = new ProvinceBean();
                province.name = provinceName;
                // sortCode is the province's index in sort as text, so the first province gets
                // "0".
                province.sortCode = String.valueOf(i);
                province.cities = new ArrayList<>();
                province.cityNames = new ArrayList<>();
                province.districtNames = new ArrayList<>();
                province.districtsByName = new HashMap<>();
                List<String> cityKeys = new ArrayList<>();
                // When sort exists it alone lists the cities, so the sort key is never read as a
                // city. The keys() fallback runs only when that key is absent.
                JSONArray citySort = provinceObject.optJSONArray("sort");
                if (citySort != null) {
                    for (int j = 0; j < citySort.length(); j++) {
                        cityKeys.add(citySort.optString(j));
                    }
                } else {
                    Iterator<String> iterator = provinceObject.keys();
                    while (iterator.hasNext()) {
                        cityKeys.add(iterator.next());
                    }
                }
                for (int j = 0; j < cityKeys.size(); j++) {
                    JSONObject cityObject = provinceObject.optJSONObject(cityKeys.get(j));
                    // CityBean and DistrictBean are inner classes, created through the province
                    // instance.
                    ProvinceBean.CityBean city = province.new CityBean();
                    city.name = cityKeys.get(j);
                    city.sortCode = String.valueOf(j);
                    city.districts = new ArrayList<>();
                    city.storesByDistrict = new HashMap<>();
                    // Every key of a city object is a district name, and its value must be a store
                    // array; a non-array value makes optJSONArray return null and aborts the
                    // parse.
                    Iterator<String> iterator = cityObject.keys();
                    while (iterator.hasNext()) {
                        ProvinceBean.DistrictBean district = province.new DistrictBean();
                        district.name = iterator.next();
                        // The array goes through its string form so fastjson can bind each element
                        // to a StoreBean.
                        district.stores = JSON.parseArray(cityObject.optJSONArray(district.name).toString(), ProvinceBean.StoreBean.class);
                        // Each store widens the shared bounds, so after the loop they cover every
                        // parsable store in every province.
                        for (ProvinceBean.StoreBean store : district.stores) {
                            updateBounds(store);
                        }
                        city.districts.add(district);
                        city.storesByDistrict.put(district.name, district.stores);
                        // districtNames is flat across all cities of the province, so a district
                        // name used under two cities appears twice.
                        province.districtNames.add(district.name);
                    }
                    province.cities.add(city);
                    province.cityNames.add(city.name);
                    // This map is keyed by city name and holds that city's district list.
                    province.districtsByName.put(city.name, city.districts);
                }
                provinces.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }

    /**
     * Example: with bounds fresh from the reset, a store with positionX "121.47" and positionY
     * "31.23" sets both longitudes to 121.47 and both latitudes to 31.23.
     */
    private static void updateBounds(ProvinceBean.StoreBean store) {
        try {
            // Both coordinates are parsed before any bound changes, so a store with one bad value
            // leaves all four untouched.
            double longitude = Double.parseDouble(store.positionX);
            double latitude = Double.parseDouble(store.positionY);
            maxLatitude = Math.max(maxLatitude, latitude);
            minLatitude = Math.min(minLatitude, latitude);
            maxLongitude = Math.max(maxLongitude, longitude);
            minLongitude = Math.min(minLongitude, longitude);
        } catch (NumberFormatException | NullPointerException e) {
            // 没有坐标的门店不计入范围
        }
    }

    /**
     * Walks the same province, city and district tree as ParserOfflineJson without building beans.
     * result ends as i+j+n+k for the last store visited: province index, city index, store index
     * and district index within its city. For example, one province, one city and one district
     * with three stores gives 0+0+2+0 = 2.
     */
    public int ParserOfflineJsonReturnInt(String data){
        int result = 0;
        try {
            JSONObject jsb = new JSONObject(data);
            JSONArray jsarr = jsb.optJSONArray("sort");
            for (int i = 0; i < jsarr.length(); i++){
                JSONObject jsObjectProv = jsb.optJSONObject(jsarr.optString(i));
                // City order follows the same rule as in ParserOfflineJson: the sort array when
                // present, otherwise the object's keys.
                JSONArray arrayProv = jsObjectProv.optJSONArray("sort");
                List<String> lpro = new ArrayList<>();
                if(arrayProv != null){
                    for (int j = 0; j < arrayProv.length(); j++){
                        lpro.add(arrayProv.optString(j));
                    }
                } else{
                    Iterator<String> iterator = jsObjectProv.keys();
                    while (iterator.hasNext()){
                        lpro.add(iterator.next());
                    }
                }
                for(int j = 0; j < lpro.size(); j++){
                    JSONObject cityObject = jsObjectProv.optJSONObject(lpro.get(j));
                    Iterator<String> iterator = cityObject.keys();
                    int k = 0;
                    while (iterator.hasNext()){
                        JSONArray areaName = cityObject.optJSONArray(iterator.next());
                        for(int n = 0; n < areaName.length(); n++){
                            result = i+j+n+k;
                        }
                        k +=1;
                    }
                }
            }
        } catch (Exception e){
            // On failure, result keeps the value it had reached when the exception was thrown.
            e.getStackTrace();
        }
        return result;
    }

    /**
     * Returns one DoorStoreAddress per root sort entry together with its index; for example, sort
     * ["A","B"] gives (A,0) and (B,1).
     */
    public List<DoorStoreAddress> ParserOfflineJsonReturnNameBeans(String data){
        List<DoorStoreAddress> names = null;
        try {
            // The list is created before parsing, so invalid JSON or a missing sort array gives an
            // empty list, not null.
            names = new ArrayList<>();
            JSONObject jsb = new JSONObject(data);
            JSONArray jsarr = jsb.optJSONArray("sort");
            for (int i = 0; i < jsarr.length(); i++){
                names.add(new DoorStoreAddress(jsarr.optString(i),i));
            }
        } catch (Exception e){
            e.getStackTrace();
        }
        return names;
    }


}
