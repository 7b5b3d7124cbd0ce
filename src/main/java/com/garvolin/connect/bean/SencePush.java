package com.garvolin.connect.bean;

/**
 * Daily summary of the Sense readings: the highest and lowest value of the day dateStr for the
 * user uid. SencePushHeart and SencePushTem add the Parcel form; the saved summary files are read
 * back as plain SencePush lists, so this class is not abstract.
 */
public class SencePush {
    public String uid;
    public String dateStr;
    public double max;
    public double min;
}
