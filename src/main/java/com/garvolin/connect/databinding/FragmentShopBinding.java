/*
 * Declares the two handles the shop screen exposes, a banner view and the binding of an included
 * no-data layout, plus static factories for the fragment_shop layout. Inflate overloads without a
 * component use the default one and delegate to their deprecated twins, which call
 * inflateInternal. bind works on a view that is already inflated and casts the result.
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
public abstract class FragmentShopBinding extends ViewDataBinding {

    @NonNull
    public final com.youth.banner.Banner bannerMail;

    /**
     * Held as a binding, not a view, because it comes from an included layout.
     */
    @NonNull
    public final com.garvolin.connect.databinding.LayoutNoDataBinding noDataLayout;

    /**
     * The local field count goes to ViewDataBinding unchanged; both handles are stored as given
     * and never reassigned.
     */
    protected FragmentShopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner bannerMail, com.garvolin.connect.databinding.LayoutNoDataBinding noDataLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerMail = bannerMail;
        this.noDataLayout = noDataLayout;
    }

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, com.garvolin.connect.R.layout.fragment_shop, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching; the caller adds the returned root itself.
     */
    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, com.garvolin.connect.R.layout.fragment_shop, null, false, component);
    }
    @NonNull
    public static FragmentShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShopBinding)bind(component, view, com.garvolin.connect.R.layout.fragment_shop);
    }
}
