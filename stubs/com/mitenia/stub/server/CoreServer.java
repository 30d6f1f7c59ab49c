/*
 * Stand-in for the vendor's HTTP service: the core API that takes an opcode in the "opcode" request
 * header (account, binding, firmware, burn-in, feedback, splash, config, app update, steps and heart
 * records, ear models), the upload and action-log endpoints, firmware files, the offline store list,
 * the headset service of the newer models (firmware offers, LDAC orders that stay unpaid until a test
 * pays them),
 * the after-sales web pages, and the online music opcodes through MusicCatalog. It listens on
 * 127.0.0.1 and answers from the state the requests leave behind.
 */
package com.mitenia.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

public final class CoreServer {
    /** The app's ApiClient puts this address in place of the scheme and host of its URLs. */
    public static final String URL_PROPERTY = "app.server.url";

    private static final String SERIAL_PATTERN = "^F[A-Z0-9]{11,12}$";

    private static HttpServer server;
    private static String baseUrl;

    /** Every request received: opcode (0 for a GET) and its parameters, in order. */
    private static final List<Map<String, String>> received = new ArrayList<>();
    /** acc -> account (uid, acc, acctype, token, name, photo, sex, info and the user info of 113). */
    private static final Map<String, JSONObject> accounts = new HashMap<>();
    /** acc -> bound earphones, the default one first. */
    private static final Map<String, List<JSONObject>> bindings = new HashMap<>();
    private static final Map<String, String> burnProgress = new HashMap<>();
    private static final Map<String, JSONObject> profiles = new HashMap<>();
    private static final Map<String, List<JSONObject>> steps = new HashMap<>();
    private static final Map<String, Map<String, JSONObject>> exercises = new HashMap<>();
    private static final Map<String, List<JSONObject>> measures = new HashMap<>();
    /** earphone type -> newest firmware (ver, hardwareversion, url, size, crc, desc). */
    private static final Map<String, JSONObject> firmware = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static JSONObject appRelease;
    /** Splash items of opcode 116 (type 1 image, 2 video), their files under /splash/. */
    private static final JSONArray splashes = new JSONArray();
    /** Files received in multipart uploads, by file name. */
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final Map<String, String> config = new LinkedHashMap<>();
    private static int nextUid = 10001;
    /** Offline stores (GET /shop.fill): province -> city -> district -> stores, in the order published. */
    private static final Map<String, Map<String, Map<String, JSONArray>>> shops = new LinkedHashMap<>();
    private static int shopCount;

    private CoreServer() {
    }

