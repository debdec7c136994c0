// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves; it plays the
// device's locator. While started, a client hands its registered listeners a fix on the main
// thread: at once, then every scan span of its option (only once per start if the span is below
// 1000 ms). The fix is the device position: by default the one the settings give, i.e. the system
// properties location.latitude (default 22.5431), location.longitude (default 114.0579),
// location.address (default "广东省深圳市福田区深南大道6008号") and location.city (default "深圳市"),
// with type BDLocation.TypeGpsLocation; the address and city only when the option asks for them.
// A test moves the device with LocationClient.setPosition, which also hands the new position to
// every started client at once.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static final List<LocationClient> startedClients = new CopyOnWriteArrayList<LocationClient>();
    private static volatile BDLocation position;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    /**
     * Not in the SDK: its LocationClient constructor leaves other clients running.
     */
    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        // A started client of another Application instance belongs to an app process that has
        // ended (test runs create one Application after another in the same JVM): drop it.
        for (LocationClient client : startedClients) {
            if (client.context != this.context) {
                client.stop();
            }
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        startedClients.add(this);
        handler.post(locate);
    }

    public void stop() {
        started = false;
        startedClients.remove(this);
        handler.removeCallbacks(locate);
    }

    /**
     * Moves the device to the given fix (null: back to the position the settings give) and hands
     * it, on the main thread, to the listeners of every started client; later fixes repeat it.
     */
    public static void setPosition(BDLocation fix) {
        position = fix;
        for (final LocationClient client : startedClients) {
            client.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (client.started) {
                        client.deliver();
                    }
                }
            });
        }
    }

    /** setPosition with a fix of type TypeGpsLocation at these coordinates, address and city. */
    public static void setPosition(double latitude, double longitude, String address, String city) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setAddress(new Address(address));
        fix.setCity(city);
        setPosition(fix);
    }

    /**
     * Listeners get whatever type setPosition gave, TypeGpsLocation by default. The SDK's locator
     * also reports other types, such as TypeNetWorkLocation, depending on how it located.
     */
    private void deliver() {
        BDLocation fix = currentPosition();
        if (!option.isNeedAddress()) {
            fix.setAddress(null);
            fix.setCity(null);
        }
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            // each listener gets its own copy, as each fix from the locator is a new object
            listener.onReceiveLocation(new BDLocation(fix));
        }
    }

    private static BDLocation currentPosition() {
        BDLocation moved = position;
        if (moved != null) {
            return new BDLocation(moved);
        }
        BDLocation fix = new BDLocation();
        fix.setLatitude(Double.parseDouble(System.getProperty("location.latitude", "22.5431")));
        fix.setLongitude(Double.parseDouble(System.getProperty("location.longitude", "114.0579")));
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setAddress(new Address(System.getProperty("location.address", "广东省深圳市福田区深南大道6008号")));
        fix.setCity(System.getProperty("location.city", "深圳市"));
        return fix;
    }
}
