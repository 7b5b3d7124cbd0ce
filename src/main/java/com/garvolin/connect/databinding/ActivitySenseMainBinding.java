/*
 * Gives typed access to the views of the activity_sense_main layout, and creates or attaches a
 * binding for it. The protected constructor stores the references a subclass passes in, including
 * the nested titleLayout binding. Each static factory routes to ViewDataBinding with
 * R.layout.activity_sense_main. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CircleImageView;
import com.garvolin.connect.view.WaveView;

public abstract class ActivitySenseMainBinding extends ViewDataBinding {

    /**
     * The subclass passes 1 as _localFieldCount, for titleLayout. The views must arrive in this
     * parameter order, which is not the order of their slots in the mapped array.
     */
    protected ActivitySenseMainBinding(Object _bindingComponent, View _root, int _localFieldCount
 ,final ImageView ivDeviceSelected,final ImageView ivHeart,final ImageView ivTem,final LinearLayout llBattery,final RelativeLayout llRoot,final RelativeLayout rlHeart,final RelativeLayout rlTem,final NestedScrollView svSense,final LayoutTitleSecBinding titleLayout ,final TextView tvBattery,final TextView tvHeartValue,final TextView tvTemValue,final CircleImageView viewBattery ,final WaveView waveHeart,final WaveView waveTem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeviceSelected = ivDeviceSelected;
        this.ivHeart = ivHeart;
        this.ivTem = ivTem;
        this.llBattery = llBattery;
        this.llRoot = llRoot;
        this.rlHeart = rlHeart;
        this.rlTem = rlTem;
        this.svSense = svSense;
        this.titleLayout = titleLayout;
        this.tvBattery = tvBattery;
        this.tvHeartValue = tvHeartValue;
        this.tvTemValue = tvTemValue;
        this.viewBattery = viewBattery;
        this.waveHeart = waveHeart;
        this.waveTem = waveTem;
    }
    public final ImageView ivDeviceSelected;
    public final ImageView ivHeart;
    public final ImageView ivTem;
    public final LinearLayout llBattery;
    public final RelativeLayout llRoot;
    public final RelativeLayout rlHeart;
    public final RelativeLayout rlTem;
    public final NestedScrollView svSense;
    /**
     * Holds a nested binding for the included title layout, so its views are reached through it
     * and its rebinds are driven by the subclass.
     */
    public final LayoutTitleSecBinding titleLayout;
    public final TextView tvBattery;
    public final TextView tvHeartValue;
    public final TextView tvTemValue;
    /**
     * Typed as the app's CircleImageView, so the subclass's cast of its slot only succeeds if the
     * layout declares that exact view class or a subclass.
     */
    public final CircleImageView viewBattery;
    public final WaveView waveHeart;
    public final WaveView waveTem;

    @NonNull
    public static ActivitySenseMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySenseMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The type argument fixes the return type, so inflateInternal's result needs no cast here.
    return ViewDataBinding.<ActivitySenseMainBinding>inflateInternal(inflater, R.layout.activity_sense_main, null, false, component);
    }

    @NonNull
    public static ActivitySenseMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ActivitySenseMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySenseMainBinding>inflateInternal(inflater, R.layout.activity_sense_main, root, attachToRoot, component);
    }

    /**
     * The view passed in must be the root of a tree inflated from activity_sense_main, since the
     * delegate binds against that layout id.
     */
    public static ActivitySenseMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySenseMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns.
    return (ActivitySenseMainBinding)bind(component, view, R.layout.activity_sense_main);
    }
}
