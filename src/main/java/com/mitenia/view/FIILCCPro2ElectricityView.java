package com.mitenia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 电池电量图, 同 FIILElectricityView
 */
public class FIILCCPro2ElectricityView extends FIILElectricityView {

    public FIILCCPro2ElectricityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
