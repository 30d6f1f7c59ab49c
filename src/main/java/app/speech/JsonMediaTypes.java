/*
 * Parses the UTF-8 JSON media type once, when the class is first initialized.
 */
package app.speech;

import okhttp3.MediaType;

public final class JsonMediaTypes {
    public static JsonMediaTypes instance;

    static {
        MediaType.parse("application/json;charset=utf-8");
    }
}
