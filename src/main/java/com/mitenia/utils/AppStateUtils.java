/*
 * Lazily created singleton that reads and writes app-wide state through the FiilApplication
 * instance. That state is the third-party info map, the executor, the finish flag and the fill
 * mode. It reaches the application by casting the Application of a given Activity or Service, so
 * each call assumes that Application is a FiilApplication; otherwise the cast throws
 * ClassCastException. The class holds no state of its own beyond the singleton reference.
 */
package com.mitenia.utils;

import android.app.Activity;
import android.app.Service;

import com.mitenia.application.FiilApplication;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class AppStateUtils {
    private static AppStateUtils instance;

    /**
     * The lock is taken only while instance is still null, and the second check inside stops two
     * racing threads from each creating one.
     */
    public static AppStateUtils getInstance() {
        if (instance == null) {
            synchronized (AppStateUtils.class) {
                if (instance == null) {
                    instance = new AppStateUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取第三方信息
     */
    public Map<String, String> getThreeInfo(Activity activity) {
        // Both the getter and the setter go through the Activity's Application, so the map lives
        // as long as the process, not the Activity.
        return ((FiilApplication) activity.getApplication()).getUserThird();
    }

    public void setThressInfo(Activity activity, Map<String, String> userThird) {
        ((FiilApplication) activity.getApplication()).setUserThird(userThird);
    }

    public ExecutorService getExecutorServe(Activity activity) {
        return ((FiilApplication) activity.getApplication()).getExecutorService();
    }

    public ExecutorService getExecutorServe(Service activity) {
        // Only this Service overload accepts a null argument, returning null; the Activity
        // overload dereferences its argument directly.
        if (activity != null) {
            return ((FiilApplication) activity.getApplication()).getExecutorService();
        }
        return null;
    }

    /**
     * For callers that already hold the application and have no Activity or Service at hand.
     */
    public ExecutorService getExecutorServe(FiilApplication activity) {
        return activity.getExecutorService();
    }

    /**
     * The finish flag can be read only through a Service, but it can be written through either a
     * Service or an Activity.
     */
    public boolean getIsFinshModth(Service activity) {
        FiilApplication application = (FiilApplication) activity.getApplication();
        return application.isSportFinshApp();
    }

    public void setIsFinshModth(Service activity, boolean finsh) {
        FiilApplication application = (FiilApplication) activity.getApplication();
        application.setSportFinshApp(finsh);
    }

    public void setIsFinshModth(Activity activity, boolean finsh) {
        FiilApplication application = (FiilApplication) activity.getApplication();
        application.setSportFinshApp(finsh);
    }

    public void setFillMode(Activity activity, FiilApplication.FillMode fillMode) {
        FiilApplication application = (FiilApplication) activity.getApplication();
        application.fillMode = fillMode;
    }

    public FiilApplication.FillMode getFillMode(Activity activity) {
        FiilApplication application = (FiilApplication) activity.getApplication();
        // Falls back to TOURISTS when getApplication() returns null; setFillMode has no such
        // fallback and needs an attached application.
        if (application != null) {
            return application.fillMode;
        } else {
            return FiilApplication.FillMode.TOURISTS;
        }
    }

}
