/*
 * Gathers device and app details into one shared instance whose toString joins most of them into a
 * single pipe-separated string. init reads them from the Android Context: package info, build
 * model and release, locale, active network, channel id and screen size. It also stamps a fresh
 * timestamp and derives an auth value from it. The int constants are opcodes that ApiClient passes
 * with each POST. Because there is only one static instance, every caller reads and writes the
 * same fields. Values from an earlier init stay unless a later one overwrites them.
 */
package http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.utils.AuthUtils;
import com.mitenia.utils.StorageUtils;

import java.util.Date;
import java.util.Locale;

/**
 * http请求的头，所有需要合成头的数据请存放到这里。
 *
 * @classname HttpReqHeader.java
 */
public class HttpReqHeader {
    /**
     * Each OPCODE_n equals n. ApiClient passes these values as the opcode of a POST; for example,
     * updateUserInfo sends OPCODE_113.
     */
    public static final int OPCODE_135 = 135;
    //语音分析
    public static final int SPEECH_ANALYSIS = 136;
    //获取音乐服务器类型
    public static final int MUSIC_SERVER = 137;
    //获取音乐播放链接
    public static final int MUSIC_URL = 138;
    public static final int OPCODE_139 = 139;
    public static final int OPCODE_140 = 140;
    public static final int OPCODE_144 = 144;
    public static final int OPCODE_145 = 145;
    public static final int OPCODE_146 = 146;
    public static final int OPCODE_147 = 147;
    public static final int OPCODE_148 = 148;
    public static final int OPCODE_149 = 149;
    public static final int OPCODE_151 = 151;

    //获取耳机型号
    public static final int EAR_MODEL = 150;

    //请求注册接口；
    public static final int REG = 101;

    //请求设备固件升级接口 ；
    public static final int HTTP_DEVICE_VERSION = 103;

    //普通登录和三方登录
    public static final int LOGIN = 104;

    //耳机固件升级结果上传接口；
    public static final int UPLOAD_BURN_PROCESS = 105;

    //耳机烧录后,获取耳机信息；
    public static final int BURN_PRO_PROCESS = 106;
    public static final int OPCODE_107 = 107;
    public static final int OPCODE_111 = 111;
    public static final int OPCODE_112 = 112;
    public static final int OPCODE_113 = 113;
    //检测出厂耳机是否有录入过mac地址
    public static final int CHECK_PRO = 114;
    public static final int FEED_BACK = 115;//意见反馈
    public static final int SPLASH_START = 116;//闪屏接口
    public static final int BOUND = 119;//一键绑定
    public static final int OPCODE_120 = 120;
    public static final int OPCODE_121 = 121;
    public static final int OPCODE_123 = 123;
    public static final int OPCODE_124 = 124;
    //Spotify推荐歌单
    public static final int SPOTIFY_MUSIC = 125;
    //个性化设置
    public static final int CONFIG_PARAMS = 127;
    public static final int OPCODE_128 = 128;
    //每日健康推荐接口
    public static final int HEALTHY_FORMATION = 129;

    //上传用户设备相关数据
    public static final int USER_STEPS = 130;

    public static final int OPCODE_131 = 131;
    public static final int OPCODE_132 = 132;
    public static final int OPCODE_133 = 133;
    public static final int OPCODE_134 = 134;

    /**
     * It is created when the class loads and the constructor is private, so this is the only
     * instance and its fields persist between calls.
     */
    private static final HttpReqHeader INSTANCE = new HttpReqHeader();
    /**
     * init sets this from the package's versionCode; toString leaves it out.
     */
    private int versionCode;
    private String appId; // 请求接口的应用id
    /**
     * init computes this from timeid; toString also leaves it out.
     */
    private String authToken; // 鉴权参数
    private String hardware; // 手机型号
    /**
     * init sets this to 2, but only after the package lookup succeeds.
     */
    private int platform; // 手机平台
    private String systemVersion; // 系统版本号（4.1.2）
    private String appVersion; // 应用版本号（1.0.0）
    private String userAgent; // 渠道
    private String language; // 语言
    private String network; // 网络类型
    /**
     * powerOn and jailbreak are never set by init, so they stay 0 unless setPon or setJail is
     * called.
     */
    private int powerOn; // 开关机
    private int jailbreak; // 是否刷机
    /**
     * init builds this as "{" width "*" height "}", for example {1080*1920}.
     */
    private String resolution; // 分辨率 {width*height}
    private String idfv;
    private String idfa;// 设备唯一码
    private String openUdid;
    /**
     * Milliseconds since the epoch as decimal text, refreshed on each init.
     */
    private String timeid;
    /**
     * Text form of the opcode; toString leaves it out.
     */
    private String opcode;
    /**
     * init copies idfa into this field, so the two are equal after init.
     */
    private String deviceUuid;

    private HttpReqHeader() {
    }

