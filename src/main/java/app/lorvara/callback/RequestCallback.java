/*
 * Request outcome: success carries the result string, and error carries nothing.
 */
package app.lorvara.callback;

public interface RequestCallback {
    void requestSuccess(String result);
    void requestError();
}
