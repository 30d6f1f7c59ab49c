/*
 * Binds one View to the SkinAttr entries to re-apply on it. apply runs each entry against that
 * same view in list order, and an empty list does nothing.
 */
package app.skin.attr;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.skin.manager.core.util.CollectionUtils;

public class SkinItem {
    public View view;//需要换肤的View
    public List<SkinAttr> attrs = new ArrayList<>();
    public void apply() {
        if (CollectionUtils.isEmpty(attrs)) {
            return;
        }
        for (SkinAttr skinAttr : attrs) {
            skinAttr.apply(view);
        }
    }

    public void clean() {
        if (CollectionUtils.isEmpty(attrs)) {
            return;
        }
        for (SkinAttr skinAttr : attrs) {
        }
    }

    @Override
    public String toString() {
        // view must be set before calling toString, since it is dereferenced for the class name.
        return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs=" + attrs + "]";
    }
}
