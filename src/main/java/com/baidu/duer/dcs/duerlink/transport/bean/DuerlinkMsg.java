/*
 * Builds and parses the framed messages used for Wi-Fi configuration and discovery: an 8-byte
 * DuerlinkMsgHeader followed by a payload of tag-length-value DuerlinkMsgElement entries. Static
 * factory methods create each request and response by setting a header first and then appending
 * elements, and each append grows the header's total length. toBytes concatenates the elements,
 * AES-encrypts them when required, rewrites the length and stamps a checksum into byte 7.
 * fromBytes reverses this: it checks the magic and the length, decrypts when needed and splits the
 * payload back into elements. The two protocol versions and the AES key are static, so every
 * message in the process shares them.
 */
package com.baidu.duer.dcs.duerlink.transport.bean;

import android.content.Context;

import com.baidu.duer.dcs.duerlink.DcsDelegate;
import com.baidu.duer.dcs.duerlink.dlp.util.DlpConstants;
import com.baidu.duer.dcs.duerlink.utils.CryptoUtils;
import com.baidu.duer.dcs.duerlink.utils.DuerlinkMsgUtils;
import com.baidu.duer.dcs.duerlink.utils.IPUtils;
import com.baidu.duer.dcs.duerlink.utils.SocketUtils;
import com.baidu.duer.dcs.duerlink.utils.WifiUtil;
import com.baidu.duer.dcs.util.CommonUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DuerlinkMsg {

    //加密方式
    public static final byte UNENCRYPTED = 0x00;
    public static final byte AES128_CBC  = 0x01;
    
    /**
     * Message types come in request/response pairs, where the response code is the request code
     * plus one; the value is written to header byte 5.
     */
    public static final byte MSG_TYPE_GET_WIFI_CONFIG_PROTOCOL_VERSION_REQ = 0x01;
    public static final byte MSG_TYPE_GET_WIFI_CONFIG_PROTOCOL_VERSION_RESP = 0x02;
    
    public static final byte MSG_TYPE_RANDOM_NUM_REQ = 0x03;
    public static final byte MSG_TYPE_RANDOM_NUM_RESP = 0x04;
    
    public static final byte MSG_TYPE_GET_DEVICE_ID_REQ = 0x05;
    public static final byte MSG_TYPE_GET_DEVICE_ID_RESP = 0x06;
    
    public static final byte MSG_TYPE_CONFIG_WIFI_REQ = 0x07;
    public static final byte MSG_TYPE_CONFIG_WIFI_RESP = 0x08;

    public static final byte MSG_TYPE_DISCOVERY_REQ = 0x09;
    public static final byte MSG_TYPE_DISCOVERY_RESP = 0x0A;

    public static final byte MSG_TYPE_ONLINE_REQ = 0x0B;
    //protocol version
    public static final byte CONFIG_WIFI_PROTOCOL_V2 = 0x02;
    public static final byte APPLICATION_PROTOCOL_V2 = 0x02;
    public static final byte APPLICATION_PROTOCOL_V3 = 0x03;
    /**
     * Header version for the configuration messages (version, random number, device id and config
     * Wi-Fi); it is static, so setConfigWifiProtocolVersion changes it for every message built
     * afterwards.
     */
    private static byte configWifiProtocolVersion = 0x02;
    /**
     * Header version for the discovery and online messages; it defaults to
     * APPLICATION_PROTOCOL_V3.
     */
    private static byte applicationProtocolVersion = 0x03;
    
    private static final int MAX_LENGTH = 1024;
    //ByteOrder
    public static final ByteOrder DEFAULT_BYTE_ORDER =  ByteOrder.LITTLE_ENDIAN;
    
    /**
     * Must be set before appendElement, which does nothing while this is null; its total length
     * also serves as the running size of the whole message.
     */
    private DuerlinkMsgHeader header;
    /**
     * Payload elements in wire order; toBytes writes them in list order and getElementByTag
     * returns the first match.
     */
    protected List<DuerlinkMsgElement> elements = new ArrayList<>();

    public DuerlinkMsg(){
    }
    
    /**
     * Returns null on any framing problem instead of throwing: a null or short array, a wrong
     * magic or length, an unknown encryption mode, a failed decryption, or an element that runs
     * past the end of the payload.
     */
    public static DuerlinkMsg fromBytes(byte[] bytes){
        int count;
        int offset;
        byte[] tmp = null;
        if(!isLegalMsg(bytes)){
            return null ;
        }
        DuerlinkMsg msg = new DuerlinkMsg();
        DuerlinkMsgHeader header =  DuerlinkMsgHeader.fromBytes(Arrays.copyOf(bytes, DuerlinkMsgHeader.HEADER_LENGTH));
        if(header == null){
            return null;
        }
        // When no key has been set, the payload is parsed as plain bytes even if the header says
        // AES128_CBC; this matches toBytes, which only encrypts when a key exists.
        msg.setHeader(header);
        
        //parse payload
        if(header.getEncryptionMode() == UNENCRYPTED || DuerlinkMsg.getKey() == null){
            //not encrypted
            tmp = Arrays.copyOfRange(bytes, DuerlinkMsgHeader.HEADER_LENGTH, bytes.length);
        }else if(header.getEncryptionMode() == AES128_CBC){
            //encrypted, then decrypted
            final byte[] ciphertext = Arrays.copyOfRange(bytes, DuerlinkMsgHeader.HEADER_LENGTH, bytes.length);
            // The ciphertext reaches CryptoUtils.aesDecrypt as a String built from its bytes; this
            // matches toBytes, which turns the String returned by aesEncrypt back into bytes.
            final String clearTextString = new String(ciphertext, 0, ciphertext.length);
            try {
                tmp = CryptoUtils.aesDecrypt(clearTextString, DuerlinkMsg.getIv(), DuerlinkMsg.getKey());
            } catch (Exception e) {
                return null;
            }
        }else{
            // Any encryption mode other than the two known ones rejects the message.
            return null;
        }
        // Walks the payload as tag, length, value triples; e.g. for tmp = {0x01, 0x01, 0x02}:
        // index 0 gives offset 2 and count 0 + 2 + 1 = 3, one element is built from bytes 0..2,
        // and index becomes 3, which ends the loop.
        for(int index = 0 ; index < tmp.length; ){
            offset = index + DuerlinkMsgElement.ELEMENT_MIN_LENGTH;
            // Fewer than two bytes left means a tag without its length byte.
            if(offset > tmp.length){
                return null;
            }
            count = index + DuerlinkMsgElement.ELEMENT_MIN_LENGTH + tmp[index + 1];
            // The declared value length would read past the end of the payload.
            if(count > tmp.length){
                return null;
            }
            DuerlinkMsgElement element = DuerlinkMsgElement.fromBytes(Arrays.copyOfRange(tmp, index, count));
            if(element == null){
                return null;
            }
            msg.appendElement(element);
            if(count == tmp.length - 1){
                return msg;
            }
            index = count;
        }
        return msg;
    }

    /**
     * Adds the element's size (2 plus its value length) to the header's total length, so a message
     * started from a new header states its full unencrypted size; e.g. 8 plus a 3-byte element
     * gives 11. Without a header the element is dropped silently, which is why every factory calls
     * setHeader first.
     */
    public void appendElement(DuerlinkMsgElement element){
        if(header == null){
            return;
        }
        header.setTotalLength((short)(header.getTotalLength()+element.getTotalLength()));
        elements.add(element);
        return; 
    }

    public static byte getConfigWifiProtocolVersion(){
        return configWifiProtocolVersion;
    }
    public static void setConfigWifiProtocolVersion(byte version){
        configWifiProtocolVersion = version;
    }

    public static byte getApplicationProtocolVersion(){
        return applicationProtocolVersion;
    }
    public static void setApplicationProtocolVersion(byte version){
        applicationProtocolVersion = version;
    }
    
    /**
     * Linear search that returns the first element with a matching tag, or null if none matches; a
     * later element with a duplicate tag is never returned.
     */
    public DuerlinkMsgElement getElementByTag(byte tag){
        for (DuerlinkMsgElement element : elements){
            if (element.getTag() == tag) {
                return element;
            }
        };
        return null;
    }


    /**
     * Returns the live list, so changes made through it bypass appendElement and leave the header
     * length as it was.
     */
    public List<DuerlinkMsgElement> getElements(){
        return elements;
    }
    
    /**
     * Checks framing only: at least a full header, the magic in the first two bytes read
     * little-endian, and a declared total length in bytes 2-3 equal to the array length.
     */
    private static boolean isLegalMsg(byte[] bytes){
        if(bytes == null){
            return false;
        }
        
        if(bytes.length < DuerlinkMsgHeader.HEADER_LENGTH){
            return false;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(DuerlinkMsg.DEFAULT_BYTE_ORDER);
        if(buffer.getShort() != DuerlinkMsgHeader.MAGIC){
            return false;
        }
        short length = buffer.getShort();
        if(bytes.length!= length) {
            return false;
        }
        return true;
    }

    /*
     * request
     */
    public static DuerlinkMsg getVersionReqMsg(){
        // No encryption mode is set, so it keeps the field default of 0 (UNENCRYPTED); with no
        // elements, toBytes sends just the 8-byte header.
        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getConfigWifiProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_GET_WIFI_CONFIG_PROTOCOL_VERSION_REQ);
        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        return msg;
    }

    /**
     * protocolVersion goes into a single one-byte element, while the header carries the current
     * config Wi-Fi protocol version.
     */
    public static DuerlinkMsg getVersionRespMsg(byte protocolVersion){
        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getConfigWifiProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_GET_WIFI_CONFIG_PROTOCOL_VERSION_RESP);
        header.setEncryptionMode(UNENCRYPTED);
        DuerlinkMsgElement element = DuerlinkMsgElement.getConfigWifiProtocolVersionElement(protocolVersion);
        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        msg.appendElement(element);
        return msg;
    }

    /**
     * Uses DuerlinkMsgUtils.getRandomBytes(8) as the value; if it returns 8 bytes, the element is
     * 10 bytes and the message length is 18.
     */
    public static DuerlinkMsg getRandomNumReqMsg(){
        return getRandomNumReqMsg(DuerlinkMsgUtils.getRandomBytes(8));
    }
    public static DuerlinkMsg getRandomNumReqMsg(byte[] bytes){
        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getConfigWifiProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_RANDOM_NUM_REQ);
        header.setEncryptionMode(UNENCRYPTED);
        DuerlinkMsgElement element = DuerlinkMsgElement.getRandomNumElement(bytes);
        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        msg.appendElement(element);
        return msg;
    }
    
    public static DuerlinkMsg getRandomNumRespMsg(){
        return getRandomNumRespMsg(DuerlinkMsgUtils.getRandomBytes(8));
    }
    /**
     * Same layout as the random-number request; only the type byte differs.
     */
    public static DuerlinkMsg getRandomNumRespMsg(byte[] bytes){
        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getConfigWifiProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_RANDOM_NUM_RESP);
        header.setEncryptionMode(UNENCRYPTED);
        DuerlinkMsgElement element = DuerlinkMsgElement.getRandomNumElement(bytes);
        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        msg.appendElement(element);
        return msg;
    }

    /**
     * Marked AES128_CBC but carries no elements, so toBytes returns only the header and nothing is
     * encrypted.
     */
    public static DuerlinkMsg getDeviceIdReqMsg(){
        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getConfigWifiProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_GET_DEVICE_ID_REQ);
        header.setEncryptionMode(AES128_CBC);
        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        return msg;
    }
    
    /**
     * The device id payload is encrypted in toBytes only if setKey has supplied a key; otherwise
     * it goes out as plain bytes despite the mode byte.
     */
    public static DuerlinkMsg getDeviceIdRespMsg(String deviceId){
        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getConfigWifiProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_GET_DEVICE_ID_RESP);
        header.setEncryptionMode(AES128_CBC);
        DuerlinkMsgElement element = DuerlinkMsgElement.getDeviceIdElement(deviceId);
        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        msg.appendElement(element);
        return msg;
    }

    /**
     * The SSID is appended before the password, so it comes first in the payload; when a key is
     * set, both are encrypted together as one block.
     */
    public static DuerlinkMsg getConfigWifiReqMsg(String ssid, String wifiPassword){
        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getConfigWifiProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_CONFIG_WIFI_REQ);
        header.setEncryptionMode(AES128_CBC);
        DuerlinkMsgElement element1 = DuerlinkMsgElement.getSsidElement(ssid);
        DuerlinkMsgElement element2 = DuerlinkMsgElement.getWifiPasswordElement(wifiPassword);
        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        msg.appendElement(element1);
        msg.appendElement(element2);
        return msg;
    }
    /**
     * result is sent as a one-byte result element.
     */
    public static DuerlinkMsg getConfigWifiRespMsg(byte result){
        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getConfigWifiProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_CONFIG_WIFI_RESP);
        header.setEncryptionMode(AES128_CBC);

        DuerlinkMsgElement element = DuerlinkMsgElement.getResultElement(result);
        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        msg.appendElement(element);
        return msg;
    }

    /**
     * Uses the application protocol version rather than the config Wi-Fi one; the mode stays
     * UNENCRYPTED by default.
     */
    public static DuerlinkMsg getDiscoveryReqMsg() {
        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getApplicationProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_DISCOVERY_REQ);

        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        return msg;
    }

    /**
     * Appends seven elements in a fixed order: application protocol version (from applicationId),
     * app id, device id, MAC, IP, port and client id; getOnlineReqMsg uses the same order. The
     * header mode is left at UNENCRYPTED.
     */
    public static DuerlinkMsg getDiscoveryRespMsg(
            byte applicationId, String appId, String deviceId,
            byte[] mac, byte[] ip, byte[] port, String tclientId)
    {
        final DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getApplicationProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_DISCOVERY_RESP);

        DuerlinkMsgElement  msgElement1 = DuerlinkMsgElement.getApplicationProtocolVersionElement(applicationId);
        DuerlinkMsgElement  msgElement2 = DuerlinkMsgElement.getAppIdElement(appId);
        DuerlinkMsgElement  msgElement3 = DuerlinkMsgElement.getDeviceIdElement(deviceId);
        DuerlinkMsgElement  msgElement4 = DuerlinkMsgElement.getMacElement(mac);
        DuerlinkMsgElement  msgElement5 = DuerlinkMsgElement.getIpElement(ip);
        DuerlinkMsgElement  msgElement6 = DuerlinkMsgElement.getPortElement(port);
        DuerlinkMsgElement  msgElement7 = DuerlinkMsgElement.getClientIdElement(tclientId);
        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        msg.appendElement(msgElement1);
        msg.appendElement(msgElement2);
        msg.appendElement(msgElement3);
        msg.appendElement(msgElement4);
        msg.appendElement(msgElement5);
        msg.appendElement(msgElement6);
        msg.appendElement(msgElement7);
        return msg;
    }

    /**
     * Builds the same seven-element layout as getDiscoveryRespMsg from local values: the MAC, the
     * IP, a port from SocketUtils.portAvailable(DlpConstants.DLPRPORT), the device unique id and
     * the DcsDelegate client id.
     */
    public static DuerlinkMsg getOnlineReqMsg(Context context) {

        final byte[] macBytes = SocketUtils.macAddressToBytes(WifiUtil.getAdresseMAC(context));
        final byte[] ipBytes = SocketUtils.ipAddressToBytes(IPUtils.getIpAddress(context));
        final int port = SocketUtils.portAvailable(DlpConstants.DLPRPORT);
        // The port is narrowed to a short before it is converted to bytes, so only its low 16 bits
        // are sent.
        final byte[] portBytes = SocketUtils.getBytes((short)port);


        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setVersion(DuerlinkMsg.getApplicationProtocolVersion());
        header.setType(DuerlinkMsg.MSG_TYPE_ONLINE_REQ);

        // The version element is fixed at APPLICATION_PROTOCOL_V3, whatever
        // applicationProtocolVersion holds; that field only sets the header version.
        byte applicationId = DuerlinkMsg.APPLICATION_PROTOCOL_V3;
        String tApplicationId = "YOUR_APP_ID";
        DuerlinkMsgElement  msgElement1 = DuerlinkMsgElement.getApplicationProtocolVersionElement(applicationId);
        DuerlinkMsgElement  msgElement2 = DuerlinkMsgElement.getAppIdElement(tApplicationId);
        DuerlinkMsgElement  msgElement3 = DuerlinkMsgElement.getDeviceIdElement(CommonUtil.getDeviceUniqueID());
        DuerlinkMsgElement  msgElement4 = DuerlinkMsgElement.getMacElement(macBytes);
        DuerlinkMsgElement  msgElement5 = DuerlinkMsgElement.getIpElement(ipBytes);
        DuerlinkMsgElement  msgElement6 = DuerlinkMsgElement.getPortElement(portBytes);
        DuerlinkMsgElement  msgElement7 = DuerlinkMsgElement.getClientIdElement(DcsDelegate.getInstance().getClientId());
        DuerlinkMsg msg = new DuerlinkMsg();
        msg.setHeader(header);
        msg.appendElement(msgElement1);
        msg.appendElement(msgElement2);
        msg.appendElement(msgElement3);
        msg.appendElement(msgElement4);
        msg.appendElement(msgElement5);
        msg.appendElement(msgElement6);
        msg.appendElement(msgElement7);
        return msg;
    }

    public void setHeader(DuerlinkMsgHeader header) {
        this.header = header;
    }
    
    /**
     * Throws NullPointerException if no header has been set.
     */
    public byte getMsgType(){
        return header.getType();
    }
    
    /**
     * Serialises the message: elements are concatenated into a buffer sized from the header's
     * running total and encrypted if needed. The header length is then rewritten to the real
     * payload size plus 8, and the header is written in front.
     */
    public byte[] toBytes(){
        byte[] bytes;
        ByteBuffer buffer = null;
        // A message without elements skips encryption and the checksum, so byte 7 keeps the
        // header's stored checksum, which is 0 for a new header.
        if(elements.isEmpty()){
            return header.toBytes();
        }
        // The sizing relies on appendElement having kept the header length equal to 8 plus all
        // element lengths; e.g. 11 - 8 = 3 bytes for one 3-byte element.
        bytes = new byte[header.getTotalLength()-DuerlinkMsgHeader.HEADER_LENGTH];
        buffer = ByteBuffer.wrap(bytes);
        for (DuerlinkMsgElement element : elements){
            buffer.put(element.toBytes());
        }
        //encryption
        if (header.getEncryptionMode() == AES128_CBC && DuerlinkMsg.getKey() != null) {
            try {
                bytes = CryptoUtils.aesEncrypt(bytes, DuerlinkMsg.getIv(), DuerlinkMsg.getKey()).getBytes();
            } catch (Exception e) {
                // An encryption failure makes the whole result null, so callers must handle a null
                // return.
                return null;
            }
        }
        // The ciphertext length differs from the plain payload length, so the length field is
        // recomputed before the header is serialised.
        header.setTotalLength((short) (bytes.length + DuerlinkMsgHeader.HEADER_LENGTH));
        byte[] headBytes = new byte[header.getTotalLength()];
        buffer = ByteBuffer.wrap(headBytes);
        buffer.put(header.toBytes());
        buffer.put(bytes);
        // The checksum is computed over the whole frame while byte 7 still holds the header's
        // checksum field, and the result then overwrites byte 7.
        buffer.put(7, DuerlinkMsgUtils.calcChecksum(headBytes, 0, header.getTotalLength()));
        return headBytes;
    }
    
    /**
     * Both encryption and decryption use this constant IV, so the peer must use the same one.
     */
    private static byte[] getIv() {
        return "1111111111111111".getBytes(); // 16 bytes
    }

    /**
     * Shared by every message; while it is null, sends skip encryption and AES payloads are parsed
     * as plain on receipt.
     */
    private static byte[] key = null;
    /**
     * Stores the caller's array itself; the change applies to all later toBytes and fromBytes
     * calls.
     */
    public static void setKey(byte[] key) {
        DuerlinkMsg.key = key;
    }

    private static byte[] getKey() {
        return key;
    }
}
