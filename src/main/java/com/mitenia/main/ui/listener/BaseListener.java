/*
 * Empty marker interface; implementing it adds no methods or behaviour at all.
 */
package com.mitenia.main.ui.listener;

public interface BaseListener {
}
