/*
 * Pairs a PointF position with an integer radius; a plain holder with no behaviour.
 */
package com.garvolin.connect.bean;

import android.graphics.PointF;

public class CircleRadiusPoint {
    public PointF pointF;
    public int radius;
}
