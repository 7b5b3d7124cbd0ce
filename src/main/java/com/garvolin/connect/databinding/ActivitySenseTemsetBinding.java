/*
 * Gives typed access to the views of the activity_sense_temset layout, and creates or attaches a
 * binding for it. The protected constructor stores the references the subclass passes in, and does
 * no lookup itself. Each static factory ends in a ViewDataBinding call with
 * R.layout.activity_sense_temset. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;

public abstract class ActivitySenseTemsetBinding extends ViewDataBinding {

    /**
     * The subclass passes 1 as _localFieldCount, for titleLayout. It must pass the views in this
     * parameter order, which differs from their slot order.
     */
    protected ActivitySenseTemsetBinding(Object _bindingComponent, View _root, int _localFieldCount
 ,final RelativeLayout rlHighTemRemark,final RelativeLayout rlHighTemSet,final RelativeLayout rlHighTemSetTime,final ShadowLayout shadowTempHighLayout,final ShadowLayout shadowTempRemark,final ShadowLayout shadowTempTimeLayout,final LayoutTitleSecBinding titleLayout ,final TextView tvHighTemLimit,final TextView tvHighTemTime,final TextView tvTempRemark 
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlHighTemRemark = rlHighTemRemark;
        this.rlHighTemSet = rlHighTemSet;
        this.rlHighTemSetTime = rlHighTemSetTime;
        this.shadowTempHighLayout = shadowTempHighLayout;
        this.shadowTempRemark = shadowTempRemark;
        this.shadowTempTimeLayout = shadowTempTimeLayout;
        this.titleLayout = titleLayout;
        this.tvHighTemLimit = tvHighTemLimit;
        this.tvHighTemTime = tvHighTemTime;
        this.tvTempRemark = tvTempRemark;
    }
    public final RelativeLayout rlHighTemRemark;
    public final RelativeLayout rlHighTemSet;
    public final RelativeLayout rlHighTemSetTime;
    /**
     * The three ShadowLayout fields are typed as the app's own ShadowLayout, so the subclass's
     * casts require that class in the layout.
     */
    public final ShadowLayout shadowTempHighLayout;
    public final ShadowLayout shadowTempRemark;
    public final ShadowLayout shadowTempTimeLayout;
    /**
     * A nested binding for the included title layout rather than a View; the subclass forwards
     * invalidation and lifecycle changes to it.
     */
    public final LayoutTitleSecBinding titleLayout;
    public final TextView tvHighTemLimit;
    public final TextView tvHighTemTime;
    public final TextView tvTempRemark;

    @NonNull
    public static ActivitySenseTemsetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySenseTemsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySenseTemsetBinding>inflateInternal(inflater, R.layout.activity_sense_temset, null, false, component);
    }

    @NonNull
    public static ActivitySenseTemsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ActivitySenseTemsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySenseTemsetBinding>inflateInternal(inflater, R.layout.activity_sense_temset, root, attachToRoot, component);
    }

    /**
     * The view passed in must be the root of a tree inflated from activity_sense_temset.
     */
    public static ActivitySenseTemsetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySenseTemsetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySenseTemsetBinding)bind(component, view, R.layout.activity_sense_temset);
    }
}
