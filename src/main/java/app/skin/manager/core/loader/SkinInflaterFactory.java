package app.skin.manager.core.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.skin.attr.AttrRef;
import app.skin.attr.BackgroundAttr;
import app.skin.attr.CustomViewColorAttr;
import app.skin.attr.DividerAttr;
import app.skin.attr.FirstColorAttr;
import app.skin.attr.ImageMipmapAttr;
import app.skin.attr.SecondColorAttr;
import app.skin.attr.SelectorAttr;
import app.skin.attr.SkinAttr;
import app.skin.attr.SkinItem;
import app.skin.attr.TextViewAttr;
import app.skin.attr.ThirdColorAttr;

/**
 * 布局中声明 skin:enable="true" 的 View 由此创建, 并记录其可换肤的属性
 */
public class SkinInflaterFactory implements LayoutInflater.Factory {

    private static final String NAMESPACE = "http://schemas.android.com/android/skin";
    private static final String ATTR_ENABLE = "enable";
    private static final String[] VIEW_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final List<SkinItem> skinItems = new ArrayList<>();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!attrs.getAttributeBooleanValue(NAMESPACE, ATTR_ENABLE, false)) {
            return null;
        }
        View view = createView(context, name, attrs);
        if (view == null) {
            return null;
        }
        List<AttrRef> refs = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String value = attrs.getAttributeValue(i);
            if (value != null && value.startsWith("@") && createAttr(attrs.getAttributeName(i)) != null) {
                try {
                    refs.add(new AttrRef(attrs.getAttributeName(i), Integer.parseInt(value.substring(1))));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        addSkinItem(context, view, refs, false);
        return view;
    }

    private View createView(Context context, String name, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (name.contains(".")) {
            try {
                return inflater.createView(name, null, attrs);
            } catch (Exception e) {
                return null;
            }
        }
        for (String prefix : VIEW_PREFIXES) {
            try {
                return inflater.createView(name, prefix, attrs);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static SkinAttr createAttr(String attrName) {
        switch (attrName) {
            case "background":
                return new BackgroundAttr();
            case "textColor":
                return new TextViewAttr();
            case "listSelector":
                return new SelectorAttr();
            case "divider":
                return new DividerAttr();
            case "src":
                return new ImageMipmapAttr();
            case "firstColor":
                return new FirstColorAttr();
            case "secondColor":
                return new SecondColorAttr();
            case "thirdColor":
                return new ThirdColorAttr();
            case "customViewColor":
                return new CustomViewColorAttr();
            default:
                return null;
        }
    }

    /**
     * 记录 View 的换肤属性; apply 为 true 或已加载外部皮肤时立即应用
     */
    private void addSkinItem(Context context, View view, List<AttrRef> refs, boolean apply) {
        Resources resources = context.getResources();
        SkinItem item = new SkinItem();
        item.view = view;
        for (AttrRef ref : refs) {
            SkinAttr attr = createAttr(ref.name);
            if (attr == null) {
                continue;
            }
            attr.attrName = ref.name;
            attr.attrValueRefId = ref.refResId;
            attr.attrValueRefName = resources.getResourceEntryName(ref.refResId);
            attr.attrValueTypeName = resources.getResourceTypeName(ref.refResId);
            item.attrs.add(attr);
        }
        if (item.attrs.isEmpty()) {
            return;
        }
        skinItems.add(item);
        if (apply || SkinManager.getInstance().isExternalSkin()) {
            item.apply();
        }
    }

    public void dynamicAddSkinEnableView(Context context, View view, String attrName, int attrValueResId) {
        addSkinItem(context, view, Collections.singletonList(new AttrRef(attrName, attrValueResId)), true);
    }

    public void dynamicAddSkinEnableView(Context context, View view, List<AttrRef> pDAttrs) {
        addSkinItem(context, view, pDAttrs, true);
    }

    public void applySkin() {
        for (SkinItem item : skinItems) {
            if (item.view != null) {
                item.apply();
            }
        }
    }

    public void clean() {
        for (SkinItem item : skinItems) {
            item.clean();
        }
        skinItems.clear();
    }
}
