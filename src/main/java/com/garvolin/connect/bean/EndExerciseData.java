/*
 * Collects the summary of one finished run and passes it as a Parcelable. The summary covers start
 * and end time, distance, duration and calories, and per-segment arrays for cadence, oscillation
 * and training effects. It also covers mean gait figures, pace, level, fitness age, best times,
 * load and recovery. Scalars go through writeFloat, writeInt and writeString, and arrays through
 * writeFloatArray and writeIntArray, in one sequence that the Parcel constructor reads back.
 */
package com.garvolin.connect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EndExerciseData implements Parcelable {
    public String startTime;
    public String endTime;
    public String aveMatchSpeed;
    public float distance; //总距离
    public String duration; //总时间
    public float kcalCost; //千卡消耗
    /**
     * Array lengths are not fixed here; each array carries its own length in the parcel, so any
     * number of segments round-trips.
     */
    public float[] cadenceArray; //分段步频
    public float[] verticalOscillationArray; //分段垂直震荡
    public float[] teStamina; //分段有氧率
    public float[] teAerobic;
    public float[] teAnaerobic;
    public float meanCadence;
    public float meanStance; //平均触地时间
    public float meanFlight; //平均腾空
    public float meanStaFliRatio;
    public float meanVerticalOscillation; //垂直震荡
    public float[] vValueOut; //效率
    public float[] personalZone;
    public float[] pace; //圈配速
    public float[] runLevelOut; //跑步等级
    public int[] fitnessAge;
    public int[] bestRunTime;
    public int trainingLoad; //训练负荷
    public int recoveryTime; //恢复时长
    public String avgSpeed;
    public String entityName;


    public EndExerciseData() {
    }

    /**
     * Reads in the same order writeToParcel writes; distance and kcalCost are floats while
     * duration between them is a string, so the three must keep their positions.
     */
    protected EndExerciseData(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
        aveMatchSpeed = in.readString();
        distance = in.readFloat();
        duration = in.readString();
        kcalCost = in.readFloat();
        // createFloatArray pairs with writeFloatArray; a null array written out reads back as
        // null, and an empty one reads back as an empty array.
        cadenceArray = in.createFloatArray();
        verticalOscillationArray = in.createFloatArray();
        teStamina = in.createFloatArray();
        teAerobic = in.createFloatArray();
        teAnaerobic = in.createFloatArray();
        meanCadence = in.readFloat();
        meanStance = in.readFloat();
        meanFlight = in.readFloat();
        meanStaFliRatio = in.readFloat();
        meanVerticalOscillation = in.readFloat();
        vValueOut = in.createFloatArray();
        personalZone = in.createFloatArray();
        pace = in.createFloatArray();
        runLevelOut = in.createFloatArray();
        // The two int arrays sit between the float arrays and the two int scalars; moving them on
        // one side only breaks every later read.
        fitnessAge = in.createIntArray();
        bestRunTime = in.createIntArray();
        trainingLoad = in.readInt();
        recoveryTime = in.readInt();
        avgSpeed = in.readString();
        entityName = in.readString();
    }

    public static final Creator<EndExerciseData> CREATOR = new Creator<EndExerciseData>() {
        @Override
        public EndExerciseData createFromParcel(Parcel in) {
            return new EndExerciseData(in);
        }

        @Override
        public EndExerciseData[] newArray(int size) {
            return new EndExerciseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Time and speed values are strings and are written as given, with no formatting here.
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(aveMatchSpeed);
        dest.writeFloat(distance);
        dest.writeString(duration);
        dest.writeFloat(kcalCost);
        dest.writeFloatArray(cadenceArray);
        dest.writeFloatArray(verticalOscillationArray);
        dest.writeFloatArray(teStamina);
        dest.writeFloatArray(teAerobic);
        dest.writeFloatArray(teAnaerobic);
        dest.writeFloat(meanCadence);
        dest.writeFloat(meanStance);
        dest.writeFloat(meanFlight);
        dest.writeFloat(meanStaFliRatio);
        dest.writeFloat(meanVerticalOscillation);
        dest.writeFloatArray(vValueOut);
        dest.writeFloatArray(personalZone);
        dest.writeFloatArray(pace);
        dest.writeFloatArray(runLevelOut);
        dest.writeIntArray(fitnessAge);
        dest.writeIntArray(bestRunTime);
        dest.writeInt(trainingLoad);
        dest.writeInt(recoveryTime);
        dest.writeString(avgSpeed);
        dest.writeString(entityName);
    }
}
