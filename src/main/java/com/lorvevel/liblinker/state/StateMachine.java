package com.lorvevel.liblinker.state;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hierarchical state machine on its own thread. Messages go to the current state, then to its
 * parents until one handles them. A transitionTo() takes effect after the message: the states
 * left are exited bottom-up, the states entered are entered top-down, then the deferred messages
 * are put back at the front of the queue.
 */
public class StateMachine {
    private static final int SM_QUIT = -1;
    private static final int SM_INIT = -2;

    protected LorvevelLogger logger = LorvevelLogger.getInstance();

    private final String name;
    private final HandlerThread thread;
    private final SmHandler handler;
    private final HashMap<State, State> parents = new HashMap<>();
    private final ArrayList<Message> deferredMessages = new ArrayList<>();
    private State initialState;
    private volatile State currentState;
    private State destState;
    private boolean quitting = false;

    protected StateMachine(String name) {
        this.name = name;
        this.thread = new HandlerThread(name);
        this.thread.start();
        this.handler = new SmHandler(thread.getLooper());
    }

    protected final void addState(State state, State parent) {
        parents.put(state, parent);
    }

    protected final void setInitialState(State state) {
        initialState = state;
    }

    public void start() {
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(SM_INIT));
    }

    public final String getName() {
        return name;
    }

    public final Handler getHandler() {
        return handler;
    }

    protected final State getCurrentState() {
        return currentState;
    }

    protected final void transitionTo(State state) {
        destState = state;
    }

    /**
     * Keeps a copy of the message; it is handled again after the next transition.
     */
    protected final void deferMessage(Message msg) {
        Message copy = handler.obtainMessage();
        copy.copyFrom(msg);
        deferredMessages.add(copy);
    }

    public final Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    public final Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    public final void sendMessage(int what) {
        handler.sendMessage(obtainMessage(what));
    }

    public final void sendMessage(Message msg) {
        msg.setTarget(handler);
        handler.sendMessage(msg);
    }

    public final void sendMessageDelayed(int what, long delayMillis) {
        handler.sendMessageDelayed(obtainMessage(what), delayMillis);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * Stops after the messages already queued; every active state is exited, onHalting and
     * onQuitting are called and the thread ends.
     */
    public final void quit() {
        handler.sendMessage(obtainMessage(SM_QUIT));
    }

    protected void onHalting() {
    }

    protected void onQuitting() {
    }

    protected void unhandledMessage(Message msg) {
        logger.d(name, "unhandled message: " + msg.what);
    }

    private ArrayList<State> pathToRoot(State state) {
        ArrayList<State> path = new ArrayList<>();
        for (State s = state; s != null; s = parents.get(s)) {
            path.add(s);
        }
        return path;
    }

    private void enterFromRoot(State state, State stopAt) {
        ArrayList<State> path = pathToRoot(state);
        int end = stopAt == null ? path.size() : path.indexOf(stopAt);
        for (int i = end - 1; i >= 0; i--) {
            path.get(i).enter();
        }
    }

    private void performTransitions() {
        while (destState != null) {
            State target = destState;
            destState = null;
            ArrayList<State> targetPath = pathToRoot(target);
            State common = null;
            for (State s = currentState; s != null; s = parents.get(s)) {
                if (targetPath.contains(s)) {
                    common = s;
                    break;
                }
                s.exit();
            }
            currentState = target;
            enterFromRoot(target, common);
            for (int i = deferredMessages.size() - 1; i >= 0; i--) {
                handler.sendMessageAtFrontOfQueue(deferredMessages.get(i));
            }
            deferredMessages.clear();
        }
    }

    private class SmHandler extends Handler {
        SmHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (quitting) {
                return;
            }
            if (msg.what == SM_INIT && msg.obj == null && currentState == null) {
                currentState = initialState;
                enterFromRoot(initialState, null);
                performTransitions();
                return;
            }
            if (msg.what == SM_QUIT) {
                quitting = true;
                for (State s = currentState; s != null; s = parents.get(s)) {
                    s.exit();
                }
                onHalting();
                onQuitting();
                thread.quitSafely();
                return;
            }
            State state = currentState;
            while (state != null && !state.processMessage(msg)) {
                state = parents.get(state);
            }
            if (state == null) {
                unhandledMessage(msg);
            }
            performTransitions();
        }
    }
}
