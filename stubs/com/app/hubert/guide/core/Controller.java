// Stand-in for NewbieGuide's com.app.hubert.guide.core.Controller (library not served): shows the
// guide pages one after another as a GuideLayout over the activity's content; a tap on the overlay
// goes to the next page, and after the last one the guide is removed.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.app.hubert.library.GuideLayout;

public class Controller {

    private static final String SP_NAME = "NewbieGuide";

    private final Builder builder;
    private final ViewGroup parent;
    private final SharedPreferences sp;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.parent = (ViewGroup) builder.activity.getWindow().getDecorView();
        this.sp = builder.activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    void show() {
        if (builder.pages.isEmpty()) return;
        if (!builder.alwaysShow && sp.getInt(builder.label, 0) > 0) return;
        // Posted so that the highlighted views are laid out when their bounds are read.
        parent.post(new Runnable() {
            @Override
            public void run() {
                sp.edit().putInt(builder.label, sp.getInt(builder.label, 0) + 1).apply();
                showNextPage();
            }
        });
    }

    private void showNextPage() {
        removeCurrent();
        index++;
        if (index >= builder.pages.size()) return;
        GuidePage page = builder.pages.get(index);
        GuideLayout layout = new GuideLayout(builder.activity);
        layout.setHighLights(page.getHighLights());
        layout.setBackgroundColor(page.getBackgroundColor());
        LayoutInflater inflater = LayoutInflater.from(builder.activity);
        if (page.getLayoutRes() != 0) {
            View view = inflater.inflate(page.getLayoutRes(), layout, false);
            layout.addView(view);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide guide = highLight.getRelativeGuide();
            if (guide == null) continue;
            View tip = inflater.inflate(guide.layout, layout, false);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) highLight.getRectF().left;
            if (guide.gravity == Gravity.TOP) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.bottomMargin = parent.getHeight() - (int) highLight.getRectF().top + guide.padding;
            } else {
                lp.topMargin = (int) highLight.getRectF().bottom + guide.padding;
            }
            layout.addView(tip, lp);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        });
        current = layout;
        parent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeCurrent() {
        if (current != null) {
            parent.removeView(current);
            current = null;
        }
    }

    /** Takes the guide off the screen; later pages are not shown. */
    public void remove() {
        removeCurrent();
        index = builder.pages.size();
    }
}
