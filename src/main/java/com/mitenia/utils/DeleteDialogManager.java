/*
 * Builds and shows the app's AlertDialogs through one lazily created shared instance: plain
 * confirmations, single-choice setting pickers, custom-layout prompts and Bluetooth connection
 * choices. Most methods build with R.style.MyDialogStyle, store the result in the shared
 * alertDialog field and dismiss through that field from their button handlers. updateDialog and
 * enjoyDialog are held apart, so their show-once guards work independently of alertDialog. Results
 * go back to callers in four ways: a View.OnClickListener called with a new View whose id names
 * the pressed button, Handler messages, EventBus events, or direct calls into the host activity
 * reached by casting the passed Context, so those methods need the Context to be that activity
 * type.
 */
package com.mitenia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrimex.cache.MusicDownCacheHelper;
import com.mitenia.about.view.AboutActivity;
import com.mitenia.adapter.MoreSetFiilTempColorAdapter;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.NameSelectItem;
import com.mitenia.bean.SelectableImageItem;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.BlueConnectActivity;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.HealthyActivity;
import com.mitenia.f002.HeatSetDetailActivty;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.MoreSettingActivity;
import com.mitenia.f002.ProductRegistActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.VerifyActivity;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.adapter.BurnViewAdapter;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnSingle;

