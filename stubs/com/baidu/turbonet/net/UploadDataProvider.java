// Stand-in for Baidu turbonet's com.baidu.turbonet.net.UploadDataProvider (vendor library, not
// served): the body of a request.
package com.baidu.turbonet.net;

public abstract class UploadDataProvider {
}
