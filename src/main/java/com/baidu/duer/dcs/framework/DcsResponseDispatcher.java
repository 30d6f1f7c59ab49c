package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.framework.message.Directive;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Hands the service's directives to the framework in order. While speech plays the dependent queue
 * is blocked: directives wait and go out, in order, when it is unblocked.
 */
public class DcsResponseDispatcher {
    private final DcsFramework framework;
    private final Queue<Directive> dependentQueue = new LinkedList<>();
    private boolean blocked;
    private boolean draining;

    public DcsResponseDispatcher(DcsFramework framework) {
        this.framework = framework;
    }

    public void onDirective(Directive directive) {
        synchronized (this) {
            if (blocked || draining) {
                dependentQueue.add(directive);
                return;
            }
        }
        framework.handleDirectiveCore(directive);
    }

    public synchronized void blockDependentQueue() {
        blocked = true;
    }

    public void unBlockDependentQueue() {
        synchronized (this) {
            blocked = false;
            if (draining) {
                return;
            }
            draining = true;
        }
        while (true) {
            Directive directive;
            synchronized (this) {
                directive = blocked ? null : dependentQueue.poll();
                if (directive == null) {
                    draining = false;
                    return;
                }
            }
            framework.handleDirectiveCore(directive);
        }
    }
}
