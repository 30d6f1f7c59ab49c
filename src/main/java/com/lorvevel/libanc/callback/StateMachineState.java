/*
 * Contract for a state object: enter and exit hooks, Message handling, and a name.
 */
package com.lorvevel.libanc.callback;

import android.os.Message;

public interface StateMachineState {
    boolean ENABLED = true;
    boolean DISABLED = false;

    void enter();

    void exit();

    boolean processMessage(Message m);

    String getName();
}
