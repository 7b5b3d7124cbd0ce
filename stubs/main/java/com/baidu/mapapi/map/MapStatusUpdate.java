// Stand-in for the Baidu Map SDK's camera change, as MapStatusUpdateFactory makes it.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) { this.status = status; }
}
