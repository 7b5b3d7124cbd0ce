/*
 * Holds the values for drawing one bar: the x-axis range, a warning flag, abnormal and threshold
 * limits, optional split points with colours, and text labels. Each constructor fills a different
 * subset of the fields. Fields a constructor skips keep Java defaults: 0 for numbers, null for
 * arrays and strings, false for flags. All fields are public and mutable, and nothing checks their
 * values.
 */
package com.garvolin.connect.view;

public class BarData {

    /**
     * Stored as double even when an int constructor supplies the value, so 10 becomes 10.0.
     */
    public double xMaxValue;
    public double xMinValue;

    /**
     * Only the nine-argument constructors set these four limits; the others leave them at 0.
     */
    public int maxAbnormal;
    public int minAbnormal;

    public int thresholdMax;
    public int thresholdMin;

    /**
     * Assigned straight from the argument, so the caller's array is shared rather than copied.
     */
    public double[] splitValue;
    public int[] splitColor;

    public String bottomText;
    public String[] rightText;
    /**
     * No constructor sets this, so it stays null unless the field is assigned directly.
     */
    public String leftText;

    public boolean warningFlag = false;
    public boolean isMonday = false;

    public BarData(String bottomText, int xMaxValue, int xMinValue, boolean warningFlag, int maxAbnormal, int minAbnormal, int thresholdMax, int thresholdMin) {
        this.bottomText = bottomText;
        this.xMaxValue = xMaxValue;
        this.xMinValue = xMinValue;
        this.warningFlag = warningFlag;
        this.maxAbnormal = maxAbnormal;
        this.minAbnormal = minAbnormal;
        this.thresholdMax = thresholdMax;
        this.thresholdMin = thresholdMin;
    }

    public BarData(String bottomText, double xMaxValue, double xMinValue, boolean warningFlag) {
        this.bottomText = bottomText;
        this.xMaxValue = xMaxValue;
        this.xMinValue = xMinValue;
        this.warningFlag = warningFlag;
    }

    public BarData(String bottomText, boolean isMonday, int xMaxValue, int xMinValue, boolean warningFlag, int maxAbnormal, int minAbnormal, int thresholdMax, int thresholdMin) {
        this.bottomText = bottomText;
        this.isMonday = isMonday;
        this.xMaxValue = xMaxValue;
        this.xMinValue = xMinValue;
        this.warningFlag = warningFlag;
        this.maxAbnormal = maxAbnormal;
        this.minAbnormal = minAbnormal;
        this.thresholdMax = thresholdMax;
        this.thresholdMin = thresholdMin;
    }

    /**
     * A call with all int arguments, such as ("Mon", true, 10, 0, false), picks this overload over
     * the double one below, though both store 10.0.
     */
    public BarData(String bottomText, boolean isMonday, int xMaxValue, int xMinValue, boolean warningFlag) {
        this.bottomText = bottomText;
        this.isMonday = isMonday;
        this.xMaxValue = xMaxValue;
        this.xMinValue = xMinValue;
        this.warningFlag = warningFlag;
    }

    public BarData(String bottomText, boolean isMonday, double xMaxValue, double xMinValue, boolean warningFlag) {
        this.bottomText = bottomText;
        this.isMonday = isMonday;
        this.xMaxValue = xMaxValue;
        this.xMinValue = xMinValue;
        this.warningFlag = warningFlag;
    }

    /**
     * rightText comes first so this signature differs from the nine-argument one above, which
     * takes isMonday in the same position.
     */
    public BarData(String[] rightText,String bottomText, int xMaxValue, int xMinValue, boolean warningFlag, int maxAbnormal, int minAbnormal, int thresholdMax, int thresholdMin) {
        this.rightText = rightText;
        this.bottomText = bottomText;
        this.xMaxValue = xMaxValue;
        this.xMinValue = xMinValue;
        this.warningFlag = warningFlag;
        this.maxAbnormal = maxAbnormal;
        this.minAbnormal = minAbnormal;
        this.thresholdMax = thresholdMax;
        this.thresholdMin = thresholdMin;
    }

    public BarData(String bottomText, double xMaxValue, double xMinValue, boolean warningFlag, double[] splitValue, int[] splitColor) {
        this.bottomText = bottomText;
        this.xMaxValue = xMaxValue;
        this.xMinValue = xMinValue;
        this.warningFlag = warningFlag;
        this.splitValue = splitValue;
        this.splitColor = splitColor;
    }

    public BarData(String bottomText, boolean isMonday, double xMaxValue, double xMinValue, boolean warningFlag, double[] splitValue, int[] splitColor) {
        this.bottomText = bottomText;
        this.isMonday = isMonday;
        this.xMaxValue = xMaxValue;
        this.xMinValue = xMinValue;
        this.warningFlag = warningFlag;
        this.splitValue = splitValue;
        this.splitColor = splitColor;
    }



}
