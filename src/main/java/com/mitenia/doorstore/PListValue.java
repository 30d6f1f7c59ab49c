package com.mitenia.doorstore;

/**
 * A PList object holding a value of type T, which can also be set from its text in the PList.
 */
public interface PListValue<T> {
    T getValue();

    void setValue(T val);

    void setValue(java.lang.String val);
}
