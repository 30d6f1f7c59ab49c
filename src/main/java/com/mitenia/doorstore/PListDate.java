/*
 * Holds a date value for a PList and fills it either directly or by parsing text. Text whose part
 * before the first "-" is an integer is parsed with the yyyy-MM-dd'T'HH:mm:ss pattern. Other text
 * goes to java.util.Date.parse.
 */
package com.mitenia.doorstore;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Scanner;

/**
 * Represents a Date-object in a PList.
 *
 */
public class PListDate extends PListObject implements PListValue<java.util.Date> {

    private static final long serialVersionUID = 3846688440069431376L;

    private static final java.lang.String TAG = "Date";

    protected java.util.Date date;

    private SimpleDateFormat iso8601Format;

    /**
     * Constructor on this object. Responsible for setting the PListObjectType.
     */
    public PListDate() {
        setType(PListObjectType.DATE);
        // The pattern has no zone field, so parsed times are read in the device's default time
        // zone.
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    }

    @Override
    public java.util.Date getValue() {
        return date;
    }

    @Override
    public void setValue(java.util.Date val) {
        this.date = val;
    }

    @Override
    public void setValue(java.lang.String val) {
        // Null or empty text clears the date instead of throwing.
        if (val == null || val.length() < 1) {
            this.date = null;
            return;
        }
        Scanner s = new Scanner(val);
        // see if the date is preceded with the year or the day
        s.useDelimiter("-");
        // Text such as yyyy-MM-ddTHH:mm:ss has an integer first token, so it takes the pattern
        // branch.
        if (s.hasNextInt()) {
            try {
                this.date = iso8601Format.parse(val);
            } catch (ParseException e) {
                // On a parse failure the error is logged and the previously held date is kept.
                Log.e(TAG, "#setValue - error parsing val=" + val, e);
            }
        } else {
            // Text the platform parser cannot read throws IllegalArgumentException from here.
            this.date = new java.util.Date(java.util.Date.parse(val.trim()));
        }

    }
}
