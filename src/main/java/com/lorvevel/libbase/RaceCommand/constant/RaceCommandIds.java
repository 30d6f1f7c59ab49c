/*
 * Gathers the RACE command ids as int constants, and every value fits in an unsigned 16-bit field,
 * from 0x0006 up to 0xFFFF. They are static final ints set from constant expressions, so the Java
 * compiler inlines them into each class that reads them, and a changed value only reaches callers
 * once those callers are recompiled. The packet classes pass these ids to the RacePacket
 * constructor together with a RacePacketType byte; StorageRoleRequest uses CMD_0431 and
 * RoleAddressRequest uses CMD_0433.
 */
package com.lorvevel.libbase.RaceCommand.constant;

/**
 * RACE command ids, named by their hex value; a second constant with the
 * same value carries the suffix _ALT.
 */
public class RaceCommandIds {

    /**
     * The constants are not sorted by value, and neighbouring lines mix unrelated ranges such as
     * 0x0Axx, 0x04xx and 0x22xx, so find a value by searching rather than by its position.
     */
    public static final int CMD_0A0B       = 0x0A0B;
    public static final int CMD_0404       = 0x0404;
    public static final int CMD_2201       = 0x2201;
    public static final int CMD_0A0C       = 0x0A0C;
    public static final int CMD_0402       = 0x0402;
    public static final int CMD_2202       = 0x2202;
    public static final int CMD_0A0D       = 0x0A0D;
    public static final int CMD_0403       = 0x0403;
    public static final int CMD_2203       = 0x2203;
    public static final int CMD_0C02       = 0x0C02;
    public static final int CMD_0400       = 0x0400;
    public static final int CMD_2209       = 0x2209;
    public static final int CMD_0CD3       = 0x0CD3;
    public static final int CMD_04F0       = 0x04F0;
    public static final int CMD_2C10       = 0x2C10;
    public static final int CMD_0CD4       = 0x0CD4;
    public static final int CMD_0CD2       = 0x0CD2;
    public static final int CMD_2C11       = 0x2C11;
    public static final int CMD_0CD6       = 0x0CD6;
    public static final int CMD_0CD1       = 0x0CD1;
    public static final int CMD_2C82       = 0x2C82;
    public static final int CMD_0CD7       = 0x0CD7;
    public static final int CMD_0E06       = 0x0E06;
    public static final int CMD_2C83       = 0x2C83;
    public static final int CMD_0CC4       = 0x0CC4;
    public static final int CMD_0E0A       = 0x0E0A;
    public static final int CMD_2C86       = 0x2C86;
    public static final int CMD_0CCF       = 0x0CCF;
    public static final int CMD_0E0B       = 0x0E0B;
    public static final int CMD_2C87       = 0x2C87;
    public static final int CMD_0D00       = 0x0D00;
    public static final int CMD_0E13       = 0x0E13;
    public static final int CMD_1101       = 0x1101;
    public static final int CMD_0D01       = 0x0D01;
    /**
     * Equal to CMD_0E13, so code comparing a received id cannot tell which of the two names was
     * meant, and a switch cannot list both as case labels because Java rejects duplicate constant
     * cases.
     */
    public static final int CMD_0E13_ALT   = 0x0E13;
    /**
     * Written as 0x0E but equal to 0x000E, since the shorter literal has the same value;
     * CMD_000E_ALT below holds the same number.
     */
    public static final int CMD_000E       = 0x0E;
    public static final int CMD_0E01       = 0x0E01;
    public static final int CMD_0E14       = 0x0E14;
    public static final int CMD_0E02       = 0x0E02;
    public static final int CMD_0E15       = 0x0E15;
    public static final int CMD_0E03       = 0x0E03;
    public static final int CMD_0E16       = 0x0E16;
    /**
     * Same value as CMD_0E06, 3590 in decimal, so either name matches the same id in an equality
     * test.
     */
    public static final int CMD_0E06_ALT   = 0x0E06;
    public static final int CMD_0E17       = 0x0E17;
    public static final int CMD_0E30       = 0x0E30;
    public static final int CMD_0E18       = 0x0E18;
    public static final int CMD_1200       = 0x1200;
    public static final int CMD_0E26       = 0x0E26;
    public static final int CMD_1201       = 0x1201;
    public static final int CMD_1700       = 0x1700;
    public static final int CMD_1202       = 0x1202;
    public static final int CMD_0CC5       = 0x0CC5;
    public static final int CMD_1203       = 0x1203;
    /**
     * Duplicates CMD_1101 (4353), and a packet built with either name carries the same id.
     */
    public static final int CMD_1101_ALT   = 0x1101;
    public static final int CMD_1204       = 0x1204;
    public static final int CMD_1C09       = 0x1C09;
    public static final int CMD_1205       = 0x1205;
    public static final int CMD_1E00       = 0x1E00;
    public static final int CMD_1401       = 0x1401;
    public static final int CMD_1E02       = 0x1E02;
    public static final int CMD_1C00       = 0x1C00;
    public static final int CMD_1E03       = 0x1E03;
    public static final int CMD_1C01       = 0x1C01;
    public static final int CMD_1E04       = 0x1E04;
    public static final int CMD_0006       = 0x0006;
    public static final int CMD_1C02       = 0x1C02;
    public static final int CMD_1E05       = 0x1E05;
    public static final int CMD_0007       = 0x0007;
    public static final int CMD_1C03       = 0x1C03;
    public static final int CMD_1E06       = 0x1E06;
    public static final int CMD_0008       = 0x0008;
    public static final int CMD_1C04       = 0x1C04;
    public static final int CMD_1E07       = 0x1E07;
    public static final int CMD_0009       = 0x0009;
    public static final int CMD_1C05       = 0x1C05;
    public static final int CMD_1E08       = 0x1E08;
    public static final int CMD_000A       = 0x000A;
    public static final int CMD_1C06       = 0x1C06;
    public static final int CMD_1E09       = 0x1E09;
    public static final int CMD_000B       = 0x000B;
    public static final int CMD_1C07       = 0x1C07;
    public static final int CMD_1E0A       = 0x1E0A;
    public static final int CMD_000C       = 0x000C;
    public static final int CMD_1C08       = 0x1C08;
    public static final int CMD_1E0B       = 0x1E0B;
    public static final int CMD_000D       = 0x000D;
    public static final int CMD_1C0A       = 0x1C0A;
    public static final int CMD_1E0C       = 0x1E0C;
    /**
     * Third name for 14: CMD_000E, CMD_000E_ALT and any literal 0x0E all compare equal.
     */
    public static final int CMD_000E_ALT   = 0x000E;
    public static final int CMD_1C0F       = 0x1C0F;
    public static final int CMD_1E0D       = 0x1E0D;
    public static final int CMD_2C00       = 0x2C00;
    public static final int CMD_1C10       = 0x1C10;
    public static final int CMD_1E0E       = 0x1E0E;
    public static final int CMD_2C01       = 0x2C01;
    public static final int CMD_1C11       = 0x1C11;
    public static final int CMD_1E14       = 0x1E14;
    public static final int CMD_020C       = 0x020C;
    public static final int CMD_1C12       = 0x1C12;
    public static final int CMD_1E15       = 0x1E15;
    public static final int CMD_020D       = 0x020D;
    public static final int CMD_1C13       = 0x1C13;
    public static final int CMD_1E16       = 0x1E16;
    public static final int CMD_0413       = 0x0413;
    public static final int CMD_1C14       = 0x1C14;
    /**
     * 0xFFFF is 65535 as an int, the largest value in this class; narrowed to a short it becomes
     * -1, and its low byte 0xFF also reads as -1 as a byte.
     */
    public static final int CMD_FFFF       = 0xFFFF;
    public static final int CMD_0702       = 0x0702;
    public static final int CMD_1C15       = 0x1C15;
    public static final int CMD_0F10       = 0x0F10;
    public static final int CMD_0704       = 0x0704;
    public static final int CMD_1C16       = 0x1C16;
    public static final int CMD_0F11       = 0x0F11;
    public static final int CMD_0707       = 0x0707;
    public static final int CMD_1C19       = 0x1C19;
    public static final int CMD_0F40       = 0x0F40;
    public static final int CMD_070F       = 0x070F;
    public static final int CMD_1C1B       = 0x1C1B;
    public static final int CMD_0F41       = 0x0F41;
    public static final int CMD_0901       = 0x0901;
    public static final int CMD_1D02       = 0x1D02;
    /**
     * 0x2200 is named twice, here and as CMD_2200_ALT at the end, and 0x2201 to 0x2203 and 0x2209
     * are also each named twice.
     */
    public static final int CMD_2200       = 0x2200;
    public static final int CMD_0900       = 0x0900;
    public static final int CMD_0301       = 0x0301;
    public static final int CMD_2201_ALT   = 0x2201;
    public static final int CMD_09FD       = 0x09FD;
    public static final int CMD_0430       = 0x0430;
    public static final int CMD_2202_ALT   = 0x2202;
    public static final int CMD_0A01       = 0x0A01;
    /**
     * Command id passed by both StorageRoleRequest constructors, which send it with packet type
     * 0x5A.
     */
    public static final int CMD_0431       = 0x0431;
    public static final int CMD_2203_ALT   = 0x2203;
    public static final int CMD_0A00       = 0x0A00;
    public static final int CMD_0432       = 0x0432;
    public static final int CMD_2204       = 0x2204;
    public static final int CMD_0A03       = 0x0A03;
    /**
     * Command id used by RoleAddressRequest; it sits one above CMD_0432 in the 0x043x range, next
     * to CMD_0430 and CMD_0431.
     */
    public static final int CMD_0433       = 0x0433;
    public static final int CMD_2208       = 0x2208;
    public static final int CMD_0A09       = 0x0A09;
    public static final int CMD_04A0       = 0x04A0;
    public static final int CMD_2209_ALT   = 0x2209;
    public static final int CMD_0A0A       = 0x0A0A;
    public static final int CMD_04A1       = 0x04A1;
    /**
     * Last constant, a repeat of CMD_2200; each of the nine _ALT names equals a plain constant
     * declared earlier in the class.
     */
    public static final int CMD_2200_ALT   = 0x2200;
}
