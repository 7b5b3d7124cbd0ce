/*
 * Carries one response's summed daily sport figures, a goal object and a list of per-entry
 * records, and moves them between Android components as a Parcel. writeToParcel writes the ten
 * scalar fields, then kGarvolinArc3SportsGoalVo, then sportsDataVoList, and the Parcel constructor
 * reads them back in that same order. The nested SportsDataVoList follows the same pattern for
 * each list element. Parcel data carries no field names, so the two sequences must stay aligned:
 * adding, removing or reordering a field on one side only shifts every later read onto the wrong
 * bytes.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvolin.connect.bean.requestBean.SportTargetBean;

import java.util.List;

public class DailyDataBean implements Parcelable {

    public String avgSpeed;
    public int completeTimes;
    public double distanceSum;
    public int durationMinutesSum;
    public String durationTimeSum;
    public int stepsSum;
    public int useEnergySum;
    public int lastStepsNum;
    public int lastUseEnergyNum;
    public int lastDurationMinutesNum;

    public SportTargetBean kGarvolinArc3SportsGoalVo;
    public List<SportsDataVoList> sportsDataVoList;

    /**
     * Leaves every number at zero and the strings, goal and list null until the caller fills them.
     */
    public DailyDataBean() {
    }

    protected DailyDataBean(Parcel in) {
        avgSpeed = in.readString();
        completeTimes = in.readInt();
        distanceSum = in.readDouble();
        durationMinutesSum = in.readInt();
        durationTimeSum = in.readString();
        stepsSum = in.readInt();
        useEnergySum = in.readInt();
        lastStepsNum = in.readInt();
        lastUseEnergyNum = in.readInt();
        lastDurationMinutesNum = in.readInt();
        // writeParcelable stores the class name, and SportTargetBean's class loader lets
        // readParcelable resolve it here; a goal written as null reads back as null.
        kGarvolinArc3SportsGoalVo = in.readParcelable(SportTargetBean.class.getClassLoader());
        // Gives null when the list was written as null and an empty ArrayList when it was empty,
        // so readers must handle both.
        sportsDataVoList = in.createTypedArrayList(SportsDataVoList.CREATOR);
    }

    /**
     * Parcel reads such as readParcelable and createTypedArrayList call this to rebuild instances;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<DailyDataBean> CREATOR = new Creator<DailyDataBean>() {
        @Override
        public DailyDataBean createFromParcel(Parcel in) {
            return new DailyDataBean(in);
        }

        @Override
        public DailyDataBean[] newArray(int size) {
            return new DailyDataBean[size];
        }
    };

    /**
     * Zero declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avgSpeed);
        dest.writeInt(completeTimes);
        dest.writeDouble(distanceSum);
        dest.writeInt(durationMinutesSum);
        dest.writeString(durationTimeSum);
        dest.writeInt(stepsSum);
        dest.writeInt(useEnergySum);
        dest.writeInt(lastStepsNum);
        dest.writeInt(lastUseEnergyNum);
        dest.writeInt(lastDurationMinutesNum);
        // flags are passed on so the goal object is written in the same context as this object.
        dest.writeParcelable(kGarvolinArc3SportsGoalVo, flags);
        dest.writeTypedList(sportsDataVoList);
    }

    /**
     * Per-entry record stored in sportsDataVoList; its only constructor reads from a Parcel, so
     * instances come from CREATOR or from code in this package or a subclass.
     */
    public static class SportsDataVoList implements Parcelable{

        public String avgSpeed;
        public double avgSpeedSeconds;
        public double distance;
        public double duration;
        public int durationMinutes;
        public String durationTime;
        public String runningDate;
        public int runningTimes;
        public int steps;
        public int useEnergy;

        /**
         * Reads a string, three doubles, an int, two strings and three ints: the exact sequence
         * writeToParcel emits, so a type change on either side misaligns everything after it.
         */
        protected SportsDataVoList(Parcel in) {
            avgSpeed = in.readString();
            avgSpeedSeconds = in.readDouble();
            distance = in.readDouble();
            duration = in.readDouble();
            durationMinutes = in.readInt();
            durationTime = in.readString();
            runningDate = in.readString();
            runningTimes = in.readInt();
            steps = in.readInt();
            useEnergy = in.readInt();
        }

        public static final Creator<SportsDataVoList> CREATOR = new Creator<SportsDataVoList>() {
            @Override
            public SportsDataVoList createFromParcel(Parcel in) {
                return new SportsDataVoList(in);
            }

            @Override
            public SportsDataVoList[] newArray(int size) {
                return new SportsDataVoList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avgSpeed);
            dest.writeDouble(avgSpeedSeconds);
            dest.writeDouble(distance);
            dest.writeDouble(duration);
            dest.writeInt(durationMinutes);
            dest.writeString(durationTime);
            dest.writeString(runningDate);
            dest.writeInt(runningTimes);
            dest.writeInt(steps);
            dest.writeInt(useEnergy);
        }
    }
}
