/*
 * Callbacks for a verification flow: success or failure of the check, a reset, and success or
 * error when checking its state.
 */
package app.lorvara.callback;

public interface CheckResultListener {
    /**
     * Description:验证成功
     */
    void success();


    /**
     * Description:验证失败
     */
    void fail();

    /**
     * Description:重置成功
     */
    void reset();

    /**
     * Description:验证状态成功
     */
    void checkSuccess();

    /**
     * Description:验证状态失败
     */
    void checkError();

}
