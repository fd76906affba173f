/*
 * Stand-in for BGStart (org.zhx.common.bgstart.library): told how the request for the permission to open
 * screens from the background ended.
 */
package org.zhx.common.bgstart.library.api;

public interface PermissionLisenter {

    /** The app may open screens from the background. */
    void onGranted();

    /** The user declined to go to the settings. */
    void cancel();

    /** The permission is refused. */
    void onDenied();
}