    public static HttpReqHeader getInstance() {
        return INSTANCE;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAid() {
        return appId;
    }

    public String getAuth() {
        return authToken;
    }

    public String getHw() {
        return hardware;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getIdfv() {
        return idfv;
    }

    public int getJail() {
        return jailbreak;
    }

    public String getLan() {
        return language;
    }

    public String getNet() {
        return network;
    }

    public String getOpcode() {
        return opcode;
    }

    public String getOudid() {
        return openUdid;
    }

    public int getPla() {
        return platform;
    }

    public int getPon() {
        return powerOn;
    }

    public String getRes() {
        return resolution;
    }

    public String getSv() {
        return systemVersion;
    }

    public String getTimeid() {
        return timeid;
    }

    /**
     * Reads the same field as getTimeid.
     */
    public String getTimeId() {
        return timeid;
    }

    public String getUa() {
        return userAgent;
    }

    public String getUuid() {
        return deviceUuid;
    }

    public String getVer() {
        return appVersion;
    }

    /**
     * Reads the same field as getVer.
     */
    public String getVersion() {
        return appVersion;
    }

    /**
     * Sets fields one by one, and the package lookup comes first, so if it throws nothing is set.
     * An exception later on keeps the fields already set and leaves the rest at their old values.
     * Both catch blocks only log.
     */
    public void init(Context context) {
        try {
            PackageManager pk = context.getPackageManager();
            PackageInfo pi = pk.getPackageInfo(context.getPackageName(), 0);
            setPla(2);
            setHw(android.os.Build.MODEL);
            //en  zh
            Locale locale = context.getResources().getConfiguration().locale;
            // The language code, such as en or zh; setLan rewrites zh as zh_cn.
            String language = locale.getLanguage();
            setLan(language);

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // With no active network info, the network field keeps its previous value, which is
            // null on the first call.
            if (null != info) {
                if (TextUtils.isEmpty(info.getTypeName())) {
                    // An empty type name is stored as the literal "unkown", spelled as written
                    // here.
                    setNet("unkown");
                } else {
                    setNet(info.getTypeName());
                }
            }

            setSv(android.os.Build.VERSION.RELEASE);
            setVer(pi.versionName);
            setVersionCode(pi.versionCode);
            setTimeid(String.valueOf(new Date().getTime()));
            // timeid must be set on the line before, because auth reads the field and not a local
            // variable.
            String auth = AuthUtils.auth(timeid);
            setAuth(auth);
            String channelId = StorageUtils.getChannel(context);
            // The channel id is stored in userAgent.
            setUa(channelId);
            // Screen size needs an activity's window manager, so any other Context leaves
            // resolution unchanged.
            if (context instanceof FiilBaseActivity) {
                DisplayMetrics dm = new DisplayMetrics();
                ((FiilBaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                String res = "{" + dm.widthPixels + "*" + dm.heightPixels + "}";
                setRes(res);
            }


            // This is a fixed literal rather than a per-device value, so every install reports the
            // same idfa.
            setIdfa("549D1720-DC4C-47D2-92EC-42E2909D39BC");
            // This reads the field set on the line above; swapping the two lines would copy the
            // old idfa instead.
            String uuid = idfa;
            setUuid(uuid);

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("HttpReqHeader", Log.getStackTraceString(e));
        } catch (Exception e) {
            Log.e("HttpReqHeader", Log.getStackTraceString(e));
        }

    }

    public void setAid(String aid) {
        this.appId = aid;
    }

    public void setAuth(String auth) {
        this.authToken = auth;
    }

    public void setHw(String hw) {
        this.hardware = hw;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    public void setJail(int jail) {
        this.jailbreak = jail;
    }

    public void setLan(String lan) {
        // Only the exact code zh is rewritten, to zh_cn, and every other value is stored as given.
        // A null argument throws NullPointerException from equals.
        if (lan.equals("zh")) {
            this.language = "zh_cn";
        } else {
            this.language = lan;
        }
    }

    public void setNet(String net) {
        this.network = net;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public void setOudid(String oudid) {
        this.openUdid = oudid;
    }

    public void setPla(int pla) {
        this.platform = pla;
    }

    public void setPon(int pon) {
        this.powerOn = pon;
    }

    public void setRes(String res) {
        this.resolution = res;
    }

    public void setSv(String sv) {
        this.systemVersion = sv;
    }

    public void setTimeid(String timeid) {
        this.timeid = timeid;
    }

    public void setUa(String ua) {
        this.userAgent = ua;
    }

    public void setUuid(String uuid) {
        this.deviceUuid = uuid;
    }

    public void setVer(String ver) {
        this.appVersion = ver;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Output starts with a pipe and separates 16 fields with pipes, with no pipe at the end. A
     * null or empty string becomes a single space so every field keeps its position, and ints
     * print as digits. Example with platform 2, hardware X1, systemVersion 10 and appId unset:
     * |2|X1|10| |… Later fields follow in the same way.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("|");
        sb.append(platform);
        sb.append("|");
        sb.append(hardware == null || "".equals(hardware) ? " " : hardware).append("|");
        // getSv() reads the same field, so this check works like the others.
        sb.append(systemVersion == null || "".equals(getSv()) ? " " : systemVersion).append("|");
        sb.append(appId == null || "".equals(appId) ? " " : appId).append("|");
        sb.append(appVersion == null || "".equals(appVersion) ? " " : appVersion).append("|");
        sb.append(userAgent == null || "".equals(userAgent) ? " " : userAgent).append("|");
        sb.append(language == null || "".equals(language) ? " " : language).append("|");
        sb.append(network == null || "".equals(network) ? " " : network).append("|");
        sb.append(powerOn);
        sb.append("|");
        sb.append(jailbreak);
        sb.append("|");
        sb.append(resolution == null || "".equals(resolution) ? " " : resolution).append("|");
        sb.append(idfa == null || "".equals(idfa) ? " " : idfa).append("|");
        sb.append(deviceUuid == null || "".equals(deviceUuid) ? " " : deviceUuid).append("|");
        sb.append(idfv == null || "".equals(idfv) ? " " : idfv).append("|");
        sb.append(openUdid == null || "".equals(openUdid) ? " " : openUdid).append("|");
        sb.append(timeid == null || "".equals(timeid) ? " " : timeid);
        return sb.toString();
    }

    /**
     * This overload converts with String.valueOf, so 113 becomes "113" and the field always holds
     * text.
     */
    public void setOpcode(int opcode) {
        this.opcode = String.valueOf(opcode);
    }

}
