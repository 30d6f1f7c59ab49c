// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.util.ObjectMapperUtil (outside SDK, not
// served): JSON mapping of the SDK's message beans, done with Gson.
package com.baidu.duer.dcs.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class ObjectMapperUtil {
    private static final ObjectMapperUtil INSTANCE = new ObjectMapperUtil();
    private final Gson gson = new Gson();

    public static ObjectMapperUtil instance() {
        return INSTANCE;
    }

    public String objectToJson(Object object) {
        return gson.toJson(object);
    }

    public ObjectReader getObjectReader() {
        return new ObjectReader(null);
    }

    public class ObjectReader {
        private final Class<?> type;

        ObjectReader(Class<?> type) {
            this.type = type;
        }

        public ObjectReader withType(Class<?> type) {
            return new ObjectReader(type);
        }

        public Object readValue(String json) throws IOException {
            try {
                return gson.fromJson(json, type);
            } catch (JsonParseException e) {
                throw new IOException(e);
            }
        }
    }
}
