package com.ralrenex.aliagentsdk.callback;

/**
 * Receiver of ID² messages dispatched by the link.
 */
public interface IID2DispatchCallback {
}
