package app.skin.manager.core.loader;

/**
 * 皮肤包加载回调
 */
public interface SkinLoadListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
