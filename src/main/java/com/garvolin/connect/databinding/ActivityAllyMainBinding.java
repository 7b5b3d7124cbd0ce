/*
 * Declares the typed handle to the ally main screen's layout: one final reference per view with an
 * id, plus the bindings of two included layouts, all set once in the constructor and never
 * reassigned. A subclass supplies these views, taken from slots of an array filled by one walk of
 * the view tree, along with a count of observed fields. The static inflate and bind methods are
 * the entry points. inflate creates the views from R.layout.activity_ally_main, and bind wraps
 * views already inflated from it. Each returns the binding the library creates for that layout,
 * typed as this class.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CircleImageView;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.connect.view.SoundModeSeekBar;
import com.garvolin.library.widgets.WheelPicker;

public abstract class ActivityAllyMainBinding extends ViewDataBinding {

    @NonNull
    public final WheelPicker eqWheelView;

    @NonNull
    public final FrameLayout frameAdapSwitch;

    @NonNull
    public final FrameLayout frameAmbSeek;

    @NonNull
    public final FrameLayout frameAncLayout;

    @NonNull
    public final FrameLayout frameEq;

    @NonNull
    public final FrameLayout frameMimi;

    @NonNull
    public final FrameLayout frameSoundState;

    @NonNull
    public final ImageView ivDevicePic;

    @NonNull
    public final ImageView ivDeviceSelected;

    @NonNull
    public final ImageView ivDisable;

    @NonNull
    public final ImageView ivItemCustomEqArrowRight;

    @NonNull
    public final ImageView ivItemCustomEqLeft;

    @NonNull
    public final LinearLayout llBattery;

    @NonNull
    public final LinearLayout llBatteryCenter;

    /**
     * llBatteryLeft and llBatteryRight are declared as RelativeLayout, while llBattery and
     * llBatteryCenter are LinearLayouts; the subclass cast for each slot must match the declared
     * type, or construction throws.
     */
    @NonNull
    public final RelativeLayout llBatteryLeft;

    @NonNull
    public final RelativeLayout llBatteryRight;

    /**
     * The layout's own root view, which the subclass takes from slot 0 of its bindings array.
     */
    @NonNull
    public final RelativeLayout llRoot;

    @NonNull
    public final LinearLayout llSoundState;

    @NonNull
    public final FragmentContainerView mimiProfileLauncher;

    /**
     * A binding, not a View: it gives typed access to the included music-control layout. The
     * subclass registers it as contained and forwards invalidation, pending checks, the lifecycle
     * owner and rebinds to it.
     */
    @NonNull
    public final LayoutMusicControlBinding musicControl;

    @NonNull
    public final View preAmbSeekBar;

    @NonNull
    public final View preEqView;

    @NonNull
    public final View preMimiView;

    @NonNull
    public final View preSoundStateView;

    @NonNull
    public final View preSwitchSNC;

    @NonNull
    public final View preViewOld;

    @NonNull
    public final RelativeLayout rlAMBControl;

    @NonNull
    public final RelativeLayout rlANCLayout;

    /**
     * rlANCLayout and rlAncLayout differ only in letter case but are separate fields bound to
     * different ids, slots 59 and 17 in the subclass; a rename must keep them apart.
     */
    @NonNull
    public final RelativeLayout rlAncLayout;

    @NonNull
    public final RelativeLayout rlAncLayoutOld;

    @NonNull
    public final RelativeLayout rlCustomEq;

    @NonNull
    public final RelativeLayout rlEq;

    @NonNull
    public final RelativeLayout rlSmartNC;

    @NonNull
    public final RelativeLayout rlWheelEqs;

    @NonNull
    public final SoundModeSeekBar sbSoundModeAmb;

    @NonNull
    public final SoundModeSeekBar sbSoundModeOld;

    @NonNull
    public final ShadowLayout shadowAncLayout;

    @NonNull
    public final ShadowLayout shadowEqLayout;

    @NonNull
    public final FrameLayout switchFrameOld;

    @NonNull
    public final CustomSwitch switchModeOld;

    @NonNull
    public final CustomSwitch switchSmartNC;

    @NonNull
    public final View switchVersionViewOld;

    /**
     * The binding of the included title layout. The subclass treats it the same way as
     * musicControl, using bit 0x2 where musicControl uses 0x1.
     */
    @NonNull
    public final LayoutTitleSecBinding titleLayout;

    @NonNull
    public final TextView tvAMBControl;

    @NonNull
    public final TextView tvANCControl;

    @NonNull
    public final TextView tvAmbSign;

    @NonNull
    public final TextView tvAmbSignOld;

    @NonNull
    public final TextView tvAncSignOld;

    @NonNull
    public final TextView tvBatteryCenter;

    @NonNull
    public final TextView tvBatteryL;

    @NonNull
    public final TextView tvBatteryR;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvInfoDetail;

    @NonNull
    public final TextView tvInfoMessage;

    @NonNull
    public final TextView tvL;

    @NonNull
    public final TextView tvOff;

    @NonNull
    public final TextView tvR;

    @NonNull
    public final TextView tvSmartNCDes;

    @NonNull
    public final TextView tvSmartNCSwitchInfo;

    @NonNull
    public final CircleImageView viewBatteryCenter;

    @NonNull
    public final CircleImageView viewBatteryL;

    @NonNull
    public final CircleImageView viewBatteryR;

    /**
     * _localFieldCount is the number of observables the subclass tracks; it passes 2, one for each
     * included binding. Parameters come in field-name order and each is stored unchanged. A
     * subclass must therefore pass its casts in exactly this order: swapping two views of the same
     * type, such as tvBatteryL and tvBatteryR, still compiles but binds each field to the wrong
     * view.
     */
    protected ActivityAllyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WheelPicker eqWheelView, FrameLayout frameAdapSwitch, FrameLayout frameAmbSeek,
        FrameLayout frameAncLayout, FrameLayout frameEq, FrameLayout frameMimi,
        FrameLayout frameSoundState, ImageView ivDevicePic, ImageView ivDeviceSelected,
        ImageView ivDisable, ImageView ivItemCustomEqArrowRight, ImageView ivItemCustomEqLeft,
        LinearLayout llBattery, LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft,
        RelativeLayout llBatteryRight, RelativeLayout llRoot, LinearLayout llSoundState,
        FragmentContainerView mimiProfileLauncher, LayoutMusicControlBinding musicControl,
        View preAmbSeekBar, View preEqView, View preMimiView, View preSoundStateView,
        View preSwitchSNC, View preViewOld, RelativeLayout rlAMBControl, RelativeLayout rlANCLayout,
        RelativeLayout rlAncLayout, RelativeLayout rlAncLayoutOld, RelativeLayout rlCustomEq,
        RelativeLayout rlEq, RelativeLayout rlSmartNC, RelativeLayout rlWheelEqs,
        SoundModeSeekBar sbSoundModeAmb, SoundModeSeekBar sbSoundModeOld,
        ShadowLayout shadowAncLayout, ShadowLayout shadowEqLayout, FrameLayout switchFrameOld,
        CustomSwitch switchModeOld, CustomSwitch switchSmartNC, View switchVersionViewOld,
        LayoutTitleSecBinding titleLayout, TextView tvAMBControl, TextView tvANCControl,
        TextView tvAmbSign, TextView tvAmbSignOld, TextView tvAncSignOld, TextView tvBatteryCenter,
        TextView tvBatteryL, TextView tvBatteryR, TextView tvDeviceName, TextView tvInfoDetail,
        TextView tvInfoMessage, TextView tvL, TextView tvOff, TextView tvR, TextView tvSmartNCDes,
        TextView tvSmartNCSwitchInfo, CircleImageView viewBatteryCenter,
        CircleImageView viewBatteryL, CircleImageView viewBatteryR) {
        // The base class keeps the root and the component; every final field is then assigned
        // before the constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.eqWheelView = eqWheelView;
        this.frameAdapSwitch = frameAdapSwitch;
        this.frameAmbSeek = frameAmbSeek;
        this.frameAncLayout = frameAncLayout;
        this.frameEq = frameEq;
        this.frameMimi = frameMimi;
        this.frameSoundState = frameSoundState;
        this.ivDevicePic = ivDevicePic;
        this.ivDeviceSelected = ivDeviceSelected;
        this.ivDisable = ivDisable;
        this.ivItemCustomEqArrowRight = ivItemCustomEqArrowRight;
        this.ivItemCustomEqLeft = ivItemCustomEqLeft;
        this.llBattery = llBattery;
        this.llBatteryCenter = llBatteryCenter;
        this.llBatteryLeft = llBatteryLeft;
        this.llBatteryRight = llBatteryRight;
        this.llRoot = llRoot;
        this.llSoundState = llSoundState;
        this.mimiProfileLauncher = mimiProfileLauncher;
        this.musicControl = musicControl;
        this.preAmbSeekBar = preAmbSeekBar;
        this.preEqView = preEqView;
        this.preMimiView = preMimiView;
        this.preSoundStateView = preSoundStateView;
        this.preSwitchSNC = preSwitchSNC;
        this.preViewOld = preViewOld;
        this.rlAMBControl = rlAMBControl;
        this.rlANCLayout = rlANCLayout;
        this.rlAncLayout = rlAncLayout;
        this.rlAncLayoutOld = rlAncLayoutOld;
        this.rlCustomEq = rlCustomEq;
        this.rlEq = rlEq;
        this.rlSmartNC = rlSmartNC;
        this.rlWheelEqs = rlWheelEqs;
        this.sbSoundModeAmb = sbSoundModeAmb;
        this.sbSoundModeOld = sbSoundModeOld;
        this.shadowAncLayout = shadowAncLayout;
        this.shadowEqLayout = shadowEqLayout;
        this.switchFrameOld = switchFrameOld;
        this.switchModeOld = switchModeOld;
        this.switchSmartNC = switchSmartNC;
        this.switchVersionViewOld = switchVersionViewOld;
        this.titleLayout = titleLayout;
        this.tvAMBControl = tvAMBControl;
        this.tvANCControl = tvANCControl;
        this.tvAmbSign = tvAmbSign;
        this.tvAmbSignOld = tvAmbSignOld;
        this.tvAncSignOld = tvAncSignOld;
        this.tvBatteryCenter = tvBatteryCenter;
        this.tvBatteryL = tvBatteryL;
        this.tvBatteryR = tvBatteryR;
        this.tvDeviceName = tvDeviceName;
        this.tvInfoDetail = tvInfoDetail;
        this.tvInfoMessage = tvInfoMessage;
        this.tvL = tvL;
        this.tvOff = tvOff;
        this.tvR = tvR;
        this.tvSmartNCDes = tvSmartNCDes;
        this.tvSmartNCSwitchInfo = tvSmartNCSwitchInfo;
        this.viewBatteryCenter = viewBatteryCenter;
        this.viewBatteryL = viewBatteryL;
        this.viewBatteryR = viewBatteryR;
    }

    /**
     * Uses the app-wide default component, which is null unless one was set. With attachToRoot
     * true the inflated tree is added to root; in both cases root supplies the layout params for
     * the layout's top view.
     */
    @NonNull
    public static ActivityAllyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_ally_main through the library, which maps the views and builds the
     * binding. component is taken as an Object and passed on unchanged.
     */
    @NonNull
    @Deprecated
    public static ActivityAllyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAllyMainBinding>inflateInternal(inflater, R.layout.activity_ally_main, root, attachToRoot, component);
    }
    /**
     * With no parent, the root's layout_ attributes are not turned into layout params and the view
     * is not attached. The caller must add getRoot() itself, for example through setContentView.
     */
    @NonNull
    public static ActivityAllyMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above, but with an explicit component.
     */
    @NonNull
    @Deprecated
    public static ActivityAllyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAllyMainBinding>inflateInternal(inflater, R.layout.activity_ally_main, null, false, component);
    }
    /**
     * For a view already inflated from activity_ally_main, using the default component.
     */
    public static ActivityAllyMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The library reads the view's tag to pick the binding for this layout, so a view not inflated
     * from activity_ally_main fails with an exception. The cast relies on the library returning
     * this layout's binding.
     */
    @Deprecated
    public static ActivityAllyMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAllyMainBinding)bind(component, view, R.layout.activity_ally_main);
    }
}
