/*
 * Sets the first of three skinned colors on the views that take three colors, via setFirstColor.
 * Those views are ScrollCircleColorChange, ThreeSaveStyleView and WaveView. attrValueTypeName is
 * not checked, so the id is always read as a color, and other views are ignored.
 */
package app.skin.attr;

import android.view.View;

import cn.seldato.skin.manager.view.ScrollCircleColorChange;
import cn.seldato.skin.manager.view.ThreeSaveStyleView;
import cn.seldato.skin.manager.view.WaveView;

import app.skin.manager.core.loader.SkinManager;

public class FirstColorAttr extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view instanceof ScrollCircleColorChange) {
            ((ScrollCircleColorChange) view).setFirstColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        }else if (view instanceof ThreeSaveStyleView)
            ((ThreeSaveStyleView) view).setFirstColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        else if (view instanceof WaveView)
            ((WaveView) view).setFirstColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
    }
}
