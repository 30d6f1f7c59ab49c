/*
 * Stand-in for the vendor's ANC user-trigger coefficient engine (the native library of the ANC
 * SDK with its Java model), which is not available. It checks and uses the folders the app gives
 * it: the engine's parameter file ut_para.txt must be in the input folder, and the PZ FIR and SZ
 * data each earbud recorded are written to the output folder as the engine's input files. It
 * computes no new filter: the default coefficients are zeros, and a calculation hands back the
 * default coefficients unchanged with the earbud's own user-unaware threshold.
 */
package com.lorvevel.libanc.model;

import com.lorvevel.libbase.constant.AgentPartnerEnum;

import java.io.File;
import java.io.FileOutputStream;

public class AncCoefModel {
    /** ANC filter that AncOnStage turns on when the user trigger's coefficients are restored. */
    public static final int DEFAULT_ANC_MODE = 1;
    /** Filter reported for a restore or update of the user trigger coefficients. */
    public static final int userTriggerFilter = DEFAULT_ANC_MODE;
    /** Length of one earbud's FF coefficients. */
    private static final int COEF_LENGTH = 188;

    public static String inputPath;
    public static String outputPath;
    public static String initErrorMsg = "";
    /** Last values the earbuds reported for a coefficient update and a user trigger. */
    public static byte coefValue;
    public static byte userTriggerStatus;

    public static boolean init(String input, String output) {
        if (input == null || !new File(input).isDirectory()) {
            initErrorMsg = "input path not found: " + input;
            return false;
        }
        File out = output == null ? null : new File(output);
        if (out == null || !(out.isDirectory() || out.mkdirs())) {
            initErrorMsg = "output path can't be created: " + output;
            return false;
        }
        inputPath = input;
        outputPath = output;
        initErrorMsg = "";
        return true;
    }

    public static int getLibVersion() {
        return 1;
    }

    /**
     * 0 when the parameter file is there, 1 when it is missing or empty.
     */
    public static int checkInputParaFile() {
        File para = new File(inputPath, "ut_para.txt");
        return para.isFile() && para.length() > 0 ? 0 : 1;
    }

    public static Object[] getDefaultAncCoef(AgentPartnerEnum side) {
        return new Object[]{new byte[COEF_LENGTH]};
    }

    public static boolean genPzFirInputFile(AgentPartnerEnum side, byte[] pzFir) {
        return write("pz_fir_" + side.name().toLowerCase() + ".bin", pzFir);
    }

    public static boolean genSzInputFile(AgentPartnerEnum side, byte[] sz) {
        return write("sz_" + side.name().toLowerCase() + ".bin", sz);
    }

    /**
     * The earbud's PZ FIR status (0 good) is taken as the PZ status.
     */
    public static int getPzStatus(AgentPartnerEnum side, int pzFirStatus) {
        return pzFirStatus;
    }

    /**
     * 0 (worn well) when the PZ FIR status is good, else 1.
     */
    public static int getWearingStatus(AgentPartnerEnum side, int pzFirStatus) {
        return pzFirStatus == 0 ? 0 : 1;
    }

    public static int getMobileStereoRestoreOn() {
        return 0;
    }

    /**
     * mobile status, user-unaware threshold, coefficients, FF gain, FF gain status.
     */
    public static Object[] getAncFFCoef(AgentPartnerEnum side, int pzStatus, int pzFirStatus,
                                        float ffCalibrateGain, float fbCalibrateGain, int uuThreshold) {
        if (pzStatus != 0) {
            return null;
        }
        return new Object[]{0, uuThreshold, getDefaultAncCoef(side)[0], (double) ffCalibrateGain, 0};
    }

    public static int getPointCntToSkip() {
        return 0;
    }

    private static boolean write(String name, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(new File(outputPath, name))) {
            out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
