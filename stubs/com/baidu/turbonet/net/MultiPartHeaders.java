// Stand-in for Baidu turbonet's com.baidu.turbonet.net.MultiPartHeaders (vendor library, not
// served): the headers of one part of a multipart body. The stand-in request sends no body, so they
// are not kept.
package com.baidu.turbonet.net;

public class MultiPartHeaders {

    public MultiPartHeaders add(String name, String value) {
        return this;
    }
}
