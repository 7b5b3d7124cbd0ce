/*
 * Gives typed access to the views of the activity_sit_posture_history layout and creates that
 * access. The static inflate overloads inflate R.layout.activity_sit_posture_history through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view already inflated from that
 * layout. The shorter overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones that accept a component. A concrete subclass locates every view and passes them
 * all to the protected constructor, which stores each in a final public field for the activity to
 * read and update.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.BarSingleView;

public abstract class ActivitySitPostureHistoryBinding extends ViewDataBinding {
    @NonNull
    public final BarSingleView barView;
    @NonNull
    public final ImageView ivSelectLeft;
    @NonNull
    public final ImageView ivSelectRight;
    @NonNull
    public final LinearLayout llBase;
    @NonNull
    public final LinearLayout llGoodTime;
    @NonNull
    public final LinearLayout llMildTime;
    @NonNull
    public final LinearLayout llOverViewMildTime;
    @NonNull
    public final LinearLayout llOverViewWorseTime;
    @NonNull
    public final LinearLayout llTotalNormalLayout;
    @NonNull
    public final LinearLayout llTotalSelectLayout;
    @NonNull
    public final LinearLayout llWorseTime;
    @NonNull
    public final RelativeLayout rlKnowAboutSth;
    @NonNull
    public final ShadowLayout shadowHistoryDateSelect;
    @NonNull
    public final ShadowLayout shadowHistoryDetailView;
    @NonNull
    public final Space spaceMonthYear;
    @NonNull
    public final Space spaceWeekMonth;
    @NonNull
    public final LayoutTitleSecBinding titleLayout;
    @NonNull
    public final TextView tvGoodPos;
    @NonNull
    public final View tvGoodPosSign;
    @NonNull
    public final TextView tvGoodPosTime;
    @NonNull
    public final TextView tvGoodPosTimeUnit;
    @NonNull
    public final TextView tvKnowAboutSth;
    @NonNull
    public final TextView tvMildPos;
    @NonNull
    public final View tvMildPosSign;
    @NonNull
    public final TextView tvMildPosTime;
    @NonNull
    public final TextView tvMildPosTimeUnit;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvOverViewGoodPos;
    @NonNull
    public final TextView tvOverViewGoodPosTime;
    @NonNull
    public final TextView tvOverViewGoodPosTimeUnit;
    @NonNull
    public final TextView tvOverViewMildPos;
    @NonNull
    public final View tvOverViewMildPosSign;
    @NonNull
    public final TextView tvOverViewMildPosTime;
    @NonNull
    public final TextView tvOverViewMildPosTimeUnit;
    @NonNull
    public final TextView tvOverViewWorsePos;
    @NonNull
    public final TextView tvOverViewWorsePosTime;
    @NonNull
    public final TextView tvOverViewWorsePosTimeUnit;
    @NonNull
    public final TextView tvSelectedDate;
    @NonNull
    public final TextView tvSelectedTotalDate;
    @NonNull
    public final TextView tvWeek;
    @NonNull
    public final TextView tvWorsePos;
    @NonNull
    public final View tvWorsePosSign;
    @NonNull
    public final TextView tvWorsePosTime;
    @NonNull
    public final TextView tvWorsePosTimeUnit;
    @NonNull
    public final TextView tvYear;
    @NonNull
    public final View vOverViewGoodPosSign;
    @NonNull
    public final View vOverViewWorsePosSign;

    /**
     * All 47 view parameters after the three base ones follow the fields in alphabetical order of
     * name. Long runs share a type, such as the TextViews from tvGoodPos to tvYear. A caller that
     * shifts one argument still compiles but fills the wrong fields, so any layout change needs
     * this list, the fields and the caller's list updated together.
     */
    protected ActivitySitPostureHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               BarSingleView barView, ImageView ivSelectLeft, ImageView ivSelectRight,
                                               LinearLayout llBase, LinearLayout llGoodTime, LinearLayout llMildTime,
                                               LinearLayout llOverViewMildTime, LinearLayout llOverViewWorseTime,
                                               LinearLayout llTotalNormalLayout, LinearLayout llTotalSelectLayout,
                                               LinearLayout llWorseTime, RelativeLayout rlKnowAboutSth,
                                               ShadowLayout shadowHistoryDateSelect, ShadowLayout shadowHistoryDetailView,
                                               Space spaceMonthYear, Space spaceWeekMonth, LayoutTitleSecBinding titleLayout,
                                               TextView tvGoodPos, View tvGoodPosSign, TextView tvGoodPosTime,
                                               TextView tvGoodPosTimeUnit, TextView tvKnowAboutSth, TextView tvMildPos,
                                               View tvMildPosSign, TextView tvMildPosTime, TextView tvMildPosTimeUnit,
                                               TextView tvMonth, TextView tvOverViewGoodPos, TextView tvOverViewGoodPosTime,
                                               TextView tvOverViewGoodPosTimeUnit, TextView tvOverViewMildPos,
                                               View tvOverViewMildPosSign, TextView tvOverViewMildPosTime,
                                               TextView tvOverViewMildPosTimeUnit, TextView tvOverViewWorsePos,
                                               TextView tvOverViewWorsePosTime, TextView tvOverViewWorsePosTimeUnit,
                                               TextView tvSelectedDate, TextView tvSelectedTotalDate, TextView tvWeek,
                                               TextView tvWorsePos, View tvWorsePosSign, TextView tvWorsePosTime,
                                               TextView tvWorsePosTimeUnit, TextView tvYear, View vOverViewGoodPosSign,
                                               View vOverViewWorsePosSign) {
        // _localFieldCount is handed to the base class, which sizes its tracking of observable
        // local fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.ivSelectLeft = ivSelectLeft;
        this.ivSelectRight = ivSelectRight;
        this.llBase = llBase;
        this.llGoodTime = llGoodTime;
        this.llMildTime = llMildTime;
        this.llOverViewMildTime = llOverViewMildTime;
        this.llOverViewWorseTime = llOverViewWorseTime;
        this.llTotalNormalLayout = llTotalNormalLayout;
        this.llTotalSelectLayout = llTotalSelectLayout;
        this.llWorseTime = llWorseTime;
        this.rlKnowAboutSth = rlKnowAboutSth;
        this.shadowHistoryDateSelect = shadowHistoryDateSelect;
        this.shadowHistoryDetailView = shadowHistoryDetailView;
        this.spaceMonthYear = spaceMonthYear;
        this.spaceWeekMonth = spaceWeekMonth;
        // titleLayout is stored as a binding object, so its views stay reachable through it rather
        // than through fields here.
        this.titleLayout = titleLayout;
        this.tvGoodPos = tvGoodPos;
        this.tvGoodPosSign = tvGoodPosSign;
        this.tvGoodPosTime = tvGoodPosTime;
        this.tvGoodPosTimeUnit = tvGoodPosTimeUnit;
        this.tvKnowAboutSth = tvKnowAboutSth;
        this.tvMildPos = tvMildPos;
        this.tvMildPosSign = tvMildPosSign;
        this.tvMildPosTime = tvMildPosTime;
        this.tvMildPosTimeUnit = tvMildPosTimeUnit;
        this.tvMonth = tvMonth;
        this.tvOverViewGoodPos = tvOverViewGoodPos;
        this.tvOverViewGoodPosTime = tvOverViewGoodPosTime;
        this.tvOverViewGoodPosTimeUnit = tvOverViewGoodPosTimeUnit;
        this.tvOverViewMildPos = tvOverViewMildPos;
        this.tvOverViewMildPosSign = tvOverViewMildPosSign;
        this.tvOverViewMildPosTime = tvOverViewMildPosTime;
        this.tvOverViewMildPosTimeUnit = tvOverViewMildPosTimeUnit;
        this.tvOverViewWorsePos = tvOverViewWorsePos;
        this.tvOverViewWorsePosTime = tvOverViewWorsePosTime;
        this.tvOverViewWorsePosTimeUnit = tvOverViewWorsePosTimeUnit;
        this.tvSelectedDate = tvSelectedDate;
        this.tvSelectedTotalDate = tvSelectedTotalDate;
        this.tvWeek = tvWeek;
        this.tvWorsePos = tvWorsePos;
        this.tvWorsePosSign = tvWorsePosSign;
        this.tvWorsePosTime = tvWorsePosTime;
        this.tvWorsePosTimeUnit = tvWorsePosTimeUnit;
        this.tvYear = tvYear;
        this.vOverViewGoodPosSign = vOverViewGoodPosSign;
        this.vOverViewWorsePosSign = vOverViewWorsePosSign;
    }

    @NonNull
    public static ActivitySitPostureHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySitPostureHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // The layout id is fixed here. inflateInternal is generic, so its result fits this return
        // type without a cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sit_posture_history, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySitPostureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // root is passed as null and attachToRoot as false, so the inflated root gets no container
        // layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySitPostureHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sit_posture_history, null, false, component);
    }

    public static ActivitySitPostureHistoryBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from R.layout.activity_sit_posture_history
        // for the result to be this binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySitPostureHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the base bind, given this layout id, produces an
        // ActivitySitPostureHistoryBinding.
        return (ActivitySitPostureHistoryBinding) bind(component, view, R.layout.activity_sit_posture_history);
    }
}
