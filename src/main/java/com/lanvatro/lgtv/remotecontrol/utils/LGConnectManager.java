/*
 * Holds the one ConnectableDevice the app is working with, inside a lazily created singleton.
 * setTV stores the device, getTV returns it, and isConnected requires both that a device is set
 * and that it reports a live connection.
 */
package com.lanvatro.lgtv.remotecontrol.utils;

import com.connectsdk.device.ConnectableDevice;

public class LGConnectManager {
    private ConnectableDevice mTV;  // the TV device in use

    private LGConnectManager() {
    }

    public void setTV(ConnectableDevice tv){
        mTV = tv;
    }

    public ConnectableDevice getTV(){
        return mTV;
    }

    // check whether a TV is set and connected
    public boolean isConnected(){
        return mTV != null
                && mTV.isConnected();
    }

    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile LGConnectManager instance;

    public static LGConnectManager getInstance() {
        // The field is read once into a local, so after creation the fast path costs a single
        // volatile read; the second check inside the lock stops two threads from both creating an
        // instance.
        LGConnectManager localInstance = instance;
        if (localInstance == null) {
            synchronized (LGConnectManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new LGConnectManager();
                }
            }
        }
        return localInstance;
    }

}
