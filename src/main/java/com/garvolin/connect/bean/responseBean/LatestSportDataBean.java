/*
 * Bundles the latest sport figures (steps, durations, distance, energy, averages and day counts)
 * with a nested goal object, and makes both Parcelable. writeToParcel sends eleven flat values and
 * then the goal through writeParcelable, which stores the goal's class name before its fields. The
 * Parcel constructor reads the same values in the same order and rebuilds the goal with
 * readParcelable. Nine of the eleven flat values are strings, while distance is a double and
 * useEnergy an int, so the read and write calls must match these types field by field.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

public class LatestSportDataBean implements Parcelable {

    public String steps;
    public String duration;
    public String durationMinutes;
    public double distance;
    public int useEnergy;
    public String speedAvg;
    public String heartRateAvg;
    public String cumulativeDays;
    public String continuousDays;
    public String totalDuration;
    public String totalDistance;
    /**
     * Goal figures kept alongside the flat values; unlike the outer useEnergy int, the nested
     * useEnergy is a string.
     */
    public KGarvolinArc3SportsGoalVo kGarvolinArc3SportsGoalVo;

    public LatestSportDataBean() {
    }

    /**
     * Each read call must match its write: a readInt where a writeString was used would misread
     * every value after it.
     */
    protected LatestSportDataBean(Parcel in) {
        steps = in.readString();
        duration = in.readString();
        durationMinutes = in.readString();
        distance = in.readDouble();
        useEnergy = in.readInt();
        speedAvg = in.readString();
        heartRateAvg = in.readString();
        cumulativeDays = in.readString();
        continuousDays = in.readString();
        totalDuration = in.readString();
        totalDistance = in.readString();
        // Passes the nested class's loader so readParcelable can resolve KGarvolinArc3SportsGoalVo.
        // The result is null when the writer parcelled a null goal.
        kGarvolinArc3SportsGoalVo = in.readParcelable(KGarvolinArc3SportsGoalVo.class.getClassLoader());
    }

    public static final Creator<LatestSportDataBean> CREATOR = new Creator<LatestSportDataBean>() {
        @Override
        public LatestSportDataBean createFromParcel(Parcel in) {
            return new LatestSportDataBean(in);
        }

        @Override
        public LatestSportDataBean[] newArray(int size) {
            return new LatestSportDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(steps);
        dest.writeString(duration);
        dest.writeString(durationMinutes);
        dest.writeDouble(distance);
        dest.writeInt(useEnergy);
        dest.writeString(speedAvg);
        dest.writeString(heartRateAvg);
        dest.writeString(cumulativeDays);
        dest.writeString(continuousDays);
        dest.writeString(totalDuration);
        dest.writeString(totalDistance);
        // writeParcelable prefixes the goal with its class name and writes a null marker when the
        // goal is null, which is what lets the constructor's readParcelable return null for it.
        dest.writeParcelable(kGarvolinArc3SportsGoalVo, flags);
    }

    /**
     * Nested goal holding durationTime, steps and useEnergy, all as strings; its only constructor
     * takes a Parcel.
     */
    public static class KGarvolinArc3SportsGoalVo implements Parcelable {
        public String durationTime;
        public String steps;
        public String useEnergy;

        protected KGarvolinArc3SportsGoalVo(Parcel in) {
            durationTime = in.readString();
            steps = in.readString();
            useEnergy = in.readString();
        }

        public static final Creator<KGarvolinArc3SportsGoalVo> CREATOR = new Creator<KGarvolinArc3SportsGoalVo>() {
            @Override
            public KGarvolinArc3SportsGoalVo createFromParcel(Parcel in) {
                return new KGarvolinArc3SportsGoalVo(in);
            }

            @Override
            public KGarvolinArc3SportsGoalVo[] newArray(int size) {
                return new KGarvolinArc3SportsGoalVo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here is durationTime, steps, useEnergy and must match the nested constructor's
            // reads.
            dest.writeString(durationTime);
            dest.writeString(steps);
            dest.writeString(useEnergy);
        }
    }
}
