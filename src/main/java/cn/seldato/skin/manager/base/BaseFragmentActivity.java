package cn.seldato.skin.manager.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.skin.attr.AttrRef;
import app.skin.manager.core.loader.IDynamicNewView;
import app.skin.manager.core.loader.ISkinUpdate;
import app.skin.manager.core.loader.SkinInflaterFactory;
import app.skin.manager.core.loader.SkinManager;

/**
 * 项目支持换肤的 FragmentActivity 请继承此 Activity
 */
public class BaseFragmentActivity extends FragmentActivity implements ISkinUpdate, IDynamicNewView {

    private SkinInflaterFactory skinInflaterFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinInflaterFactory = new SkinInflaterFactory();
        getLayoutInflater().setFactory(skinInflaterFactory);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SkinManager.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().detach(this);
        skinInflaterFactory.clean();
    }

    @Override
    public void dynamicAddView(View view, List<AttrRef> pDAttrs) {
        skinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    @Override
    public void onThemeUpdate() {
        skinInflaterFactory.applySkin();
    }
}
