/*
 * Turns raw exercise figures into localized display text and icons. It covers a fitness tier from
 * an hours value, a sport-age state, a cardio-fitness grade from sex, age and a measured value,
 * aerobic and anaerobic training-effect bands, and a lactate-threshold band with pace strings.
 * Every method is static and reads only its arguments and the Context's Resources, so the methods
 * share no state and can be called in any order. Each picks its result by ordered threshold tests
 * where the first match wins, so the order of the branches is part of each method's rules. Methods
 * with several outputs return them as one comma-joined String with fixed field positions.
 */
package com.garvolin.connect.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garvolin.connect.R;

/**
 * Has no fields and no instance members; every method is a static lookup that resolves text or
 * drawables through the Context passed in.
 */
public class ExerciseAnalyseUtil {

    /*
    体能 标题状态 0级：新手 1级：初学 2级：爱好者 3级：进阶者 4级：精英，低于10返回空
    */
    public static String getPhysicalLevel(Context context, float hours){
        // Tests run from the highest cutoff down, so each tier is half-open: 65 and up, [40,65),
        // [30,40), [20,30), [10,20). For example 35.5 fails 65 and 40 and passes 30, giving the
        // enthusiast text. NaN fails every comparison and ends at the empty string, and in that
        // case, as for any value under 10, context is never dereferenced, so a null context does
        // not throw there.
        return hours >= 65 ? context.getResources().getString(R.string.EliteAthletes) :
                hours >= 40 ? context.getResources().getString(R.string.AdvancedAthletes) :
                        hours >= 30 ? context.getResources().getString(R.string.SportsEnthusiasts) :
                                hours >= 20 ? context.getResources().getString(R.string.Beginner) :
                                        hours >= 10 ? context.getResources().getString(R.string.NewHand) : "";
    }

    /*
    体能 图标状态 0级：新手 1级：初学 2级：爱好者 3级：进阶者 4级：精英
    */
    public static Drawable getPhysicalLevelIcon(Context context, float hours) {
        // Uses the same cutoffs as getPhysicalLevel but has no empty case, so callers that hide
        // the title for low hours still get an icon here.
        int imageId;
        if (hours >= 65) {
            imageId = R.mipmap.icon_sport_jingying;
        } else if (hours >= 40) {
            imageId = R.mipmap.icon_sport_jinjie;
        } else if (hours >= 30) {
            imageId = R.mipmap.icon_sport_aihao;
        } else if (hours >= 20) {
            imageId = R.mipmap.icon_sport_chuxue;
        } else {
            // Everything under 20 lands here: the 10 to 20 novice range, but also values under 10,
            // negatives and NaN, for which the text methods return an empty string.
            imageId = R.mipmap.icon_sport_xinshou;
        }
        // Unlike the text methods, this always dereferences context, whatever the hours value.
        return context.getResources().getDrawable(imageId);
    }

    /*
    体能 描述状态  0级：新手 1级：初学 2级：爱好者 3级：进阶者 4级：精英，低于10返回空
    */
    public static String getPhysicalLevelDescription(Context context, float hours) {
        // Uses the same cutoffs as getPhysicalLevel, threshold for threshold, so a title and its
        // description always agree; a cutoff change here needs the same change in the other two
        // hours-based methods.
        return hours >= 65 ? context.getResources().getString(R.string.EliteAthletesDescription) :
                hours >= 40 ? context.getResources().getString(R.string.AdvancedAthletesDescription) :
                        hours >= 30 ? context.getResources().getString(R.string.SportsEnthusiastsDescription) :
                                hours >= 20 ? context.getResources().getString(R.string.BeginnerDescription) :
                                        hours >= 10 ? context.getResources().getString(R.string.NewHandDescription) : "";
    }

    // 运动年龄、标题状态    1 年轻 2 实际 其他 老
    public static String getAgeStateInfo(Context context, int state) {
        // Only 1 and 2 are matched; 0, negatives, 3 and anything larger all get the older text, so
        // an unset or unknown state reads as older rather than empty.
        return state == 1 ? context.getResources().getString(R.string.Younger) :
                state == 2 ? context.getResources().getString(R.string.MatchActualAge) :
                        context.getResources().getString(R.string.Older);
    }


    /*    运动年龄、描述状态(简单版) 1 年轻 2 实际 其他 老
    */
    public static String getAgeStateDescriptionSimple(Context context, int state) {
        return state == 1 ? context.getResources().getString(R.string.AgeYoungerDes1) :
                state == 2 ? context.getResources().getString(R.string.AgeFactDes1) :
                        context.getResources().getString(R.string.AgeOlderDes1);
    }

