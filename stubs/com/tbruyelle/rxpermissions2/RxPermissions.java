// Stand-in for RxPermissions 2's com.tbruyelle.rxpermissions2.RxPermissions (library not served):
// Android runtime permission requests as RxJava 2 Observables, over a headless fragment that receives
// onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once when every permission is granted, else false. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(new Function<Permission, Boolean>() {
            @Override
            public Boolean apply(Permission permission) {
                return permission.granted;
            }
        });
    }

    /**
     * Emits one Permission for all of them: granted when every one is granted, with the rationale
     * flag set when any denied one may still be asked for. Granted ones are not asked again.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) missing.add(permission);
                }
                String name = TextUtils.join(", ", permissions);
                if (missing.isEmpty()) {
                    emitter.onNext(new Permission(name, true, false));
                    emitter.onComplete();
                    return;
                }
                fragment().request(missing.toArray(new String[0]), name, emitter);
            }
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public static class RxPermissionsFragment extends Fragment {

        private final SparseArray<Object[]> pending = new SparseArray<>();
        private int lastRequestCode;

        public RxPermissionsFragment() {
            setRetainInstance(true);
        }

        void request(String[] permissions, String name, ObservableEmitter<Permission> emitter) {
            lastRequestCode = (lastRequestCode + 1) & 0xFF;
            pending.put(lastRequestCode, new Object[]{name, emitter});
            requestPermissions(permissions, lastRequestCode);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Object[] request = pending.get(requestCode);
            if (request == null) return;
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            boolean rationale = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            ObservableEmitter<Permission> emitter = (ObservableEmitter<Permission>) request[1];
            emitter.onNext(new Permission((String) request[0], granted, rationale));
            emitter.onComplete();
        }
    }
}
