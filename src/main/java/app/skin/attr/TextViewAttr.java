/*
 * Re-skins a TextView's text color. A color resource goes through convertToColorStateList and a
 * drawable resource through converToColorByDrawable, so both end up as a ColorStateList passed to
 * setTextColor. Views that are not TextViews, and other type names, are ignored.
 */
package app.skin.attr;

import app.skin.manager.core.loader.SkinManager;

public class TextViewAttr extends SkinAttr {

    @Override
    public void apply(android.view.View view) {
        //color color --> view.setTextColor(color);
        if (view instanceof android.widget.TextView) {
            android.widget.TextView textView = (android.widget.TextView) view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                android.content.res.ColorStateList color = SkinManager.getInstance().convertToColorStateList(attrValueRefId);
                textView.setTextColor(color);
            } else if (TYPE_DRAWABLE.equals(attrValueTypeName)) {
                android.content.res.ColorStateList color = SkinManager.getInstance().converToColorByDrawable(attrValueRefId);
                textView.setTextColor(color);
            }

        }
    }
}
