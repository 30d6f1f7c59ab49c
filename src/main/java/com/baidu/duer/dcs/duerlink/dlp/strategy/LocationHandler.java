/*
 * Reports and replaces the location handler kept on DcsDelegate. "GetStatus" sends the current
 * handler's longitude, latitude and coordinate system name, and sends nothing if no handler has
 * been set. "SetLocation" parses the payload into a new handler and installs it without replying;
 * a later GetStatus then reads from it.
 */
package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.text.TextUtils;

import com.baidu.duer.dcs.duerlink.DcsDelegate;
import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.util.ToClientDataUtil;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;
import com.baidu.duer.dcs.duerlink.utils.AppMessageParser;
import com.baidu.duer.dcs.framework.location.Location;

/**
 * @description: dlp.Location
 **/

public class LocationHandler extends DlpHandleStrategy {


    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        if (TextUtils.equals(dlpAppMessage.getName(), "GetStatus")) {
            Location.LocationHandler locationHandler = DcsDelegate.getInstance().getLocationHandler();
            if (locationHandler == null)
                return;
            // name() gives the coordinate system enum constant's declared name, which is sent as
            // text.
            session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.locationStatus(locationHandler.getLongitude(), locationHandler.getLatitude(), locationHandler.getGeoCoordinateSystem().name())));
        }
        if (TextUtils.equals(dlpAppMessage.getName(), "SetLocation")) {
            Location.LocationHandler locationHandler = AppMessageParser.parserSetLocation(dlpAppMessage.getPayload());
            // The parsed handler replaces the previous one exactly as returned; AppMessageParser
            // decides what to return for an incomplete payload.
            DcsDelegate.getInstance().setLocationHandler(locationHandler);
        }
    }
}
