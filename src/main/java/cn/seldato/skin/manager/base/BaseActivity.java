package cn.seldato.skin.manager.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.skin.attr.d_2;
import g.a.a.a.d.b_2;
import g.a.a.a.d.g_2;
import g.a.a.a.e.a_2;

import java.util.List;

/**
 *
 * 项目支持换肤的 Activity 请继承此 Activity
 */
public class BaseActivity extends Activity implements g_2, b_2 {
    private a_2 b;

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

    protected void b(View view, List<d_2> pDAttrs) {
        b.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    protected final void c(boolean enable) {
        a = enable;
    }

    @Override
    public void dynamicAddView(View view, List<d_2> pDAttrs) {
        b.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = new a_2();
        getLayoutInflater().setFactory(b);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g.a.a.a.e.b_2.getInstance().detach(this);
        b.clean();
    }

    @Override
    protected void onResume() {
        super.onResume();
        g.a.a.a.e.b_2.getInstance().attach(this);
    }

    @Override
    public void onThemeUpdate() {
        if (!a) {
            return;
        }
        b.applySkin();
    }
}
