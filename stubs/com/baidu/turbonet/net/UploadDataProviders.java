// Stand-in for Baidu turbonet's com.baidu.turbonet.net.UploadDataProviders (vendor library, not
// served): the body of a request.
package com.baidu.turbonet.net;

public class UploadDataProviders {

    public static UploadDataProvider create(final byte[] data) {
        return new UploadDataProvider() {
        };
    }
}