    /*    运动年龄、描述状态(完整版) 1 年轻 2 实际 其他 老
    */
    public static String getAgeStateDescriptionAll(Context context, int state) {
        // Builds a numbered list joined by newlines with no trailing newline: state 1 and the
        // fallback each have three items, and state 2 has two. For state 2 the result is "1." +
        // AgeFactDes1 + "\n2." + AgeFactDes2.
        return state == 1 ? "1." + context.getResources().getString(R.string.AgeYoungerDes1) + "\n2." + context.getResources().getString(R.string.AgeYoungerDes2) + "\n3." + context.getResources().getString(R.string.AgeYoungerDes3) :
                state == 2 ? "1." + context.getResources().getString(R.string.AgeFactDes1) + "\n2." + context.getResources().getString(R.string.AgeFactDes2) :
                        "1." + context.getResources().getString(R.string.AgeOlderDes1) + "\n2." + context.getResources().getString(R.string.AgeOlderDes2) + "\n3." + context.getResources().getString(R.string.AgeOlderDes3);
    }

    /*
     *  运动年龄、描述状态(图标)
     *        0-2 年轻 3-4 实际 其他 老
     */
    public static Drawable getAgeStateDrawable(Context context, int state) {
        // The state numbering here differs from the three text methods above: there only 1 and 2
        // are special, while here 0 to 2 give the younger icon and 3 to 4 the actual-age icon, so
        // the same int can pick different categories in the two families (2 gives the actual-age
        // text but the younger icon).
        int imageId;
        switch (state) {
            case 0:
            case 1:
            case 2://年轻
                imageId = R.mipmap.icon_age_younger;
                break;
            case 3:
            case 4://实际
                imageId = R.mipmap.icon_age_fact;
                break;
            default://老
                // Negative values and everything from 5 up take the older icon.
                imageId = R.mipmap.icon_age_older;
                break;
        }
        return context.getResources().getDrawable(imageId);
    }

