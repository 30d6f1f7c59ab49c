/*
 * View contract the about screen gives its presenter. Its accessors expose the layouts, images and
 * text fields that the presenter shows, hides, enables or fills, plus the Context it uses for
 * resources and dialogs.
 */
package app.settings.about.contract;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface AboutView {

    FrameLayout getAboutZeroButton();

    ImageView getAboutZeroIMG();

    Context getContext();

    FrameLayout getFlZero();

    ImageView getImgMainMenu();

    LinearLayout getLLAbout();

    LinearLayout getLLSearch();

    RelativeLayout getRlAboutQuality();

    RelativeLayout getRlLanguage();

    TextView getTvAboutQuality();

    TextView getTvLanguage();

    TextView getTvTitle();

    TextView getTvVersionCode();

    TextView getTvZero();
}
