/*
 * Exposes the views of layout activity_blood_oxygen_setting as public final fields and offers
 * static ways to get a binding for it. Each inflate or bind overload without a component argument
 * fetches DataBindingUtil's default component and delegates to its deprecated twin. That twin asks
 * ViewDataBinding for the binding and casts it to this type. A subclass supplies every view and
 * the nested titleLayout binding through the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityBloodOxygenSettingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout rlBloodOxygenMonitor;
    @NonNull
    public final android.widget.RelativeLayout rlLowHeartRate;
    @NonNull
    public final android.widget.RelativeLayout rlSetTime;
    @NonNull
    public final com.garvolin.connect.util.ShadowLayout shadowHeartRateLayout;
    @NonNull
    public final com.garvolin.connect.util.ShadowLayout shadowTimeLayout;
    @NonNull
    public final com.garvolin.connect.view.CustomSwitch switchBloodOxygenMonitor;
    @NonNull
    public final com.garvolin.connect.databinding.LayoutTitleSecBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvBloodOxygenMonitor;
    @NonNull
    public final android.widget.TextView tvLowHeartRateValue;
    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * _localFieldCount goes to the base class as the number of observed fields the subclass
     * tracks; the view arguments are stored as given, without checks.
     */
    protected ActivityBloodOxygenSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rlBloodOxygenMonitor
        , android.widget.RelativeLayout rlLowHeartRate
        , android.widget.RelativeLayout rlSetTime
        , com.garvolin.connect.util.ShadowLayout shadowHeartRateLayout
        , com.garvolin.connect.util.ShadowLayout shadowTimeLayout
        , com.garvolin.connect.view.CustomSwitch switchBloodOxygenMonitor
        , com.garvolin.connect.databinding.LayoutTitleSecBinding titleLayout
        , android.widget.TextView tvBloodOxygenMonitor
        , android.widget.TextView tvLowHeartRateValue
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlBloodOxygenMonitor = rlBloodOxygenMonitor;
        this.rlLowHeartRate = rlLowHeartRate;
        this.rlSetTime = rlSetTime;
        this.shadowHeartRateLayout = shadowHeartRateLayout;
        this.shadowTimeLayout = shadowTimeLayout;
        this.switchBloodOxygenMonitor = switchBloodOxygenMonitor;
        this.titleLayout = titleLayout;
        this.tvBloodOxygenMonitor = tvBloodOxygenMonitor;
        this.tvLowHeartRateValue = tvLowHeartRateValue;
        this.tvTime = tvTime;
    }
    @NonNull
    public static ActivityBloodOxygenSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates under root, attaching only when attachToRoot is true; root may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBloodOxygenSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null; it is passed on unchanged to inflateInternal along with the
        // layout id.
        return (ActivityBloodOxygenSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_blood_oxygen_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBloodOxygenSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters the root view would take from a parent are
        // not applied, and the caller must add the view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBloodOxygenSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityBloodOxygenSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_blood_oxygen_setting, null, false, component);
    }
    @NonNull
    public static ActivityBloodOxygenSettingBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBloodOxygenSettingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes this layout's id along with the view to ViewDataBinding.bind and casts the result
        // to this type.
        return (ActivityBloodOxygenSettingBinding)bind(component, view, R.layout.activity_blood_oxygen_setting);
    }
}
