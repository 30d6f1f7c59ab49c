/*
 * Implements the AVRCP info callback by joining the map's values with "!" in the map's iteration
 * order, turning each "&" into a space, and sending the result plus "," and the device's ear type
 * as command "22501".
 */
package com.zaldevio.sdk.utils;

import com.zaldevio.sdk.commandinterface.AVRCPInfo;
import com.zaldevio.sdk.core.CommandSender;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.Iterator;
import java.util.Map;

public class AvrcpInfoReporter implements AVRCPInfo {
    @Override
    public void info(Map<Long, String> map) {
        StringBuffer sb = new StringBuffer();
        Iterator iterator=map.keySet().iterator();
        while (iterator.hasNext()){
            Long key= (Long) iterator.next();
            String value=map.get(key);
            sb.append(value+"!");
        }
        String info=sb.toString().trim().replace("&"," ");
        // drop the trailing separator
        if (info.length() > 0) {
            // For example, values "a&b" and "c" become "a b!c". An empty map skips this step and
            // sends just "," plus the ear type.
            info=info.substring(0,info.length()-1);
        }
        CommandSender.getInstance().send("22501", info + ","+FiilManager.getInstance().getDeviceInfo().getEarType());
    }


}
