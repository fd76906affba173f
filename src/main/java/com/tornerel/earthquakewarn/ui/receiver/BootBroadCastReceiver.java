/*
 * Logs, at verbose level under the tag "BootBroadCastReceiver", the action of any broadcast that
 * is boot completed, connectivity change, user present, media checking, power connected or
 * disconnected, or Bluetooth state change. Any other action is ignored, and nothing else happens.
 */
package com.tornerel.earthquakewarn.ui.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

public class BootBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_BOOT_COMPLETED.equals(action) || ConnectivityManager.CONNECTIVITY_ACTION.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)
				|| Intent.ACTION_MEDIA_CHECKING.equals(action) || Intent.ACTION_POWER_CONNECTED.equals(action) || Intent.ACTION_POWER_DISCONNECTED.equals(action)
				|| BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			Log.v("BootBroadCastReceiver", "start PushSerevice for by " + action);
		}
	}
}
