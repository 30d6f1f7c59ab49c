package com.lorvevel.libmmi158x.stage;

/**
 * Settings the stages share: which side the agent is on, as MmiManager last learned it; the key
 * map stages map gestures by it.
 */
public class StageConfig {
    public static boolean agentIsRight = false;
}
