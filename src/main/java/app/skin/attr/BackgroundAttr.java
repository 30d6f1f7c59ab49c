/*
 * Applies a skinned background to any View, choosing the SkinManager lookup from
 * attrValueTypeName. A color becomes a plain background color, while a drawable or mipmap becomes
 * a Drawable background. Any other type name leaves the view unchanged.
 */
package app.skin.attr;

import app.skin.manager.core.loader.SkinManager;

public class BackgroundAttr extends SkinAttr {

    @Override
    public void apply(android.view.View view) {
        //color color --> view.setBackgroundColor(color);
        //xxx drawable xxx --> android:16908288 drawable res/drawable/xxx.xml
        //res/drawable-nodpi/xxx.9.png-->android:16908288 mipmap res/drawable-nodpi/xxx.9.png
        if (TYPE_COLOR.equals(attrValueTypeName)) {
            int color = SkinManager.getInstance().getColor(attrValueRefId);
            view.setBackgroundColor(color);
        } else if (TYPE_DRAWABLE.equals(attrValueTypeName)) {
            android.graphics.drawable.Drawable drawable = SkinManager.getInstance().getDrawable(attrValueRefId);
            view.setBackground(drawable);
        } else if (TYPE_MIPMAP.equals(attrValueTypeName)) {
            // Mipmap ids go through getDrawableByMipmap, not getDrawable.
            android.graphics.drawable.Drawable drawable = SkinManager.getInstance().getDrawableByMipmap(attrValueRefId);
            view.setBackground(drawable);
        }
    }
}
