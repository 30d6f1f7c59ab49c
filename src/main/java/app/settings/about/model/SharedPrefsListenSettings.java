/*
 * Stores the listening preferences through SpUtils under fixed keys and reads the display labels
 * from string-array resources. Quality is kept in device numbering and converted to and from the
 * UI index the list dialog uses. Language is stored as the list index unchanged.
 */
package app.settings.about.model;

import android.content.Context;
import android.util.Log;

import com.mitenia.f002.R;
import com.mitenia.utils.SpUtils;

import java.lang.ref.SoftReference;

import app.settings.about.contract.ListenSettings;

public class SharedPrefsListenSettings implements ListenSettings {

    /**
     * Every method calls get() without a null check, so the context must stay reachable while this
     * object is in use.
     */
    private SoftReference<Context> contextRef;

    public SharedPrefsListenSettings(Context context) {
        contextRef = new SoftReference<>(context);
    }

    @Override
    public int getAppListenQuality() {
        // Reads the stored device value and converts it; for example, a stored 2 returns UI index
        // 1.
        return toUiQuality(SpUtils.getInt(contextRef.get(), "audition_quality"));
    }

    @Override
    public String[] getFirstLanguage() {
        return contextRef.get().getResources().getStringArray(R.array.search_language);
    }

    @Override
    public int getFirstLanguageIng() {
        int intLanguage = SpUtils.getInt(contextRef.get(), "searchlanguage");
        Log.i("Constan ___ :", "intLanguage _ + _ : " + intLanguage);
        return intLanguage;
    }

    @Override
    public boolean getFlowListen() {
        return SpUtils.getBoolean(contextRef.get(), "flow_linsten");
    }

    @Override
    public String[] getListenQuality() {
        return contextRef.get().getResources().getStringArray(R.array.search_quality);
    }

    @Override
    public void setAppListenQuality(int quality) {
        int deviceQuality = toDeviceQuality(quality);
        SpUtils.setInt(contextRef.get(), "audition_quality", deviceQuality);
    }

    @Override
    public void setFirstLanguage(int language) {
        SpUtils.setInt(contextRef.get(), "searchlanguage", language);
    }

    @Override
    public void setFlowListen(boolean isOpen) {
        // searchonline is written together with flow_linsten as 1 or 0, so this method changes
        // both keys at once.
        SpUtils.setBoolean(contextRef.get(), "flow_linsten", isOpen);
        if (isOpen) {
            SpUtils.setInt(contextRef.get(), "searchonline", 1);
        } else {
            SpUtils.setInt(contextRef.get(), "searchonline", 0);
        }
    }

    /**
     * 设备音质转UI音质
     */
    private int toUiQuality(int quality) {
        // Device values 0 and 1 both map to UI index 2, 2 maps to 1, and 3 maps to 0; any other
        // value passes through unchanged. So UI 2 is saved as 1 and reads back as 2, and a stored
        // 0 also reads back as 2.
        if (quality == 0 || quality == 1) {
            quality = 2;
        } else if (quality == 2) {
            quality = 1;
        } else if (quality == 3) {
            quality = 0;
        }
        return quality;
    }

    /**
     * UI音质转设备音质
     */
    private int toDeviceQuality(int quality) {
        // Inverts UI indexes 0 to 2 into device values 3, 2 and 1; any other value is stored as
        // given.
        if (quality == 0) {
            quality = 3;
        } else if (quality == 1) {
            quality = 2;
        } else if (quality == 2) {
            quality = 1;
        }
        return quality;
    }
}
