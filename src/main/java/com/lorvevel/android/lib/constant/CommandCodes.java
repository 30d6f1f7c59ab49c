package com.lorvevel.android.lib.constant;

/**
 * Each name carries the decimal form of its hex value, e.g. CODE_3329 = 0xD01 = 13*256 + 1. Keep
 * name and value in step when adding one.
 */
public class CommandCodes {
    /**
     * 0x1C00 block: CODE_7168 = 28*256. Its 0x1C09 entry is declared further down as CODE_7177.
     */
    public static final int CODE_7168 = 0x1C00;
    public static final int CODE_7169 = 0x1C01;
    public static final int CODE_7170 = 0x1C02;
    public static final int CODE_7171 = 0x1C03;
    public static final int CODE_7172 = 0x1C04;
    public static final int CODE_7173 = 0x1C05;
    public static final int CODE_7174 = 0x1C06;
    public static final int CODE_7175 = 0x1C07;
    public static final int CODE_7176 = 0x1C08;
    public static final int CODE_7178 = 0x1C0A;
    public static final int CODE_7183 = 0x1C0F;
    public static final int CODE_7184 = 0x1C10;
    public static final int CODE_7185 = 0x1C11;
    public static final int CODE_7186 = 0x1C12;
    public static final int CODE_7187 = 0x1C13;
    public static final int CODE_7188 = 0x1C14;
    public static final int CODE_7189 = 0x1C15;
    public static final int CODE_7190 = 0x1C16;
    public static final int CODE_7193 = 0x1C19;

    /**
     * 0x1200 to 0x1203 are declared at the end, apart from these two.
     */
    public static final int CODE_4612 = 0x1204;
    public static final int CODE_4613 = 0x1205;

    /**
     * Declarations below are not in numeric order, so search by value before adding a code to
     * avoid a duplicate.
     */
    public static final int CODE_1072 = 0x430;
    public static final int CODE_1073 = 0x431;
    public static final int CODE_1074 = 0x432;
    public static final int CODE_1075 = 0x433;
    public static final int CODE_1184 = 0x4A0;
    public static final int CODE_524 = 0x20c;
    public static final int CODE_1185 = 0x4A1;
    public static final int CODE_525 = 0x20d;
    public static final int CODE_1028 = 0x404;
    public static final int CODE_1043 = 0x413;
    public static final int CODE_1026 = 0x402;
    public static final int CODE_1794 = 0x702;
    public static final int CODE_1027 = 0x403;
    public static final int CODE_1796 = 0x704;
    public static final int CODE_1024 = 0x400;
    public static final int CODE_1799 = 0x707;
    public static final int CODE_1264 = 0x4F0;
    public static final int CODE_1807 = 0x70F;
    public static final int CODE_3595 = 0xE0B;
    public static final int CODE_2557 = 0x9FD;
    public static final int CODE_5888 = 0x1700;
    public static final int CODE_2561 = 0xA01;
    public static final int CODE_2305 = 0x901;
    public static final int CODE_2560 = 0xA00;
    public static final int CODE_4353 = 0x1101;
    public static final int CODE_2563 = 0xA03;
    public static final int CODE_7177 = 0x1C09;
    public static final int CODE_2569 = 0xA09;
    public static final int CODE_7680 = 0x1E00;
    public static final int CODE_3074 = 0xC02;
    public static final int CODE_7682 = 0x1E02;
    public static final int CODE_3283 = 0xCB3;
    public static final int CODE_7686 = 0x1E06;
    public static final int CODE_3284 = 0xCB4;
    public static final int CODE_7687 = 0x1E07;
    public static final int CODE_3286 = 0xCB6;
    public static final int CODE_3287 = 0xCB7;
    public static final int CODE_3328 = 0xD00;
    /**
     * Request code used by SequencedCommand, PendingCommand and PayloadCommand. Their responses
     * are 0xA00, 0xA09 and 0xA01.
     */
    public static final int CODE_3329 = 0xD01;
    public static final int CODE_3585 = 0xE01;
    public static final int CODE_3586 = 0xE02;
    public static final int CODE_3587 = 0xE03;
    public static final int CODE_4608 = 0x1200;
    public static final int CODE_4609 = 0x1201;
    public static final int CODE_4610 = 0x1202;
    public static final int CODE_4611 = 0x1203;


}
