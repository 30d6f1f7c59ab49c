package com.lorvevel.liblogdump.stages;

/**
 * Marks a dump stage; BaseStage is the one kind DumpManager runs.
 */
public interface DumpStage {
}
