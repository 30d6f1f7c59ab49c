/*
 * Wires WelcomeActivity's view fields to their layout views through Butter Knife. bind returns a
 * ViewUnbinder whose constructor looks up each required view by id and assigns it to the target.
 * Its unbind nulls the same eight fields and drops the target, so it may run once and a second
 * call throws.
 */
package com.mitenia.f002;

import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding is eager: building the unbinder performs every lookup at once, so a missing view
        // fails during bind rather than at first use.
        return new WelcomeActivity$$ViewBinder.ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends WelcomeActivity>
            implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType checks that the view exists and has the given class; the
            // quoted field name is the text reported when either check fails.
            target.ivlogo1 = finder.findRequiredViewAsType(source, R.id.we_launcher_img, "field 'ivlogo1'",
                    ImageView.class);
            target.ivlogo2 = finder.findRequiredViewAsType(source, R.id.we_opurl_img, "field 'ivlogo2'",
                    ImageView.class);
            target.surfaceView = finder.findRequiredViewAsType(source, R.id.we_video_sf, "field 'surfaceView'",
                    SurfaceView.class);
            target.ivVoice = finder.findRequiredViewAsType(source, R.id.we_voice_btn, "field 'ivVoice'",
                    Button.class);
            target.ivSkip = finder.findRequiredViewAsType(source, R.id.we_video_skip, "field 'ivSkip'",
                    Button.class);
            target.ivImgSkip = finder.findRequiredViewAsType(source, R.id.we_img_skip, "field 'ivImgSkip'",
                    Button.class);
            target.weLauncherRl = finder.findRequiredViewAsType(source, R.id.we_launcher_rl, "field 'weLauncherRl'",
                    RelativeLayout.class);
            target.detail_ll = finder.findRequiredViewAsType(source, R.id.detail_ll, "field 'detail_ll'",
                    LinearLayout.class);
        }

        @Override
        public void unbind() {
            WelcomeActivity localWelcomeActivity = this.target;
            // A null target means unbind already ran, so a repeated call is rejected instead of
            // passing silently.
            if (localWelcomeActivity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Nulling the fields lets the views and their hierarchy be released even while the
            // activity object itself is still referenced.
            localWelcomeActivity.ivlogo1 = null;
            localWelcomeActivity.ivlogo2 = null;
            localWelcomeActivity.surfaceView = null;
            localWelcomeActivity.ivVoice = null;
            localWelcomeActivity.ivSkip = null;
            localWelcomeActivity.ivImgSkip = null;
            localWelcomeActivity.weLauncherRl = null;
            localWelcomeActivity.detail_ll = null;
            // Clearing the target last is what arms the null check above for any later call.
            this.target = null;
        }
    }
}
