/*
 * Reports a write: success with a length flag and bytes, an error flag, or finish.
 */
package app.lorvara.callback;

public interface WriteListener {
    void writeSuccess(int writeLenFlag, byte[] writeFileArray);

    void writeError(int errorFlag);

    void writeFinish();
}
