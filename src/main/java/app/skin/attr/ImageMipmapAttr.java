/*
 * Replaces an ImageView's image with the drawable from getDrawableByMipmap when the attribute's
 * type is mipmap. Other type names do nothing.
 */
package app.skin.attr;

import app.skin.manager.core.loader.SkinManager;

public class ImageMipmapAttr extends SkinAttr {

    @Override
    public void apply(android.view.View view) {
        //res/drawable-nodpi/xxx.9.png-->android:16908288 mipmap res/drawable-nodpi/xxx.9.png
        if (TYPE_MIPMAP.equals(attrValueTypeName)) {
            // Only ImageViews may carry a mipmap value here. The cast is unchecked and throws
            // ClassCastException for any other view.
            android.widget.ImageView imageView = (android.widget.ImageView) view;
            android.graphics.drawable.Drawable drawable = SkinManager.getInstance().getDrawableByMipmap(attrValueRefId);
            imageView.setImageDrawable(drawable);
        }
    }
}
