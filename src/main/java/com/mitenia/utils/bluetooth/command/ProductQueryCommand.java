/*
 * Builds information queries under command 0x0901 for address, product id, version, play state and
 * decode type. Every query sends an empty payload. Version, play state and decode type set default
 * type 0, while address and product id keep 1.
 */
package com.mitenia.utils.bluetooth.command;

public class ProductQueryCommand extends ValueCommand {
    private static final int ADDRESS = 0x82; //地址
    private static final int PRODUCT_ID = 0x83;  //商品id
    private static final int VERSION = 0x85; //【v】版本
    private static final int PLAY_STATE = 0x90; //播放状态
    private static final int DECODE_TYPE = 0x95; //解码类型
    /**
     * Type codes such as 0x01 are stored on the command but not written into the framed bytes.
     */
    public ProductQueryCommand(int protocolId, int type) {
        super(CommandConstants.CMD_PRODUCT_INFO, protocolId, type);
    }

    //  产品地址
    public static ProductQueryCommand productAddress() {
        // Framed bytes: FF 01 00 02 02 34 09 01 82 00. That is the header, the two command bytes,
        // protocol id 0x82 and a zero data length.
        ProductQueryCommand address = new ProductQueryCommand(ADDRESS, 0x01);
        address.setValues(new byte[]{});
        return address;
    }

    // 解码类型
    public static ProductQueryCommand productDecodeType() {
        ProductQueryCommand decodeType = new ProductQueryCommand(DECODE_TYPE, 0x09);
        decodeType.setDefaultType(0);
        decodeType.setValues(new byte[]{});
        return decodeType;
    }

    //  产品播放状态
    public static ProductQueryCommand productPlayState() {
        ProductQueryCommand playState = new ProductQueryCommand(PLAY_STATE, 0x07);
        playState.setDefaultType(0);
        playState.setValues(new byte[]{});
        return playState;
    }

    //  产品id
    public static ProductQueryCommand productProductId() {
        ProductQueryCommand productId = new ProductQueryCommand(PRODUCT_ID, 0x02);
        productId.setValues(new byte[]{});
        return productId;
    }

    //  获取产品版本号
    public static ProductQueryCommand productVersion() {
        ProductQueryCommand version = new ProductQueryCommand(VERSION, 0x03);
        version.setDefaultType(0);
        version.setValues(new byte[]{});
        return version;
    }


}
