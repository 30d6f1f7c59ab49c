package app.skin.manager.core.loader;

import android.view.View;

import java.util.List;

import app.skin.attr.AttrRef;

/**
 * 代码中创建的 View 动态加入换肤
 */
public interface IDynamicNewView {
    void dynamicAddView(View view, List<AttrRef> pDAttrs);
}
