package http;

import android.os.Handler;

import com.mitenia.utils.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 这里是http请求的入口， 所有接口中需要请求服务器的连接，都在这里编辑，写出函数。
 *
 * @classname ApiClient.java
 */
public class ApiClient {
    /**
     * The endpoint URLs are static, so the four-argument getInstance changes them for every
     * caller. Until it runs they are null and null is passed to NetworkRequest.
     */
    private static String coreUrl;
    private static String upUrl;
    private static String actionLogUrl;
    private static String coreVoiceUrl;
    /**
     * Once true this flag is never cleared in this class, so doUpload sends at most one request
     * per process.
     */
    private static boolean uploading;
    private static ApiClient INSTANCE = new ApiClient();

    private ApiClient() {

    }

    /**
     * One map shared by every getHttpDeviceVersion call, which clears and refills it before
     * posting it.
     */
    Map<String, String> params = new HashMap<String, String>();


    /**
     * Posts to coreUrl; the handler and opcode go to NetworkRequest unchanged.
     */
    private void postCore(final Handler handler, final int opcode, final Map<String, String> params) {
        NetworkRequest.getInstance().requestByPost(coreUrl, params, handler, opcode);
    }

    /**
     * Used only for the speech and music opcodes 136 to 138.
     */
    private void postCoreVoice(final Handler handler, final int opcode, final Map<String, String> params) {
        NetworkRequest.getInstance().requestByPost(coreVoiceUrl, params, handler, opcode);
    }

    /**
     * Overwrites all four URLs, even with null, and returns the same shared instance. The system
     * property "app.server.url", when set, takes the place of each URL's scheme and host.
     */
    public static ApiClient getInstance(String coreUrl, String upUrl, String actionLogUrl, String coreVoiceUrl) {
        ApiClient.coreUrl = serverUrl(coreUrl);
        ApiClient.upUrl = serverUrl(upUrl);
        ApiClient.actionLogUrl = serverUrl(actionLogUrl);
        ApiClient.coreVoiceUrl = serverUrl(coreVoiceUrl);
        return INSTANCE;
    }

    private static String serverUrl(String url) {
        String server = System.getProperty("app.server.url");
        return server == null || url == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    /**
     * Returns the instance without touching the URLs.
     */
    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * 一键绑定接口 OPCODE_119
     *
     * @param handler
     * @param params
     */
    public void bound(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.BOUND, params);
    }

