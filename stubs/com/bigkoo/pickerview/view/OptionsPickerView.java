// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (library not
// served): a dialog with one NumberPicker column per option list; confirming reports the rows.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int submitColor;
    private final int cancelColor;
    private final List<List<T>> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    /** Each non-null list becomes a column of its own. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        options.clear();
        options.add(options1Items);
        options.add(options2Items);
        options.add(options3Items);
    }

    public void show() {
        final LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[options.size()];
        for (int i = 0; i < options.size(); i++) {
            List<T> items = options.get(i);
            if (items == null || items.isEmpty()) continue;
            String[] labels = new String[items.size()];
            for (int j = 0; j < labels.length; j++) labels[j] = String.valueOf(items.get(j));
            pickers[i] = new NumberPicker(context);
            pickers[i].setMinValue(0);
            pickers[i].setMaxValue(labels.length - 1);
            pickers[i].setDisplayedValues(labels);
            columns.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(columns)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(value(pickers, 0), value(pickers, 1), value(pickers, 2), columns);
                        }
                    }
                })
                .create();
        dialog.show();
        if (submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        if (cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }

    private static int value(NumberPicker[] pickers, int column) {
        return column < pickers.length && pickers[column] != null ? pickers[column].getValue() : 0;
    }
}
