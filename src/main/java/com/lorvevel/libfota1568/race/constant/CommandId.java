/*
 * Integer command ids, each named after its own decimal value. The packet classes in this library
 * pass the same numbers as literals rather than reading these fields.
 */
package com.lorvevel.libfota1568.race.constant;

public class CommandId {
    public static final int CMD_1024 = 1024;
    public static final int CMD_1026 = 1026;
    public static final int CMD_1027 = 1027;
    public static final int CMD_1028 = 1028;
    public static final int CMD_1043 = 1043;
    /**
     * 1072 is sent by ThreeBytePacket, 1073 by StorageRoleAddrPacket and 1075 by RolePacket.
     */
    public static final int CMD_1072 = 1072;
    public static final int CMD_1073 = 1073;
    public static final int CMD_1074 = 1074;
    public static final int CMD_1075 = 1075;
    public static final int CMD_1184 = 1184;
    public static final int CMD_1185 = 1185;
    public static final int CMD_1264 = 1264;
    public static final int CMD_1794 = 1794;
    public static final int CMD_1796 = 1796;
    public static final int CMD_1799 = 1799;
    public static final int CMD_1807 = 1807;
    public static final int CMD_2304 = 2304;
    /**
     * 2561 equals 0xa01 (10 × 256 + 1), the relay id set by WriteNVRelay and the command
     * NvWritePacket sends.
     */
    public static final int CMD_2561 = 2561;
    public static final int CMD_3074 = 3074;
    public static final int CMD_3283 = 3283;
    public static final int CMD_3284 = 3284;
    public static final int CMD_3286 = 3286;
    public static final int CMD_3287 = 3287;
    /**
     * 3585 and 3586 equal 0xe01 and 0xe02, the relay ids set by SuspendDspRelay and
     * ResumeDspRelay.
     */
    public static final int CMD_3585 = 3585;
    public static final int CMD_3586 = 3586;
    public static final int CMD_3595 = 3595;
    public static final int CMD_4608 = 4608;
    public static final int CMD_4609 = 4609;
    public static final int CMD_4610 = 4610;
    public static final int CMD_4611 = 4611;
    public static final int CMD_4612 = 4612;
    public static final int CMD_4613 = 4613;
    public static final int CMD_524 = 524;
    public static final int CMD_525 = 525;
    public static final int CMD_7168 = 7168;
    public static final int CMD_7169 = 7169;
    public static final int CMD_7170 = 7170;
    public static final int CMD_7171 = 7171;
    public static final int CMD_7172 = 7172;
    public static final int CMD_7173 = 7173;
    public static final int CMD_7174 = 7174;
    public static final int CMD_7175 = 7175;
    public static final int CMD_7176 = 7176;
    public static final int CMD_7178 = 7178;
    /**
     * 7183 is the command RoleAddrPacket sends.
     */
    public static final int CMD_7183 = 7183;
    public static final int CMD_7184 = 7184;
    public static final int CMD_7185 = 7185;
    public static final int CMD_7186 = 7186;
    public static final int CMD_7187 = 7187;
    public static final int CMD_7188 = 7188;
    public static final int CMD_7189 = 7189;
    /**
     * 7190 is the command RoleAddrQueryPacket sends.
     */
    public static final int CMD_7190 = 7190;
    /**
     * 7193 is shared by ParamDefaultPacket (type 91) and SetParamPacket (type 93), which differ in
     * type and payload.
     */
    public static final int CMD_7193 = 7193;
    public static final int CMD_7195 = 7195;
    public static final int CMD_7196 = 7196;
}