    /**
     * 固件版本检测 OPCODE_103
     *
     * @param handler
     * @param ver 版本号
     */
    public void checkFirmwareVersion(final Handler handler, String ver) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ver", ver);
        postCore(handler, HttpReqHeader.HTTP_DEVICE_VERSION, params);
    }

    /**
     * 检测是否有录入 mac 地址 OPCODE_114
     *
     * @param handler
     * @param params
     */
    public void checkPro(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.CHECK_PRO, params);
    }


    /**
     * 行为日志接口
     *
     * @param handler
     * @param opcode
     * @param params
     */
    public void doActionLog(final Handler handler, int opcode, final Map<String, String> params) {
        // The caller chooses the opcode; the request goes to actionLogUrl.
        NetworkRequest.getInstance().requestByPost(actionLogUrl, params, handler, opcode);
    }

    /**
     * 上传接口，只会请求一次
     *
     * @param handler
     * @param opcode
     * @param params
     */
    public void doUpload(final Handler handler, int opcode, final Map<String, String> params) {
        // The flag is set after the request is issued; later calls do nothing.
        if (!uploading) {
            NetworkRequest.getInstance().requestByPost(upUrl, params, handler, opcode);
            uploading = true;
        }
    }

    /**
     * 意见反馈接口 OPCODE_115
     */
    public void feedBack(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.FEED_BACK, params);
    }

    /**
     * 获取耳机烧录信息 OPCODE_106
     */
    public void getBurnProProcess(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.BURN_PRO_PROCESS, params);
    }

    /**
     * 个性化设置接口 OPCODE_127
     */
    public void getConfigParams(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.CONFIG_PARAMS, params);
    }


    /**
     * 获取耳机型号接口 OPCODE_150
     *
     * @param handler
     * @param params
     */
    public void getEarModel(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.EAR_MODEL, params);
    }

    /**
     * APP 固件升级接口 OPCODE_103
     *
     * @param handler
     * @param type            渠道
     * @param ver             版本号
     * @param hardwareversion 硬件版本号
     */
    public void getHttpDeviceVersion(final Handler handler, String type, String ver, String hardwareversion) {
        // Cleared first so the map holds only these three keys.
        params.clear();
        params.put("type", type);
        params.put("ver", ver);
        params.put("hardwareversion", hardwareversion);
        postCore(handler, HttpReqHeader.HTTP_DEVICE_VERSION, params);
    }


    /**
     * 获取音乐服务器类型 OPCODE_137
     *
     * @param handler
     * @param params
     */
    public void getMusicServer(final Handler handler, final Map<String, String> params) {
        postCoreVoice(handler, HttpReqHeader.MUSIC_SERVER, params);
    }

    /**
     * 获取音乐播放链接 OPCODE_138
     *
     * @param handler
     * @param params
     */
    public void getMusicUrl(final Handler handler, final Map<String, String> params) {
        postCoreVoice(handler, HttpReqHeader.MUSIC_URL, params);
    }


    /**
     * 语音分析接口 OPCODE_136
     *
     * @param handler
     * @param params
     */
    public void getSpeechAnalysis(final Handler handler, final Map<String, String> params) {
        postCoreVoice(handler, HttpReqHeader.SPEECH_ANALYSIS, params);
    }

    /**
     * Spotify推荐歌单接口 OPCODE_125
     *
     * @param handler
     * @param params
     */
    public void getSpotifyMusic(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.SPOTIFY_MUSIC, params);
    }


    /**
     * 每日健康推荐接口 OPCODE_129
     *
     * @param handler
     * @param params
     */
    public void healthyFormation(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.HEALTHY_FORMATION, params);
    }


    /**
     * 单独登录接口 OPCODE_104
     *
     * @param handler
     * @param params
     */
    public void login(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.LOGIN, params);
    }

    /**
     * 单独注册接口 OPCODE_101
     *
     * @param handler
     */
    public void reg(final Handler handler) {
        // Sends null params; the handling of null is left to NetworkRequest.
        postCore(handler, HttpReqHeader.REG, null);
    }


    /**
     * 按 opcode 请求核心接口
     */
    public void request(final Handler handler, int opcode, final Map<String, String> params) {
        postCore(handler, opcode, params);
    }

    /**
     * 三方登录接口 OPCODE_104
     *
     * @param handler
     */
    public void regThirdParty(final Handler handler, final Map<String, String> params) {
        // Same opcode 104 as login; the two calls differ only in the params the caller supplies.
        postCore(handler, HttpReqHeader.LOGIN, params);
    }


    /**
     * 闪屏接口 OPCODE_116
     *
     * @param handler
     * @param params
     */
    public void splashStart(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.SPLASH_START, params);
    }


    /**
     * 三方账号登录状态恢复 OPCODE_104
     */
    public void thirdLogin(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.LOGIN, params);
    }

    /**
     * 更新用户信息 OPCODE_113
     */
    public void updateUserInfo(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.OPCODE_113, params);
    }

    /**
     * 上传烧录过程 OPCODE_105
     *
     * @param handler
     * @param params
     */
    public void uploadBurnProcess(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.UPLOAD_BURN_PROCESS, params);
    }

    /**
     * 上传用户设备相关数据 OPCODE_130
     */
    public void userSteps(final Handler handler, final Map<String, String> params) {
        postCore(handler, HttpReqHeader.USER_STEPS, params);
    }

}
