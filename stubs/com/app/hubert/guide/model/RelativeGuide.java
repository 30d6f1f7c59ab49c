// Stand-in for NewbieGuide's com.app.hubert.guide.model.RelativeGuide (library not served): a tip
// layout placed beside a highlight (above it for Gravity.TOP, else below).
package com.app.hubert.guide.model;

public class RelativeGuide {

    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
