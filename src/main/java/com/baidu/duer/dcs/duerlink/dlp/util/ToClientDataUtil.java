package com.baidu.duer.dcs.duerlink.dlp.util;

import android.content.Context;
import android.os.Build;

import com.baidu.duer.dcs.duerlink.DcsDelegate;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Builds the messages the DLP server sends to its clients: {"to_client":{"header":..., "payload":...}}
 * with the "dlp" namespaces.
 */
public class ToClientDataUtil {

    private static String toClient(String namespace, String name, JSONObject payload) {
        JSONObject toClient = new JSONObject();
        try {
            JSONObject header = new JSONObject();
            header.put("namespace", namespace);
            header.put("name", name);
            header.put("messageId", UUID.randomUUID().toString());
            JSONObject message = new JSONObject();
            message.put("header", header);
            message.put("payload", payload == null ? new JSONObject() : payload);
            toClient.put("to_client", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toClient.toString();
    }

    /** A DCS message (header and payload) as a client message, its namespace mapped to "dlp". */
    private static String dcsToClient(JSONObject dcsMessage) {
        JSONObject header = dcsMessage.optJSONObject("header");
        if (header == null) {
            return toClient("", "", null);
        }
        return toClient(header.optString("namespace").replace("ai.dueros.device_interface", "dlp"),
                header.optString("name"), dcsMessage.optJSONObject("payload"));
    }

    public static String authentication(String name, int status, String message) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("status", status);
            payload.put("msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toClient("dlp.authentication", name, payload);
    }

    public static String directiveToDlpData(Directive directive) {
        try {
            JSONObject raw = new JSONObject(directive.rawMessage);
            JSONObject header = raw.optJSONObject("header");
            if (header != null && directive.header != null) {
                header.put("namespace", directive.header.getNamespace());
            }
            return dcsToClient(raw);
        } catch (Exception e) {
            return toClient(directive.header.getNamespace().replace("ai.dueros.device_interface", "dlp"), directive.getName(), null);
        }
    }

    public static String syncClientContext(String clientContextJson) {
        try {
            return dcsToClient(new JSONObject(clientContextJson));
        } catch (JSONException e) {
            return toClient("", "", null);
        }
    }

    /** The event of a request body sent to the service. */
    public static String dcsMappingDlpData(String bodyJson) {
        try {
            JSONObject event = new JSONObject(bodyJson).optJSONObject("event");
            return dcsToClient(event == null ? new JSONObject() : event);
        } catch (JSONException e) {
            return toClient("", "", null);
        }
    }

    public static String systemInfo(Context context) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("deviceId", CommonUtil.getDeviceUniqueID());
            payload.put("clientId", DcsDelegate.getInstance().getClientId());
            payload.put("model", Build.MODEL);
            payload.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toClient("dlp.system_information", "Status", payload);
    }

    public static String systemUpdateStatus(String version, String newVersion, String versionCode, String description, String state) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("version", version);
            payload.put("newVersion", newVersion);
            payload.put("versionCode", versionCode);
            payload.put("description", description);
            payload.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toClient("dlp.system_update", "Status", payload);
    }

    public static String audioPlayerStatus(String token, long offsetInMilliseconds, String playerActivity) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("token", token);
            payload.put("offsetInMilliseconds", offsetInMilliseconds);
            payload.put("playerActivity", playerActivity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toClient("dlp.audio_player", "Status", payload);
    }

    public static String supportedNamespaces() {
        JSONObject payload = new JSONObject();
        try {
            JSONArray namespaces = new JSONArray();
            for (String namespace : DlpConstants.DCS_SUPPORTED_NAMESPACES) {
                namespaces.put(namespace.replace("ai.dueros.device_interface", "dlp"));
            }
            payload.put("namespaces", namespaces);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toClient("dlp.protocol", "SupportedNamespaces", payload);
    }

    public static String tokenStatus(String token) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toClient("dlp.screen", "Status", payload);
    }

    public static String speakControllerStatus(long volume, boolean mute) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("volume", volume);
            payload.put("muted", mute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toClient("dlp.speaker_controller", "Status", payload);
    }

    public static String locationStatus(double longitude, double latitude, String geoCoordinateSystem) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("longitude", longitude);
            payload.put("latitude", latitude);
            payload.put("geoCoordinateSystem", geoCoordinateSystem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toClient("dlp.location", "Status", payload);
    }

    public static String debugStatus(int status, String message) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("status", status);
            payload.put("msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toClient("dlp.debug", "Status", payload);
    }
}
