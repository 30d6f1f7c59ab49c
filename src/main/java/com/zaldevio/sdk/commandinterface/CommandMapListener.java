package com.zaldevio.sdk.commandinterface;

import java.util.Map;

/**
 * Receives parsed records keyed by the names in Config (OFF_LINE_*).
 */
public interface CommandMapListener extends BaseCommandListener {
    void result(Map map);
}
