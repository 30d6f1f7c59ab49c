/*
 * Builds status queries under command 0x0902 for battery, EQ, tip volume, multipoint, reconnect
 * and LDAC state, and also left and right address requests. The status queries send empty payloads
 * with default type 0. The two address requests keep default type 1, share protocol id 0x01 and
 * carry a one-byte payload: 0x00 for left and 0x01 for right.
 */
package com.mitenia.utils.bluetooth.command;

public class ProductStatusCommand extends ValueCommand {
    private static final int LEFT_UUID = 0x01; //左耳地址
    private static final int ELECTRIC = 0x02; //电量
    private static final int EQ_STATUS = 0x03; //eq
    private static final int TIP_VOLUME_STATUS = 0x04; //提示音
    private static final int MULTIPOINT_STATUS = 0x10; //多点连接
    private static final int DEFER_STATUS = 0x11; //断线重连
    private static final int LDAC_STATUS = 0x12; //LDAC音质

    /**
     * As in the other builders, the type code stays on the object and is not framed.
     */
    public ProductStatusCommand(int protocolId, int type) {
        super(CommandConstants.CMD_PRODUCT_STATUS, protocolId, type);
    }

    //  产品断线重连状态
    public static ProductStatusCommand productDeferStatus() {
        ProductStatusCommand deferStatus = new ProductStatusCommand(DEFER_STATUS, 0x0f);
        deferStatus.setDefaultType(0);
        deferStatus.setValues(new byte[]{});
        return deferStatus;
    }

    //  产品EQ
    public static ProductStatusCommand productEQ() {
        ProductStatusCommand eq = new ProductStatusCommand(EQ_STATUS, 0x0c);
        eq.setDefaultType(0);
        eq.setValues(new byte[]{});
        return eq;
    }

    //  产品电量
    public static ProductStatusCommand productElectric() {
        ProductStatusCommand electric = new ProductStatusCommand(ELECTRIC, 0x0b);
        electric.setDefaultType(0);
        electric.setValues(new byte[]{});
        return electric;
    }

    //  产品 LDAC音质 状态
    public static ProductStatusCommand productLDAC() {
        ProductStatusCommand ldac = new ProductStatusCommand(LDAC_STATUS, 0x10);
        ldac.setDefaultType(0);
        ldac.setValues(new byte[]{});
        return ldac;
    }

    //  产品左耳地址
    public static ProductStatusCommand productLeftUUID() {
        ProductStatusCommand uuid_left = new ProductStatusCommand(LEFT_UUID, 0x0a);
        // Framed bytes: FF 01 00 03 02 34 09 02 01 01 00. The length byte rises to 3 because of
        // the one data byte.
        uuid_left.setValues(new byte[]{0x00});
        return uuid_left;
    }

    //  产品多点连接状态
    public static ProductStatusCommand productMultipointStatus() {
        ProductStatusCommand multipointStatus = new ProductStatusCommand(MULTIPOINT_STATUS, 0x0e);
        multipointStatus.setDefaultType(0);
        multipointStatus.setValues(new byte[]{});
        return multipointStatus;
    }

    //  产品右耳地址
    public static ProductStatusCommand productRightUUID() {
        ProductStatusCommand uuid_right = new ProductStatusCommand(LEFT_UUID, 0x2d);
        // This uses the same protocol id as the left request, so only the payload byte 0x01 and
        // type 0x2d mark it as the right side.
        uuid_right.setValues(new byte[]{0x01});
        return uuid_right;
    }

    //  产品提示音状态
    public static ProductStatusCommand productTipVolume() {
        ProductStatusCommand tipVolume = new ProductStatusCommand(TIP_VOLUME_STATUS, 0x0d);
        tipVolume.setDefaultType(0);
        tipVolume.setValues(new byte[]{});
        return tipVolume;
    }

}
