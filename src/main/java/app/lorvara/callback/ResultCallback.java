/*
 * Delivers results as statistics JSON, as command JSON tagged by type, or as two ints when volume
 * or mode changes.
 */
package app.lorvara.callback;

public interface ResultCallback {

    /**
     * Description:结果统计回调函数
     */
    void resultStatistical(String json);

    /**
     * Description:命令结果回调函数
     */
    void resultCommand(String type, String json);

    /**
     * Description:最大声音或最小声音以及模式改变
     */
    void result(int odel, int mMode);
}
