/*
 * Converts between the DlpAppMessage bean and the JSON text carried over the dlp link, with no
 * shared state between the static methods. Outgoing app messages become a header/payload object,
 * and the "dlp" part of the namespace is rewritten to "ai.dueros.device_interface": replaceDlpNs
 * does this for the client context, and replaceDlpTv adds special screen and video cases for TV.
 * Directives travelling the other way have that rewrite reversed by replaceTvAiDuerOs and are
 * wrapped under "to_server". The two parse methods read a "to_client" or "to_server" envelope back
 * into a DlpAppMessage, and parserSetLocation wraps a SetLocation payload in a LocationHandler.
 */
package com.baidu.duer.dcs.duerlink.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.framework.message.Directive;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App消息与标准dlp协议消息
 */
public class AppMessageParser {
    
    
    /**
     * 电视App协议
     *
     * @param message
     * @return
     */
    public static String appMessageToTv(DlpAppMessage message) {
        // Starts as an empty object and is only replaced once every put has succeeded, so a
        // JSONException while building makes the method return "{}" instead of partial data.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject clientJson = new JSONObject();
            JSONObject header = new JSONObject();
            // The message name is passed as well, because for "dlp.screen" the TV namespace
            // depends on which message it is.
            String namespace = replaceDlpTv(message.getNamespace(), message.getName());
            
            header.put("namespace", namespace);
            header.put("name", message.getName());
            header.put("messageId", message.getMessageId());
            header.put("dialogRequestId", message.getDialogRequestId());
            clientJson.put("header", header);
            
            clientJson.put("payload", message.getPayload());
            // Rebuilding the object by parsing its own text gives a result that holds parsed
            // values rather than the message's payload object itself.
            jsonObject = new JSONObject(clientJson.toString());
            Log.i("dlp-chen", "appMessageToClientContext " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    
    /**
     * App消息转换为客户端上下文
     *
     * @param message
     * @return
     */
    public static String appMessageToClientContext(DlpAppMessage message) {
        JSONObject jsonObject = null;
        try {
            JSONObject clientJson = new JSONObject();
            JSONObject header = new JSONObject();
            
            // Unlike the TV path there are no special cases here, so "dlp.screen" always becomes
            // "ai.dueros.device_interface.screen" whatever the message name.
            String namespace = replaceDlpNs(message.getNamespace());
            header.put("namespace", namespace);
            header.put("name", message.getName());
            header.put("messageId", message.getMessageId());
            header.put("dialogRequestId", message.getDialogRequestId());
            clientJson.put("header", header);
            
            clientJson.put("payload", message.getPayload());
            jsonObject = new JSONObject(clientJson.toString());
            Log.i("dlp-chen", "appMessageToClientContext " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    
    /**
     * 根据说发过来的消息命名空间，对应替换成dlp服务的命名空间
     *
     * @param namespace
     * @return
     */
    public static String replaceDlpNs(String namespace) {
        // String.replace swaps every occurrence, not just a leading one, so "dlp.extensions.x"
        // becomes "ai.dueros.device_interface.extensions.x"; a null namespace throws
        // NullPointerException here.
        String replace =
                namespace.replace("dlp", "ai.dueros.device_interface");
        return replace;
    }
    
    /**
     * 根据说发过来的消息命名空间，对应替换成dlp服务的命名空间
     * ios和tv替换规则不一样
     *
     * @param namespace
     * @return
     */
    public static String replaceDlpTv(String namespace, String name) {
        // Exact match only; this intent drops the "extensions" segment, which the generic
        // replacement below would keep.
        if (TextUtils.equals("dlp.extensions.video_on_demand_raw_intent", namespace)) {
            return "ai.dueros.device_interface.video_on_demand_raw_intent";
        }
        
        // Within "dlp.screen" only RenderVoiceInputText, RenderCard and RenderHint map to the
        // plain screen namespace; every other name maps to screen_extended_card.
        if (TextUtils.equals(namespace, "dlp.screen")) {
            if (TextUtils.equals(name, "RenderVoiceInputText") || TextUtils.equals(name,
                    "RenderCard") || TextUtils.equals(name, "RenderHint")) {
                return "ai.dueros.device_interface.screen";
            }
            return "ai.dueros.device_interface.screen_extended_card";
        }
        
        // Same generic rewrite as replaceDlpNs for every namespace not matched above.
        String replace =
                namespace.replace("dlp", "ai.dueros.device_interface");
        return replace;
    }
    
    /**
     * TV消息的命名空间，转换成Dlp服务的命名空间
     *
     * @param namespace
     * @return
     */
    private static String replaceTvAiDuerOs(String namespace) {
        // Inverse of replaceDlpTv: the video intent gets its "dlp.extensions" prefix back, and
        // both screen_extended_card and "ai.dueros.device_interface.screen" end up as "dlp.screen"
        // (the latter through the generic replace below).
        if (TextUtils.equals(namespace, "ai.dueros.device_interface.video_on_demand_raw_intent")) {
            return namespace.replace("ai.dueros.device_interface", "dlp.extensions");
        }
        if (TextUtils.equals("ai.dueros.device_interface.screen_extended_card", namespace)) {
            return "dlp.screen";
        }
        return namespace.replace("ai.dueros.device_interface", "dlp");
    }
    
    /**
     * 将内部消息转换为上发协议
     *
     * @param directive
     * @return
     */
    public static String directiveToServer(Directive directive) {
        // The raw message is expected to be a JSON object with "header" and "payload" members.
        final String rawMessage = directive.rawMessage;
        JSONObject toServer = null;
        try {
            toServer = new JSONObject();
            JSONObject dlsJson = new JSONObject(rawMessage);
            
            JSONObject payload = dlsJson.optJSONObject("payload");
            JSONObject header = dlsJson.optJSONObject("header");
            JSONObject toSeverJson = new JSONObject();
            JSONObject header1 = new JSONObject();
            // Header fields are copied with optString, so an absent field becomes an empty string;
            // the namespace is mapped back to its dlp form.
            header1.put("namespace", replaceTvAiDuerOs(header.optString("namespace")));
            header1.put("name", header.optString("name"));
            header1.put("messageId", header.optString("messageId"));
            header1.put("dialogRequestId", header.optString("dialogRequestId"));
            toSeverJson.put("header", header1);
            toSeverJson.put("payload", payload);
            // Wrapped under "to_server", the same envelope key that parseAppToServerMessage reads.
            toServer.put("to_server", toSeverJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("dlp-chen", "directiveToServer " + toServer.toString());
        return toServer.toString();
        
    }
    
    //--------解析dlp上发上来的内容--------------------
    
    /**
     * 解析发往客户端的消息
     *
     * @param contextJson
     * @return
     */
    public static DlpAppMessage parseAppToClientMessage(String contextJson) {
        // Empty input, a missing "to_client" envelope or a missing header all yield null;
        // malformed JSON is caught instead and returns a DlpAppMessage with no fields set, so
        // callers must handle both outcomes.
        if (TextUtils.isEmpty(contextJson)) {
            return null;
        }
        
        DlpAppMessage appMessage = new DlpAppMessage();
        try {
            JSONObject contextJsonToJson = new JSONObject(contextJson);
            JSONObject client = contextJsonToJson.optJSONObject("to_client");
            if (client == null) {
                return null;
            }
            JSONObject clientHeader = client.optJSONObject("header");
            if (clientHeader == null) {
                return null;
            }
            //Message ID
            String messageId = clientHeader.optString("messageId");
            appMessage.setMessageId(messageId);
            //Dialog request ID
            String dialogRequestId = clientHeader.optString("dialogRequestId");
            appMessage.setDialogRequestId(dialogRequestId);
            //Name
            String name = clientHeader.optString("name");
            appMessage.setName(name);
            //Namespace
            String namespace = clientHeader.optString("namespace");
            appMessage.setNamespace(namespace);
            // The payload is set only when it is a JSON object; otherwise it is left at whatever
            // DlpAppMessage defaults to.
            JSONObject payload = client.optJSONObject("payload");
            if (payload != null) {
                //具体paylaod的处理
                appMessage.setPayload(payload);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appMessage;
    }
    
    /**
     * 解析Dlp发送的消息
     *
     * @param contextJson
     * @return
     */
    public static DlpAppMessage parseAppToServerMessage(String contextJson) {
        if (TextUtils.isEmpty(contextJson)) {
            return null;
        }
        
        DlpAppMessage appMessage = new DlpAppMessage();
        try {
            JSONObject contextJsonToJson = new JSONObject(contextJson);
            // Same steps as parseAppToClientMessage but reads the "to_server" envelope, the shape
            // directiveToServer produces.
            JSONObject to_server = contextJsonToJson.optJSONObject("to_server");
            if (to_server == null) {
                return null;
            }
            JSONObject clientHeader = to_server.optJSONObject("header");
            if (clientHeader == null) {
                
                return null;
            }
            //Message ID
            String messageId = clientHeader.optString("messageId");
            appMessage.setMessageId(messageId);
            //Dialog request ID
            String dialogRequestId = clientHeader.optString("dialogRequestId");
            appMessage.setDialogRequestId(dialogRequestId);
            //Name
            String name = clientHeader.optString("name");
            appMessage.setName(name);
            //Namespace
            String namespace = clientHeader.optString("namespace");
            appMessage.setNamespace(namespace);
            JSONObject payload = to_server.optJSONObject("payload");
            if (payload != null) {
                //具体paylaod的处理
                appMessage.setPayload(payload);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appMessage;
    }
    
    /**
     * 解析SetLocation
     *
     * @param payloadObj
     * @return
     */
    public static Location.LocationHandler parserSetLocation(
            final JSONObject payloadObj) {
        if (payloadObj == null) {
            return null;
        }
        // The handler keeps a reference to payloadObj and reads it on every call rather than
        // copying values now; an absent latitude or longitude comes back as NaN from optDouble.
        Location.LocationHandler locationHandler = new Location.LocationHandler() {
            
            @Override
            public double getLatitude() {
                return payloadObj.optDouble("latitude");
            }
            
            @Override
            public double getLongitude() {
                return payloadObj.optDouble("longitude");
            }
            
            @Override
            public Location.EGeoCoordinateSystem getGeoCoordinateSystem() {
                // WGS84 is the default, so an absent or unrecognised geoCoordinateSystem falls
                // back to it; matching against the enum names is exact and case-sensitive.
                Location.EGeoCoordinateSystem eGeoCoordinateSystem = Location.EGeoCoordinateSystem
                        .WGS84;
                String geoCoordinateSystem = payloadObj.optString("geoCoordinateSystem");
                if (TextUtils.equals(Location.EGeoCoordinateSystem.DB09LL.name(),
                        geoCoordinateSystem)) {
                    eGeoCoordinateSystem = Location.EGeoCoordinateSystem.DB09LL;
                } else if (TextUtils.equals(Location.EGeoCoordinateSystem.DB09MC.name(),
                        geoCoordinateSystem)) {
                    eGeoCoordinateSystem = Location.EGeoCoordinateSystem.DB09MC;
                } else if (TextUtils.equals(Location.EGeoCoordinateSystem.WGS84.name(),
                        geoCoordinateSystem)) {
                    eGeoCoordinateSystem = Location.EGeoCoordinateSystem.WGS84;
                }
                return eGeoCoordinateSystem;
            }
            
            @Override
            public String getCity() {
                // The payload is never consulted for a city, so this is always null.
                return null;
            }
        };
        return locationHandler;
    }
    
}
