// Stand-in for Baidu turbonet's com.baidu.turbonet.net.UrlRequest (vendor network library, not
// served). The DCS voice service it talks to is not rebuilt: a started request reaches no server and
// ends in Callback.onFailed.
package com.baidu.turbonet.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class UrlRequest {

    public abstract static class Callback {
        public abstract void onFailed(UrlRequest request, IOException error);
    }

    private final Builder builder;
    private boolean done;

    private UrlRequest(Builder builder) {
        this.builder = builder;
    }

    public Object getTag() {
        return builder.tag;
    }

    public void setTag(Object tag) {
        builder.tag = tag;
    }

    public void setTimeout(int timeoutMs) {
    }

    public void start() {
        if (done) return;
        done = true;
        final IOException error = new IOException("turbonet not available: " + builder.url);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                builder.callback.onFailed(UrlRequest.this, error);
            }
        };
        if (builder.executor != null) {
            builder.executor.execute(report);
        } else {
            report.run();
        }
    }

    /** A cancelled request reports nothing. */
    public void cancel() {
        done = true;
    }

    public static class Builder {
        private final String url;
        private final Callback callback;
        private final Executor executor;
        private final Map<String, String> headers = new HashMap<>();
        private Object tag;

        public Builder(String url, Callback callback, Executor executor) {
            this.url = url;
            this.callback = callback;
            this.executor = executor;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public String getHeader(String name) {
            return headers.get(name);
        }

        public Builder setHttpMethod(String method) {
            return this;
        }

        public Builder setPriority(int priority) {
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUploadDataProvider(UploadDataProvider provider, Executor executor) {
            return this;
        }

        public UrlRequest build() {
            return new UrlRequest(this);
        }
    }
}
