/*
 * Holds one exercise record's summary figures, several arrays, a goal object and lists of
 * CadenceInfo, HeartRateInfo and VerticalOsInfo entries, and flattens it to and from a Parcel.
 * writeToParcel emits thirty-seven values in the order the fields are declared, and the Parcel
 * constructor reads them back in the identical order with the matching type for each. Because the
 * Parcel holds no names or types, any change on one side must be mirrored at the same position on
 * the other, or every later field is read from the wrong bytes.
 */
package com.garvolin.connect.bean.responseBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvolin.connect.bean.requestBean.SportTargetBean;
import com.garvolin.connect.db.CadenceInfo;
import com.garvolin.connect.db.HeartRateInfo;
import com.garvolin.connect.db.VerticalOsInfo;

import java.util.List;

public class ExerciseDataLatestBean implements Parcelable {
    public String avgSpeed;
    public String avgMatchSpeed;
    public int[] bestRunTime;
    public float distance;
    public String durationTime;
    public String endTime;
    public int[] fitnessAge;
    public int id;
    public SportTargetBean kGarvolinArc3SportsGoalVo;
    public float meanCadence;
    public float meanFlight;
    public float meanStaFliRatio;
    public float meanStance;
    public float meanVerticalOscillation;
    public float[] pace;
    public String startTime;
    public int steps;
    public float[] teAerobic;
    public float[] teAnaerobic;
    public float useEnergy;
    public float[] vValueOut;
    public float[] runLevelOut;
    public int durationMinutes;
    public float cadenceMax;
    public List<CadenceInfo> cadenceVoList;
    public List<HeartRateInfo> heartRateVoList;
    public List<VerticalOsInfo> verticalOsVoList;
    public float[] personalZone;
    public String recoveryDateTime;
    public double recoveryProportion;
    public String recoveryTime;
    public String [] personalZoneTime;
    public double [] personalZonePercent;
    public int heartRateMax;
    public int heartRateMin;
    public float lastStaminaScore;
    public String entityName;

    /**
     * Leaves numbers at zero and every array, list, string and the goal null until assigned.
     */
    public ExerciseDataLatestBean() {
    }

    protected ExerciseDataLatestBean(Parcel in) {
        avgSpeed = in.readString();
        avgMatchSpeed = in.readString();
        // createIntArray reads a length and then that many ints, giving null when writeIntArray
        // was given null; the float, double and String array reads below use the same
        // length-prefixed form.
        bestRunTime = in.createIntArray();
        distance = in.readFloat();
        durationTime = in.readString();
        endTime = in.readString();
        fitnessAge = in.createIntArray();
        id = in.readInt();
        // The class loader lets readParcelable resolve the class name that writeParcelable stored;
        // a null goal reads back as null.
        kGarvolinArc3SportsGoalVo = in.readParcelable(SportTargetBean.class.getClassLoader());
        meanCadence = in.readFloat();
        meanFlight = in.readFloat();
        meanStaFliRatio = in.readFloat();
        meanStance = in.readFloat();
        meanVerticalOscillation = in.readFloat();
        pace = in.createFloatArray();
        startTime = in.readString();
        steps = in.readInt();
        teAerobic = in.createFloatArray();
        teAnaerobic = in.createFloatArray();
        useEnergy = in.readFloat();
        vValueOut = in.createFloatArray();
        runLevelOut = in.createFloatArray();
        durationMinutes = in.readInt();
        cadenceMax = in.readFloat();
        // Each list is rebuilt with its element type's CREATOR; a null list reads back as null and
        // an empty one as an empty ArrayList. The cadence, heart-rate, vertical order must match
        // writeToParcel.
        cadenceVoList = in.createTypedArrayList(CadenceInfo.CREATOR);
        heartRateVoList = in.createTypedArrayList(HeartRateInfo.CREATOR);
        verticalOsVoList = in.createTypedArrayList(VerticalOsInfo.CREATOR);
        personalZone = in.createFloatArray();
        recoveryDateTime = in.readString();
        // recoveryProportion is the only scalar double, so it needs readDouble here; reading it as
        // a float would take too few bytes and shift every later field.
        recoveryProportion = in.readDouble();
        recoveryTime = in.readString();
        // The String array and the double array are separate length-prefixed entries; nothing here
        // ties their lengths to each other or to personalZone.
        personalZoneTime = in.createStringArray();
        personalZonePercent = in.createDoubleArray();
        heartRateMax = in.readInt();
        heartRateMin = in.readInt();
        lastStaminaScore = in.readFloat();
        entityName = in.readString();
    }

    public static final Creator<ExerciseDataLatestBean> CREATOR = new Creator<ExerciseDataLatestBean>() {
        @Override
        public ExerciseDataLatestBean createFromParcel(Parcel in) {
            return new ExerciseDataLatestBean(in);
        }

        @Override
        public ExerciseDataLatestBean[] newArray(int size) {
            return new ExerciseDataLatestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avgSpeed);
        dest.writeString(avgMatchSpeed);
        dest.writeIntArray(bestRunTime);
        dest.writeFloat(distance);
        dest.writeString(durationTime);
        dest.writeString(endTime);
        dest.writeIntArray(fitnessAge);
        dest.writeInt(id);
        dest.writeParcelable(kGarvolinArc3SportsGoalVo, flags);
        dest.writeFloat(meanCadence);
        dest.writeFloat(meanFlight);
        dest.writeFloat(meanStaFliRatio);
        dest.writeFloat(meanStance);
        dest.writeFloat(meanVerticalOscillation);
        dest.writeFloatArray(pace);
        dest.writeString(startTime);
        dest.writeInt(steps);
        dest.writeFloatArray(teAerobic);
        dest.writeFloatArray(teAnaerobic);
        dest.writeFloat(useEnergy);
        dest.writeFloatArray(vValueOut);
        dest.writeFloatArray(runLevelOut);
        dest.writeInt(durationMinutes);
        dest.writeFloat(cadenceMax);
        // writeTypedList writes the size and then each element through its own writeToParcel,
        // using -1 for a null list.
        dest.writeTypedList(cadenceVoList);
        dest.writeTypedList(heartRateVoList);
        dest.writeTypedList(verticalOsVoList);
        dest.writeFloatArray(personalZone);
        dest.writeString(recoveryDateTime);
        dest.writeDouble(recoveryProportion);
        dest.writeString(recoveryTime);
        dest.writeStringArray(personalZoneTime);
        dest.writeDoubleArray(personalZonePercent);
        dest.writeInt(heartRateMax);
        dest.writeInt(heartRateMin);
        dest.writeFloat(lastStaminaScore);
        dest.writeString(entityName);
    }
}
