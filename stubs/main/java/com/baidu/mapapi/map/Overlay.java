// Stand-in for the Baidu Map SDK's drawn item, as BaiduMap.addOverlay returns it; nothing is drawn.
package com.baidu.mapapi.map;

public class Overlay {
    public void remove() { }
}
