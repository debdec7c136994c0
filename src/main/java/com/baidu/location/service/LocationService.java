/*
 * Wraps one location client that the whole app shares. The constructor creates it and gives it the
 * default option. Screens then add their listeners and start it, and every registered listener
 * gets each fix while the client runs. Because there is only one client, an option set or a stop
 * made by one screen applies to all the others.
 */
package com.baidu.location.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The one location client the app shares (MyApplication.locationService). Screens register their
 * listener, set the option and start it; stop stops it for every screen.
 */
public class LocationService {

    /**
     * Created once per service and never replaced, so every listener and option always goes to the
     * same client.
     */
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultLocationClientOption());
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * A fix every 3 seconds, with the address and the city (the screens read both).
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // A new option object on every call, so a caller can change the one it gets before passing
        // it to setLocationOption.
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        return option;
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
