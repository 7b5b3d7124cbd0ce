/*
 * Exposes the views of layout activity_brand_history as public final fields: a Banner, its
 * RectangleIndicator and the nested title binding. It also offers static inflate and bind
 * overloads. Overloads without a component fetch DataBindingUtil's default component and delegate
 * to their deprecated twins, which call ViewDataBinding and cast the result to this type.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityBrandHistoryBinding extends ViewDataBinding {
    @NonNull
    public final com.youth.banner.Banner bannerBrandStory;
    @NonNull
    public final com.youth.banner.indicator.RectangleIndicator bannerIndicator;
    @NonNull
    public final com.garvolin.connect.databinding.LayoutTitleSecBinding titleLayout;

    /**
     * Stores the three references as given; _localFieldCount goes to the base class as the count
     * of observed fields.
     */
    protected ActivityBrandHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner bannerBrandStory
        , com.youth.banner.indicator.RectangleIndicator bannerIndicator
        , com.garvolin.connect.databinding.LayoutTitleSecBinding titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerBrandStory = bannerBrandStory;
        this.bannerIndicator = bannerIndicator;
        this.titleLayout = titleLayout;
    }
    @NonNull
    public static ActivityBrandHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBrandHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null and is passed on unchanged with R.layout.activity_brand_history.
        return (ActivityBrandHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_brand_history, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBrandHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBrandHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attach false, so the caller must add the returned root view to
        // a parent.
        return (ActivityBrandHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_brand_history, null, false, component);
    }
    @NonNull
    public static ActivityBrandHistoryBinding bind(@NonNull android.view.View view) {
        // Uses the default component, as the other overloads without a component do.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBrandHistoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view rather than inflating a new one.
        return (ActivityBrandHistoryBinding)bind(component, view, R.layout.activity_brand_history);
    }
}
