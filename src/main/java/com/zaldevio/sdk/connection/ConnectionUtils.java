/*
 * Keeps a process-wide list of connection listeners behind a lazily created singleton. reListener
 * creates the list on first use and appends to it, and unListener removes an entry and drops the
 * list once it is empty. getConnectionListeners therefore returns null, not an empty list, when
 * nothing is registered.
 */
package com.zaldevio.sdk.connection;

import com.zaldevio.sdk.commandinterface.ConnectionListener;

import java.util.ArrayList;

public class ConnectionUtils {
    private static ConnectionUtils conUtils;
    private static ArrayList<ConnectionListener> connectionListeners;

    public static ConnectionUtils getConnectionUtils(){
        if (conUtils == null){
            // The instance is created under the class lock on the first call.
            synchronized (ConnectionUtils.class){
                if (conUtils == null){
                    conUtils = new ConnectionUtils();
                }

            }
        }
        return conUtils;
    }
    ArrayList<ConnectionListener> getConnectionListeners(){
        if (connectionListeners == null) {
            return null;
        }else {
            return connectionListeners;
        }

    }
    void reListener(ConnectionListener  connectionListener){
        if (connectionListeners == null){
            synchronized (ConnectionUtils.class){
                if (connectionListeners == null){
                    connectionListeners = new ArrayList<ConnectionListener>();
                }

            }

        }
        // Duplicates are allowed; a listener added twice must be removed twice, since remove drops
        // only the first equal entry.
        connectionListeners.add(connectionListener);
    }
    void unListener(ConnectionListener  connectionListener){
        if (connectionListeners == null){
            return;
        }
        connectionListeners.remove(connectionListener);
        if (connectionListeners.size() == 0){
            // The next reListener then allocates a fresh list.
            connectionListeners = null;
        }
    }
}
