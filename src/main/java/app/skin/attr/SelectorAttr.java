/*
 * Re-skins the selector of any AbsListView, such as a list or grid. A color resource is wrapped in
 * a new ColorDrawable, and a drawable resource is used as it is. Other view classes and type names
 * are ignored.
 */
package app.skin.attr;

import app.skin.manager.core.loader.SkinManager;

public class SelectorAttr extends SkinAttr {
    @Override
    public void apply(android.view.View view) {
        if(view instanceof android.widget.AbsListView){
            android.widget.AbsListView absListView = (android.widget.AbsListView)view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                int color = SkinManager.getInstance().getColor(attrValueRefId);
                absListView.setSelector(new android.graphics.drawable.ColorDrawable(color));
            }else if (TYPE_DRAWABLE.equals(attrValueTypeName)){
                android.graphics.drawable.Drawable drawable = SkinManager.getInstance().getDrawable(attrValueRefId);
                absListView.setSelector(drawable);
            }
        }

    }
}
