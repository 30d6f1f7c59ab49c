/*
 * A single callback that passes a UserProfile when the health recommendation changes.
 */
package app.lorvara.callback;

import com.mitenia.bean.UserProfile;

public interface HealthChangeListener {

    /**
     * Description:健康推荐回调函数
     * @param userProfile UserProfile
     */
    void changeHealth(UserProfile userProfile);

}
