/*
 * Sets the third skinned color through setThreeColor on ScrollCircleColorChange,
 * ThreeSaveStyleView or WaveView. attrValueTypeName is never consulted, so the id is always
 * treated as a color, and any other view class is skipped.
 */
package app.skin.attr;

import android.view.View;

import cn.seldato.skin.manager.view.ScrollCircleColorChange;
import cn.seldato.skin.manager.view.ThreeSaveStyleView;
import cn.seldato.skin.manager.view.WaveView;

import app.skin.manager.core.loader.SkinManager;

public class ThirdColorAttr extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view instanceof ScrollCircleColorChange)
            ((ScrollCircleColorChange) view).setThreeColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        else if (view instanceof ThreeSaveStyleView)
            ((ThreeSaveStyleView) view).setThreeColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        else if (view instanceof WaveView)
            ((WaveView) view).setThreeColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
    }
}
