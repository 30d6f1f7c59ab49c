/*
 * Builds the single key-setting request under command 0x0908, with an empty payload and default
 * type 0.
 */
package com.mitenia.utils.bluetooth.command;

public class KeySettingCommand extends ValueCommand {
    private static final int KEY_SETTING = 0x03; //按键

    public KeySettingCommand(int protocolId, int type) {
        super(CommandConstants.CMD_KEY_SETTING, protocolId, type);
    }

    //  产品按键
    public static KeySettingCommand productKeySetting() {
        KeySettingCommand key = new KeySettingCommand(KEY_SETTING, 0x2b);
        key.setDefaultType(0);
        key.setValues(new byte[]{});
        return key;
    }

}
