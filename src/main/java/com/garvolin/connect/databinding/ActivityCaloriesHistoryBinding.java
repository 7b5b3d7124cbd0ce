/*
 * Exposes the views of layout activity_calories_history as public final fields and provides static
 * ways to obtain a binding for that layout. The fields cover a BarSingleView, two ImageViews,
 * three LinearLayouts, a RelativeLayout, four ShadowLayouts, the nested title binding and
 * seventeen TextViews. A subclass hands all of them in once through the protected constructor.
 * Each inflate or bind overload that takes no component looks up DataBindingUtil's default
 * component and delegates to its deprecated twin, which calls ViewDataBinding with
 * R.layout.activity_calories_history and casts the result to this type.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityCaloriesHistoryBinding extends ViewDataBinding {
    @NonNull
    public final com.garvolin.connect.view.BarSingleView barView;
    @NonNull
    public final android.widget.ImageView ivSelectLeft;
    @NonNull
    public final android.widget.ImageView ivSelectRight;
    @NonNull
    public final android.widget.LinearLayout llBase;
    @NonNull
    public final android.widget.LinearLayout llTotalNormalLayout;
    @NonNull
    public final android.widget.LinearLayout llTotalSelectLayout;
    @NonNull
    public final android.widget.RelativeLayout rlKnowAboutCalorie;
    /**
     * The four ShadowLayout fields use a class from this app's util package, not from the platform
     * or androidx.
     */
    @NonNull
    public final com.garvolin.connect.util.ShadowLayout shadowCaloriesHistoryDateSelect;
    @NonNull
    public final com.garvolin.connect.util.ShadowLayout shadowCaloriesHistoryDetailView;
    @NonNull
    public final com.garvolin.connect.util.ShadowLayout shadowCaloriesHistoryOverView;
    @NonNull
    public final com.garvolin.connect.util.ShadowLayout shadowCaloriesLearnMore;
    /**
     * titleLayout holds a LayoutTitleSecBinding rather than a view, so it is a binding nested
     * inside this one.
     */
    @NonNull
    public final com.garvolin.connect.databinding.LayoutTitleSecBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvAverageData;
    @NonNull
    public final android.widget.TextView tvAverageDataInfo;
    @NonNull
    public final android.widget.TextView tvHighData;
    @NonNull
    public final android.widget.TextView tvHighDataInfo;
    @NonNull
    public final android.widget.TextView tvKnowAboutSth;
    @NonNull
    public final android.widget.TextView tvLowData;
    @NonNull
    public final android.widget.TextView tvLowDataInfo;
    @NonNull
    public final android.widget.TextView tvMonth;
    @NonNull
    public final android.widget.TextView tvOverViewInfo;
    @NonNull
    public final android.widget.TextView tvSelectTotalCalories;
    @NonNull
    public final android.widget.TextView tvSelectTotalConsumedInfo;
    @NonNull
    public final android.widget.TextView tvSelectedDate;
    @NonNull
    public final android.widget.TextView tvSelectedTotalDate;
    @NonNull
    public final android.widget.TextView tvTotalCalories;
    @NonNull
    public final android.widget.TextView tvTotalConsumedInfo;
    @NonNull
    public final android.widget.TextView tvWeek;
    @NonNull
    public final android.widget.TextView tvYear;

    /**
     * Arguments arrive in the same order as the fields are declared, and each is assigned to the
     * field of the same name. A caller that swaps two arguments of the same type, such as tvWeek
     * and tvYear, still compiles but leaves those fields pointing at the wrong views.
     */
    protected ActivityCaloriesHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.garvolin.connect.view.BarSingleView barView
        , android.widget.ImageView ivSelectLeft
        , android.widget.ImageView ivSelectRight
        , android.widget.LinearLayout llBase
        , android.widget.LinearLayout llTotalNormalLayout
        , android.widget.LinearLayout llTotalSelectLayout
        , android.widget.RelativeLayout rlKnowAboutCalorie
        , com.garvolin.connect.util.ShadowLayout shadowCaloriesHistoryDateSelect
        , com.garvolin.connect.util.ShadowLayout shadowCaloriesHistoryDetailView
        , com.garvolin.connect.util.ShadowLayout shadowCaloriesHistoryOverView
        , com.garvolin.connect.util.ShadowLayout shadowCaloriesLearnMore
        , com.garvolin.connect.databinding.LayoutTitleSecBinding titleLayout
        , android.widget.TextView tvAverageData
        , android.widget.TextView tvAverageDataInfo
        , android.widget.TextView tvHighData
        , android.widget.TextView tvHighDataInfo
        , android.widget.TextView tvKnowAboutSth
        , android.widget.TextView tvLowData
        , android.widget.TextView tvLowDataInfo
        , android.widget.TextView tvMonth
        , android.widget.TextView tvOverViewInfo
        , android.widget.TextView tvSelectTotalCalories
        , android.widget.TextView tvSelectTotalConsumedInfo
        , android.widget.TextView tvSelectedDate
        , android.widget.TextView tvSelectedTotalDate
        , android.widget.TextView tvTotalCalories
        , android.widget.TextView tvTotalConsumedInfo
        , android.widget.TextView tvWeek
        , android.widget.TextView tvYear
    ) {
        // Sets up ViewDataBinding with the component, root view and observed-field count before
        // any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.ivSelectLeft = ivSelectLeft;
        this.ivSelectRight = ivSelectRight;
        this.llBase = llBase;
        this.llTotalNormalLayout = llTotalNormalLayout;
        this.llTotalSelectLayout = llTotalSelectLayout;
        this.rlKnowAboutCalorie = rlKnowAboutCalorie;
        this.shadowCaloriesHistoryDateSelect = shadowCaloriesHistoryDateSelect;
        this.shadowCaloriesHistoryDetailView = shadowCaloriesHistoryDetailView;
        this.shadowCaloriesHistoryOverView = shadowCaloriesHistoryOverView;
        this.shadowCaloriesLearnMore = shadowCaloriesLearnMore;
        this.titleLayout = titleLayout;
        this.tvAverageData = tvAverageData;
        this.tvAverageDataInfo = tvAverageDataInfo;
        this.tvHighData = tvHighData;
        this.tvHighDataInfo = tvHighDataInfo;
        this.tvKnowAboutSth = tvKnowAboutSth;
        this.tvLowData = tvLowData;
        this.tvLowDataInfo = tvLowDataInfo;
        this.tvMonth = tvMonth;
        this.tvOverViewInfo = tvOverViewInfo;
        this.tvSelectTotalCalories = tvSelectTotalCalories;
        this.tvSelectTotalConsumedInfo = tvSelectTotalConsumedInfo;
        this.tvSelectedDate = tvSelectedDate;
        this.tvSelectedTotalDate = tvSelectedTotalDate;
        this.tvTotalCalories = tvTotalCalories;
        this.tvTotalConsumedInfo = tvTotalConsumedInfo;
        this.tvWeek = tvWeek;
        // After this line every field refers to whatever the subclass passed, null included if
        // null was passed; since all are final, none is reassigned later.
        this.tvYear = tvYear;
    }
    @NonNull
    public static ActivityCaloriesHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout under root, attaching only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCaloriesHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null; it is passed unchanged to inflateInternal with the layout id.
        return (ActivityCaloriesHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_calories_history, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCaloriesHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Forwards with the default component, so it behaves like inflate(inflater, component)
        // given that component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCaloriesHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attach false, so layout parameters the root would take
        // from a parent are not applied, and the caller adds the view itself.
        return (ActivityCaloriesHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_calories_history, null, false, component);
    }
    @NonNull
    public static ActivityCaloriesHistoryBinding bind(@NonNull android.view.View view) {
        // Attaches a binding to a view already inflated from this layout; nothing is inflated.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCaloriesHistoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes component, the view and this layout's id to ViewDataBinding.bind, then casts the
        // result to this type.
        return (ActivityCaloriesHistoryBinding)bind(component, view, R.layout.activity_calories_history);
    }
}
