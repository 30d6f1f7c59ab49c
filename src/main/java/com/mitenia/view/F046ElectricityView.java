package com.mitenia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 电池电量图, 同 FIILElectricityView
 */
public class F046ElectricityView extends FIILElectricityView {

    public F046ElectricityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
