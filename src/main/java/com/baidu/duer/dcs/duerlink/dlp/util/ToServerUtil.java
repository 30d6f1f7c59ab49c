/*
 * Builds the JSON request strings sent to the server for a status query and for linking or
 * unlinking this device. Each public method builds a payload and pairs it with a header from
 * toHeaderJson. It nests both under "to_server" and serializes the result as
 * {"to_server":{"header":{...},"payload":{...}}}. No state is kept between calls, so every call
 * gets fresh message ids.
 */
package com.baidu.duer.dcs.duerlink.dlp.util;

import com.baidu.duer.dcs.duerlink.DcsDelegate;
import com.baidu.duer.dcs.util.CommonUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ToServerUtil {
    /**
     * The payload is empty, and only the caller's namespace varies. On a JSONException the stack
     * trace is printed and whatever was built so far is still serialized, which can be as little
     * as "{}".
     */
    public static String getStatus(String namespace) {
        JSONObject toServerObject = new JSONObject();
        JSONObject toServer = new JSONObject();
        try {
            JSONObject payload = new JSONObject();
            toServerObject.put("header", toHeaderJson("GetStatus", namespace));
            toServerObject.put("payload", payload);
            toServer.put("to_server", toServerObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toServer.toString();
    }

    /**
     * force goes into the payload unchanged, and the header is always named "Link" in the tv_link
     * namespace.
     */
    public static String link(int force) {
        JSONObject toServerObject = new JSONObject();
        JSONObject toServer = new JSONObject();
        try {
            JSONObject payload = new JSONObject();
            payload.put("device_id", CommonUtil.getDeviceUniqueID());
            payload.put("client_id", DcsDelegate.getInstance().getClientId());
            payload.put("force", force);
            toServerObject.put("header", toHeaderJson("Link", "dlp.extensions.tv_link"));
            toServerObject.put("payload", payload);
            toServer.put("to_server", toServerObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toServer.toString();
    }

    /**
     * messageId and dialogRequestId come from two separate random UUIDs, so within one header they
     * are different values.
     */
    private static JSONObject toHeaderJson(String name, String space) {
        JSONObject headerObject = null;
        try {
            headerObject = new JSONObject();
            headerObject.put("name", name);
            headerObject.put("namespace", space);
            String messageId = UUID.randomUUID().toString();
            headerObject.put("messageId", messageId);
            headerObject.put("dialogRequestId", UUID.randomUUID().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headerObject;
    }

    /**
     * The payload matches link, and only the header name "Unlink" tells the server which operation
     * is meant.
     */
    public static String unLink(int force) {
        JSONObject toServerObject = new JSONObject();
        JSONObject toServer = new JSONObject();
        try {
            JSONObject payload = new JSONObject();
            payload.put("device_id", CommonUtil.getDeviceUniqueID());
            payload.put("client_id", DcsDelegate.getInstance().getClientId());
            payload.put("force", force);
            toServerObject.put("header", toHeaderJson("Unlink", "dlp.extensions.tv_link"));
            toServerObject.put("payload", payload);
            toServer.put("to_server", toServerObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toServer.toString();
    }
}
