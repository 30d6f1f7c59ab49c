package com.lorvevel.libbase.manager;

/**
 * A manager bound to one link host; destroy() unregisters it from the host.
 */
public interface HaMgrInterface {
    void destroy();
}
