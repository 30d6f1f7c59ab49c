// Stand-in for the iFlytek MSC SDK's com.iflytek.cloud.UnderstanderResult (vendor SDK, not served).
package com.iflytek.cloud;

public class UnderstanderResult {

    private final String result;

    public UnderstanderResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
