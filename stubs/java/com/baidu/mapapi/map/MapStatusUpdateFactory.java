/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): makes MapStatusUpdates.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
