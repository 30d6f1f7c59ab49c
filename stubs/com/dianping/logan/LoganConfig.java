// Stand-in for Logan's com.dianping.logan.LoganConfig (library not served): where the log files go
// and how large one may grow (maxFile, in MB).
package com.dianping.logan;

public class LoganConfig {

    final String path;
    final long maxFileBytes;

    private LoganConfig(String path, long maxFileBytes) {
        this.path = path;
        this.maxFileBytes = maxFileBytes;
    }

    public static final class Builder {
        private String path;
        private long maxFile = 10;

        public Builder setCachePath(String cachePath) {
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] key) {
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            return this;
        }

        public Builder setMaxFile(long maxFileMb) {
            maxFile = maxFileMb;
            return this;
        }

        public LoganConfig build() {
            return new LoganConfig(path, maxFile * 1024 * 1024);
        }
    }
}
