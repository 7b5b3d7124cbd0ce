/*
 * Pairs each chart type with its y-axis unit label, axis name and the yIsReplaceDecimal flag, true
 * only for HEART_RATE.
 */
package com.garvolin.connect.view;

public enum TableViewType{
    HEART_RATE("次/分钟", "心率", true),
    TEMPATURE("°C", "体温", false);

    String yValueUnit;
    String yName;
    boolean yIsReplaceDecimal;
    TableViewType(String yValueUnit, String yName, boolean b) {
        this.yValueUnit = yValueUnit;
        this.yName = yName;
        yIsReplaceDecimal = b;
    }
}
