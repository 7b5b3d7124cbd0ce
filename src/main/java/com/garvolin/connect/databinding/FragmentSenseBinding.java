/*
 * Declares the typed view handles for the sense screen and the static entry points that create a
 * binding for the fragment_sense layout. Each inflate overload without a component passes the
 * default component to its deprecated twin, which hands the layout id to inflateInternal. The
 * forms without a parent inflate with no root and without attaching. bind works on a view that is
 * already inflated and casts the result to this type. The fields are final and set once by the
 * protected constructor, which a subclass calls with the views it has mapped.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class FragmentSenseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivDeviceSelected;

    @NonNull
    public final android.widget.ImageView ivHeart;

    @NonNull
    public final android.widget.ImageView ivTem;

    @NonNull
    public final android.widget.LinearLayout llBattery;

    @NonNull
    public final android.widget.RelativeLayout llRoot;

    @NonNull
    public final android.widget.RelativeLayout rlHeart;

    @NonNull
    public final android.widget.RelativeLayout rlTem;

    @NonNull
    public final androidx.core.widget.NestedScrollView svSense;

    /**
     * The included title bar arrives as its own binding, so its views are reached through this
     * field, not directly.
     */
    @NonNull
    public final com.garvolin.connect.databinding.LayoutTitleSecBinding titleLayout;

    @NonNull
    public final android.widget.TextView tvBattery;

    @NonNull
    public final android.widget.TextView tvHeartValue;

    @NonNull
    public final android.widget.TextView tvTemValue;

    @NonNull
    public final com.garvolin.connect.view.CircleImageView viewBattery;

    @NonNull
    public final com.garvolin.connect.view.WaveView waveHeart;

    @NonNull
    public final com.garvolin.connect.view.WaveView waveTem;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its observer slots by it;
     * every view argument is stored unchanged.
     */
    protected FragmentSenseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDeviceSelected, android.widget.ImageView ivHeart, android.widget.ImageView ivTem
        , android.widget.LinearLayout llBattery, android.widget.RelativeLayout llRoot, android.widget.RelativeLayout rlHeart
        , android.widget.RelativeLayout rlTem, androidx.core.widget.NestedScrollView svSense
        , com.garvolin.connect.databinding.LayoutTitleSecBinding titleLayout, android.widget.TextView tvBattery
        , android.widget.TextView tvHeartValue, android.widget.TextView tvTemValue
        , com.garvolin.connect.view.CircleImageView viewBattery, com.garvolin.connect.view.WaveView waveHeart
        , com.garvolin.connect.view.WaveView waveTem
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

    /**
     * Uses the default component; with attachToRoot false, the root, if given, only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentSenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSenseBinding>inflateInternal(inflater, com.garvolin.connect.R.layout.fragment_sense, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching, so the caller must add the returned root
     * view itself.
     */
    @NonNull
    public static FragmentSenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSenseBinding>inflateInternal(inflater, com.garvolin.connect.R.layout.fragment_sense, null, false, component);
    }
    /**
     * Binds a view that is already inflated; the lookup uses the fragment_sense layout id, so the
     * view should come from that layout.
     */
    @NonNull
    public static FragmentSenseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSenseBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSenseBinding)bind(component, view, com.garvolin.connect.R.layout.fragment_sense);
    }
}
