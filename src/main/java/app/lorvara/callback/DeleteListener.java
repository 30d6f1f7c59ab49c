/*
 * Reports a delete's outcome as success or error, with no details.
 */
package app.lorvara.callback;

public interface DeleteListener {
    void deleteSuccess();

    void deleteError();
}
