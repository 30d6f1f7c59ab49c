/*
 * Builds feature-toggle requests under command 0x0904. Each boolean setter writes true as 1 and
 * false as 0 in a single payload byte. The factory-reset request has no payload, so its framed
 * length byte is 2 and its data length is 0.
 */
package com.mitenia.utils.bluetooth.command;

public class FeatureSettingCommand extends ValueCommand {

    private static final int RECOVER = 0x01; //恢复出厂设置
    private static final int MULTIPOINT = 0x02; //多点连接
    private static final int DEFER = 0x03; //断线重连
    private static final int LDAC = 0x04; //LDAC音质

    /**
     * getPayload does not write the type; it stays on the object, and ResponseCallback2.onTimeout
     * logs it.
     */
    public FeatureSettingCommand(int protocolId, int type) {
        super(CommandConstants.CMD_FEATURE, protocolId, type);
    }

    // 断线重连开关
    public static FeatureSettingCommand setDefer(boolean status) {
        FeatureSettingCommand deferStatus = new FeatureSettingCommand(FeatureSettingCommand.DEFER, 0x20);
        deferStatus.setValues(new byte[]{(byte) (status ? 1 : 0)});
        return deferStatus;
    }

    // LDAC开关
    public static FeatureSettingCommand setLdac(boolean status) {
        FeatureSettingCommand ldacStatus = new FeatureSettingCommand(FeatureSettingCommand.LDAC, 0x1e);
        ldacStatus.setValues(new byte[]{(byte) (status ? 1 : 0)});
        return ldacStatus;
    }

    // 多点连接开关
    public static FeatureSettingCommand setMultipoint(boolean status) {
        FeatureSettingCommand multipointStatus = new FeatureSettingCommand(FeatureSettingCommand.MULTIPOINT, 0x1f);
        multipointStatus.setValues(new byte[]{(byte) (status ? 1 : 0)});
        return multipointStatus;
    }

    // 恢复出厂设置
    public static FeatureSettingCommand setRecover() {
        FeatureSettingCommand recover = new FeatureSettingCommand(RECOVER, 0x21);
        // An empty array is still needed, because getPayload reads payloadBytes.length.
        recover.setValues(new byte[]{});
        return recover;
    }
}
