package com.baidu.duer.dcs.duerlink.transport.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/**
 * The DLP frame: a 24-byte header whose four-byte length counts the whole frame, then the body.
 */
public class DlpMessageTest {

    @Test
    public void longBodyReadsBack() {
        char[] text = new char[40000];
        Arrays.fill(text, 'a');
        String json = "{\"list\":\"" + new String(text) + "\"}";

        byte[] frame = DlpMessage.createByJsonStringToClient(json).toBytes();

        assertEquals(24 + json.length(), frame.length);
        assertEquals(json, DlpMessage.fromBytes(frame).getBody());
    }
}
