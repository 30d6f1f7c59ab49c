/*
 * Re-skins the divider of a ListView from a color or drawable resource. Other views and other type
 * names are ignored.
 */
package app.skin.attr;

import app.skin.manager.core.loader.SkinManager;

public class DividerAttr extends SkinAttr {
    /**
     * Height in pixels, used only for color dividers. A drawable divider keeps the height that
     * setDivider takes from the drawable.
     */
    public int dividerHeight = 1;//默认1px

    @Override
    public void apply(android.view.View view) {
        if (view instanceof android.widget.ListView) {
            android.widget.ListView listview = (android.widget.ListView) view;
            if (TYPE_COLOR.equals(attrValueTypeName)) {
                int color = SkinManager.getInstance().getColor(attrValueRefId);
                android.graphics.drawable.ColorDrawable drawable = new android.graphics.drawable.ColorDrawable(color);
                listview.setDivider(drawable);
                // This must come after setDivider, which resets the height from the drawable,
                // because a ColorDrawable has no intrinsic height.
                listview.setDividerHeight(dividerHeight);
            } else if (TYPE_DRAWABLE.equals(attrValueTypeName)) {
                android.graphics.drawable.Drawable drawable = SkinManager.getInstance().getDrawable(attrValueRefId);
                listview.setDivider(drawable);
            }

        }
    }
}
