package com.ralrenex.aliagentsdk.callback;

/**
 * Receiver of transparent (trans-code) messages dispatched by the link.
 */
public interface ITransCodeDispatchCallback {
}
