/*
 * Pairs an attribute name with the resource id it refers to.
 */
package app.skin.attr;

/**
 * 属性名和属性值资源id的键值对
 */

public class AttrRef {
    public String name;
    public int refResId;

    public AttrRef(String name, int refResId) {
        this.name = name;
        this.refResId = refResId;
    }
}
