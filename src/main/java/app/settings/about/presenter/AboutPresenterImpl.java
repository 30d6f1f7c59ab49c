/*
 * Drives the about screen through the AboutView accessors. onCreate picks the section and title
 * from intent extras, and onStart fills or disables the option rows from stored settings. The
 * click handlers open choosers or toggle the online flag, then write the choice back. onCreate
 * must run before onStart because it sets pageMode, which decides whether the options are shown as
 * unsupported. The context and settings are held softly and rebuilt from the view once cleared.
 */
package app.settings.about.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import com.mitenia.about.view.AboutActivity;
import com.mitenia.bean.SelectableImageItem;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.DeleteDialogManager;

import app.settings.about.contract.AboutPresenter;
import app.settings.about.contract.AboutView;
import app.settings.about.model.SharedPrefsListenSettings;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class AboutPresenterImpl implements AboutPresenter {
    private SoftReference<Context> contextRef = null;

    private SoftReference<SharedPrefsListenSettings> settingsRef;

    private AboutView view = null;

    /**
     * Read from the whatthe extra; the values 11 and 7 switch the page to the mode with the
     * options disabled. It is 0 until onCreate runs.
     */
    private int pageMode;

    public AboutPresenterImpl(AboutView view) {
        this.view = view;
    }

    /**
     * Rebuilt with the current context whenever the soft reference is unset or has been cleared.
     */
    private SharedPrefsListenSettings getSettings() {
        if (settingsRef == null || settingsRef.get() == null) {
            settingsRef = new SoftReference<>(new SharedPrefsListenSettings(getContext()));
        }
        return settingsRef.get();
    }

    @Override
    public void clickIdentifyLanguageOption() {
        ArrayList<SelectableImageItem> list = new ArrayList<>();
        String[] firstLanguage = getSettings().getFirstLanguage();
        // Creates one item per language label, with its index as the id. The item matching the
        // stored index gets setIsSelect(false), and the others keep the constructor's default.
        for (int i = 0; i < firstLanguage.length; i++) {
            SelectableImageItem item = new SelectableImageItem(firstLanguage[i], i);
            if (getSettings().getFirstLanguageIng() == i) {
                item.setIsSelect(false);
            }
            list.add(item);
        }
        // The language TextView and mode argument 1 are handed to DeleteDialogManager, which
        // handles the user's choice.
        DeleteDialogManager.getInstance().showSearchDialog(getContext(), list, view.getTvLanguage(), 1);
    }

    @Override
    public void clickOLPlayQualityOption() {
        // The preselected row is the UI index from getAppListenQuality, so the stored value must
        // convert to a position inside the search_quality array.
        new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                .setSingleChoiceItems(
                        getSettings().getListenQuality(),
                        getSettings().getAppListenQuality(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // which is a UI index; setAppListenQuality converts it before
                                // saving, so choosing row 0 stores 3.
                                view.getTvAboutQuality().setText(getSettings().getListenQuality()[which]);
                                getSettings().setAppListenQuality(which);
                                ((FiilBaseActivity) view.getContext()).saveLog("30092", getSettings().getListenQuality()[which]);
                            }
                        }).create().show();

    }

    @Override
    public void clickOnlinePlayOption() {
        // The image's enabled state mirrors the stored flag, so the new value is its inverse, and
        // the view and the preference are updated together.
        boolean enabled = !view.getAboutZeroIMG().isEnabled();
        view.getAboutZeroIMG().setEnabled(enabled);
        getSettings().setFlowListen(enabled);
        ((FiilBaseActivity) view.getContext()).saveLog("30090", enabled ? "关" : "开");
    }

    @Override
    public Context getContext() {
        if (contextRef == null || contextRef.get() == null) {
            contextRef = new SoftReference<>(view.getContext());
        }
        return contextRef.get();
    }

    @Override
    public void onCreate() {
        // Both casts require the context to be an AboutActivity; both extras default to 0.
        pageMode = ((AboutActivity) (getContext())).getIntent().getIntExtra("whatthe", 0);
        int intExtra = ((AboutActivity) (getContext())).getIntent().getIntExtra("wheretoAbout", 0);
        // 1: about page, 2: search settings page
        if (intExtra != 1) {
            // Values other than 1 and 2 set no title and change no section visibility, so the
            // layout's defaults stay.
            if (intExtra == 2) {
                view.getLLAbout().setVisibility(View.GONE);
                view.getLLSearch().setVisibility(View.VISIBLE);

                // In pageMode 11 or 7 the FlZero frame replaces the toggle button; in any other
                // mode the toggle button is shown instead.
                if (pageMode == 11 || pageMode == 7) {
                    view.getTvTitle().setText(getContext().getResources().getString(R.string.about_duer_title));
                    view.getAboutZeroButton().setVisibility(View.GONE);
                    view.getFlZero().setVisibility(View.VISIBLE);
                } else {
                    view.getTvTitle().setText(getContext().getResources().getString(R.string.moreset_searchset));
                    view.getFlZero().setVisibility(View.GONE);
                    view.getAboutZeroButton().setVisibility(View.VISIBLE);
                }
            }
        } else {
            view.getTvTitle().setText(getContext().getResources().getString(R.string.about_fill));
            view.getLLAbout().setVisibility(View.VISIBLE);
            view.getLLSearch().setVisibility(View.GONE);
        }

        view.getImgMainMenu().setImageResource(R.drawable.btn_back);
        // Looks up this app's own package to show its versionName; a lookup failure is only
        // printed.
        try {
            view.getTvVersionCode().setText(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onStart() {
        // In pageMode 11 or 7 all three option controls are disabled and each shows the same
        // notice text.
        if (pageMode == 11 || pageMode == 7) {
            view.getAboutZeroIMG().setEnabled(false);
            view.getRlAboutQuality().setEnabled(false);
            view.getRlLanguage().setEnabled(false);
            view.getTvZero().setText(getContext().getResources().getString(R.string.about_duer_notsupport));
            view.getTvLanguage().setText(getContext().getResources().getString(R.string.about_duer_notsupport));
            view.getTvAboutQuality().setText(getContext().getResources().getString(R.string.about_duer_notsupport));
        } else {
            // Runs on every start, so values saved through the dialogs show again when the screen
            // returns. The stored language and quality indexes are used directly as array
            // positions, so a stored value outside an array's range throws
            // ArrayIndexOutOfBoundsException.
            view.getAboutZeroIMG().setEnabled(getSettings().getFlowListen());
            view.getTvLanguage().setText(getSettings().getFirstLanguage()[getSettings().getFirstLanguageIng()]);
            view.getTvAboutQuality().setText(getSettings().getListenQuality()[getSettings().getAppListenQuality()]);

        }
    }
}
