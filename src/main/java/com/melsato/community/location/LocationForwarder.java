/*
 * Adapts the platform LocationListener to LocationHelper's single callback. Provider status events
 * are ignored, and each location fix goes to whatever callback the helper holds at that moment.
 */
package com.melsato.community.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationForwarder implements LocationListener {
    final LocationHelper helper;

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    LocationForwarder(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location loc) {
        loc.getLatitude();
        loc.getLongitude();
        loc.getProvider();
        loc.getAccuracy();
        loc.getAltitude();
        loc.getBearing();
        loc.getSpeed();
        // The callback is read at delivery time, so fixes that arrive while it is null are
        // dropped.
        if (this.helper.callback != null) {
            this.helper.callback.onLocation(loc);
        }
    }
}
