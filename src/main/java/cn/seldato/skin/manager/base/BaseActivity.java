package cn.seldato.skin.manager.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.skin.attr.AttrRef;
import app.skin.manager.core.loader.IDynamicNewView;
import app.skin.manager.core.loader.ISkinUpdate;
import app.skin.manager.core.loader.SkinInflaterFactory;
import app.skin.manager.core.loader.SkinManager;

import java.util.List;

/**
 *
 * 项目支持换肤的 Activity 请继承此 Activity
 */
public class BaseActivity extends Activity implements ISkinUpdate, IDynamicNewView {
    private SkinInflaterFactory b;

    // 是否开启皮肤
    private boolean a = true;

    /**
     * 添加皮肤属性
     *
     * @param view           View
     * @param attrName       attrName
     * @param attrValueResId skinres namentry
     */
    protected void a(View view, String attrName, int attrValueResId) {
        b.dynamicAddSkinEnableView(this, view, attrName, attrValueResId);
    }

    protected void b(View view, List<AttrRef> pDAttrs) {
        b.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    protected final void c(boolean enable) {
        a = enable;
    }

    @Override
    public void dynamicAddView(View view, List<AttrRef> pDAttrs) {
        b.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = new SkinInflaterFactory();
        getLayoutInflater().setFactory(b);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().detach(this);
        b.clean();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SkinManager.getInstance().attach(this);
    }

    @Override
    public void onThemeUpdate() {
        if (!a) {
            return;
        }
        b.applySkin();
    }
}
