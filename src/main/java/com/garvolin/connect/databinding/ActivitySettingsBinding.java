/*
 * Gives typed access to the views of the activity_settings layout and creates that access. Each
 * inflate overload inflates R.layout.activity_settings through ViewDataBinding.inflateInternal,
 * and each bind overload wraps a view that has already been inflated. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads that take one,
 * so every path ends in inflateInternal or the base bind with this layout id. A concrete subclass
 * finds the views and passes them to the protected constructor, which stores each one in a final
 * public field.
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

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @NonNull
    public final View lineAppLanguageBottom;
    @NonNull
    public final View lineAppVersionBottom;
    @NonNull
    public final View lineNewMsgNotifyBottom;
    @NonNull
    public final View linePrivacyPolicyBottom;
    @NonNull
    public final View lineSystemPermissionBottom;
    @NonNull
    public final RelativeLayout rlAppLanguage;
    @NonNull
    public final RelativeLayout rlAppVersion;
    @NonNull
    public final RelativeLayout rlNewMsgNotify;
    @NonNull
    public final RelativeLayout rlPrivacyPolicy;
    @NonNull
    public final RelativeLayout rlPrivacySetting;
    @NonNull
    public final RelativeLayout rlServiceOfUse;
    @NonNull
    public final RelativeLayout rlSystemPermission;
    @NonNull
    public final ShadowLayout shadowPrivacyLayout;
    /**
     * This field is a nested binding for an included layout, not a view, so reach its views
     * through its own fields or its getRoot().
     */
    @NonNull
    public final LayoutTitleSecBinding titleLayout;
    @NonNull
    public final TextView tvAccountInfo;
    @NonNull
    public final TextView tvCommonSettingsInfo;

    /**
     * Parameters follow the fields in alphabetical order of name. Many neighbours share a type,
     * such as the five View lines and the seven RelativeLayout rows. If a caller swaps two of
     * them, the compiler accepts it and the views land in the wrong fields.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      View lineAppLanguageBottom, View lineAppVersionBottom,
                                      View lineNewMsgNotifyBottom, View linePrivacyPolicyBottom, View lineSystemPermissionBottom,
                                      RelativeLayout rlAppLanguage, RelativeLayout rlAppVersion, RelativeLayout rlNewMsgNotify,
                                      RelativeLayout rlPrivacyPolicy, RelativeLayout rlPrivacySetting,
                                      RelativeLayout rlServiceOfUse, RelativeLayout rlSystemPermission,
                                      ShadowLayout shadowPrivacyLayout, LayoutTitleSecBinding titleLayout,
                                      TextView tvAccountInfo, TextView tvCommonSettingsInfo) {
        // _localFieldCount tells the base class how many observable local fields to track for
        // change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.lineAppLanguageBottom = lineAppLanguageBottom;
        this.lineAppVersionBottom = lineAppVersionBottom;
        this.lineNewMsgNotifyBottom = lineNewMsgNotifyBottom;
        this.linePrivacyPolicyBottom = linePrivacyPolicyBottom;
        this.lineSystemPermissionBottom = lineSystemPermissionBottom;
        this.rlAppLanguage = rlAppLanguage;
        this.rlAppVersion = rlAppVersion;
        this.rlNewMsgNotify = rlNewMsgNotify;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlPrivacySetting = rlPrivacySetting;
        this.rlServiceOfUse = rlServiceOfUse;
        this.rlSystemPermission = rlSystemPermission;
        this.shadowPrivacyLayout = shadowPrivacyLayout;
        this.titleLayout = titleLayout;
        this.tvAccountInfo = tvAccountInfo;
        this.tvCommonSettingsInfo = tvCommonSettingsInfo;
    }

    /**
     * This follows LayoutInflater rules. If root is non-null and attachToRoot is false, root only
     * supplies layout params. If attachToRoot is true, the inflated tree is also added to root.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // inflateInternal is generic, so its result is returned without a cast. The binding's
        // concrete type comes from whatever the component and the layout id produce.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root view gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    public static ActivitySettingsBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from R.layout.activity_settings for the
        // result to fit this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the base bind, given this layout id, produces an
        // ActivitySettingsBinding.
        return (ActivitySettingsBinding) bind(component, view, R.layout.activity_settings);
    }
}
