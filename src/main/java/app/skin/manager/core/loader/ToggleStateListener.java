package app.skin.manager.core.loader;

/**
 * 开关状态变化回调
 */
public interface ToggleStateListener {
    void onToggleStateChanged(boolean checked);
}
