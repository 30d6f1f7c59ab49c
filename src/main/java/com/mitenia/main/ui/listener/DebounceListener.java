/*
 * Callback whose single no-argument method, debounce, returns nothing to callers.
 */
package com.mitenia.main.ui.listener;

public interface DebounceListener {

    void debounce();
}
