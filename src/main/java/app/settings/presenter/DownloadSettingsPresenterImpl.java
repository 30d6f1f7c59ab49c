/*
 * Runs the download and cache settings screen. On start it reads each stored preference from a
 * settings model and pushes it into the numbered rows of the view. Each numbered click handler
 * then flips a toggle or opens a dialog, writes the choice back to the model and sends a log event
 * through the hosting activity. The model and the context are held through soft references and
 * rebuilt on demand, so getContext must have run at least once before code that reads
 * cachedContext directly. The storage-route picker chooses between one-option and two-option
 * dialogs by API level and card availability. The two clean-up actions delete files off the UI
 * thread and then refresh the size labels on it.
 */
package app.settings.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrimex.musiccache.MemoryUtils;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.StorageUtils;

import app.settings.api.NumberPadPresenter;
import app.settings.api.NumberPadView;
import app.settings.impl.SharedPrefsCacheSettings;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * Each clickXOption handles one row of the view, and onStart fills the row with the matching
 * getter number, so rows, getters and handlers must stay aligned by number.
 */
public class DownloadSettingsPresenterImpl implements NumberPadPresenter {

    /**
     * Set once in the constructor and used for every widget lookup and for the activity that
     * receives log events.
     */
    private NumberPadView view = null;

    /**
     * Held softly, so the runtime may clear it under memory pressure; all access goes through
     * getModel, which rebuilds it when cleared.
     */
    private SoftReference<SharedPrefsCacheSettings> cachedModel;

    /**
     * Stays null until getContext first runs. clickSevenOption and clickElementOption dereference
     * it directly, so they depend on an earlier getContext or getModel call, such as the ones made
     * by onStart.
     */
    private SoftReference<Context> cachedContext = null;

    public DownloadSettingsPresenterImpl(NumberPadView view) {
        this.view = view;
    }

    /**
     * Returns the cached model if the soft reference still holds one; otherwise builds a new
     * settings model from getContext and caches it. Preferences are read and written through
     * whichever instance is current.
     */
    private SharedPrefsCacheSettings getModel() {
        if (cachedModel != null && cachedModel.get() != null) {
            return cachedModel.get();
        }
        cachedModel = new SoftReference<SharedPrefsCacheSettings>(new SharedPrefsCacheSettings(getContext()));
        return cachedModel.get();
    }

    @Override
    public void onStart() {
        // Each label row stores an index into a label array, and the array entry at that index is
        // shown. For example, a stored listen quality of 1 shows getListenQuality()[1]. Each
        // stored index must lie within its array or the lookup throws.
        view.getZeroButtonPic().setEnabled(getModel().getFlowListen());
        view.getOneButtonPic().setEnabled(getModel().getFlowDownload());
        view.getTwoOptionText().setText(getModel().getListenQuality()[getModel().getAppListenQuality()]);
        view.getThreeOptionText().setText(getModel().getDownloadQuality()[getModel().getAppDownQuality()]);
        view.getFourOptionText().setText(getModel().getDownloadPath()[getModel().getAppDownRoute()]);
        view.getSixOptionText().setText(getModel().getCacheLimte()[getModel().getAppCacheLimte()]);
        view.getEightButtonPic().setEnabled(getModel().getMatchLrcAndMap());
        view.getNineButtonPic().setEnabled(getModel().getFlowDownloadMap());
        // The two size rows take ready-made strings from the model rather than an indexed label.
        view.getFiveOptionText().setText(getModel().getCacheSpace());
        view.getTenOptionText().setText(getModel().getLrcAndMapSpace());
    }



    @Override
    public void clickZeroOption() {
        // The enabled state of the row's picture doubles as the current setting. The handler reads
        // it, negates it, and writes the new value to both the picture and the model, so the
        // picture and the stored flag stay equal.
        boolean enabled = !view.getZeroButtonPic().isEnabled();
        view.getZeroButtonPic().setEnabled(enabled);
        getModel().setFlowListen(enabled);
        ((FiilBaseActivity) view.getContext()).saveLog("30090", enabled ? "关" : "开");
    }

