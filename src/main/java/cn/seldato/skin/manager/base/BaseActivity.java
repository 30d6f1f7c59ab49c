/*
 * Base activity that installs a SkinInflaterFactory on its layout inflater in onCreate, attaches
 * to the SkinManager singleton on every resume, and reapplies collected skin attributes when
 * onThemeUpdate is called. It detaches and cleans the factory only in onDestroy. The dynamic-add
 * helpers and dynamicAddView all go through the factory field, which is only set in onCreate, so
 * they must not be called before it. enableResponseOnSkinChanging lets a subclass ignore skin
 * updates.
 */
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
    private SkinInflaterFactory mSkinInflaterFactory;

    // 是否开启皮肤
    private boolean isResponseOnSkinChanging = true;

    /**
     * 添加皮肤属性
     *
     * @param view           View
     * @param attrName       attrName
     * @param attrValueResId skinres namentry
     */
    protected void dynamicAddSkinEnableView(View view, String attrName, int attrValueResId) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, attrName, attrValueResId);
    }

    protected void dynamicAddSkinEnableView(View view, List<AttrRef> pDAttrs) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    protected final void enableResponseOnSkinChanging(boolean enable) {
        isResponseOnSkinChanging = enable;
    }

    @Override
    public void dynamicAddView(View view, List<AttrRef> pDAttrs) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSkinInflaterFactory = new SkinInflaterFactory();
        // A subclass that calls setContentView after super.onCreate gets its views created through
        // this factory; an inflater accepts only one factory.
        getLayoutInflater().setFactory(mSkinInflaterFactory);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().detach(this);
        mSkinInflaterFactory.clean();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SkinManager.getInstance().attach(this);
    }

    @Override
    public void onThemeUpdate() {
        // When responses are disabled, views keep their current skin until the flag is turned back
        // on and another update arrives.
        if (!isResponseOnSkinChanging) {
            return;
        }
        mSkinInflaterFactory.applySkin();
    }
}
