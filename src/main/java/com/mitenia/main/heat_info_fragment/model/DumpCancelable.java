/*
 * Declares a single no-argument callback for cancelling a dump.
 */
package com.mitenia.main.heat_info_fragment.model;

public interface DumpCancelable {
    public void cancelDump();

}
