/*
 * Turns network location fixes into a short address string delivered on the main thread. When both
 * location permissions are granted, the constructor registers a listener whose fixes are reverse
 * geocoded. Each result is posted with what 1 to AddressHandler, which hands it to the callback
 * unless the activity is gone or finishing. Without both permissions nothing is registered and the
 * callback is never called. destroy is the only place the listener is removed.
 */
package com.mitenia.main.recording.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class LocationHelper {
    private LocationManager locationManager;
    private LocationListener locationListener;

    private  AddressHandler handler;

    public LocationHelper(Activity activity, AddressCallback callback) {
        // Both fine and coarse permission are required; missing either leaves every field null,
        // which destroy tolerates.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {

            return;
        }
        handler = new AddressHandler(activity, callback);
         locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
         locationListener = location -> {
            reverseGeocode(activity,location);
        };
        // Updates come from the network provider with a minimum interval of 300000 ms (five
        // minutes) and a minimum distance of 0.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 300000, 0,
                locationListener);
    }

    private void reverseGeocode(Activity activity,Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        try {
            // Only the single best match is requested; a null or empty result posts nothing.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder sb = new StringBuilder();
                int maxAddressLineIndex = address.getMaxAddressLineIndex();
                if (maxAddressLineIndex >= 0) {
                    // At most the first two address lines.
                    for (int i = 0; i <= maxAddressLineIndex; i++) {
                        sb.append(address.getAddressLine(i));
                        if (i == 1) break;
                    }
                }else
                {
                    // With no address lines (max index -1), the street name alone is used.
                    sb.append(address.getThoroughfare());
                }
                Message message = handler.obtainMessage();
                message.obj = sb.toString();
                // what 1 is the only code AddressHandler acts on.
                message.what =  1;
                handler.sendMessage(message);
            }
        } catch (IOException e) {
            // A failed geocoder lookup reports no address for this fix.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the constructor returned early on the permission check.
     */
    public void  destroy(){
        if (locationManager!=null&&locationListener!=null)
            locationManager.removeUpdates(locationListener);
    }

    public interface AddressCallback {
        void addressInfo(String address);
    }
    private  static final class AddressHandler extends Handler {

        private final WeakReference<Activity> activityRef;
        private final AddressCallback callback;

        public AddressHandler(Activity activity, AddressCallback  callback) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            String string = (String) message.obj;
            switch (message.what) {
                case 1:
                    if (callback!=null)
                    callback.addressInfo(string);
                    break;
            }
        }
    }

}
