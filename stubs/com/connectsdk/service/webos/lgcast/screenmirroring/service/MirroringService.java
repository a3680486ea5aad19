package com.connectsdk.service.webos.lgcast.screenmirroring.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Connect SDK's screen-mirroring service, which this app never starts; it exists so
 * the synthetic outline class that names it compiles.
 */
public class MirroringService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