    /*  有氧年龄等级，按性别、年龄与最大摄氧量判定
        返回：等级,状态,进度条进度,描述；年龄不足20岁时返回 --,-1,0,
    */
    public static String getAgeLevelState(Context context, int gender, int age, float num) { //1:男，0:女
        // These defaults are returned untouched when no age branch matches, which happens for
        // every age under 20, negatives included; on that path context is never dereferenced.
        String ageLevelOutput = "--";
        String ageLevelStatusOutput = "";
        int ageLevelStatusOutput2 = -1;
        // The bar lengths set below are 95, 75 and 50 for Top, Excellent and Good and 50, 75 and
        // 90 for Ordinary, Poor and VeryPoor. The bar therefore grows away from the middle in both
        // directions, while ageLevelStatusOutput2 (1 for the upper three, 0 for the lower three)
        // tells which side.
        int probressLength = 0;
        // Only gender 1 takes the male tables; 0 and any other value, such as 2 or -1, use the
        // female tables.
        if (gender == 1) {//人群特征：男性
            // Each age band holds five descending cutoffs on num that split it into six grades,
            // and the first cutoff met wins. Anything below the lowest becomes VeryPoor, as does
            // NaN, which fails every comparison. Example: age 25 with num 50.0 fails 66.3 and 55.2
            // and passes 48, giving Good with flag 1 and length 50.
            if (age >= 20 && age < 30) {//年龄：20～29岁
                // num is a float compared against double literals, so it is widened to double
                // first; a float whose stored value sits a hair under a decimal cutoff is graded
                // below that cutoff.
                if (num >= 66.3) {
                    // Top always pairs flag 1 with the longest upper bar, 95.
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 55.2) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 48) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 40.1) {
                    // Ordinary shares bar length 50 with Good; only the flag, 0 here and 1 there,
                    // tells the two apart in the output.
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 32.1) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    // VeryPoor has the longest lower bar, 90, mirroring Top's 95 on the upper
                    // side.
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            } else if (age >= 30 && age < 40) {//年龄：30～39岁
                if (num >= 59.8) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 49.2) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 42.4) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 35.9) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 30.2) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            } else if (age >= 40 && age < 50) {//年龄：40～49岁
                if (num >= 55.6) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 45) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 37.8) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 31.9) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 26.8) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            } else if (age >= 50 && age < 60) {//年龄：50～59岁
                if (num >= 50.7) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 39.7) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 32.6) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 27.1) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 22.8) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            } else if (age >= 70 && age < 80) {//年龄：70～79岁
                if (num >= 39.7) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 30.4) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 24.4) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 20.4) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 17.1) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            } else if (age >= 60) {//年龄：60～69岁及80岁以上
                if (num >= 43) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 34.5) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 28.2) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 23.7) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 19.8) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            }

        } else { //人群特征：女性

            // The female tables have the same six-grade shape, flags and bar lengths as the male
            // ones, with lower cutoffs. Example: age 25 with num 50.0 is Excellent here (at least
            // 44.7) but only Good in the male table.
            if (age >= 20 && age < 30) {//年龄：20～29岁
                if (num >= 56) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 44.7) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 37.6) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 30.5) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 23.9) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            } else if (age >= 30 && age < 40) {//年龄：30～39岁
                if (num >= 45.8) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 36.1) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 30.2) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 25.3) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 20.9) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            } else if (age >= 40 && age < 50) {//年龄：40～49岁
                if (num >= 41.7) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 32.4) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 26.7) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 22.1) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 18.8) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            } else if (age >= 50 && age < 60) {//年龄：50～59岁
                if (num >= 35.9) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 27.6) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 23.4) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 19.9) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 17.3) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }

            } else if (age >= 70 && age < 80) {//年龄：70～79岁
                if (num >= 24.1) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 20.8) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 18.3) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 15.6) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 13.6) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            } else if (age >= 60) {//年龄：60～69岁及80岁以上
                if (num >= 29.4) {
                    ageLevelOutput = context.getResources().getString(R.string.Top);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoTop);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 95;
                } else if (num >= 23.8) {
                    ageLevelOutput = context.getResources().getString(R.string.Excellent);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoExcellent);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 75;
                } else if (num >= 20) {
                    ageLevelOutput = context.getResources().getString(R.string.Good);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoGood);
                    ageLevelStatusOutput2 = 1;
                    probressLength = 50;
                } else if (num >= 17.2) {
                    ageLevelOutput = context.getResources().getString(R.string.Ordinary);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoOrdinary);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 50;
                } else if (num >= 14.6) {
                    ageLevelOutput = context.getResources().getString(R.string.Poor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 75;
                } else {
                    ageLevelOutput = context.getResources().getString(R.string.VeryPoor);
                    ageLevelStatusOutput = context.getResources().getString(R.string.Vo2InfoVeryPoor);
                    ageLevelStatusOutput2 = 0;
                    probressLength = 90;
                }
            }
        }


        // Four fields in fixed order: grade title, flag, bar length, description. No field is
        // escaped, so a comma inside a localized grade or description string would show up as an
        // extra separator; keeping the description last means such a comma can only add trailing
        // fields.
        return ageLevelOutput + "," + ageLevelStatusOutput2 + "," + probressLength + "," + ageLevelStatusOutput;
    }

    /*  无氧训练效果、标题状态（数值）
    (1,2] Level12、(2,3] Level23、(3,4] Level34、(4,5]及大于6 Level45、(5,6] Level56、其他 Level01
    */
    public static String getAnaerobicTrainingResult(Context context, float result) {
        // The first test needs both bounds, so a value over 6 skips it and is caught by the > 4
        // test, while (5,6] is checked first so that > 4 does not swallow it. Values of 1 or less,
        // including zero, negatives and NaN, reach Level01. Example: 3.0 is not > 3, so it is
        // Level23, while 3.01 is Level34. The casts only widen the float and, with whole-number
        // cutoffs, never change the outcome.
        return (double) result > 5.0D && result <= 6.0F ? context.getResources().getString(R.string.TrainingEffectLevel56) :
                (double) result > 4.0D ? context.getResources().getString(R.string.TrainingEffectLevel45) :
                        (double) result > 3.0D ? context.getResources().getString(R.string.TrainingEffectLevel34) :
                                (double) result > 2.0D ? context.getResources().getString(R.string.TrainingEffectLevel23) :
                                        (double) result > 1.D ? context.getResources().getString(R.string.TrainingEffectLevel12) :
                                                context.getResources().getString(R.string.TrainingEffectLevel01);
    }
    /*  无氧训练效果、描述状态(简单版)
    */
    public static String getAnaerobicTrainingDescriptionSimple(Context context, float status) {
        // Starts from the Level01 text so that every input no branch catches, such as values up to
        // 1 or NaN, still returns a description.
        String trainingEffectState = context.getResources().getString(R.string.AnaerobicTrainingEffectLevel01Description1);

        // Uses the same band order as getAnaerobicTrainingResult, so for any input the description
        // matches the title, and values above 6 get the Level45 text.
        if ((double) status > 5.0D && status <= 6.0F) {
            trainingEffectState = context.getResources().getString(R.string.AnaerobicTrainingEffectLevel56Description1);
        } else if ((double) status > 4.0D) {
            trainingEffectState = context.getResources().getString(R.string.AnaerobicTrainingEffectLevel45Description1);
        } else if ((double) status > 3.0D) {
            trainingEffectState = context.getResources().getString(R.string.AnaerobicTrainingEffectLevel34Description1);
        } else if ((double) status > 2.0D) {
            trainingEffectState = context.getResources().getString(R.string.AnaerobicTrainingEffectLevel23Description1);
        } else if ((double) status > 1.D) {
            trainingEffectState = context.getResources().getString(R.string.AnaerobicTrainingEffectLevel12Description1);
        }

        return trainingEffectState;
    }

    /*  无氧训练效果、描述状态(完整版)，分条编号
     */
    public static String getAnaerobicTrainingDescriptionAll(Context context, float statusAll) {
        // The default is the two-item Level01 list, and each branch below replaces it wholesale.
        // Items are joined as "1." + first line + "\n2." + second line, with no trailing newline.
        String trainingEffectState = "1." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel01Description1) + "\n2." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel01Description2);
        if ((double) statusAll > 5.0D && statusAll <= 6.0F) {
            // Only the (5,6] band has a third item in the anaerobic full list; for example 5.5
            // gives three numbered lines.
            trainingEffectState = "1." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel56Description1) + "\n2." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel56Description2) + "\n3." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel56Description3);
        } else if ((double) statusAll > 4.0D) {
            trainingEffectState = "1." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel45Description1) + "\n2." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel45Description2);
        } else if ((double) statusAll > 3.0D) {
            trainingEffectState = "1." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel34Description1) + "\n2." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel34Description2);
        } else if ((double) statusAll > 2.0D) {
            trainingEffectState = "1." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel23Description1) + "\n2." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel23Description2);
        } else if ((double) statusAll > 1.D) {
            trainingEffectState = "1." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel12Description1) + "\n2." + context.getResources().getString(R.string.AnaerobicTrainingEffectLevel12Description2);
        }

        return trainingEffectState;
    }

    /*  有氧训练效果、标题状态（数值）
    (1,2] Level12、(2,3] Level23、(3,4] Level34、(4,5]及大于6 Level45、(5,6] Level56、其他 Level01
    */
    public static String getAerobicTrainingResult(Context context, float resultAll) {
        // Uses the same band rules and the same TrainingEffectLevel strings as
        // getAnaerobicTrainingResult, so aerobic and anaerobic scores of equal value show the same
        // title; only the description methods differ by kind.
        return (double) resultAll > 5.0D && resultAll <= 6.0F ? context.getResources().getString(R.string.TrainingEffectLevel56) :
                (double) resultAll > 4.0D ? context.getResources().getString(R.string.TrainingEffectLevel45) :
                        (double) resultAll > 3.0D ? context.getResources().getString(R.string.TrainingEffectLevel34) :
                                (double) resultAll > 2.0D ? context.getResources().getString(R.string.TrainingEffectLevel23) :
                                        (double) resultAll > 1.D ? context.getResources().getString(R.string.TrainingEffectLevel12) :
                                                context.getResources().getString(R.string.TrainingEffectLevel01);
    }

    /*  有氧训练效果、描述状态(简单版)
    */
    public static String getAerobicTrainingDescriptionSimple(Context context, float statusAll) {
        // As on the anaerobic side, the Level01 aerobic text is the fallback for values up to 1,
        // negatives and NaN.
        String trainingEffectState = context.getResources().getString(R.string.AerobicTrainingEffectLevel01Description1);
        if ((double) statusAll > 5.0D && statusAll <= 6.0F) {
            trainingEffectState = context.getResources().getString(R.string.AerobicTrainingEffectLevel56Description1);
        } else if ((double) statusAll > 4.0D) {
            trainingEffectState = context.getResources().getString(R.string.AerobicTrainingEffectLevel45Description1);
        } else if ((double) statusAll > 3.0D) {
            trainingEffectState = context.getResources().getString(R.string.AerobicTrainingEffectLevel34Description1);
        } else if ((double) statusAll > 2.0D) {
            trainingEffectState = context.getResources().getString(R.string.AerobicTrainingEffectLevel23Description1);
        } else if ((double) statusAll > 1.D) {
            trainingEffectState = context.getResources().getString(R.string.AerobicTrainingEffectLevel12Description1);
        }

        return trainingEffectState;
    }

    /*  有氧训练效果、描述状态(完整版)，分条编号
    */
    public static String getAerobicTrainingDescriptionAll(Context context, float statusAll) {
        // Unlike the anaerobic full list, here the (3,4] band is the one with three items, and
        // (5,6] has only two.
        String trainingEffectState = "1." + context.getResources().getString(R.string.AerobicTrainingEffectLevel01Description1) + "\n2." + context.getResources().getString(R.string.AerobicTrainingEffectLevel01Description2);
        if ((double) statusAll > 5.0D && statusAll <= 6.0F) {
            // Example: 5.5 gives a two-line list from the Level56 aerobic lines.
            trainingEffectState = "1." + context.getResources().getString(R.string.AerobicTrainingEffectLevel56Description1) + "\n2." + context.getResources().getString(R.string.AerobicTrainingEffectLevel56Description2);
        } else if ((double) statusAll > 4.0D) {
            trainingEffectState = "1." + context.getResources().getString(R.string.AerobicTrainingEffectLevel45Description1) + "\n2." + context.getResources().getString(R.string.AerobicTrainingEffectLevel45Description2);
        } else if ((double) statusAll > 3.0D) {
            // Example: 3.5 fails the (5,6] and > 4 tests and passes > 3, giving three numbered
            // lines from AerobicTrainingEffectLevel34.
            trainingEffectState = "1." + context.getResources().getString(R.string.AerobicTrainingEffectLevel34Description1) + "\n2." + context.getResources().getString(R.string.AerobicTrainingEffectLevel34Description2) + "\n3." + context.getResources().getString(R.string.AerobicTrainingEffectLevel34Description3);
        } else if ((double) statusAll > 2.0D) {
            trainingEffectState = "1." + context.getResources().getString(R.string.AerobicTrainingEffectLevel23Description1) + "\n2." + context.getResources().getString(R.string.AerobicTrainingEffectLevel23Description2);
        } else if ((double) statusAll > 1.D) {
            trainingEffectState = "1." + context.getResources().getString(R.string.AerobicTrainingEffectLevel12Description1) + "\n2." + context.getResources().getString(R.string.AerobicTrainingEffectLevel12Description2);
        }

        return trainingEffectState;
    }

    // 根据性别与数值获取乳酸阈心率等级、描述及马拉松配速区间
    public static String getLactateThresholdHeartRateState(Context context, int gender, int tmp) {
        // All five fields start empty; the lowest-tmp band sets only the title and description, so
        // its second state and both pace strings stay empty in the output.
        String lactateThresholdHeartRateState = "";
        String lactateThresholdHeartRateDescription = "";
        String lactateThresholdHeartRateState2 = "";
        String lactateMarathonStartSpeed = "";
        String lactateMarathonEndSpeed = "";
        // Only gender 1 uses the male cutoffs; any other value uses the female ones.
        if (gender == 1) {//男
            // At or below 182 the else branch applies. Above it the bands are (182,206],
            // (206,230], (230,244], (244,273], (273,326], (326,356] and above 356. In every band
            // the second state is the title of the band just below it in tmp.
            if (tmp > 182) {
                // Example: tmp 200 passes > 182 and <= 206, giving MasterSportsman, second state
                // InternationalAthletes, and pace strings 3.02 and 3.29.
                if (tmp <= 206) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.MasterSportsman);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.InternationalAthletes);
                    lactateMarathonStartSpeed = "3.02";
                    lactateMarathonEndSpeed = "3.29";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInMasterSportsman);
                } else if (tmp <= 230) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.PlayerLevel1);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.MasterSportsman);
                    // The pace pair is fixed text for each band, not computed from tmp, and the
                    // female table repeats the same pair for the same title.
                    lactateMarathonStartSpeed = "3.26";
                    lactateMarathonEndSpeed = "3.37";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInPlayerLevel1);
                } else if (tmp <= 244) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.PlayerLevel2);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.PlayerLevel1);
                    lactateMarathonStartSpeed = "3.50";
                    lactateMarathonEndSpeed = "4.29";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInPlayerLevel2);
                } else if (tmp <= 273) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.PlayerLevel3);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.PlayerLevel2);
                    lactateMarathonStartSpeed = "4.04";
                    lactateMarathonEndSpeed = "4.43";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInPlayerLevel3);
                } else if (tmp <= 326) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.PopularEliteLevel);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.PlayerLevel3);
                    lactateMarathonStartSpeed = "4.33";
                    lactateMarathonEndSpeed = "5.06";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInPopularEliteLevel);
                } else if (tmp <= 356) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.VolkswagenLevel1);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.PopularEliteLevel);
                    lactateMarathonStartSpeed = "5.26";
                    lactateMarathonEndSpeed = "6.05";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInVolkswagenLevel1);
                } else {
                    // Above 356 there is no upper limit, so every larger tmp, up to the int
                    // maximum, gets this last band.
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.VolkswagenLevel2);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.VolkswagenLevel1);
                    lactateMarathonStartSpeed = "5.56";
                    lactateMarathonEndSpeed = "6.15";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInVolkswagenLevel2);
                }
            } else {
                // tmp of 182 and below, zero and negatives included, ends here. The second state
                // and both pace fields stay empty, so the output ends in three commas after the
                // description.
                lactateThresholdHeartRateState = context.getResources().getString(R.string.InternationalAthletes);
                lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInInternationalAthletes);
            }
        } else {//女性
            // The female bands use different cutoffs (209, 217, 269, 283, 306, 365, 375) but the
            // same titles, second states and pace strings per band as the male table. Example: tmp
            // 300 is > 283 and <= 306, giving PlayerLevel3 with second state PlayerLevel2 and
            // paces 4.04 and 4.43.
            if (tmp > 209) {
                if (tmp <= 217) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.MasterSportsman);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.InternationalAthletes);
                    lactateMarathonStartSpeed = "3.02";
                    lactateMarathonEndSpeed = "3.29";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInMasterSportsman);
                } else if (tmp <= 269) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.PlayerLevel1);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.MasterSportsman);
                    lactateMarathonStartSpeed = "3.26";
                    lactateMarathonEndSpeed = "3.37";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInPlayerLevel1);
                } else if (tmp <= 283) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.PlayerLevel2);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.PlayerLevel1);
                    lactateMarathonStartSpeed = "3.50";
                    lactateMarathonEndSpeed = "4.29";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInPlayerLevel2);
                } else if (tmp <= 306) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.PlayerLevel3);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.PlayerLevel2);
                    lactateMarathonStartSpeed = "4.04";
                    lactateMarathonEndSpeed = "4.43";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInPlayerLevel3);
                } else if (tmp <= 365) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.PopularEliteLevel);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.PlayerLevel3);
                    lactateMarathonStartSpeed = "4.33";
                    lactateMarathonEndSpeed = "5.06";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInPopularEliteLevel);
                } else if (tmp <= 375) {
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.VolkswagenLevel1);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.PopularEliteLevel);
                    lactateMarathonStartSpeed = "5.26";
                    lactateMarathonEndSpeed = "6.05";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInVolkswagenLevel1);
                } else {
                    // Every tmp above 375 lands in this last band; there is no upper limit.
                    lactateThresholdHeartRateState = context.getResources().getString(R.string.VolkswagenLevel2);
                    lactateThresholdHeartRateState2 = context.getResources().getString(R.string.VolkswagenLevel1);
                    lactateMarathonStartSpeed = "5.56";
                    lactateMarathonEndSpeed = "6.15";
                    lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInVolkswagenLevel2);
                }
            } else {
                // The same lowest-band output as the male branch, reached here for any tmp up to
                // 209.
                lactateThresholdHeartRateState = context.getResources().getString(R.string.InternationalAthletes);
                lactateThresholdHeartRateDescription = context.getResources().getString(R.string.HeartLevelDescriptionsInInternationalAthletes);
            }
        }
        // Five comma-joined fields: title, description, second state, start pace, end pace. Unlike
        // getAgeLevelState, the description sits second rather than last, so a comma inside it
        // would shift the positions of the three fields after it.
        return lactateThresholdHeartRateState + "," + lactateThresholdHeartRateDescription + "," + lactateThresholdHeartRateState2 + "," + lactateMarathonStartSpeed + "," + lactateMarathonEndSpeed;
    }
}
