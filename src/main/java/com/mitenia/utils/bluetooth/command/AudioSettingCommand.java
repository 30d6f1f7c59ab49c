/*
 * Factory methods build audio-setting requests under command 0x0907. Each one pairs a protocol id
 * with a type code and a value payload, and ValueCommand.getPayload frames them. The EQ and
 * tip-volume setters wrap an int as one byte, while the key and the two LDAC setters pass the
 * caller's array through unchanged.
 */
package com.mitenia.utils.bluetooth.command;

public class AudioSettingCommand extends ValueCommand {
    private static final int EQ = 0x01; //EQ
    private static final int TIP_VOLUME = 0x02; //提示音
    private static final int KEY = 0x03; //按键
    private static final int LDAC = 0x04; //LDAC音质

    public AudioSettingCommand(int protocolId, int type) {
        super(CommandConstants.CMD_AUDIO_SETTING, protocolId, type);
    }

    // EQ 设置
    public static AudioSettingCommand setEQ(int value) {
        AudioSettingCommand eq = new AudioSettingCommand(AudioSettingCommand.EQ, 0x25);
        // The cast keeps only the low 8 bits; for example, 300 is sent as 44.
        eq.setValues(new byte[]{(byte) value});
        return eq;
    }

    // 设置 KEY
    public static AudioSettingCommand setKey(byte[] values) {
        AudioSettingCommand key = new AudioSettingCommand(AudioSettingCommand.KEY, 0x27);
        key.setValues(values);
        return key;
    }

    // 设置左耳 LDAC开关
    public static AudioSettingCommand setLeftLDAC(byte[] values) {
        // The left and right variants share protocol id LDAC and differ only in type code, 0x28
        // versus 0x2e.
        AudioSettingCommand ldac = new AudioSettingCommand(AudioSettingCommand.LDAC, 0x28);
        ldac.setValues(values);
        return ldac;
    }

    // 设置右耳 LDAC开关
    public static AudioSettingCommand setRightLDAC(byte[] values) {
        AudioSettingCommand ldac = new AudioSettingCommand(AudioSettingCommand.LDAC, 0x2e);
        ldac.setValues(values);
        return ldac;
    }

    // 设置提示音
    public static AudioSettingCommand setTipVolume(int value) {
        AudioSettingCommand tipVolume = new AudioSettingCommand(AudioSettingCommand.TIP_VOLUME, 0x26);
        tipVolume.setValues(new byte[]{(byte) value});
        return tipVolume;
    }
}
