package com.mitenia.utils;

/**
 * ShadowDrawable 的阴影参数
 */
public class ShadowProperty {
    private final int shadowColor;
    private final int shadowOffset;
    private final float shadowRadius;
    private final float shadowDx;
    private final float shadowDy;

    /**
     * @param shadowOffset 阴影占用的边距
     * @param shadowRadius 阴影模糊半径
     */
    public ShadowProperty(int shadowColor, int shadowOffset, float shadowRadius, float shadowDx, float shadowDy) {
        this.shadowColor = shadowColor;
        this.shadowOffset = shadowOffset;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowOffset() {
        return shadowOffset;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }
}
