// Stand-in for the Baidu Map SDK's base of the things drawn on the map (markers, lines).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
