package app.skin.manager.core.loader;

/**
 * 皮肤变化的观察者
 */
public interface ISkinUpdate {
    void onThemeUpdate();
}
