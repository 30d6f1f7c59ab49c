package com.lorvevel.liblinker.state;

import android.os.Message;

/**
 * A state of a StateMachine. processMessage returns true when the message is handled; false passes
 * it on to the parent state.
 */
public class State implements StateContract {
    public static final boolean HANDLED = true;
    public static final boolean NOT_HANDLED = false;

    @Override
    public void enter() {
    }

    @Override
    public void exit() {
    }

    @Override
    public boolean processMessage(Message msg) {
        return NOT_HANDLED;
    }

    /**
     * The simple class name, so a state can be told apart by name.
     */
    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
