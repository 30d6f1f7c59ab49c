/*
 * Storage contract for listening preferences: quality and search language as indexes into the
 * returned label arrays, plus the online-listening flag.
 */
package app.settings.about.contract;

public interface ListenSettings {

    int getAppListenQuality();

    String[] getFirstLanguage();

    int getFirstLanguageIng();

    boolean getFlowListen();

    String[] getListenQuality();

    void setAppListenQuality(int quality);

    void setFirstLanguage(int language);

    void setFlowListen(boolean currentOpen);
}
