package app.lorvara.callback;

/**
 * oneWaySecond takes a long duration, and OnwWayStep also receives a heat value.
 */
public interface StepCounterListener {

    /**
     * Description:总步数
     * @param totalStep 总步数
     */
    void totalStep(int totalStep);

    /**
     * Description:分段步数
     */
    void detailStep();

    /**
     * Description:单程步数
     */
    void OnwWayStep(int onwWayStep, int heat);

    /**
     * Description:单程模式
     * @param b
     */
    void oneWayMode(boolean b);

    /**
     * Description:单程运动时长
     * @param second
     */
    void oneWaySecond(long second);

    void countDown();
}
