/*
 * Stand-in for the JPush SDK (cn.jpush.android): the service an app extends to host the push connection.
 * Plain stand-in: the push service is absent, so it does nothing and cannot be bound.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
