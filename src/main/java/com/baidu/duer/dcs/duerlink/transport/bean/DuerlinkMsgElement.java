/*
 * Represents one tag-length-value entry of a message payload: a one-byte tag, a one-byte value
 * length and the value bytes. Typed factory methods build an element for each kind of field.
 * toBytes and fromBytes convert an element to and from its wire form of 2 plus length bytes, and
 * DuerlinkMsg concatenates these after the header.
 */
package com.baidu.duer.dcs.duerlink.transport.bean;

public class DuerlinkMsgElement {
    /**
     * Size of the tag byte plus the length byte, which is also the size of an element with an
     * empty value.
     */
    public static final byte ELEMENT_MIN_LENGTH = 2;
    /**
     * The tag occupies byte 0 of the element; DuerlinkMsg.getElementByTag searches on it.
     */
    public static final byte ELEMENT_TYPE_CONFIG_WIFI_PROTOCOL_VERSION = 0x01;
    public static final byte ELEMENT_TYPE_RANDOM_NUM = 0x02;
    public static final byte ELEMENT_TYPE_DEVICE_ID = 0x03;
    public static final byte ELEMENT_TYPE_SSID = 0x04;
    public static final byte ELEMENT_TYPE_WIFI_PASSWORD = 0x05;
    public static final byte ELEMENT_TYPE_RESULT = 0x06;
    public static final byte ELEMENT_TYPE_MAC = 0x07;
    public static final byte ELEMENT_TYPE_APPID = 0x08;

    public static final byte ELEMENT_TYPE_APPLICATION_PROTOCOL_VERSION = 0x09;
    public static final byte ELEMENT_TYPE_TCP_SERVER_IP = 0x0A;
    public static final byte ELEMENT_TYPE_TCP_SERVER_PORT = 0x0b;
    public static final byte ELEMENT_TYPE_TAG_CLIENT_ID = 0x0C;

    private byte tag;   
    /**
     * Kept separately from value.length; getTotalLength and toBytes use this field, not the array
     * size.
     */
    private byte valueLength;
    private byte[] value;
    
    /**
     * Requires the array to hold exactly one element; e.g. {0x06, 0x01, 0x00} has length byte 1
     * and size 2 + 1 = 3, giving a result element with value {0x00}. Any other size returns null.
     */
    public static DuerlinkMsgElement fromBytes(byte[] bytes){
        if(bytes.length < DuerlinkMsgElement.ELEMENT_MIN_LENGTH){
            return null;
        }
        byte tag = bytes[0];
        byte valueLength = bytes[1];
        if(bytes.length != ELEMENT_MIN_LENGTH+valueLength){
            return null;
        }
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        element.setTag(tag);
        element.setValueLength(valueLength);
        byte[] value = new byte[valueLength];
        System.arraycopy(bytes, DuerlinkMsgElement.ELEMENT_MIN_LENGTH, value, 0, value.length);
        element.setValue(value);
        return element;
    }
    
    public short getTotalLength(){
        return (short)(ELEMENT_MIN_LENGTH+valueLength);
    }
    
    /**
     * Returns the byte tag widened to short with sign extension, so comparing it with a byte tag
     * still matches.
     */
    public short getTag(){
        return tag;
    }
    
    public byte[] getValue(){
        return value;
    }
    
    public byte getValueLength(){
        return valueLength;
    }

    public static DuerlinkMsgElement getConfigWifiProtocolVersionElement(byte version) {
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        byte[] value = new byte[1];
        value[0] = version;
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_CONFIG_WIFI_PROTOCOL_VERSION);
        element.setValueLength((byte)1);
        element.setValue(value);
        return element;
    }
    
    /**
     * The caller's array is stored without copying, so later changes to it appear in toBytes; its
     * length is stored as a single byte.
     */
    public static DuerlinkMsgElement getRandomNumElement(byte[] bytes){
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_RANDOM_NUM);
        element.setValueLength((byte)bytes.length);
        element.setValue(bytes);
        return element;
    }
    
    /**
     * The id is encoded with String.getBytes() in the platform default charset, and the byte
     * count, not the character count, becomes the length.
     */
    public static DuerlinkMsgElement getDeviceIdElement(String deviceId) {
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_DEVICE_ID);
        element.setValueLength((byte)deviceId.getBytes().length);
        element.setValue(deviceId.getBytes());
        return element;
    }

    public static DuerlinkMsgElement getSsidElement(String ssid){
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_SSID);
        element.setValueLength((byte)ssid.getBytes().length);
        element.setValue(ssid.getBytes());
        return element;
    }

    public static DuerlinkMsgElement getWifiPasswordElement(String wifiPassword){
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_WIFI_PASSWORD);
        element.setValueLength((byte)wifiPassword.getBytes().length);
        element.setValue(wifiPassword.getBytes());
        return element;
    }
    public static DuerlinkMsgElement getResultElement(byte result){
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        byte[] value = new byte[1];
        value[0] = result;
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_RESULT);
        element.setValueLength((byte)1);
        element.setValue(value);
        return element;
    }
    public static DuerlinkMsgElement getMacElement(byte[] bytes){
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_MAC);
        element.setValueLength((byte)bytes.length);
        element.setValue(bytes);
        return element;
    }

    public static DuerlinkMsgElement getApplicationProtocolVersionElement(byte result){
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        byte[] value = new byte[1];
        value[0] = result;
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_APPLICATION_PROTOCOL_VERSION);
        element.setValueLength((byte)1);
        element.setValue(value);
        return element;
    }

    public static DuerlinkMsgElement getAppIdElement(String applicationId){
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_APPID);
        element.setValueLength((byte)applicationId.getBytes().length);
        element.setValue(applicationId.getBytes());
        return element;
    }

    public static DuerlinkMsgElement getIpElement(byte[] bytes){
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_TCP_SERVER_IP);
        element.setValueLength((byte)bytes.length);
        element.setValue(bytes);
        return element;
    }
    public static DuerlinkMsgElement getPortElement(byte[] bytes){
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_TCP_SERVER_PORT);
        element.setValueLength((byte)bytes.length);
        element.setValue(bytes);
        return element;
    }
    /**
     * The string is written under ELEMENT_TYPE_TAG_CLIENT_ID, using the same encoding rules as
     * getDeviceIdElement.
     */
    public static DuerlinkMsgElement getClientIdElement(String deviceId) {
        DuerlinkMsgElement element = new DuerlinkMsgElement();
        element.setTag(DuerlinkMsgElement.ELEMENT_TYPE_TAG_CLIENT_ID);
        element.setValueLength((byte)deviceId.getBytes().length);
        element.setValue(deviceId.getBytes());
        return element;
    }

    
    public void setTag(byte tag){
        this.tag = tag;
    }
    public void setValueLength(byte valueLength){
        this.valueLength = valueLength;
    } 
    public void setValue(byte[] value){
        this.value = value;
    }

    /**
     * Copies valueLength bytes from value after the tag and length bytes; value must hold at least
     * that many bytes, or arraycopy throws.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[getTotalLength()];
        bytes[0] = tag;
        bytes[1] = valueLength;
        System.arraycopy(value, 0, bytes, 2, bytes[1]);
        return bytes;
    }
}
