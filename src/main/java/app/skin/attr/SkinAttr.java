/*
 * Base for one skinnable attribute of a View. It holds the attribute name plus the referenced
 * resource's id, name and type, and each subclass implements apply to fetch the resource from
 * SkinManager and set it on the view. Subclasses branch by comparing attrValueTypeName with the
 * three constants, so a type name outside them makes apply a no-op in those that check it.
 */
package app.skin.attr;

import android.view.View;

/**
 * View的某个属性的封装类
 */

public abstract class SkinAttr {
    /**
     * 不同类型属性的含义不一样
     * eg：textSize就是dimen类型，background就是drawable类型
     * 这里只针对color、drawable、mipmap(drawable-nodpi)三种类型做处理
     */
    protected static final String TYPE_COLOR = "color";
    protected static final String TYPE_DRAWABLE = "drawable";
    protected static final String TYPE_MIPMAP = "mipmap";

    /**
     * 属性名
     * 比如：textColor，background......
     */
    public String attrName;
    /**
     * 属性值的id
     * 比如：<color name="colorAccent">#ff4081</color> 属性值的id就是colorAccent的id
     * <p>
     * <drawable name="ic_drawer">@drawable/ic_drawer</drawable> 属性值的id就是ic_drawer的id
     */
    public int attrValueRefId;
    /**
     * Within this class only toString reads this field; the subclasses look resources up by
     * attrValueRefId.
     */
    public String attrValueRefName;
    /**
     * 属性值的id对应的资源类型
     * 比如：<color name="colorAccent">#ff4081</color> 属性值的id对应的资源类型就是color
     * <p>
     * <drawable name="ic_drawer">@drawable/ic_drawer</drawable> 属性值的id对应的资源类型就是drawable
     */
    public String attrValueTypeName;

    @Override
    public String toString() {
        return "SkinAttr \n[" + "\nattrName=" + attrName + ", \nattrValueRefId=" + attrValueRefId + ", \nattrValueRefName=" + attrValueRefName + ", \nattrValueTypeName=" + attrValueTypeName + "\n]";
    }

    // 将此属性对应的皮肤资源应用到View上
    public abstract void apply(View view);

}
