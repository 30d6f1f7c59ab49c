// Stand-in for Baidu turbonet's com.baidu.turbonet.net.FixedMultiPartBodyProvider (vendor library, not
// served): a multipart body whose parts are all known before sending. The stand-in request sends no
// body, so the parts are not kept.
package com.baidu.turbonet.net;

public class FixedMultiPartBodyProvider extends UploadDataProvider {

    public FixedMultiPartBodyProvider(String boundary) {
    }

    public FixedMultiPartBodyProvider addPart(MultiPartHeaders headers, byte[] data) {
        return this;
    }

    public void finish() {
    }
}
