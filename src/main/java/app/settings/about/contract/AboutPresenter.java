/*
 * Presenter contract for the about screen: option click handlers plus lifecycle calls forwarded by
 * the view.
 */
package app.settings.about.contract;

import android.content.Context;

public interface AboutPresenter {
    void clickIdentifyLanguageOption();

    void clickOLPlayQualityOption();

    void clickOnlinePlayOption();

    Context getContext();

    void onCreate();

    void onDestory();

    void onStart();
}
