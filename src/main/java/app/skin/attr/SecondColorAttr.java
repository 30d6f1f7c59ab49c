/*
 * Sets the second of three skinned colors through setSecondColor on ScrollCircleColorChange,
 * ThreeSaveStyleView or WaveView. The id is read as a color without checking attrValueTypeName,
 * and views of other classes are left unchanged.
 */
package app.skin.attr;

import android.view.View;

import cn.seldato.skin.manager.view.ScrollCircleColorChange;
import cn.seldato.skin.manager.view.ThreeSaveStyleView;
import cn.seldato.skin.manager.view.WaveView;

import app.skin.manager.core.loader.SkinManager;

public class SecondColorAttr extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view instanceof ScrollCircleColorChange)
            ((ScrollCircleColorChange) view).setSecondColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        else if (view instanceof ThreeSaveStyleView)
            ((ThreeSaveStyleView) view).setSecondColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        else if (view instanceof WaveView)
            ((WaveView) view).setSecondColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
    }
}
