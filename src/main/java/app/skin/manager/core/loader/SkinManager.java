package app.skin.manager.core.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 换肤引擎: 加载皮肤包(apk), 按资源名从皮肤包取颜色/图片, 皮肤包中没有的资源使用应用自身的资源。
 * 观察者(换肤 Activity)在皮肤变化时收到 onThemeUpdate。
 */
public class SkinManager {

    private static volatile SkinManager instance;

    private final List<ISkinUpdate> observers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * 为 null 时使用默认皮肤
     */
    private Resources skinResources;
    private String skinPackageName;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public void attach(ISkinUpdate observer) {
        if (context == null && observer instanceof Context) {
            context = ((Context) observer).getApplicationContext();
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(ISkinUpdate observer) {
        observers.remove(observer);
    }

    public void notifySkinUpdate() {
        for (ISkinUpdate observer : new ArrayList<>(observers)) {
            observer.onThemeUpdate();
        }
    }

    public boolean isExternalSkin() {
        return skinResources != null;
    }

    public void restoreDefaultTheme() {
        skinResources = null;
        skinPackageName = null;
        notifySkinUpdate();
    }

    /**
     * 在后台线程加载皮肤包, 成功后通知所有观察者
     */
    public void load(final String skinPackagePath, final SkinLoadListener callback) {
        if (callback != null) {
            callback.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Resources resources = null;
                String packageName = null;
                try {
                    PackageInfo info = context.getPackageManager().getPackageArchiveInfo(skinPackagePath, PackageManager.GET_ACTIVITIES);
                    packageName = info.packageName;
                    AssetManager assetManager = AssetManager.class.newInstance();
                    Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
                    addAssetPath.invoke(assetManager, skinPackagePath);
                    Resources superRes = context.getResources();
                    resources = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Resources loaded = resources;
                final String loadedPackage = packageName;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded == null) {
                            if (callback != null) {
                                callback.onFailed();
                            }
                            return;
                        }
                        skinResources = loaded;
                        skinPackageName = loadedPackage;
                        notifySkinUpdate();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 皮肤包中同名资源的 id, 没有时为 0
     */
    private int skinId(int resId, String type) {
        if (skinResources == null) {
            return 0;
        }
        String name = context.getResources().getResourceEntryName(resId);
        return skinResources.getIdentifier(name, type, skinPackageName);
    }

    public int getColor(int resId) {
        int id = skinId(resId, "color");
        if (id == 0) {
            return ContextCompat.getColor(context, resId);
        }
        return skinResources.getColor(id, null);
    }

    public int getColorReturnInt(int resId) {
        return getColor(resId);
    }

    public Drawable getDrawable(int resId) {
        int id = skinId(resId, "drawable");
        if (id == 0) {
            return ContextCompat.getDrawable(context, resId);
        }
        return skinResources.getDrawable(id, null);
    }

    public Drawable getDrawableByMipmap(int resId) {
        int id = skinId(resId, "mipmap");
        if (id == 0) {
            return ContextCompat.getDrawable(context, resId);
        }
        return skinResources.getDrawable(id, null);
    }

    public ColorStateList convertToColorStateList(int resId) {
        int id = skinId(resId, "color");
        if (id == 0) {
            return ContextCompat.getColorStateList(context, resId);
        }
        return skinResources.getColorStateList(id, null);
    }

    /**
     * 放在 drawable 目录下的颜色选择器
     */
    public ColorStateList converToColorByDrawable(int resId) {
        int id = skinId(resId, "drawable");
        if (id == 0) {
            return ContextCompat.getColorStateList(context, resId);
        }
        return skinResources.getColorStateList(id, null);
    }
}
