/*
 * Holds shared constants: paired integer values, string keys, service endpoint strings, and a map
 * from code strings to integer type numbers. As interface fields, all are implicitly public static
 * final. The primitive and String ones are compile-time constants that get inlined into callers,
 * so changing a value means recompiling those callers.
 */
package com.mitenia.utils;

import java.util.HashMap;

public interface Contants {
    int VALUE_A1 = 20;
    int VALUE_A2 = 4001;

    int VALUE_B1 = 21;
    int VALUE_B2 = 4002;

    int VALUE_C1 = 22;
    /**
     * VALUE_C2 is the only boolean among the numbered values.
     */
    boolean VALUE_C2 = false;

    int VALUE_D1 = 23;
    int VALUE_D2 = 700;

    int VALUE_E1 = 24;
    String playlistKey = "playlist";

    int VALUE_F1 = 25;
    String offlineStoreKey = "offlinestore";

    int VALUE_G1 = 26;
    String afterSaleUrl = "http://brand-cn.example/cn/m/afterSale/afterSale.php";

    String newServiceHost = "http://newservice.brand.example";

    int VALUE_H1 = 27;
    int VALUE_H2 = 70;

    /**
     * Values repeat across names: VALUE_A1 and VALUE_N0 are both 20, and VALUE_M2 and VALUE_D2_2
     * are both 48. Two such constants cannot both be case labels in one switch.
     */
    int VALUE_N0 = 20;
    int VALUE_O0 = 15360;

    int VALUE_I1 = 28;
    int VALUE_I2 = 32;
    String coreUrl = "http://sapp.maker.example/core.fill";

    int VALUE_J1 = 29;
    int VALUE_J2 = 52;
    String uploadUrl = "http://sapp.maker.example/up.fill";

    int VALUE_K1 = 30;
    int VALUE_K2 = 64;
    String actionLogUrl = "http://sapp.maker.example/actionLog.fill";

    int VALUE_L1 = 31;
    int VALUE_L2 = 17;
    String msCoreUrl = "http://ms.brand.example/core.svc";

    int VALUE_M1 = 32;
    int VALUE_M2 = 48;
    /**
     * msBaseUrl ends with a slash, so a relative path can be appended directly.
     */
    String msBaseUrl = "http://ms.brand.example/";

    int VALUE_N1 = 33;
    int VALUE_N2 = 49;

    int VALUE_O1 = 34;
    int VALUE_O2 = 65;

    int VALUE_P1 = 35;
    int VALUE_P2 = 66;
    /**
     * shopUrl already has a query string, so any further parameters must be joined with an
     * ampersand, not a question mark.
     */
    String shopUrl="http://sapp.maker.example/shop.fill?pla=android";

    String emptyString = "";

    int VALUE_Q1 = 36;
    int VALUE_Q2 = 33;

    int VALUE_R0 = 1;
    int VALUE_R1 = 37;
    int VALUE_R2 = 51;

    int VALUE_S0 = 2;
    int VALUE_S1 = 38;
    int VALUE_S2 = 67;

    int VALUE_T0 = 0;
    int VALUE_T1 = 39;
    int VALUE_T2 = 80;

    int VALUE_U0 = 0;
    int VALUE_U1 = 40;

    int VALUE_V0 = 3;
    int VALUE_V1 = 41;

    int VALUE_W0 = 1;
    int VALUE_W1 = 42;

    int VALUE_X0 = 2;
    int VALUE_X1 = 43;

    int VALUE_Y0 = 1;
    int VALUE_Y1 = 44;

    int VALUE_Z0 = 2;
    int VALUE_Z1 = 45;

    int VALUE_B1_2 = 3;
    int VALUE_B2_2 = 46;

    int VALUE_C1_2 = 0;
    int VALUE_C2_2 = 47;

    int VALUE_D1_2 = 1;
    int VALUE_D2_2 = 48;

    int VALUE_E1_2 = 2;
    int VALUE_E2_2 = 49;

    int VALUE_F1_2 = 3;
    int VALUE_F2_2 = 50;

    int VALUE_G1_2 = 4;
    int VALUE_G2_2 = 51;

    int VALUE_H1_2 = 5;
    int VALUE_H2_2 = 52;

    int VALUE_I1_2 = 6;
    int VALUE_I2_2 = 53;

    int VALUE_J1_2 = 7;
    int VALUE_J2_2 = 54;

    int VALUE_K2_2 = 55;

    int VALUE_L1_2 = 8;
    int VALUE_L2_2 = 56;

    /**
     * VALUE_M1_2 is the only negative value in the file.
     */
    int VALUE_M1_2 = -8;
    int VALUE_M2_2 = 57;

    int VALUE_N1_2 = 9;
    int VALUE_N2_2 = 60;

    int VALUE_O1_2 = 10;
    int VALUE_O2_2 = 61;

    int VALUE_Q1_2 = 11;
    int VALUE_Q2_2 = 62;

    int VALUE_R1_2 = 12;
    int VALUE_R2_2 = 63;

    int VALUE_S1_2 = 13;
    int VALUE_S2_2 = 100;

    int VALUE_T1_2 = 14;
    int VALUE_T2_2 = 101;

    int VALUE_U1_2 = 15;
    int VALUE_U2_2 = 102;

    int VALUE_W1_2 = 16;
    int VALUE_W2_2 = 103;

    int VALUE_X1_2 = 17;
    int VALUE_X2_2 = 500;

    int VALUE_Y1_2 = 18;
    int VALUE_Y2_2 = 501;

    int VALUE_Z1_2 = 19;
    int VALUE_Z2_2 = 4000;

    /**
     * Double-brace initialization builds an anonymous HashMap subclass. The field is final, but
     * the map stays mutable and unsynchronized, so any caller can change it. Calling get with an
     * unknown code returns null, and unboxing that to int throws NullPointerException.
     */
    HashMap<String, Integer> EAR_TYPE_MAP = new HashMap<String, Integer>() {{
        put("F001", 1);
        put("F002", 2);
        put("F003", 3);
        put("F004", 4);
        put("F005", 5);
        put("F006", 6);
        put("F007", 7);
        put("F008", 8);
        put("F009", 9);
        put("F015", 15);
        // Most codes map to their numeric suffix (F001 to 1), but F0082 maps to 247 and F0052 to
        // 250, so the number cannot be parsed from the code.
        put("F0082", 247);
        put("F0052", 250);
        put("F016", 16);
        put("F011", 11);
        put("F010", 10);
        put("F020", 20);
        put("F017", 17);
        put("F018", 18);
        put("F019", 19);
        put("F022", 22);
        put("F021", 21);
        put("F026", 26);
        put("F027", 27);
        put("F030", 30);
        put("F029", 29);
        put("F028", 28);
        put("F031", 31);
        put("F033", 33);
        put("F035", 35);
        put("F037", 37);
        put("F038", 38);
        put("F039", 39);
        put("F040", 40);
        put("F041", 41);
        put("F042", 42);
        put("F043", 43);
        put("F045", 45);
        put("F046", 46);
        put("F048", 48);
        put("F047", 47);
        put("F049", 49);
        put("F051", 51);
        put("F053", 53);
    }};
}
