/*
 * Immutable holder pairing a colour name with int values for the left and right earbud images, the
 * case power image and a colour icon.
 */
package com.mitenia.main.fragment.icon;

public class ColorModel {
    private int boxPowerImageV;
    private int leftHeadsetImageV;
    private int rightHeadsetImageV;
    private String colorNameLab;
    private int colorIconView;

    /**
     * Argument order (left, right, box) differs from field order, so callers must pass the box
     * value third.
     */
    public ColorModel(int leftHeadsetImageV, int rightHeadsetImageV, int boxPowerImageV, String colorNameLab, int colorIconView) {
        this.boxPowerImageV = boxPowerImageV;
        this.leftHeadsetImageV = leftHeadsetImageV;
        this.rightHeadsetImageV = rightHeadsetImageV;
        this.colorNameLab = colorNameLab;
        this.colorIconView = colorIconView;
    }

    public int getBoxPowerImageV() {
        return boxPowerImageV;
    }

    public int getColorIconView() {
        return colorIconView;
    }

    public String getColorNameLab() {
        return colorNameLab;
    }

    public int getLeftHeadsetImageV() {
        return leftHeadsetImageV;
    }

    public int getRightHeadsetImageV() {
        return rightHeadsetImageV;
    }

    @Override
    public String toString() {
        // Labels itself "IconModel" and quotes every value, including the int fields.
        return "IconModel{" +
                "boxPowerImageV='" + boxPowerImageV + '\'' +
                ", leftHeadsetImageV='" + leftHeadsetImageV + '\'' +
                ", rightHeadsetImageV='" + rightHeadsetImageV + '\'' +
                ", colorNameLab='" + colorNameLab + '\'' +
                ", colorIconView='" + colorIconView + '\'' +
                '}';
    }
}
