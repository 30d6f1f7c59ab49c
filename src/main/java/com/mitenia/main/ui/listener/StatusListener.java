/*
 * Empty interface declaring no methods, so implementing it needs nothing.
 */
package com.mitenia.main.ui.listener;

public interface StatusListener {
}
