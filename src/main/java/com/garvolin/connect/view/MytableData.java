/*
 * Holds one bar of the chart: its low and high values on the value scale, a warning flag that
 * draws it in red, two text fields and two limit values passed through unchanged, and the date
 * shown in the popup.
 */
package com.garvolin.connect.view;

public class MytableData {
    String yValue;
    /**
     * Read as the bar's lower and upper ends; both at 0 suppresses the popup.
     */
    public Double xMinvalue;
    public Double xMaxValue;
    public String maxAbnormal, minAbnormal;
    public Double thresholdMax, thresholdMin;
    public boolean warningFlag;
    public String date;

    /**
     * Leaves date null; the second constructor also sets it.
     */
    public MytableData(String yvalue, Double xMinvalue, Double xMaxValue, boolean warningFlag, String maxAbnormal, String minAbnormal,
                       Double thresholdMax, Double thresholdMin) {
        this.yValue = yvalue;
        this.xMinvalue = xMinvalue;
        this.xMaxValue = xMaxValue;
        this.warningFlag = warningFlag;
        this.maxAbnormal = maxAbnormal;
        this.minAbnormal = minAbnormal;
        this.thresholdMax = thresholdMax;
        this.thresholdMin = thresholdMin;
    }

    public MytableData(String yvalue, Double xMinvalue, Double xMaxValue, boolean warningFlag, String maxAbnormal, String minAbnormal,
                       Double thresholdMax, Double thresholdMin, String date) {
        this.yValue = yvalue;
        this.xMinvalue = xMinvalue;
        this.xMaxValue = xMaxValue;
        this.warningFlag = warningFlag;
        this.maxAbnormal = maxAbnormal;
        this.minAbnormal = minAbnormal;
        this.thresholdMax = thresholdMax;
        this.thresholdMin = thresholdMin;
        this.date = date;
    }


}
