/*
 * Holds request parameters in two forms. addParam fills parallel key and value lists, while
 * addEntry fills a separate list of EncodedKeyValue entries flagged as not encoded. Instances come
 * from RequestParamsBuilder.build and keep the builder's own lists rather than copies, so a
 * builder and every object it builds share the same key and value lists.
 */
package com.zaldevio.sdk.http.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RequestParams2 {

    private final List<EncodedKeyValue> entries = new ArrayList<EncodedKeyValue>();

    /**
     * These initial lists are replaced in the constructor by the builder's lists.
     */
    private List<String> keys = new ArrayList<String>();
    private List<String> values = new ArrayList<String>();


    public RequestParams2(RequestParamsBuilder builder) {
        keys = builder.keys;
        values = builder.values;
    }


    /**
     * Every entry gets encoded set to false. Duplicate keys are all kept, because adding to the
     * list never consults KeyValue.equals.
     */
    public void addEntry(String key, String value) {
        entries.add(new EncodedKeyValue(key, value, false));
    }

    public List<String> getKeys() {
        // Returns the live list, so a caller's changes reach this object and its builder;
        // getEntries, by contrast, returns a copy.
        return keys;
    }


    public List<String> getValues() {
        return values;
    }

    /**
     * Counts only pairs added through addParam, not entries added through addEntry.
     */
    public int keyCount() {
        return keys.size();
    }

    public List<RequestParams2.EncodedKeyValue> getEntries() {
        return new ArrayList<EncodedKeyValue>(entries);
    }


    public void addParam(String key, String value) {
        if (key == null) {
            key = "p";
        }
        // TextUtils.isEmpty is true for null, so both a null and an empty value are stored as "".
        // Every call adds to both lists, which keeps keys and values aligned by index.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        if (value != null) {
            keys.add(key);
            values.add(value);
        }
    }

    public static final class EncodedKeyValue extends KeyValue {
        public final boolean encoded;

        public EncodedKeyValue(String key, String value, boolean encoded) {
            super(key, value);
            this.encoded = encoded;
        }
    }

    public static final class RequestParamsBuilder {

        private final List<String> keys = new ArrayList<String>();
        private final List<String> values = new ArrayList<String>();

        public RequestParams2 build() {
            return new RequestParams2(this);
        }
    }

}
