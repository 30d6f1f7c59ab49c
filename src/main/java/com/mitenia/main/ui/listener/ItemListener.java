/*
 * Empty interface with no methods; implementers owe it no code.
 */
package com.mitenia.main.ui.listener;

public interface ItemListener {

}
