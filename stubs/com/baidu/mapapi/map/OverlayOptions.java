// Stand-in for Baidu map SDK com.baidu.mapapi.map.OverlayOptions: base type of what BaiduMap.addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
