package com.lorvevel.sdk.api.message;

/**
 * The BIG an earbud synced to: sync status and subgroups.
 */
public class LorvevelLeAudioGroup {
    public byte syncStatus;
    public LorvevelLeAudioSubGroup[] subGroups;
}
