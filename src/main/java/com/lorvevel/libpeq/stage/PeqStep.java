/*
 * Contract for a step: state queries, a name, starting, sending its command, handling replies and
 * retrying.
 */
package com.lorvevel.libpeq.stage;

public interface PeqStep {
    boolean isCompleted();
    boolean isError();
    boolean isWaitingResp();
    String getSimpleName();
    void start();
    void sendCmd();
    void handleRespOrInd(int id, byte[] packet, int peqId);
    boolean doRetry();
}
