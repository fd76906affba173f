/*
 * Stand-in for the JPush SDK (cn.jpush.android): the receiver an app extends to hear from the push service.
 * Plain stand-in: the service is absent, so there is nothing to hear.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
