/*
 * Pushes one skinned color into custom drawing views by testing the view's class in turn and
 * calling that class's own color setter. Only the first matching branch runs, so a view gets at
 * most one setter call. Views of any other class are left untouched.
 */
package app.skin.attr;

import android.view.View;

import cn.seldato.skin.manager.view.BurnHeatSetCircleView;
import cn.seldato.skin.manager.view.CirclePointView;
import cn.seldato.skin.manager.view.ColorChangeTextView;
import cn.seldato.skin.manager.view.ColumnCharView;
import cn.seldato.skin.manager.view.DownPullRefush;
import cn.seldato.skin.manager.view.HexagonPointView;
import cn.seldato.skin.manager.view.HexagonView;
import cn.seldato.skin.manager.view.LineCharView;
import cn.seldato.skin.manager.view.TranslationBallView;
import cn.seldato.skin.manager.view.TwoPointLinkView;

import app.skin.manager.core.loader.SkinManager;

public class CustomViewColorAttr extends SkinAttr {
    @Override
    public void apply(View view) {
        // The first five branches act only when attrValueTypeName is color. The later branches
        // apply the id as a color whatever the type name is.
        if (view instanceof BurnHeatSetCircleView) {
            BurnHeatSetCircleView circleView = (BurnHeatSetCircleView) view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                circleView.setProgressColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
            }
        }else if (view instanceof CirclePointView){
            CirclePointView circlePointView = (CirclePointView) view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                circlePointView.setProgressColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
            }
        }else if (view instanceof TranslationBallView){
            // The local name is reused from the branch above, but here it holds a
            // TranslationBallView, whose setter is setCircleColor.
            TranslationBallView circlePointView = (TranslationBallView) view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                circlePointView.setCircleColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
            }
        }else if (view instanceof TwoPointLinkView){
            // The local variable shares the class name TwoPointLinkView, so the setColor call
            // below is made on the instance.
            TwoPointLinkView TwoPointLinkView = (TwoPointLinkView) view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                TwoPointLinkView.setColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
            }
        }else if (view instanceof ColorChangeTextView){
            ColorChangeTextView colorChangeTextView = (ColorChangeTextView) view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                colorChangeTextView.setColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
            }
        }else if (view instanceof HexagonView){
            ((HexagonView) view).setInitColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        }else if (view instanceof HexagonPointView){
            ((HexagonPointView) view).setInitColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        }else if (view instanceof DownPullRefush){
            ((DownPullRefush) view).setInitColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        }else if (view instanceof LineCharView){
            ((LineCharView) view).setInitColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        }else if (view instanceof ColumnCharView){
            ((ColumnCharView) view).setInitColor(SkinManager.getInstance().getColorReturnInt(attrValueRefId));
        }

    }
}
