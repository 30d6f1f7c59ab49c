package com.baidu.duer.dcs.framework.location;

/**
 * 端上位置，由 LocationHandler 提供
 */
public class Location {
    private LocationHandler locationHandler;

    public LocationHandler getLocationHandler() {
        return locationHandler;
    }

    public void setLocationHandler(LocationHandler locationHandler) {
        this.locationHandler = locationHandler;
    }

    public enum EGeoCoordinateSystem {
        WGS84, DB09LL, DB09MC
    }

    public interface LocationHandler {
        double getLongitude();

        double getLatitude();

        String getCity();

        EGeoCoordinateSystem getGeoCoordinateSystem();
    }
}
