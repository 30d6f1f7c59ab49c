package app.lorvara.callback;

import java.util.ArrayList;

/**
 * Heart data comes as a tag list and an untyped value list.
 */
public interface HeartDataListener {
    /**
     * 返回数据
     * @param tag
     * @param values
     */
    void setHeartData(ArrayList<String> tag, ArrayList values);
}
