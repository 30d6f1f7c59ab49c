/*
 * Holds a key and a value in final fields, with an identity based on the key alone. equals and
 * hashCode ignore the value, so two pairs with the same key but different values are equal and
 * share a hash bucket.
 */
package com.zaldevio.sdk.http.util;

public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns the value's toString form, or null when the value is null.
     */
    public String getValue() {
        return value == null ? null : value.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the classes must match exactly, an EncodedKeyValue never equals a plain KeyValue
        // that has the same key.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        KeyValue keyValue = (KeyValue) o;

        return (key == null ? keyValue.key == null : key.equals(keyValue.key));
    }

    @Override
    public int hashCode() {
        return (key != null ? key.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "KeyValue{" +
                "key='" + key + '\'' +
                ", value=" + value +
                '}';
    }
}
