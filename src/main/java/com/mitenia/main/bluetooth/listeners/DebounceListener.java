/*
 * Callback contract with a single no-argument debounce() method for implementers.
 */
package com.mitenia.main.bluetooth.listeners;

public interface DebounceListener {
    /**
     * 防抖回调
     */
    void debounce();
}