    @Override
    public void clickOneOption() {
        boolean enabled = !view.getOneButtonPic().isEnabled();
        view.getOneButtonPic().setEnabled(enabled);
        getModel().setFlowDownload(enabled);
        ((FiilBaseActivity) view.getContext()).saveLog("30091", enabled ? "关" : "开");
    }

    @Override
    public void clickTwoOption() {
        // The single-choice dialog preselects the stored index. A pick dismisses the dialog, shows
        // the picked label, stores the picked index as the new quality, and logs the label text.
        new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                .setSingleChoiceItems(getModel().getListenQuality(),
                        getModel().getAppListenQuality(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The label comes from the same array the dialog listed, so `which` is
                        // always a valid index into it.
                        view.getTwoOptionText().setText(getModel().getListenQuality()[which]);
                        getModel().setAppListenQuality(which);
                        ((FiilBaseActivity) view.getContext()).saveLog("30092", getModel().getListenQuality()[which]);
                    }
                })
                .create()
                .show();

    }

    @Override
    public void clickThreeOption() {
        // Works like the listen-quality dialog, but for download quality and the third row.
        new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                .setSingleChoiceItems(getModel().getDownloadQuality(), getModel().getAppDownQuality(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        view.getThreeOptionText().setText(getModel().getDownloadQuality()[which]);
                        getModel().setAppDownQuality(which);
                        ((FiilBaseActivity) view.getContext()).saveLog("30093", getModel().getDownloadQuality()[which]);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void clickFourOption() {
        // From API 19 the code looks for a secondary storage path. Below that, it offers primary
        // external storage as the second choice instead.
        if (Build.VERSION.SDK_INT >= 19) {
            // An empty result means no secondary card was found, so only the first storage
            // location is offered.
            String externalSDPath = MemoryUtils.getExtendedMemoryPath(getContext());
            if (TextUtils.isEmpty(externalSDPath)) {
                // Only one location exists, so the stored route is reset to 0 before the dialog
                // appears.
                getModel().setAppDownRoute(0);
                View alertView = LayoutInflater.from(getContext()).inflate(R.layout.storage_set_one, null);
                final AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                        .setView(alertView)
                        .create();
                // The dialog is shown before its inner views are looked up. The lookups go through
                // the inflated alertView, which already holds them.
                alertDialog.show();
                RelativeLayout rlOne1 = (RelativeLayout) alertView.findViewById(R.id.ll_storage_one1);//根目录
                TextView tvOne1 = (TextView) alertView.findViewById(R.id.tv_storage_one1);//根目录
                TextView tvOne2 = (TextView) alertView.findViewById(R.id.tv_storage_one2);//根目录大小
                tvOne1.setText(getContext().getString(R.string.storage_card1) + StorageUtils.getBelriMexStore(true));
                // The size text is filled only when exactly two values come back. They go into the
                // format string in reverse order, index 1 then index 0. Any other length leaves
                // the label as the layout defines it.
                String[] memoryInfo = MemoryUtils.getMemoryInfo(getContext(), Environment.getExternalStorageDirectory());
                if (memoryInfo.length == 2) {
                    tvOne2.setText(getContext().getString(R.string.storage_external_size, memoryInfo[1], memoryInfo[0]));
                }
                final CheckBox checkBoxOne1 = (CheckBox) alertView.findViewById(R.id.checkbox_storage_one1);
                // With a single choice, the checkbox is always checked. Both its listener and the
                // row's listener only log, re-check it and close the dialog, because the route is
                // already 0.
                checkBoxOne1.setChecked(true);
                checkBoxOne1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡1");
                        checkBoxOne1.setChecked(true);
                        alertDialog.dismiss();
                    }
                });
                rlOne1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡1");
                        checkBoxOne1.setChecked(true);
                        alertDialog.dismiss();
                    }
                });
            } else {
                // A secondary path that exists but is not usable is treated like no card: same
                // reset to route 0, same one-option dialog.
                if (!MemoryUtils.getMemoryInfoIsCanUse(getContext(), externalSDPath)) {
                    getModel().setAppDownRoute(0);
                    View alertView = LayoutInflater.from(getContext()).inflate(R.layout.storage_set_one, null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                            .setView(alertView)
                            .create();
                    alertDialog.show();
                    RelativeLayout rlOne1 = (RelativeLayout) alertView.findViewById(R.id.ll_storage_one1);//根目录
                    TextView tvOne1 = (TextView) alertView.findViewById(R.id.tv_storage_one1);//根目录
                    TextView tvOne2 = (TextView) alertView.findViewById(R.id.tv_storage_one2);//根目录大小
                    tvOne1.setText(getContext().getString(R.string.storage_card1) + StorageUtils.getBelriMexStore(true));
                    String[] memoryInfo = MemoryUtils.getMemoryInfo(getContext(), Environment.getExternalStorageDirectory());
                    if (memoryInfo.length == 2) {
                        tvOne2.setText(getContext().getString(R.string.storage_external_size, memoryInfo[1], memoryInfo[0]));
                    }
                    final CheckBox checkBoxOne1 = (CheckBox) alertView.findViewById(R.id.checkbox_storage_one1);
                    checkBoxOne1.setChecked(true);
                    checkBoxOne1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡1");
                            checkBoxOne1.setChecked(true);
                            alertDialog.dismiss();
                        }
                    });
                    rlOne1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡1");
                            checkBoxOne1.setChecked(true);
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    // Both a usable internal and a usable secondary location exist, so a
                    // two-option dialog is shown. This builder uses no custom style.
                    View alertView = LayoutInflater.from(getContext()).inflate(R.layout.storage_set_two, null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                            .setView(alertView)
                            .create();
                    alertDialog.show();
                    RelativeLayout rlOne1 = (RelativeLayout) alertView.findViewById(R.id.ll_storage_one1);//根目录
                    RelativeLayout rlOne2 = (RelativeLayout) alertView.findViewById(R.id.ll_storage_one2);//外置目录
                    TextView tvOne1 = (TextView) alertView.findViewById(R.id.tv_storage_one1);//根目录
                    TextView tvOne2 = (TextView) alertView.findViewById(R.id.tv_storage_one2);//根目录大小
                    TextView tvOne3 = (TextView) alertView.findViewById(R.id.tv_storage_one3);//外置存储
                    TextView tvOne4 = (TextView) alertView.findViewById(R.id.tv_storage_one4);//外置存储大小
                    final CheckBox checkBoxOne1 = (CheckBox) alertView.findViewById(R.id.checkbox_storage_one1);
                    final CheckBox checkBoxOne2 = (CheckBox) alertView.findViewById(R.id.checkbox_storage_one2);//外置存储checkbox
                    // Preselects from the stored route. Route 0 checks the first box, and any
                    // other value checks the second.
                    if (getModel().getAppDownRoute() == 0) {
                        checkBoxOne1.setChecked(true);
                        checkBoxOne2.setChecked(false);
                    } else {
                        checkBoxOne1.setChecked(false);
                        checkBoxOne2.setChecked(true);
                    }
                    tvOne1.setText(getContext().getString(R.string.storage_card1) + StorageUtils.getBelriMexStore(true));
                    String[] memoryInfo = MemoryUtils.getMemoryInfo(getContext(), Environment.getExternalStorageDirectory());
                    if (memoryInfo.length == 2) {
                        tvOne2.setText(getContext().getString(R.string.storage_external_size, memoryInfo[1], memoryInfo[0]));
                    }
                    // The second label joins the card caption, the secondary card path and a fixed
                    // path suffix. Its size is read from that path rather than from primary
                    // storage.
                    tvOne3.setText(getContext().getString(R.string.storage_card2) + externalSDPath + getContext().getResources().getString(R.string.storage_external_path));
                    memoryInfo = MemoryUtils.getMemoryInfo(getContext(), new File(externalSDPath));
                    if (memoryInfo.length == 2) {
                        tvOne4.setText(getContext().getString(R.string.storage_external_size, memoryInfo[1], memoryInfo[0]));
                    }
                    // The row and its checkbox get identical listeners, so a tap on either one
                    // selects route 0. Each listener logs, stores the route, checks this box and
                    // clears the other to keep them exclusive, closes the dialog, and shows
                    // getDownloadPath()[0] on row four.
                    rlOne1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡1");
                            getModel().setAppDownRoute(0);
                            checkBoxOne1.setChecked(true);
                            checkBoxOne2.setChecked(false);
                            alertDialog.dismiss();
                            view.getFourOptionText().setText(getModel().getDownloadPath()[0]);
                        }
                    });
                    // Clicking a checkbox toggles it before this runs. Calling setChecked(true)
                    // again keeps it checked even when it was already selected.
                    checkBoxOne1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//根目录
                            ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡1");
                            getModel().setAppDownRoute(0);
                            checkBoxOne1.setChecked(true);
                            checkBoxOne2.setChecked(false);
                            alertDialog.dismiss();
                            view.getFourOptionText().setText(getModel().getDownloadPath()[0]);
                        }
                    });
                    // Mirrors the first row for route 1. Row four then shows getDownloadPath()[1],
                    // so the download path array needs at least two entries.
                    rlOne2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡2");
                            getModel().setAppDownRoute(1);
                            checkBoxOne2.setChecked(true);
                            checkBoxOne1.setChecked(false);
                            alertDialog.dismiss();
                            view.getFourOptionText().setText(getModel().getDownloadPath()[1]);
                        }
                    });
                    // Same as the second row's listener, so tapping the checkbox itself also
                    // selects route 1.
                    checkBoxOne2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡2");
                            getModel().setAppDownRoute(1);
                            checkBoxOne2.setChecked(true);
                            checkBoxOne1.setChecked(false);
                            alertDialog.dismiss();
                            view.getFourOptionText().setText(getModel().getDownloadPath()[1]);
                        }
                    });

                }
            }
        } else {
            // Below API 19 the dialog appears only when external memory is available. Otherwise
            // the click does nothing and the stored route is left alone.
            if (MemoryUtils.externalMemoryAvailable()) {
                View alertView = LayoutInflater.from(getContext()).inflate(R.layout.storage_set_two, null);
                final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setView(alertView)
                        .create();
                alertDialog.show();
                RelativeLayout rlOne1 = (RelativeLayout) alertView.findViewById(R.id.ll_storage_one1);//根目录
                RelativeLayout rlOne2 = (RelativeLayout) alertView.findViewById(R.id.ll_storage_one2);//外置目录
                TextView tvOne1 = (TextView) alertView.findViewById(R.id.tv_storage_one1);//根目录
                TextView tvOne2 = (TextView) alertView.findViewById(R.id.tv_storage_one2);//根目录大小
                TextView tvOne3 = (TextView) alertView.findViewById(R.id.tv_storage_one3);//外置存储
                TextView tvOne4 = (TextView) alertView.findViewById(R.id.tv_storage_one4);//外置存储大小
                final CheckBox checkBoxOne1 = (CheckBox) alertView.findViewById(R.id.checkbox_storage_one1);
                final CheckBox checkBoxOne2 = (CheckBox) alertView.findViewById(R.id.checkbox_storage_one2);//外置存储checkbox
                // Preselects from the stored route, as in the API 19 branch: 0 checks the first
                // box, anything else the second.
                if (getModel().getAppDownRoute() == 0) {
                    checkBoxOne1.setChecked(true);
                    checkBoxOne2.setChecked(false);
                } else {
                    checkBoxOne1.setChecked(false);
                    checkBoxOne2.setChecked(true);
                }
                // On this branch the first label puts the data directory path in front of the
                // store path, unlike the API 19 branch.
                tvOne1.setText(getContext().getString(R.string.storage_card1) + Environment.getDataDirectory().getPath() + StorageUtils.getBelriMexStore(true));
                String[] memoryInfo = MemoryUtils.getMemoryInfo(getContext(), Environment.getExternalStorageDirectory());
                if (memoryInfo.length == 2) {
                    tvOne2.setText(getContext().getString(R.string.storage_external_size, memoryInfo[1], memoryInfo[0]));
                }
                // The second option here is primary external storage, shown with its own path
                // suffix string.
                tvOne3.setText(getContext().getString(R.string.storage_card2) + Environment.getExternalStorageDirectory().getPath() + getContext().getResources().getString(R.string.storage_external_path_43));
                // Both size labels read the same external storage directory on this branch, so
                // they show the same figures.
                memoryInfo = MemoryUtils.getMemoryInfo(getContext(), Environment.getExternalStorageDirectory());
                if (memoryInfo.length == 2) {
                    tvOne4.setText(getContext().getString(R.string.storage_external_size, memoryInfo[1], memoryInfo[0]));
                }
                // Route selection listeners match the API 19 two-option dialog: 0 for the first
                // row or box, 1 for the second, each updating the model, the boxes, the dialog and
                // row four.
                rlOne1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡1");
                        getModel().setAppDownRoute(0);
                        checkBoxOne1.setChecked(true);
                        checkBoxOne2.setChecked(false);
                        alertDialog.dismiss();
                        view.getFourOptionText().setText(getModel().getDownloadPath()[0]);
                    }
                });
                checkBoxOne1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//根目录
                        ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡1");
                        getModel().setAppDownRoute(0);
                        checkBoxOne1.setChecked(true);
                        checkBoxOne2.setChecked(false);
                        alertDialog.dismiss();
                        view.getFourOptionText().setText(getModel().getDownloadPath()[0]);
                    }
                });
                rlOne2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡2");
                        getModel().setAppDownRoute(1);
                        checkBoxOne2.setChecked(true);
                        checkBoxOne1.setChecked(false);
                        alertDialog.dismiss();
                        view.getFourOptionText().setText(getModel().getDownloadPath()[1]);
                    }
                });
                checkBoxOne2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FiilBaseActivity)view.getContext()).saveLog("30094","存储卡2");
                        getModel().setAppDownRoute(1);
                        checkBoxOne2.setChecked(true);
                        checkBoxOne1.setChecked(false);
                        alertDialog.dismiss();
                        view.getFourOptionText().setText(getModel().getDownloadPath()[1]);
                    }
                });
            }
        }
    }

    /**
     * No action. Row five only shows the cache size, which onStart and the cache-clearing flow
     * set.
     */
    @Override
    public void clickFiveOption() {


    }

    @Override
    public void clickSixOption() {
        // Single choice over the cache limit labels. The stored value is the index of the picked
        // label, shown on row six and logged as text.
        new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                .setSingleChoiceItems(getModel().getCacheLimte(), getModel().getAppCacheLimte(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        view.getSixOptionText().setText(getModel().getCacheLimte()[which]);
                        getModel().setAppCacheLimte(which);
                        ((FiilBaseActivity) view.getContext()).saveLog("30095", getModel().getCacheLimte()[which]);
                    }
                })
                .create()
                .show();
    }


    @Override
    public void clickSevenOption() {
        // Asks for confirmation with a message made of the clean caption, the current cache size
        // and the music cache caption. It reads cachedContext directly, so getContext must already
        // have run.
        new AlertDialog.Builder(cachedContext.get(), R.style.MyDialogStyle).setMessage(cachedContext.get().getString(R.string.clean) + getModel().getCacheSpace() + cachedContext.get().getString(R.string.music_cache)).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirmation dialog is closed before the loading dialog opens, so only one
                // is on screen.
                dialog.dismiss();
                ((FiilBaseActivity) view.getContext()).saveLog("30096", "");
                // Not cancelable, so the user cannot dismiss it while files are being deleted;
                // only the UI-thread callback below closes it.
                final AlertDialog loadingDialog = new AlertDialog.Builder(cachedContext.get(), R.style.MyDialogStyle).setView(R.layout.loading_dialog).setCancelable(false).create();
                loadingDialog.show();
                // Deletion runs on the shared executor, off the UI thread. The context is cast to
                // Activity here and again for runOnUiThread.
                AppStateUtils.getInstance().getExecutorServe((Activity) cachedContext.get()).execute(new Runnable() {
                    @Override
                    public void run() {
                        // The cache path is re-read from the model at run time, so a route change
                        // made before confirming is honoured.
                        File nFile = new File(getModel().getCachePath());
                        // Only the directory's direct entries are deleted. File.delete does not
                        // remove a subdirectory that still holds files, and delete results are not
                        // checked.
                        if (nFile.isDirectory()) {
                            File[] files = nFile.listFiles();
                            for (File file : files) {
                                file.delete();
                            }
                        }
                        ((Activity) cachedContext.get()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread after deletion. It re-reads the cache size
                                // so row five shows what remains, then closes the loading dialog.
                                view.getFiveOptionText().setText(getModel().getCacheSpace());
                                loadingDialog.dismiss();
                            }
                        });
                    }
                });
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; no files are touched and nothing is logged.
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void clickEightOption() {
        // Same toggle scheme as row zero: the picture's enabled state is the setting, negated on
        // each click and written to the model.
        boolean enabled = !view.getEightButtonPic().isEnabled();
        view.getEightButtonPic().setEnabled(enabled);
        getModel().setMatchLrcAndMap(enabled);
        ((FiilBaseActivity) view.getContext()).saveLog("30098", enabled ? "关" : "开");
    }


    @Override
    public void clickNineOption() {
        // Same toggle scheme, for the flag stored by setFlowDownloadMap.
        boolean enabled = !view.getNineButtonPic().isEnabled();
        view.getNineButtonPic().setEnabled(enabled);
        getModel().setFlowDownloadMap(enabled);
        ((FiilBaseActivity) view.getContext()).saveLog("30099", enabled ? "关" : "开");
    }

    /**
     * No action. Row ten only shows the lyrics size, which onStart and clickElementOption set.
     */
    @Override
    public void clickTenOption() {
    }


    @Override
    public void clickElementOption() {
        // Same confirm-then-delete flow as clickSevenOption, but for the lyrics directory. It uses
        // an AsyncTask instead of the executor and also reads cachedContext directly.
        new AlertDialog.Builder(cachedContext.get(), R.style.MyDialogStyle).setMessage(cachedContext.get().getString(R.string.clean) + getModel().getLrcAndMapSpace() + cachedContext.get().getString(R.string.audition_and_lrc)).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                new AsyncTask<Void, Void, Void>() {
                    // Created in onPreExecute on the UI thread before doInBackground starts, and
                    // cleared in onPostExecute. It is only valid between those two callbacks.
                    private AlertDialog loadingDialog;

                    @Override
                    protected Void doInBackground(Void... params) {
                        // Runs on the AsyncTask worker thread. Only the direct entries of the
                        // lyrics directory are deleted, and delete results are not checked.
                        File nFile = new File(getModel().getLrcPath());
                        if (nFile.isDirectory()) {
                            File[] files = nFile.listFiles();
                            for (File file : files) {
                                file.delete();
                            }
                        }
                        // The task carries no result; onPostExecute just re-reads the size from
                        // the model.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // Runs on the UI thread after deletion, so the view can be updated here.
                        // The size is recomputed from disk.
                        view.getTenOptionText().setText(getModel().getLrcAndMapSpace());
                        loadingDialog.dismiss();
                        // Releases the dialog reference, since the task object may outlive its
                        // run.
                        loadingDialog = null;
                    }

                    @Override
                    protected void onPreExecute() {
                        ((FiilBaseActivity) view.getContext()).saveLog("30100", "");
                        super.onPreExecute();
                        // Built from cachedContext, which must still hold the activity. Not
                        // cancelable, so it stays up until onPostExecute closes it.
                        loadingDialog = new AlertDialog.Builder(cachedContext.get(), R.style.MyDialogStyle).setView(R.layout.loading_dialog).setCancelable(false).create();
                        loadingDialog.show();
                    }
                }.execute();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Empty, so dialogs, the executor job and the AsyncTask already started keep running after the
     * presenter is told it is being destroyed.
     */
    @Override
    public void onDestory() {

    }

    /**
     * Returns the cached context if the soft reference still holds it. Otherwise it wraps
     * view.getContext() in a new soft reference and returns that. This is the only place
     * cachedContext gets set.
     */
    @Override
    public Context getContext() {
        if (cachedContext != null && cachedContext.get() != null) {
            return cachedContext.get();
        }
        cachedContext = new SoftReference<Context>(view.getContext());
        return cachedContext.get();
    }
}
