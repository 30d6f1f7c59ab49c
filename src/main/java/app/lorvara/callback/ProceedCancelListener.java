/*
 * Two no-argument callbacks that report a proceed or cancel choice.
 */
package app.lorvara.callback;

public interface ProceedCancelListener {

    /**
     * Description:继续触发
     */
    void proceed();

    /**
     * Description:取消触发
     */
    void cancel();

}
