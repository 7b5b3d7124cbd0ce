/*
 * Gives typed access to the views of the activity_sense_hearttem layout, and creates or attaches a
 * binding for that layout. The protected constructor only stores the view references a subclass
 * hands it, and never looks them up itself. Every static factory ends in a ViewDataBinding call
 * that names R.layout.activity_sense_hearttem, so any returned binding is tied to that layout. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take the component explicitly.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.MyTableViewHorizontal;

public abstract class ActivitySenseHearttemBinding extends ViewDataBinding {

    /**
     * _localFieldCount tells the base class how many observable local fields the subclass tracks;
     * the subclass passes 1, for titleLayout. The parameter order is fixed by this signature and
     * differs from the slot order the subclass maps views into, so a caller must cast and pass
     * each view in exactly this order or views land in the wrong fields.
     */
    protected ActivitySenseHearttemBinding(Object _bindingComponent, View _root, int _localFieldCount
 ,final MyTableViewHorizontal MyTabView,final LinearLayout llSelectItem,final LinearLayout llSenseInfo,final RelativeLayout rlAbnormal,final RelativeLayout rlDayOve,final RelativeLayout rlMonthOve,final RelativeLayout rlWeekOve,final LayoutTitleSecBinding titleLayout ,final TextView tvDay,final TextView tvDayOve,final TextView tvDayOveValue,final TextView tvDaySelectTime ,final TextView tvHighDes,final TextView tvHighRecord,final TextView tvLowDes,final TextView tvLowrecord ,final TextView tvMonth,final TextView tvMonthOve,final TextView tvMonthOveValue,final TextView tvMonthSelectTime ,final TextView tvWeek,final TextView tvWeekOve,final TextView tvWeekOveValue,final TextView tvWeekSelectTime 
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.MyTabView = MyTabView;
        this.llSelectItem = llSelectItem;
        this.llSenseInfo = llSenseInfo;
        this.rlAbnormal = rlAbnormal;
        this.rlDayOve = rlDayOve;
        this.rlMonthOve = rlMonthOve;
        this.rlWeekOve = rlWeekOve;
        this.titleLayout = titleLayout;
        this.tvDay = tvDay;
        this.tvDayOve = tvDayOve;
        this.tvDayOveValue = tvDayOveValue;
        this.tvDaySelectTime = tvDaySelectTime;
        this.tvHighDes = tvHighDes;
        this.tvHighRecord = tvHighRecord;
        this.tvLowDes = tvLowDes;
        this.tvLowrecord = tvLowrecord;
        this.tvMonth = tvMonth;
        this.tvMonthOve = tvMonthOve;
        this.tvMonthOveValue = tvMonthOveValue;
        this.tvMonthSelectTime = tvMonthSelectTime;
        this.tvWeek = tvWeek;
        this.tvWeekOve = tvWeekOve;
        this.tvWeekOveValue = tvWeekOveValue;
        this.tvWeekSelectTime = tvWeekSelectTime;
    }
    public final MyTableViewHorizontal MyTabView;
    public final LinearLayout llSelectItem;
    public final LinearLayout llSenseInfo;
    public final RelativeLayout rlAbnormal;
    public final RelativeLayout rlDayOve;
    public final RelativeLayout rlMonthOve;
    public final RelativeLayout rlWeekOve;
    /**
     * Holds a nested binding for the included title layout rather than a plain View, so callers
     * reach the title's views through titleLayout and the subclass can forward rebinds and
     * lifecycle changes to it.
     */
    public final LayoutTitleSecBinding titleLayout;
    public final TextView tvDay;
    public final TextView tvDayOve;
    public final TextView tvDayOveValue;
    public final TextView tvDaySelectTime;
    public final TextView tvHighDes;
    public final TextView tvHighRecord;
    public final TextView tvLowDes;
    public final TextView tvLowrecord;
    public final TextView tvMonth;
    public final TextView tvMonthOve;
    public final TextView tvMonthOveValue;
    public final TextView tvMonthSelectTime;
    public final TextView tvWeek;
    public final TextView tvWeekOve;
    public final TextView tvWeekOveValue;
    public final TextView tvWeekSelectTime;

    @NonNull
    public static ActivitySenseHearttemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySenseHearttemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast at
    // the call site.
    return ViewDataBinding.<ActivitySenseHearttemBinding>inflateInternal(inflater, R.layout.activity_sense_hearttem, null, false, component);
    }

    @NonNull
    public static ActivitySenseHearttemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ActivitySenseHearttemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySenseHearttemBinding>inflateInternal(inflater, R.layout.activity_sense_hearttem, root, attachToRoot, component);
    }

    /**
     * The view must be the root of a tree inflated from activity_sense_hearttem, because the
     * delegate binds it against that layout id.
     */
    public static ActivitySenseHearttemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySenseHearttemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind method returns a general ViewDataBinding.
    return (ActivitySenseHearttemBinding)bind(component, view, R.layout.activity_sense_hearttem);
    }
}