import http.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeleteDialogManager {
    /**
     * Single shared instance, created on the first getInstance call and then reused, so every
     * dialog field below belongs to one object that all screens share.
     */
    private static DeleteDialogManager instance;
    /**
     * Dialog last built by updateHetSetFail. A second call while it is showing returns without
     * building another, and getUpdateDialog exposes it so callers can check or dismiss it.
     */
    private AlertDialog updateDialog;
    /**
     * Dialog last built by enjoyKeep. It is kept separate from alertDialog so the overlay prompt's
     * guard is neither blocked nor overwritten by the many methods that write alertDialog;
     * getEnjoyDialog exposes it.
     */
    private AlertDialog enjoyDialog;
    /**
     * Shared reference written by most show methods, and each write replaces the previous
     * reference without dismissing that dialog. Handlers that call alertDialog.dismiss() act on
     * whatever dialog the field holds at click time. Because the early-return guards in several
     * methods test this field, one showing dialog from any of those methods blocks them all.
     */
    private AlertDialog alertDialog;

    private DeleteDialogManager() {

    }

    /**
     * Double-checked creation: the unlocked null test skips locking once the instance exists, and
     * the second test inside the class lock keeps two threads that both saw null from each
     * building an instance.
     */
    public static DeleteDialogManager getInstance() {
        if (instance == null) {
            synchronized (DeleteDialogManager.class) {
                if (instance == null) {
                    instance = new DeleteDialogManager();
                }
            }
        }
        return instance;
    }


    /**
     * Shows a non-cancelable network prompt. The positive button closes it and, after a delay,
     * shows it again with the same texts if the device is still offline, so the prompt keeps
     * returning until a connection exists or the negative button is chosen. The dialog is not
     * stored in any field, so the guards in other methods do not see it.
     */
    public void showLoginActivityDialog(Context context, String profit, String cancle, String ok) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(profit)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        //延迟2秒后检测网络，未连接则再次弹出
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The Handler is created inside the click callback and posts to
                                // that thread's looper. The check uses the Context captured at the
                                // first call, and that Context must still be able to host a window
                                // two seconds later for the repeated show to work.
                                if (!NetworkUtils.isConnected(context)) {
                                    showLoginActivityDialog(context, profit, cancle, ok);
                                }
                            }
                        }, 2000);
                    }
                })
                .setNegativeButton(cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // setCancelable(false) turns off back-press and outside-touch dismissal, so the two
        // buttons are the only ways out.
        dialog.setCancelable(false).create().show();
    }


    /**
     * Works as a toggle: if the shared dialog is showing, the call only dismisses it and returns,
     * and the next call builds a new prompt. The positive button opens the verify screen or
     * product registration depending on type, the negative button closes, and the neutral button
     * stores the isShow preference as true. Any exception while building or showing is caught and
     * printed, so a failure leaves no dialog and throws nothing to the caller.
     */
    public void showMainActivityDialogTypeTwo(final Context context, String profit, String cancle, String ok, final int type, final int index, final BoundSingle boundSingle) {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
            dialog.setMessage(profit)
                    .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent;
                            // type 1 opens VerifyActivity with flag 1 and the caller's index.
                            // Every other type value opens ProductRegistActivity with flag 0 and
                            // the serial code from boundSingle, so boundSingle must be non-null
                            // whenever type is not 1.
                            if (type == 1) {
                                intent = new Intent(context, VerifyActivity.class);
                                intent.putExtra("flag", 1);
                                intent.putExtra("index", index);
                            } else {
                                intent = new Intent(context, ProductRegistActivity.class);
                                intent.putExtra("flag", 0);
                                intent.putExtra("serial_number", boundSingle.getSeqcode());
                            }
                            context.startActivity(intent);
                            alertDialog.dismiss();

                        }
                    })
                    .setNegativeButton(cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    }).setNeutralButton("不再提示", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The neutral button only writes the preference and starts no activity; the
                    // builder's standard button handling closes the dialog after the click.
                    SpUtils.setBoolean(context, "isShow", true);
                }
            });
            // Unlike most prompts here, this one is cancelable, so a back press or outside touch
            // closes it without running any button action or writing the preference.
            alertDialog = dialog.setCancelable(true).create();
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Offers a choice between sending a bind request and continuing as a tourist. The dialog is
     * non-cancelable, so back press and outside touches are ignored and only a button closes it.
     * The positive path makes the optional view visible, dismisses the shared dialog and calls
     * ApiClient.bound with the caller's Handler.
     */
    public void showMainActivityDialogTypeOne(final Context context, final View view, final ApiClient apiClient, final Handler handler, String profit, String cancle, String ok) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(profit)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                        // getInstance().getAlertDialog() returns the same shared field this method
                        // writes below, so this dismisses the dialog currently stored there.
                        getInstance().getAlertDialog().dismiss();
                        Map<String, String> params = new HashMap<>();
                        // The request parameters are oper, set to the string "2", and uid, read
                        // from the third_acc preference through SpUtils.
                        params.put("oper", String.valueOf(2));
                        params.put("uid", SpUtils.getString(context, "third_acc"));
                        apiClient.bound(handler, params);
                    }
                })
                .setNegativeButton(cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative path first switches the app to TOURISTS mode for either
                        // host activity type. It then reloads MainActivity's data with a null
                        // argument or, when called from LoginActivity, starts MainActivity and
                        // finishes the login screen. Any other Context type gets only the dismiss.
                        if (context instanceof MainActivity) {
                            AppStateUtils.getInstance().setFillMode(((MainActivity) context), FiilApplication.FillMode.TOURISTS);
                        } else if (context instanceof LoginActivity) {
                            AppStateUtils.getInstance().setFillMode(((LoginActivity) context), FiilApplication.FillMode.TOURISTS);
                        }
                        alertDialog.dismiss();
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).initData(null);
                        } else if (context instanceof LoginActivity) {
                            Intent intent = new Intent(context, MainActivity.class);
                            context.startActivity(intent);
                            ((LoginActivity) context).finish();
                        }
                    }
                });
        alertDialog = dialog.setCancelable(false).create();
        alertDialog.show();
    }

    /**
     * Shows a single-button, non-cancelable notice, one at a time: while updateDialog is showing,
     * further calls return without effect. The OK press reaches the listener as a new View with id
     * tv_profit_ok.
     */
    public void updateHetSetFail(final Context context, String title, String profit, final View.OnClickListener listener) {
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(profit)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This View only carries the button's id to the listener and is never
                        // added to a layout; the same pattern is used by the other listener-based
                        // prompts below.
                        View view = new View(context);
                        view.setId(R.id.tv_profit_ok);
                        listener.onClick(view);
                    }
                });
        updateDialog = dialog.create();
        updateDialog.setCancelable(false);
        updateDialog.show();
    }


    /**
     * Bluetooth connection prompt meant for BlueConnectActivity or HealthyActivity, and skipped
     * while the shared dialog is showing. The title argument becomes the message, and the positive
     * button always uses the dialog_connected_scan label. What the buttons do depends on type.
     */
    public void connectDialog2(final Context context, final int mode, String title, final Handler handler, final int type, String positiveText, String negativeText) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(title)
                .setPositiveButton(R.string.dialog_connected_scan, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // Type 0 sets result code 0 and an Intent carrying mode on whichever of
                        // the two activities the Context is, then that activity finishes with the
                        // slide-right-in and slide-left-out transition. Any other Context type
                        // sees only the dismiss.
                        switch (type) {
                            case 0:
                                Intent intent = new Intent();
                                intent.putExtra("mode", mode);
                                if (context instanceof BlueConnectActivity) {
                                    ((BlueConnectActivity) context).setResult(0, intent);
                                    ((BlueConnectActivity) context).finish();
                                    ((BlueConnectActivity) context).overridePendingTransition(R.anim.fragment_slide_right_in,
                                            R.anim.fragment_slide_left_out);
                                } else if (context instanceof HealthyActivity) {
                                    ((HealthyActivity) context).setResult(0, intent);
                                    ((HealthyActivity) context).finish();
                                    ((HealthyActivity) context).overridePendingTransition(R.anim.fragment_slide_right_in,
                                            R.anim.fragment_slide_left_out);
                                }
                                break;
                            case 1:
                                BluetoothHelper.isContendFiil(context);
                                // Starts from the manager's current address list, using a new
                                // empty list if it returns null, and appends
                                // DeviceState.isFiilAddress unless it is empty. For example, a
                                // stored list [A] with current address B gives [A, B], and an
                                // empty current address leaves the list unchanged. The list is
                                // then stored under key 12321 and message 0 is sent to the
                                // handler.
                                List<String> addressList = FiilManager.getInstance().getAddressList();
                                if (addressList == null) {
                                    addressList = new ArrayList<>();
                                }
                                if (!DeviceState.isFiilAddress.equals("")) {
                                    addressList.add(DeviceState.isFiilAddress);
                                }
                                FiilManager.getInstance().addAddressList(12321, addressList);
                                handler.sendEmptyMessage(0);
                                break;
                        }
                    }
                });
        // The back button is added only when type is not 1, so a type-1 prompt has only the
        // positive action. For type 0, the back button does what the type-1 positive action does:
        // it merges the address, stores the list and sends message 0.
        if(type != 1){
            dialog.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    switch (type) {
                        case 0:
                            BluetoothHelper.isContendFiil(context);
                            List<String> addressList = FiilManager.getInstance().getAddressList();
                            if (addressList == null) {
                                addressList = new ArrayList<>();
                            }
                            if (!DeviceState.isFiilAddress.equals("")) {
                                addressList.add(DeviceState.isFiilAddress);
                            }
                            FiilManager.getInstance().addAddressList(12321, addressList);
                            handler.sendEmptyMessage(0);
                            break;
                        case 1:
                            if (context instanceof BlueConnectActivity) {
                                ((BlueConnectActivity) context).finish();
                            } else if (context instanceof HealthyActivity) {
                                ((HealthyActivity) context).finish();
                            }
                            FiilManager.getInstance().addAddressList(12321, null);
                            break;
                    }
                }
            });
        }
        // This prompt is not marked non-cancelable, so a back press or outside touch closes it
        // without running either button's work.
        alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Returns the shared dialog reference. It may be null before the first show, or point to a
     * dialog that has already been dismissed.
     */
    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * Confirms removal of size items by formatting the count into the remove_enjoy_count string;
     * for example, size 3 fills its placeholder with 3. OK reaches the listener as a View with id
     * set_name, and Cancel as a View with id cancel.
     */
    public void removeEnjoyDialog(final Context context, int size, final View.OnClickListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(String.format(context.getString(R.string.remove_enjoy_count), size))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View view = new View(context);
                        view.setId(R.id.set_name);
                        listener.onClick(view);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View view = new View(context);
                        view.setId(R.id.cancel);
                        listener.onClick(view);
                    }
                });
        // There is no showing-guard here, so each call builds a new prompt and replaces the shared
        // reference, even if another dialog is on screen.
        alertDialog = dialog.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Shows the prompt as an overlay window, which can appear above other apps, and allows only
     * one at a time through the enjoyDialog guard. The positive button reports the id set_line_net
     * to the listener and the negative button reports set_tousor. The window type must be set
     * before show(); it depends on the Android version and, from 6.0 on, on whether the overlay
     * permission is granted.
     */
    public void enjoyKeep(final Context context, String profit, String ok, String cancle, final View.OnClickListener listener) {
        if (enjoyDialog != null && enjoyDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(profit)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View view = new View(context);
                        view.setId(R.id.set_line_net);
                        listener.onClick(view);
                    }
                })
                .setNegativeButton(cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View view = new View(context);
                        view.setId(R.id.set_tousor);
                        listener.onClick(view);
                    }
                });
        enjoyDialog = dialog.setCancelable(false).create();
        int sdkVersion = Build.VERSION.SDK_INT;
        // From Android 6.0 (M), the overlay permission is granted at run time. When
        // Settings.canDrawOverlays reports it missing, a separate updateHetSetFail notice appears
        // whose OK opens the system overlay-permission screen, and enjoyDialog's window type is
        // left as it was.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                updateHetSetFail(context, null, context.getString(R.string.floatingwindow_permision_not_obtained), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        context.startActivity(intent);
                    }
                });
            } else {

                //Android8.0提示框显示方式变更
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    // Android 8.0 (O) and later accept TYPE_APPLICATION_OVERLAY for app overlay
                    // windows, while earlier versions use TYPE_SYSTEM_ALERT.
                    enjoyDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    enjoyDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
        } else {//Android6.0以下不需要动态获取SYSTEM_ALERT_WINDOW权限
            enjoyDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // show() runs on every path, including the one where the permission notice was raised and
        // the window type was left unchanged.
        enjoyDialog.show();

    }

    /**
     * Single-button notice whose OK press is handled by the caller's
     * DialogInterface.OnClickListener. The title is set only when hideTitle is 0, so any non-zero
     * value, such as 1, shows the message alone.
     */
    public void profitHeatsetDataFail(Context context, String title, String profit, int hideTitle, final DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(profit)
                .setPositiveButton(R.string.ok, onClickListener);
        if (hideTitle == 0) {
            dialog.setTitle(title);
        }
        alertDialog = dialog.create();
        alertDialog.show();
    }

    public AlertDialog getUpdateDialog() {
        return updateDialog;
    }

    /**
     * Shows an OK-only notice with an optional title, and does nothing when the Context is an
     * Activity that is already finishing, so no window is attached to an activity that is closing.
     * A Context that is not an Activity passes the check and the notice is shown.
     */
    public void profitAlertDialog(Context context, String title, String profit, int hideTitle) {
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
            dialog.setMessage(profit)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
            if (hideTitle == 0) {
                dialog.setTitle(title);
            }
            alertDialog = dialog.create();
            alertDialog.show();
        }

    }


    public void assistantVoice(final Context context, final ArrayList<SelectableImageItem> items, final TextView tv, final DeviceInfo mDeviceInfo) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
    }


    /**
     * Single-choice picker for one headset setting, chosen by index: 0 calls setLanguage, 1
     * setShutDownTime, 2 setEq, 3 set3D and 4 switchEarMode. The picked item's command is sent
     * through FiilManager, a saveLog entry is written through the host activity (so the Context
     * must be a FiilBaseActivity), the caller's TextView shows the picked name, and the shared
     * dialog is dismissed.
     */
    public void showMoreSetDialogOne(final Context context, final List<SelectableImageItem> items, final TextView tv, final DeviceInfo mDeviceInfo, final int index) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.create();
        String[] names = new String[items.size()];
        int index1 = 0;
        // Items use an inverted flag: isSelect false marks the current choice. The loop keeps the
        // last such position as the initially checked row. For example, flags [true, false, true]
        // check row 1, all-true flags check row 0, and [false, true, false] check row 2.
        for (int i = 0; i < items.size(); i++) {
            SelectableImageItem item = items.get(i);
            names[i] = item.getName();
            if (!items.get(i).isSelect()) {
                index1 = i;
            }
        }
        dialog.setSingleChoiceItems(names, index1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On a pick, every item is reset to true and only the picked one is set to false,
                // so exactly one item is marked as current in the caller's list the next time the
                // picker opens.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setIsSelect(true);
                }
                items.get(which).setIsSelect(false);
                switch (index) {
                    case 0:
                        FiilManager.getInstance().setLanguage(items.get(which).getCommand(), null);
                        // The saveLog code depends on which model FiilManager reports as
                        // connected. The models are tested in a fixed order and the first match
                        // wins; when none matches, the command is still sent but nothing is
                        // logged.
                        if (FiilManager.getInstance().isConnectFiilWireless()) {
                            ((FiilBaseActivity) context).saveLog("20317", items.get(which).getName());
                        } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                            ((FiilBaseActivity) context).saveLog("20921", items.get(which).getName());
                        } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                            ((FiilBaseActivity) context).saveLog("21021", items.get(which).getName());
                        } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                            ((FiilBaseActivity) context).saveLog("22015", items.get(which).getName());
                        } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                            ((FiilBaseActivity) context).saveLog("22314", items.get(which).getName());
                        } else if (FiilManager.getInstance().isConnectFiilVox()) {
                            ((FiilBaseActivity) context).saveLog("22216", items.get(which).getName());
                        }
                        break;
                    case 1:
                        FiilManager.getInstance().setShutDownTime(items.get(which).getCommand(), null);
                        if (FiilManager.getInstance().isConnectFiilWireless()) {
                            ((FiilBaseActivity) context).saveLog("20318", items.get(which).getName());
                        } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                            ((FiilBaseActivity) context).saveLog("20922", items.get(which).getName());
                        } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                            ((FiilBaseActivity) context).saveLog("21022", items.get(which).getName());
                        } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                            ((FiilBaseActivity) context).saveLog("22016", items.get(which).getName());
                        } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                            ((MoreSettingActivity) context).saveLog("22315", items.get(which).getName());
                        } else if (FiilManager.getInstance().isConnectFiilVox()) {
                            ((FiilBaseActivity) context).saveLog("22217", items.get(which).getName());

                        }
                        break;
                    case 2:
                        // For EQ, the command is sent first and then logged by the ear type from
                        // DeviceInfo: types 6 and 7 share one code, 5 and 250 another, and 8 and
                        // 247 another. Only commands 0 to 2 have a log label, so any other command
                        // or ear type is applied without a log entry.
                        FiilManager.getInstance().setEq(items.get(which).getCommand(), null);
                        switch (mDeviceInfo.getEarType()) {
                            case 6:
                            case 7:
                                switch (items.get(which).getCommand()) {
                                    case 0:
                                        ((FiilBaseActivity) context).saveLog("22012", "原声");
                                        break;
                                    case 1:
                                        ((FiilBaseActivity) context).saveLog("22012", "低音");
                                        break;
                                    case 2:
                                        ((FiilBaseActivity) context).saveLog("22012", "高音");
                                        break;

                                }
                                break;
                            case 5:
                            case 250:
                                switch (items.get(which).getCommand()) {
                                    case 0:
                                        ((FiilBaseActivity) context).saveLog("21016", "原声");
                                        break;
                                    case 1:
                                        ((FiilBaseActivity) context).saveLog("21016", "低音");
                                        break;
                                    case 2:
                                        ((FiilBaseActivity) context).saveLog("21016", "高音");
                                        break;

                                }
                                break;
                            case 8:
                            case 247:
                                switch (items.get(which).getCommand()) {
                                    case 0:
                                        ((FiilBaseActivity) context).saveLog("20916", "原声");
                                        break;
                                    case 1:
                                        ((FiilBaseActivity) context).saveLog("20916", "低音");
                                        break;
                                    case 2:
                                        ((FiilBaseActivity) context).saveLog("20916", "高音");
                                        break;
                                }
                                break;
                            case 2:
                                switch (items.get(which).getCommand()) {
                                    case 0:
                                        ((FiilBaseActivity) context).saveLog("20313", "原声");
                                        break;
                                    case 1:
                                        ((FiilBaseActivity) context).saveLog("20313", "低音");
                                        break;
                                    case 2:
                                        ((FiilBaseActivity) context).saveLog("20313", "高音");
                                        break;
                                }
                                break;
                            case 9:
                                switch (items.get(which).getCommand()) {
                                    case 0:
                                        ((FiilBaseActivity) context).saveLog("22212", "原声");
                                        break;
                                    case 1:
                                        ((FiilBaseActivity) context).saveLog("22212", "低音");
                                        break;
                                    case 2:
                                        ((FiilBaseActivity) context).saveLog("22212", "高音");
                                        break;

                                }
                                break;
                        }
                        break;
                    case 3:
                        // For 3D, the ear types are grouped as for EQ, and commands 0 to 3 are
                        // logged. Both this case and EQ read the ear type from mDeviceInfo, so it
                        // must be non-null for indexes 2 and 3.
                        FiilManager.getInstance().set3D(items.get(which).getCommand(), null);
                        switch (mDeviceInfo.getEarType()) {
                            case 6:
                            case 7:
                                switch (items.get(which).getCommand()) {
                                    case 0:
                                        ((FiilBaseActivity) context).saveLog("22013", "关");
                                        break;
                                    case 1:
                                        ((FiilBaseActivity) context).saveLog("22013", "客厅");
                                        break;
                                    case 2:
                                        ((FiilBaseActivity) context).saveLog("22013", "小剧场");
                                        break;
                                    case 3:
                                        ((FiilBaseActivity) context).saveLog("22013", "大剧院");
                                        break;
                                }
                                break;
                            case 5:
                            case 250:
                                switch (items.get(which).getCommand()) {
                                    case 0:
                                        ((FiilBaseActivity) context).saveLog("21018", "关");
                                        break;
                                    case 1:
                                        ((FiilBaseActivity) context).saveLog("21018", "客厅");
                                        break;
                                    case 2:
                                        ((FiilBaseActivity) context).saveLog("21018", "小剧场");
                                        break;
                                    case 3:
                                        ((FiilBaseActivity) context).saveLog("21018", "大剧院");
                                        break;
                                }
                                break;
                            case 8:
                            case 247:
                                switch (items.get(which).getCommand()) {
                                    case 0:
                                        ((FiilBaseActivity) context).saveLog("20918", "关");
                                        break;
                                    case 1:
                                        ((FiilBaseActivity) context).saveLog("20918", "客厅");
                                        break;
                                    case 2:
                                        ((FiilBaseActivity) context).saveLog("20918", "小剧场");
                                        break;
                                    case 3:
                                        ((FiilBaseActivity) context).saveLog("20918", "大剧院");
                                        break;
                                }
                                break;
                            case 2:
                                switch (items.get(which).getCommand()) {
                                    case 0:
                                        ((FiilBaseActivity) context).saveLog("20315", "关");
                                        break;
                                    case 1:
                                        ((FiilBaseActivity) context).saveLog("20315", "客厅");
                                        break;
                                    case 2:
                                        ((FiilBaseActivity) context).saveLog("20315", "小剧场");
                                        break;
                                    case 3:
                                        ((FiilBaseActivity) context).saveLog("20315", "大剧院");
                                        break;
                                }
                                break;
                            case 9:
                                switch (items.get(which).getCommand()) {
                                    case 0:
                                        ((FiilBaseActivity) context).saveLog("22213", "关");
                                        break;
                                    case 1:
                                        ((FiilBaseActivity) context).saveLog("22213", "客厅");
                                        break;
                                    case 2:
                                        ((FiilBaseActivity) context).saveLog("22213", "小剧场");
                                        break;
                                    case 3:
                                        ((FiilBaseActivity) context).saveLog("22213", "大剧院");
                                        break;
                                }
                                break;
                        }
                        break;
                    case 4:
                        // For ear mode, in addition to the device command, a CommandRequest with
                        // code 26 and the one-based row position is posted on EventBus; picking
                        // the first row, for example, posts 1. No log entry is written for this
                        // index.
                        FiilManager.getInstance().switchEarMode(items.get(which).getCommand(), null);
                        items.get(which).getCommand();
                        EventBus.getDefault().post(new CommandRequest(26, which + 1));
                        break;
                }
                // These lines run for every index value, including values with no case, so the
                // label is updated and the dialog closed even when no command was sent.
                tv.setText(items.get(which).getName());
                alertDialog.dismiss();
            }
        });
        alertDialog = dialog.show();
    }


    /**
     * Reports buttons the same way as removeEnjoyDialog (set_name for OK, cancel for Cancel), with
     * size formatted into delete_hint. Unlike removeEnjoyDialog, it returns at once while the
     * shared dialog is showing, and the prompt is non-cancelable.
     */
    public void delectMusicDialog(final Context context, final int size, final View.OnClickListener listener) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        String title = String.format(context.getString(R.string.delete_hint), size);
        dialog.setMessage(title)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View view = new View(context);
                        view.setId(R.id.set_name);
                        listener.onClick(view);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View view = new View(context);
                        view.setId(R.id.cancel);
                        listener.onClick(view);
                    }
                });
        alertDialog = dialog.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Asks the user to confirm a headset reset. Both buttons log through MoreSettingActivity, so
     * the Context must be that activity. The dialog is shown straight from the builder and not
     * stored in any field, so the guards in other methods do not see it.
     */
    public void showMoreSetDialogRestart(final Context context, final DeviceInfo mDeviceInfo, final Handler handler) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setTitle(context.getString(R.string.warm))
                .setMessage(context.getString(R.string.heatset_reset))
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (FiilManager.getInstance().isConnectFiilWireless()) {
                            ((MoreSettingActivity) context).saveLog("20328", "取消");
                        } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                            ((MoreSettingActivity) context).saveLog("20932", "取消");
                        } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                            ((MoreSettingActivity) context).saveLog("21032", "取消");
                        } else if (FiilManager.getInstance().isConnectFiilVox()) {
                            ((MoreSettingActivity) context).saveLog("22226", "取消");
                        } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                            ((MoreSettingActivity) context).saveLog("22025", "取消");
                        }
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The outcome arrives through the callback: onSuccess sends message 2 to
                        // the caller's handler and, when isConnectFiilCaratPro is true, logs
                        // success. onError sends nothing to the handler and logs failure only for
                        // that same model. onResult does nothing.
                        FiilManager.getInstance().setReset(new CommandBooleanListener() {
                            @Override
                            public void onResult(boolean b) {

                            }

                            @Override
                            public void onSuccess() {
                                handler.sendEmptyMessage(2);
                                if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                                    ((MoreSettingActivity) context).saveLog("20325", "成功");
                                }
                            }

                            @Override
                            public void onError(int i) {
                                if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                                    ((MoreSettingActivity) context).saveLog("20325", "失败");
                                }
                            }
                        });
                        // These entries are written right after the reset request is issued,
                        // before the callback reports any outcome, so they record that the user
                        // confirmed.
                        if (FiilManager.getInstance().isConnectFiilWireless()) {
                            ((MoreSettingActivity) context).saveLog("20328", "成功");
                        } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                            ((MoreSettingActivity) context).saveLog("20932", "成功");
                        } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                            ((MoreSettingActivity) context).saveLog("21032", "成功");
                        } else if (FiilManager.getInstance().isConnectFiilVox()) {
                            ((MoreSettingActivity) context).saveLog("22226", "成功");
                        } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                            ((MoreSettingActivity) context).saveLog("22025", "成功");
                        }
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Picker for a search preference chosen by index: 1 stores searchlanguage, 2 stores
     * searchonline and 3 stores searchquality, each as the picked command in SpUtils, followed by
     * a log label derived from the command. Selection flags follow the same inverted rule as
     * showMoreSetDialogOne. Indexes 1 and 3 cast the Context to AboutActivity, and index 2 casts
     * it to FiilBaseActivity.
     */
    public void showSearchDialog(final Context context, final ArrayList<SelectableImageItem> items, final TextView tv, final int index) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        String[] names = new String[items.size()];
        int index1 = 0;
        for (int i = 0; i < items.size(); i++) {
            SelectableImageItem item = items.get(i);
            names[i] = item.getName();
            if (!items.get(i).isSelect()) {
                index1 = i;
            }
        }
        dialog.setSingleChoiceItems(names, index1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setIsSelect(true);
                }
                items.get(which).setIsSelect(false);
                int command = items.get(which).getCommand();
                switch (index) {
                    case 1:
                        SpUtils.setInt(context, "searchlanguage", command);
                        ((AboutActivity) context).saveLog("21045", command == 0 ? "中文" : "英文");
                        // After the language choice is stored, a DeviceOperation with code 4001 is
                        // posted, but only when LanguageUtils reports local language 1.
                        if (LanguageUtils.getInstance().getLocalLanguage(context) == 1) {
                            EventBus.getDefault().post(new DeviceOperation(4001));
                        }
                        break;
                    case 2:
                        SpUtils.setInt(context, "searchonline", command);
                        ((FiilBaseActivity) context).saveLog("21046", command == 0 ? "移动网络" : "仅wifi");
                        break;
                    case 3:
                        // The quality log label has its own text for commands 0 and 1, and every
                        // other value, such as 2, uses the third label.
                        SpUtils.setInt(context, "searchquality", command);
                        ((AboutActivity) context).saveLog("21047", command == 0 ? "普通" : command == 1 ? "高清" : "无损");
                        break;
                }
                tv.setText(items.get(which).getName());
                alertDialog.dismiss();
            }
        });
        dialog.create();
        alertDialog = dialog.show();
    }

    /**
     * Picker that writes the chosen row into the caller's items1 array at slot index (0, 1 or 2);
     * for example, index 2 with the third row picked sets items1[2] to 2. The array is changed in
     * place, so the caller reads the choice from it afterwards. An index outside 0 to 2 changes no
     * slot but still updates the flags and the label, and nothing is sent to the device.
     */
    public void showVoicesetDialog(final Context context, final ArrayList<SelectableImageItem> items, final TextView tv, final int index, final int[] items1) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.create();
        String[] names = new String[items.size()];
        int index1 = 0;
        for (int i = 0; i < items.size(); i++) {
            SelectableImageItem item = items.get(i);
            names[i] = item.getName();
            if (!items.get(i).isSelect()) {
                index1 = i;
            }
        }
        dialog.setSingleChoiceItems(names, index1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setIsSelect(true);
                }
                items.get(which).setIsSelect(false);
                switch (index) {
                    case 0:
                        items1[0] = which;
                        break;
                    case 1:
                        items1[1] = which;
                        break;
                    case 2:
                        items1[2] = which;
                        break;
                }
                tv.setText(items.get(which).getName());
                alertDialog.dismiss();
            }
        });
        alertDialog = dialog.show();
    }


    /**
     * Plain picker for NameSelectItem lists: it only moves the inverted selection flag and shows
     * the picked name in the given TextView. No preference is stored and no event is posted.
     */
    public void showProductRegistProfessialDialog(final Context context, final ArrayList<NameSelectItem> items, final TextView name) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.create();
        String[] names = new String[items.size()];
        int index1 = 0;
        for (int i = 0; i < items.size(); i++) {
            NameSelectItem item = items.get(i);
            names[i] = item.getName();
            if (!items.get(i).isSelect()) {
                index1 = i;
            }
        }
        dialog.setSingleChoiceItems(names, index1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setIsSelect(true);
                }
                items.get(which).setIsSelect(false);
                name.setText(items.get(which).getName());
                alertDialog.dismiss();
            }
        });
        alertDialog = dialog.show();
    }

    /**
     * Picker whose initial row comes from the inverted isSelect flags, but a pick does not update
     * those flags, so the next opening starts from whatever state the caller's list holds.
     */
    public void showFiilSportTempDialog(final Context context, final ArrayList<SelectableImageItem> items, final TextView tv) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.create();
        String[] names = new String[items.size()];
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            SelectableImageItem item = items.get(i);
            names[i] = item.getName();
            if (!items.get(i).isSelect()) {
                index = i;
            }
        }
        dialog.setSingleChoiceItems(names, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(items.get(which).getName());
                // A pick posts DeviceOperation 39 with the item's command, then hands the row
                // position to MoreSetHelper.uploadLedTemp.
                EventBus.getDefault().post(new DeviceOperation(39, items.get(which).getCommand()));
                MoreSetHelper.getInstanse().uploadLedTemp(context, which);
                alertDialog.dismiss();
            }
        });
        alertDialog = dialog.show();
    }

    /**
     * Offers to download an update. The title joins a model name, chosen by the connected device's
     * ear type, with have_updata; ear types not listed leave the title null, so the dialog shows
     * no title. The message and size come from DeviceState; for example, a size of 12M gives a
     * positive label of the music_home_down text followed by (12M).
     */
    public void downloadUpdataFile(final Context context, final int type, final com.mitenia.utils.DialogClickListener listener) {
        String title = null;
        switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
            case 2:
                title = context.getString(R.string.fill_wireless) + context.getString(R.string.have_updata);
                break;
            case 5:
            case 250:
                title = context.getString(R.string.diva_pro) + context.getString(R.string.have_updata);
                break;
            case 247:
            case 8:
                title = context.getString(R.string.fiil_diva) + context.getString(R.string.have_updata);
                break;
            case 6:
                title = context.getString(R.string.fiil_carat) + context.getString(R.string.have_updata);
                break;
            case 7:
                title = context.getString(R.string.fiil_carat_m) + context.getString(R.string.have_updata);
                break;
            case 9:
                title = context.getString(R.string.fiil_vox) + context.getString(R.string.have_updata);
                break;
            case 20:
                title = context.getString(R.string.fiil_runner) + context.getString(R.string.have_updata);
                break;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        String massage = DeviceState.getUpFileMessage();
        dialog.setTitle(title)
                .setMessage(massage)
                .setPositiveButton(context.getString(R.string.music_home_down) + "(" + DeviceState.getUpFileSize() + ")", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The type and this dialog are handed to the listener before its onClick
                        // runs, and the view id tv_profit_ok marks the download choice.
                        View view = new View(context);
                        view.setId(R.id.tv_profit_ok);
                        listener.setType(type);
                        listener.setAlertDialog(dialog);
                        listener.onClick(view);
                    }
                })
                .setNegativeButton(context.getString(R.string.try_again_later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For "try again later", the listener is called only on Wi-Fi: its ok id
                        // is set to btn_update_alert_ok and it receives a view with that id. Off
                        // Wi-Fi the listener is not called. In both cases the dialog is dismissed.
                        if (NetworkUtils.isWifi(context)) {
                            View view = new View(context);
                            view.setId(R.id.btn_update_alert_ok);
                            listener.setOk(R.id.btn_update_alert_ok);
                            listener.setType(type);
                            listener.setAlertDialog(dialog);
                            listener.onClick(view);
                        }
                        dialog.dismiss();

                    }
                });
        dialog.create().show();
    }

    /**
     * Grid picker of color items, four per row in a vertical RecyclerView, using the default
     * dialog style rather than MyDialogStyle. Tapping an item shows its image in iv, posts
     * DeviceOperation 41 with the item's command, hands the position (passed twice) to
     * MoreSetHelper.uploadLedTemp, and closes the shared dialog.
     */
    public void showFiilTempColorDialog(final Context context, final ArrayList<SelectableImageItem> mItems, final ImageView iv) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fiil_temp, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_fiil_temp);
        MoreSetFiilTempColorAdapter adapter = new MoreSetFiilTempColorAdapter(context, mItems) {
            @Override
            public void onColorClick(View view, final int position) {
                SelectableImageItem item = mItems.get(position);
                iv.setImageResource(item.getImageTag());
                EventBus.getDefault().post(new DeviceOperation(41, item.getCommand()));
                MoreSetHelper.getInstanse().uploadLedTemp(context, position, position);

                alertDialog.dismiss();
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setView(view).create();
        alertDialog = dialog.show();

    }


    /**
     * Builds a custom update notice from update_dialog_view, with a title, message and icon. type
     * 0 hides the cancel button, leaving OK alone. The listener is given the dialog, the type and
     * both button ids, and is then set as the click handler for both buttons; this method adds no
     * dismissal of its own, so closing on a button press is up to the listener.
     */
    public void createNoUpDateDialog(Context context, int type, String title, String message, int imageRID, com.mitenia.utils.DialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.update_dialog_view, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_update_alert_title);
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_update_alert_icon);
        TextView tv_info = (TextView) layout.findViewById(R.id.tv_update_alert_info);
        Button cancle = (Button) layout.findViewById(R.id.btn_update_alert_cancel);
        Button ok = (Button) layout.findViewById(R.id.btn_update_alert_ok);
        if (type == 0) {
            cancle.setVisibility(View.GONE);
        }
        tv_title.setText(title);
        tv_info.setText(message);
        imageView.setImageResource(imageRID);
        AlertDialog dialog = builder.setView(layout).create();
        dialog.show();
        listener.setAlertDialog(dialog);
        listener.setType(type);
        listener.setCancle(R.id.btn_update_alert_cancel);
        listener.setOk(R.id.btn_update_alert_ok);
        cancle.setOnClickListener(listener);
        ok.setOnClickListener(listener);
    }

    /**
     * Rename dialog for a burn item; it is non-cancelable and stored in the shared field. The hint
     * is a default name chosen by burn type (1, 2, 3, 4 or 8), or the current name for any other
     * type. The field starts with the current name, with the cursor placed at its end but no later
     * than position 25.
     */
    public void burnNameChange(Context context, final int position, final BurnSingle burnSingle, final BurnRepository repository, final BurnViewAdapter adapter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.fix_burn_dialog, null);
        EditText name = (EditText) layout.findViewById(R.id.et_fix);
        Button setname = (Button) layout.findViewById(R.id.set_name);
        Button alertcancel = (Button) layout.findViewById(R.id.cancel);
        final String text;
        switch (burnSingle.getBurntype()) {
            case 1:
                text = context.getResources().getString(R.string.burncreate_fiil);
                break;
            case 2:
                text = context.getResources().getString(R.string.burncreate_wireless);
                break;
            case 3:
                text = context.getResources().getString(R.string.burncreate_bestie);
                break;
            case 4:
                text = context.getResources().getString(R.string.burncreate_f004);
                break;
            case 8:
                text = context.getResources().getString(R.string.burncreate_diva);
                break;
            default:
                text = burnSingle.getSname();
                break;
        }
        name.setHint(text);
        name.setText(burnSingle.getSname());
        // For example, a 30-character name puts the cursor at 25, and a 10-character name puts it
        // at 10.
        if (burnSingle.getSname().length() > 25) {
            name.setSelection(25);
        } else {
            name.setSelection(burnSingle.getSname().length());
        }
        builder.setView(layout);
        builder.setCancelable(false);
        alertDialog = builder.show();
        setname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry saves the hint text instead, so clearing the field restores the
                // default name. The repository is then updated and committed locally and then over
                // HTTP, in that order, and only the item at position in the adapter is redrawn.
                burnSingle.setSname(name.getText().toString().equals("") ? text : name.getText().toString());
                repository.updateBurnSigle(burnSingle);
                repository.commitLocal();
                repository.commitHttp();
                adapter.notifyItemChanged(position);
                alertDialog.dismiss();
            }
        });
        alertcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * 退出登录弹出框
     */
    public void showLogOut(final Context context, String profit, String ok, final String cancle) {
        // Logout confirmation that back press cannot cancel. On OK from MainActivity, the me-page
        // fragment runs its logout. If the music player exists and its source is neither 0 nor 3,
        // playback stops, the play list is set to null and the download cache helper clears its
        // data. The Cancel handler casts to MainActivity to log, so this dialog expects that
        // activity as host.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(profit)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).getMePagerFragment().logOutOper();
                            //清除音乐播放器，缓存任务列表
                            if (((MainActivity) context).mMusicPlayer != null && ((MainActivity) context).mMusicPlayer.musicSource() != 0 && ((MainActivity) context).mMusicPlayer.musicSource() != 3) {
                                ((MainActivity) context).mMusicPlayer.stop();
                                ((MainActivity) context).mMusicPlayer.setList(null);
                                MusicDownCacheHelper.getCacheHelp().cleanData(context);
                            }
                        }
                        alertDialog.dismiss();
                    }
                })
                .setNegativeButton(cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((MainActivity) context).saveLog("20409", "取消");
                        alertDialog.dismiss();
                    }
                });
        alertDialog = dialog.setCancelable(false).create();
        alertDialog.show();

    }

    /**
     * Prompt to turn on the search feature, skipped while the shared dialog is showing. The
     * positive button calls FiilManager.useFiilSearch(true) with no callback, and the negative
     * button only closes the dialog.
     */
    public void opeanDuerOSDialog(final Context context, String profit) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(profit)
                .setNegativeButton(R.string.talk_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                })
                .setPositiveButton(context.getString(R.string.opean_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FiilManager.getInstance().useFiilSearch(true, null);
                        alertDialog.dismiss();
                    }
                });
        alertDialog = dialog.create();
        alertDialog.show();
    }

    //连接弹框，保存地址
    public void connectDialog(final Context context, final int mode, String message) {
        // Connection prompt for MainActivity, skipped while the shared dialog is showing. The
        // positive button builds a new list holding only the current device address (empty if
        // there is none), stores it under key 12321 and starts the Bluetooth connection with the
        // given mode. Cancel stores null under the same key. Unlike connectDialog2, addresses
        // already held by the manager are not kept.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(message)
                .setPositiveButton(R.string.dialog_connected_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BluetoothHelper.isContendFiil(context);
                        alertDialog.dismiss();
                        List<String> addressList = new ArrayList<>();
                        if (!DeviceState.isFiilAddress.equals("")) {
                            addressList.add(DeviceState.isFiilAddress);
                        }
                        FiilManager.getInstance().addAddressList(12321, addressList);
                        ((MainActivity) context).startBlueConnect(true, mode);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        FiilManager.getInstance().addAddressList(12321, null);
                    }
                });
        alertDialog = dialog.create();
        alertDialog.show();
    }


    public void showHeatSetUnBindDialog(final Context context, String profit, String ok, String cancle) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setMessage(profit)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    // OK calls requestServer with 3 on the host, so the Context must be a
                    // HeatSetDetailActivty. The dialog is non-cancelable, so only a button closes
                    // it.
                    @Override
                    public void onClick(final DialogInterface dialogBtn, int which) {
                        ((HeatSetDetailActivty) context).requestServer(3);
                        alertDialog.dismiss();
                    }
                })
                .setNegativeButton(cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog = dialog.setCancelable(false).create();
        alertDialog.show();
    }

    /**
     * Returns the overlay prompt built by enjoyKeep, which is null until enjoyKeep has been
     * called.
     */
    public AlertDialog getEnjoyDialog() {
        return enjoyDialog;
    }

    /**
     * Custom one-button notice built from f049_alert_style. The dialog stays in a local variable,
     * so it neither touches nor is blocked by the shared field. OK calls the caller's listener
     * first and then dismisses.
     */
    public void showAlertStyle2(Context context, String title, String detail, View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.f049_alert_style, null);
        // setView with zero spacing removes the default padding around the custom layout.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvDetail = (TextView) view.findViewById(R.id.tv_detail);
        Button btnOk = (Button) view.findViewById(R.id.bt_ok);
        // A fully transparent ColorDrawable replaces the window background, so only the layout's
        // own drawing is visible.
        dialog.getWindow().getDecorView().setBackground(new ColorDrawable(0));
        tvTitle.setText(title);
        tvDetail.setText(detail);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    /**
     * Two-button variant built from f042_alert, using a local dialog as in showAlertStyle2. OK
     * calls the listener and then dismisses, while Cancel only dismisses and notifies no one.
     */
    public void showAlertStyle1(Context context, String title, String detail, CompoundButton.OnCheckedChangeListener stateListener, View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.f042_alert, null);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvDetail = (TextView) view.findViewById(R.id.tv_detail);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // The checkbox is hidden here, although stateListener is still attached to it a few lines
        // below.
        checkBox.setVisibility(View.GONE);
        Button btnOk = (Button) view.findViewById(R.id.bt_ok);
        Button btnCancel = (Button) view.findViewById(R.id.bt_cancel);
        dialog.getWindow().getDecorView().setBackground(new ColorDrawable(0));
        tvTitle.setText(title);
        tvDetail.setText(detail);
        checkBox.setOnCheckedChangeListener(stateListener);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Prompt skipped while the shared dialog is showing. It is non-cancelable and reports a view
     * with id btn_reset_ok or btn_reset_cancel to the listener.
     */
    public void showRestingHeart(final Context context, String title, String profit, String ok, String cancel, final View.OnClickListener listener) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        dialog.setTitle(title)
                .setMessage(profit)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View view = new View(context);
                        view.setId(R.id.btn_reset_ok);
                        listener.onClick(view);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View view = new View(context);
                        view.setId(R.id.btn_reset_cancel);
                        listener.onClick(view);
                    }
                });
        alertDialog = dialog.setCancelable(false).create();
        alertDialog.show();
        // The DIALOG_FIRST_HEART flag is written as soon as the dialog is shown, whatever button
        // is pressed later, so the stored value marks the prompt as already shown.
        SpUtils.setBoolean(context, "DIALOG_FIRST_HEART", true);
    }
}