    /**
     * Starts the server once on a free port of 127.0.0.1, sets {@link #URL_PROPERTY} and returns the
     * base URL ("http://127.0.0.1:port").
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", CoreServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "core-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            config.put("url_shouhou_policy", baseUrl + "/page/afterSale");
            config.put("url_jrsc", baseUrl + "/page/shop");
            config.put("operation_cn", baseUrl + "/page/operation_cn");
            config.put("operation_en", baseUrl + "/page/operation_en");
            config.put("music_model_support", "1,2,3,5,6,7,8,9,10,11,15,16,247,250");
            config.put("offlinestore", baseUrl + "/shop.fill?pla=android");
            MusicCatalog.publish(baseUrl, files);
        }
        System.setProperty(URL_PROPERTY, baseUrl);
        // the newer models' speech client (read once per process) must not reach the vendor's host
        SpeechServer.start();
        return baseUrl;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /** Parameters of every request received with this opcode, oldest first. */
    public static synchronized List<Map<String, String>> requests(int opcode) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : received) {
            if (String.valueOf(opcode).equals(r.get("opcode"))) {
                list.add(r);
            }
        }
        return list;
    }

    /** Serials bound to the account, the default one first. */
    public static synchronized List<String> boundSerials(String acc) {
        List<String> list = new ArrayList<>();
        List<JSONObject> bound = bindings.get(acc);
        if (bound != null) {
            for (JSONObject o : bound) {
                list.add(o.optString("seqcode"));
            }
        }
        return list;
    }

    /** Publishes a firmware image for an earphone type; opcode 103 offers it to older devices. */
    public static synchronized void putFirmware(String type, String ver, String hardwareVersion, byte[] image) {
        String name = "/firmware/" + type + "_" + ver + ".bin";
        files.put(name, image);
        CRC32 crc = new CRC32();
        crc.update(image);
        JSONObject fw = new JSONObject();
        try {
            fw.put("ver", ver);
            fw.put("hardwareversion", hardwareVersion);
            fw.put("chipversion", hardwareVersion);
            fw.put("url", baseUrl + name);
            fw.put("size", String.valueOf(image.length));
            // the app's SDK reads the check value as a decimal number
            fw.put("crc", String.valueOf(crc.getValue()));
            fw.put("desc", "firmware " + ver);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        firmware.put(type, fw);
    }

    /** Publishes an app release; opcode 128 offers it to older app versions. */
    public static synchronized void putAppRelease(String version, byte[] apk, int isMust) {
        String name = "/app/app_" + version + ".apk";
        files.put(name, apk);
        try {
            appRelease = new JSONObject().put("version", version).put("url", baseUrl + name)
                    .put("size", displaySize(apk.length)).put("ismust", isMust)
                    .put("channel", "android").put("description", "version " + version)
                    // the release note per app language (UpdateManager shows the one of its language)
                    .put("appUpgradeInfoData", new JSONObject()
                            .put("zh_cn", new JSONObject().put("language", "zh_cn").put("description", "版本 " + version))
                            .put("en", new JSONObject().put("language", "en").put("description", "version " + version)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The size as the service lists it and its clients compare it: "#.0" and B, K, M or G ("2.9K"). */
    private static String displaySize(long bytes) {
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.0", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
        String[] units = {"B", "K", "M", "G"};
        int unit = 0;
        double size = bytes;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return df.format(size) + units[unit];
    }

    /**
     * Publishes a splash item (type 1 image, 2 video) shown between the dates ("yyyy-MM-dd HH:mm:ss");
     * opcode 116 lists it with its file's URL.
     */
    public static synchronized void putSplash(int type, byte[] file, String startDate, String endDate) {
        int did = splashes.length() + 1;
        String name = "/splash/" + did + (type == 2 ? ".mp4" : ".png");
        files.put(name, file);
        try {
            splashes.put(new JSONObject().put("did", did).put("type", type).put("name", "splash " + did)
                    .put("desc", "splash " + did).put("startDate", startDate).put("endDate", endDate)
                    .put("imageURLs", type == 1 ? baseUrl + name : "").put("vedioURL", type == 2 ? baseUrl + name : "")
                    .put("jumpType", 0).put("jumpURL", "*").put("onlyWifiDownload", 0).put("status", 1)
                    .put("voiceCanClosed", 1));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file last received in an upload under this file name, or null. */
    public static synchronized byte[] upload(String fileName) {
        return uploads.get(fileName);
    }

    /**
     * Publishes an offline store; GET /shop.fill lists the stores by province, city and district,
     * each with its number in publishing order as "version".
     */
    public static synchronized void putShop(String province, String city, String district, String name,
                                            String address, double latitude, double longitude) {
        try {
            JSONObject store = new JSONObject().put("name", name).put("address", address)
                    .put("province", province).put("city", city).put("district", district)
                    .put("positionX", String.valueOf(longitude)).put("positionY", String.valueOf(latitude))
                    .put("version", shopCount++);
            shops.computeIfAbsent(province, k -> new LinkedHashMap<>()).computeIfAbsent(city, k -> new LinkedHashMap<>())
                    .computeIfAbsent(district, k -> new JSONArray()).put(store);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"sort": [provinces], province: {"sort": [cities], city: {district: [stores]}}} */
    private static JSONObject shopList() throws JSONException {
        JSONObject root = new JSONObject();
        JSONArray provinces = new JSONArray();
        for (Map.Entry<String, Map<String, Map<String, JSONArray>>> p : shops.entrySet()) {
            provinces.put(p.getKey());
            JSONObject province = new JSONObject();
            JSONArray cities = new JSONArray();
            for (Map.Entry<String, Map<String, JSONArray>> c : p.getValue().entrySet()) {
                cities.put(c.getKey());
                JSONObject city = new JSONObject();
                for (Map.Entry<String, JSONArray> d : c.getValue().entrySet()) {
                    city.put(d.getKey(), d.getValue());
                }
                province.put(c.getKey(), city);
            }
            root.put(p.getKey(), province.put("sort", cities));
        }
        return root.put("sort", provinces);
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] reply;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            readQuery(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equals(ex.getRequestMethod())) {
                readBody(ex, params);
            }
            String opcode = ex.getRequestHeaders().getFirst("opcode");
            synchronized (CoreServer.class) {
                Map<String, String> record = new LinkedHashMap<>(params);
                record.put("opcode", opcode == null ? "0" : opcode);
                record.put("path", path);
                received.add(record);
                if (files.containsKey(path)) {
                    reply = files.get(path);
                    type = "application/octet-stream";
                } else if ("/shop.fill".equals(path)) {
                    reply = shopList().toString().getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/headset/") || path.startsWith("/app/headset/")) {
                    reply = headset(path, params).toString().getBytes(StandardCharsets.UTF_8);
                } else if (opcode != null && !"0".equals(opcode)) {
                    reply = answer(Integer.parseInt(opcode), params).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    // 网页 (售后政策, 商店, 操作引导, 协议等): 以路径为标题的页面
                    reply = ("<html><head><title>" + path + "</title></head><body><h1>" + path
                            + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=utf-8";
                }
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        if (reply.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(reply);
            os.close();
        }
        ex.close();
    }

    private static JSONObject answer(int opcode, Map<String, String> p) throws JSONException {
        switch (opcode) {
            case 101: // 设备注册
                return reply("200", "SUCCESS", new JSONObject());
            case 105: { // 上传烧录过程
                if (checkAccount(p) == null) {
                    return reply("401", "账号验证失败", null);
                }
                burnProgress.put(p.get("acc"), p.get("pro"));
                return reply("200", "SUCCESS", new JSONObject());
            }
            case 103: { // 固件版本
                JSONObject fw = firmware.get(p.get("type"));
                JSONObject data = new JSONObject().put("url", "").put("ver", p.get("ver"))
                        .put("languagelist", new JSONArray()).put("verdescList", new JSONArray());
                if (fw != null && compareVersion(fw.getString("ver"), p.get("ver")) > 0) {
                    data = new JSONObject(fw.toString()).put("languagelist", new JSONArray())
                            .put("verdescList", new JSONArray().put(new JSONObject()
                                    .put("language", "zh_cn").put("description", fw.getString("desc"))));
                }
                return reply("200", "SUCCESS", data);
            }
            case 104: { // 第三方登录
                String acc = p.get("acc");
                if (acc == null || acc.isEmpty() || "null".equals(acc)) {
                    return reply("400", "账号为空", null);
                }
                JSONObject account = accounts.get(acc);
                if (account == null) {
                    account = new JSONObject().put("uid", nextUid++);
                    accounts.put(acc, account);
                }
                for (String key : new String[]{"acc", "acctype", "token", "name", "photo", "sex", "info"}) {
                    if (p.containsKey(key)) {
                        account.put(key, p.get(key));
                    }
                }
                return reply("200", "SUCCESS", new JSONObject().put("uid", account.getInt("uid")));
            }
            case 106: { // 烧录信息
                if (checkAccount(p) == null) {
                    return reply("401", "账号验证失败", null);
                }
                String pro = burnProgress.get(p.get("acc"));
                return reply("200", "SUCCESS", new JSONObject().put("pro", pro == null ? "" : pro));
            }
            case 111: // 行为日志
            case 112: // 上传
                return reply("200", "SUCCESS", new JSONObject());
            case 113: { // 更新用户信息
                JSONObject account = accounts.get(p.get("acc"));
                if (account == null) {
                    return reply("401", "账号不存在", null);
                }
                for (Map.Entry<String, String> e : p.entrySet()) {
                    account.put(e.getKey(), e.getValue());
                }
                return reply("200", "SUCCESS", account);
            }
            case 114: { // 防伪验证
                String code = p.get("checkcode");
                boolean genuine = code != null && code.matches(SERIAL_PATTERN);
                return reply("200", "SUCCESS", new JSONObject().put("certify", genuine ? "1" : "2")
                        .put("isRegisted", owner(code) != null ? "1" : "0"));
            }
            case 115: { // 意见反馈
                if (blank(p.get("content")) || blank(p.get("contacts"))) {
                    return reply("400", "反馈内容或联系方式为空", null);
                }
                return reply("200", "SUCCESS", new JSONObject());
            }
            case 116: // 闪屏
                return reply("200", "SUCCESS", splashes);
            case 119:
                return bound(p);
            case 127: // 在线参数
                return reply("200", "SUCCESS", new JSONObject(config));
            case 128: { // 应用升级
                if (appRelease == null || compareVersion(appRelease.getString("version"), p.get("version")) <= 0) {
                    return reply("400", "已是最新版本", null);
                }
                return reply("200", "SUCCESS", appRelease);
            }
            case 129: { // 健康信息
                String uid = p.get("uid");
                if ("1".equals(p.get("oper"))) {
                    JSONObject profile = new JSONObject();
                    for (String key : new String[]{"uid", "sex", "birth", "height", "weight", "stepgoal"}) {
                        if (p.containsKey(key)) {
                            profile.put(key, p.get(key));
                        }
                    }
                    profile.put("modifydate", String.valueOf(System.currentTimeMillis()));
                    profiles.put(uid, profile);
                    return reply("200", "SUCCESS", profile);
                }
                JSONObject profile = profiles.get(uid);
                return profile == null ? reply("901", "无数据", new JSONObject()) : reply("200", "SUCCESS", profile);
            }
            case 130: { // 计步数据
                String uid = p.get("uid");
                if ("1".equals(p.get("oper"))) {
                    JSONArray list = new JSONArray(p.get("steplist"));
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        JSONObject record = new JSONObject().put("uid", Integer.parseInt(uid))
                                .put("mac", item.optString("mac")).put("timestemp", item.optLong("timestemp"))
                                .put("step", item.optString("dataToString", item.optString("step")));
                        list(steps, uid).add(record);
                    }
                    return reply("200", "SUCCESS", new JSONArray());
                }
                long from = parseLong(p.get("timestemp"));
                JSONArray data = new JSONArray();
                for (JSONObject record : list(steps, uid)) {
                    if ((p.get("mac") == null || p.get("mac").equals(record.optString("mac")))
                            && record.optLong("timestemp") >= from) {
                        data.put(record);
                    }
                }
                return data.length() == 0 ? reply("901", "无数据", data) : reply("200", "SUCCESS", data);
            }
            case 131: { // 上传运动记录
                JSONArray list = new JSONArray(p.get("exerciselist"));
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    Map<String, JSONObject> own = exercises.get(item.optString("uid"));
                    if (own == null) {
                        own = new LinkedHashMap<>();
                        exercises.put(item.optString("uid"), own);
                    }
                    own.put(item.optString("excode"), item);
                }
                return reply("200", "SUCCESS", new JSONObject());
            }
            case 132: { // 运动记录分页
                List<JSONObject> own = exerciseList(p.get("uid"), p.get("mode"));
                int size = (int) parseLong(p.get("mum"));
                int page = (int) parseLong(p.get("page"));
                JSONArray data = new JSONArray();
                for (int i = Math.max(page - 1, 0) * size; i < own.size() && data.length() < size; i++) {
                    data.put(own.get(i));
                }
                return data.length() == 0 ? reply("901", "无数据", data) : reply("200", "SUCCESS", data);
            }
            case 133: { // 删除运动记录
                Map<String, JSONObject> own = exercises.get(p.get("uid"));
                if (own == null || own.remove(p.get("excode")) == null) {
                    return reply("901", "记录不存在", null);
                }
                return reply("200", "SUCCESS", new JSONObject());
            }
            case 134: { // 上传心率测量
                list(measures, p.get("uid")).add(new JSONObject().put("type", p.get("type"))
                        .put("value", (int) parseLong(p.get("value"))).put("time", p.get("time")));
                return reply("200", "SUCCESS", new JSONObject());
            }
            case 135: { // 心率测量记录
                JSONArray data = new JSONArray();
                for (JSONObject m : list(measures, p.get("uid"))) {
                    if (m.optString("type").equals(p.get("type"))) {
                        data.put(m);
                    }
                }
                return reply("200", "SUCCESS", data);
            }
            case 139: { // 各模式总距离和卡路里
                JSONArray data = new JSONArray();
                for (int mode = 0; mode < 5; mode++) {
                    long distance = 0;
                    double calr = 0;
                    for (JSONObject e : exerciseList(p.get("uid"), String.valueOf(mode))) {
                        distance += e.optLong("totaldistance");
                        calr += e.optDouble("totalcalr", 0);
                    }
                    data.put(new JSONObject().put("mode", mode).put("totaldistance", distance).put("totalcalr", (long) calr));
                }
                return reply("200", "SUCCESS", data);
            }
            case 140: { // 同模式平均值
                List<JSONObject> own = exerciseList(p.get("uid"), p.get("mode"));
                if (own.isEmpty()) {
                    return reply("901", "无数据", null);
                }
                String[][] keys = {{"avg_duration", "duration"}, {"avg_heartrate", "avgheartrate"},
                        {"avg_totaldistans", "totaldistance"}, {"avg_vo2max", "vo2max"},
                        {"avg_totalcalr", "totalcalr"}, {"avg_steppace", "steppace"}, {"avg_speed", "speed"}};
                JSONObject data = new JSONObject().put("count", own.size());
                for (String[] k : keys) {
                    double sum = 0;
                    for (JSONObject e : own) {
                        sum += e.optDouble(k[1], 0);
                    }
                    data.put(k[0], sum / own.size());
                }
                return reply("200", "SUCCESS", data);
            }
            case 150: // 耳机型号
                return reply("200", "SUCCESS", earModels());
            default: {
                JSONObject music = MusicCatalog.answer(opcode, p); // 在线音乐
                return music != null ? music : reply("404", "未知的 opcode " + opcode, null);
            }
        }
    }

    /** 119: oper 1 binds seqcode (or makes it the default), oper 2 unbinds seqcode if given; both list. */
    private static JSONObject bound(Map<String, String> p) throws JSONException {
        String acc = p.get("uid");
        if (blank(acc) || "null".equals(acc) || !accounts.containsKey(acc)) {
            return reply("401", "请先登录", null);
        }
        List<JSONObject> own = list(bindings, acc);
        String seqcode = p.get("seqcode");
        if ("1".equals(p.get("oper"))) {
            if (seqcode == null || !seqcode.matches(SERIAL_PATTERN)) {
                return reply("902", "序列号有误", null);
            }
            String owner = owner(seqcode);
            if (owner != null && !owner.equals(acc)) {
                return reply("903", "该耳机已被其他账号绑定", null);
            }
            JSONObject entry = find(own, seqcode);
            if (entry == null) {
                int type = Integer.parseInt(seqcode.substring(1, 3));
                entry = new JSONObject().put("seqcode", seqcode).put("type", type)
                        .put("psn", "F0" + seqcode.substring(1, 3)).put("guaranteeenddate", "");
            } else {
                own.remove(entry);
            }
            own.add(0, entry);
        } else if ("2".equals(p.get("oper")) && !blank(seqcode)) {
            JSONObject entry = find(own, seqcode);
            if (entry == null) {
                return reply("901", "未绑定该耳机", null);
            }
            own.remove(entry);
        }
        JSONArray data = new JSONArray();
        for (JSONObject o : own) {
            data.put(o);
        }
        return data.length() == 0 ? reply("901", "未绑定耳机", data) : reply("200", "SUCCESS", data);
    }

    private static JSONArray earModels() throws JSONException {
        int[][] series = {{5, 8, 247, 250}, {6, 7, 15}, {9, 2, 1}, {17, 20, 22}};
        JSONArray data = new JSONArray();
        for (int[] s : series) {
            JSONArray msgList = new JSONArray();
            for (int type : s) {
                String name = String.format("F%03d", type);
                msgList.put(new JSONObject().put("type", type).put("psn", name).put("description", name)
                        .put("isclick", 0).put("clicknotice", "").put("showimg", baseUrl + "/img/" + name + ".png")
                        .put("batteryurl", baseUrl + "/page/battery_" + type));
            }
            String title = String.format("F%03d", s[0]);
            data.put(new JSONObject().put("setitle", title).put("sename", title).put("count", s.length)
                    .put("seimg", baseUrl + "/img/" + title + ".png").put("msgList", msgList));
        }
        return data;
    }

    private static JSONObject checkAccount(Map<String, String> p) {
        JSONObject account = accounts.get(p.get("acc"));
        if (account == null || !String.valueOf(p.get("token")).equals(account.optString("token", "null"))) {
            return null;
        }
        return account;
    }

    private static String owner(String seqcode) {
        for (Map.Entry<String, List<JSONObject>> e : bindings.entrySet()) {
            if (find(e.getValue(), seqcode) != null) {
                return e.getKey();
            }
        }
        return null;
    }

    private static JSONObject find(List<JSONObject> list, String seqcode) {
        for (JSONObject o : list) {
            if (o.optString("seqcode").equals(seqcode)) {
                return o;
            }
        }
        return null;
    }

    private static List<JSONObject> exerciseList(String uid, String mode) {
        List<JSONObject> list = new ArrayList<>();
        Map<String, JSONObject> own = exercises.get(uid);
        if (own != null) {
            for (JSONObject e : own.values()) {
                if (mode == null || mode.equals(e.optString("mode"))) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    private static <T> List<T> list(Map<String, List<T>> map, String key) {
        List<T> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }

    /** registered serial -> name; device code -> LDAC order (orderSn, headsetSn, paid). */
    private static final Map<String, String> headsetSerials = new HashMap<>();
    private static final Map<String, JSONObject> ldacOrders = new HashMap<>();

    /**
     * Marks the LDAC order paid, as the payment service does; only tests call this. Returns false
     * when there is no such order.
     */
    public static synchronized boolean payLdacOrder(String orderSn) {
        for (JSONObject order : ldacOrders.values()) {
            if (orderSn.equals(order.optString("orderSn"))) {
                try {
                    order.put("paid", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    /** The LDAC activation code the vendor issues for an earphone's device code (hex of its id). */
    public static String ldacCode(String deviceCode) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(("ldac:" + deviceCode.toLowerCase()).getBytes(StandardCharsets.UTF_8));
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                code.append(String.format("%02X", hash[i]));
            }
            return code.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the code an earbud is sent (the bytes of code from index from) is the one issued for
     * its id; the earphone stand-ins check an activation with it.
     */
    public static boolean isLdacCode(byte[] id, byte[] code, int from) {
        StringBuilder deviceCode = new StringBuilder();
        StringBuilder sent = new StringBuilder();
        for (byte b : id) deviceCode.append(String.format("%02x", b));
        for (int i = from; i < code.length; i++) sent.append(String.format("%02X", code[i]));
        return sent.toString().equals(ldacCode(deviceCode.toString()));
    }

    /** The codes for the ids of a device code ("left,right" for a pair of earbuds), comma-separated. */
    private static String ldacCodes(String deviceCode) {
        StringBuilder codes = new StringBuilder();
        for (String id : deviceCode.split(",")) {
            codes.append(codes.length() == 0 ? "" : ",").append(ldacCode(id));
        }
        return codes.toString();
    }

    /**
     * The headset service of the newer models: firmware offers by model and version, install
     * reports, serial registration and the LDAC order whose code is issued only once it is paid.
     */
    private static JSONObject headset(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "/headset/firmware/upgrade": {
                JSONObject fw = firmware.get(p.get("headsetModel"));
                JSONObject data = new JSONObject().put("updateFlag", 0);
                if (fw != null && compareVersion(fw.getString("ver"), p.get("version")) > 0) {
                    data.put("updateFlag", 1).put("downloadUrl", fw.getString("url"))
                            .put("fileSize", Integer.parseInt(fw.getString("size")))
                            .put("description", fw.getString("desc")).put("lastVersion", fw.getString("ver"));
                }
                return new JSONObject().put("code", "200").put("data", data);
            }
            case "/app/headset/sn/reg": {
                String serial = p.get("seqcode");
                if (serial == null || !serial.matches(SERIAL_PATTERN)) {
                    return new JSONObject().put("code", "400").put("msg", "序列号无效");
                }
                headsetSerials.put(serial, p.get("name"));
                return new JSONObject().put("code", "200").put("msg", "SUCCESS");
            }
            case "/app/headset/activation/order": {
                String deviceCode = p.get("deviceCode");
                if (!headsetSerials.containsKey(p.get("headsetSn")) || deviceCode == null) {
                    return new JSONObject().put("code", "400").put("msg", "设备未注册");
                }
                JSONObject order = ldacOrders.get(deviceCode);
                if (order == null) {
                    order = new JSONObject().put("orderSn", "LD" + (100000 + ldacOrders.size()))
                            .put("headsetSn", p.get("headsetSn")).put("paid", false);
                    ldacOrders.put(deviceCode, order);
                }
                return new JSONObject().put("code", "200").put("data", new JSONObject().put("orderSn", order.getString("orderSn")));
            }
            case "/app/headset/activation/info": {
                String deviceCode = String.valueOf(p.get("deviceCode"));
                JSONObject order = ldacOrders.get(deviceCode);
                JSONObject data = new JSONObject().put("orderSn", order == null ? "" : order.getString("orderSn"))
                        .put("activateCode", order != null && order.getBoolean("paid") ? ldacCodes(deviceCode) : "");
                return new JSONObject().put("code", "200").put("data", data);
            }
            default: // the install report of a firmware update, and anything else: received
                return new JSONObject().put("code", "200").put("msg", "SUCCESS");
        }
    }

    private static JSONObject reply(String code, String desc, Object data) throws JSONException {
        JSONObject o = new JSONObject().put("code", code).put("desc", desc);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    /** Compares dotted version strings part by part, numerically where both parts are numbers. */
    static int compareVersion(String a, String b) {
        String[] x = String.valueOf(a).split("[.]");
        String[] y = String.valueOf(b).split("[.]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String u = i < x.length ? x[i] : "0";
            String v = i < y.length ? y[i] : "0";
            int c = u.matches("\\d+") && v.matches("\\d+") ? Long.compare(Long.parseLong(u), Long.parseLong(v)) : u.compareTo(v);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static void readQuery(String query, Map<String, String> params) throws IOException {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /**
     * Reads a urlencoded or multipart/form-data body; a file part is kept under its name as
     * "filename:size" and its bytes under its file name (see {@link #upload}).
     */
    private static void readBody(HttpExchange ex, Map<String, String> params) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/") || b < 0) {
            readQuery(new String(body, StandardCharsets.UTF_8), params);
            return;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0];
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                params.put(name, fileName + ":" + value.length());
                synchronized (CoreServer.class) {
                    uploads.put(fileName, value.getBytes(StandardCharsets.ISO_8859_1));
                }
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
