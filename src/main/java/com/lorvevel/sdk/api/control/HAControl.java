package com.lorvevel.sdk.api.control;

/**
 * Control of the hearing-aid features.
 */
public interface HAControl extends LorvevelBaseControl {
}
