/*
 * Lifecycle a state offers: enter and exit hooks, a name, message handling and two flag constants.
 */
package com.lorvevel.liblinker.state;

import android.os.Message;

public interface StateContract {
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;

    void enter();
    void exit();
    public String getName();
    boolean processMessage(Message msg);
}
