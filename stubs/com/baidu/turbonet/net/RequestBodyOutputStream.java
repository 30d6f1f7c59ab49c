// Stand-in for Baidu turbonet's com.baidu.turbonet.net.RequestBodyOutputStream (vendor library, not
// served): a multipart body written while the request runs.
package com.baidu.turbonet.net;

import java.io.IOException;

public class RequestBodyOutputStream extends UploadDataProvider {

    private boolean closed;

    public RequestBodyOutputStream(int maxParts, int partSize) {
    }

    public void attachToRequest(UrlRequest.Builder builder) {
        builder.setUploadDataProvider(this, null);
    }

    /** The stand-in request sends nothing, so parts are dropped; writing after close fails. */
    public void addPart(MultiPartHeaders headers, byte[] data) throws IOException {
        if (closed) throw new IOException("stream closed");
    }

    public void close() throws IOException {
        closed = true;
    }
}
