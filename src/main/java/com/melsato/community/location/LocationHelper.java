/*
 * Gives on-demand access to the device location. It picks the most accurate last known fix among
 * enabled providers that match a no-cost criteria, and it turns a fix into a district or city name
 * with the platform Geocoder. The constructor caches the context and LocationManager.
 * LocationForwarder reads the package-private callback field to pass live fixes on.
 */
package com.melsato.community.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class LocationHelper {
    /**
     * Read by LocationForwarder on every fix; while it is null, fixes are not passed on.
     */
    LocationCallback callback;
    private SimpleDateFormat dateFormat;
    private LocationManager locationManager;
    private Context context = null;
    private final long minIntervalMs = 2000;
    private final long minTimeMs = 1000;
    private final float minDistance = 0.1f;
    private LocationListener listener = new LocationForwarder(this);

    public interface LocationCallback {
        void onLocation(Location location);
    }

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = obtainLocationManager(this.context);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss.SSSZ", Locale.CHINA);
    }

    private LocationManager obtainLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Criteria used to filter providers: altitude and bearing are not required and monetary cost
     * is not allowed, with power and accuracy given as raw Criteria levels.
     */
    private Criteria createCriteria() {
        Criteria c = new Criteria();
        c.setPowerRequirement(1);
        c.setBearingAccuracy(2);
        c.setAltitudeRequired(false);
        c.setBearingRequired(false);
        c.setAccuracy(2);
        c.setCostAllowed(false);
        return c;
    }

    /**
     * Returns the sub-admin area of the first geocoder match, or the locality when that is empty,
     * but never both. The buffer stays empty for a null location, for no match, or when the
     * geocoder throws IOException.
     */
    public StringBuffer reverseGeocode(Location loc) {
        StringBuffer stringBuffer = new StringBuffer();
        if (loc != null) {
            Geocoder geocoder = new Geocoder(this.context);
            try {
                // Only one result is requested, so at most one address is examined.
                List<Address> addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    Logger.d(address);
                    if (!TextUtils.isEmpty(address.getSubAdminArea())) {
                        stringBuffer.append(address.getSubAdminArea());
                    } else if (!TextUtils.isEmpty(address.getLocality())) {
                        stringBuffer.append(address.getLocality());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuffer;
    }

    public Location getLastKnownLocation() {
        Location location = findBestLastLocation(this.context);
        return location;
    }

    /**
     * Filters enabled providers through createCriteria, then keeps the fix with the smallest
     * accuracy radius. For example, fixes of 20 m and 5 m from two providers yield the 5 m one.
     * Returns null when no location permission is granted or when no matching provider has a
     * cached fix.
     */
    private Location findBestLastLocation(Context context) {
        Location bestResult = null;
        LocationManager systemService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria cri = createCriteria();
        if (cri == null) {
            cri = new Criteria();
        }
        List<String> matchingProviders = systemService.getProviders(cri, true);
        // 0 is PackageManager.PERMISSION_GRANTED, so the method bails out only when neither coarse
        // nor fine location is granted.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") != 0 && ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            return null;
        }
        // Keep the most accurate last known fix across enabled providers
        for (String provider : matchingProviders) {
            Location location = systemService.getLastKnownLocation(provider);
            if (location != null && (bestResult == null || location.getAccuracy() < bestResult.getAccuracy())) {
                bestResult = location;
            }
        }
        return bestResult;
    }
}
