/*
 * Ties the fragment_arciii_music_game layout to typed, final references for 54 of its views and to
 * two nested bindings for its included layouts: the title header and the music controls. The
 * static inflate and bind factories go through the androidx data binding runtime, which creates
 * the concrete subclass for this layout and hands back its instance cast to this type. That
 * subclass finds the views and passes them, in order, to the protected constructor. The
 * constructor assigns each field exactly once, so a field refers to the same view for as long as
 * the binding exists.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CircleImageView;
import com.garvolin.connect.view.CustomSwitch;

/**
 * This dataBinding Class generate name >> relative to Xml name.<br>
 * eg.activity_main.xml >> ActivityMainBinding.java<br>
 * fragment_arciii_music_game.xml>>FragmentArciiiMusicGameBinding<br>
 * <p>
 * While for access and using view, we should use mBinding = FragmentArciiiMusicGameBinding.bind(rootView);
 */
public abstract class FragmentArciiiMusicGameBinding extends ViewDataBinding {
    /**
     * Each field below is final and assigned only in the constructor, so code holding the binding
     * can cache these references.
     */
    @NonNull
    public final ImageView dolbyTrackState;
    @NonNull
    public final FrameLayout frameDolbyMovie;
    @NonNull
    public final FrameLayout frameMusicMode;
    @NonNull
    public final ImageView ivEq;
    @NonNull
    public final ImageView ivEqArrow;
    @NonNull
    public final ImageView ivMotionControl;
    @NonNull
    public final LinearLayout llBattery;
    @NonNull
    public final LinearLayout llBatteryCenter;
    /**
     * Declared as a RelativeLayout despite its ll prefix, so code that casts or configures it as a
     * LinearLayout fails with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout llBatteryLeft;
    @NonNull
    public final RelativeLayout llBatteryRight;
    @NonNull
    public final LinearLayout llEqLayout;
    /**
     * Holds the layout's root view, the slot-0 entry the subclass passes; it is the parent that
     * the two included layouts attach to.
     */
    @NonNull
    public final RelativeLayout llRoot;
    @NonNull
    public final LinearLayout llSoundLayout;
    /**
     * Nested binding for an included layout, not a View; reach its widgets through that binding's
     * own fields rather than through findViewById on this one.
     */
    @NonNull
    public final LayoutMusicControlBinding musicControl;
    /**
     * Typed only as View, so the layout may declare any view class under this id without breaking
     * the cast in the subclass.
     */
    @NonNull
    public final View preEqView;
    @NonNull
    public final View preViewDolby;
    @NonNull
    public final ImageView preViewDolbyMovie;
    @NonNull
    public final View preViewDolbyMusic;
    @NonNull
    public final ImageView preViewDolbyTrack;
    @NonNull
    public final View preViewIDun;
    @NonNull
    public final View preViewNC;
    @NonNull
    public final RadioButton rbDolbyMovie;
    @NonNull
    public final RadioButton rbDolbyMusic;
    @NonNull
    public final RelativeLayout rlEq;
    @NonNull
    public final RelativeLayout rlMotionControl;
    @NonNull
    public final RelativeLayout rlSmartVoice;
    @NonNull
    public final RelativeLayout rlSoundANC;
    @NonNull
    public final RelativeLayout rlSoundDolby;
    @NonNull
    public final RelativeLayout rlSoundDolbyTrack;
    @NonNull
    public final RelativeLayout rlSoundIDun;
    @NonNull
    public final RelativeLayout rlStepChallenge;
    @NonNull
    public final NestedScrollView scrollArcInfo;
    @NonNull
    public final ShadowLayout shadowBatteryLayout;
    @NonNull
    public final ShadowLayout shadowIDunLayout;
    @NonNull
    public final ShadowLayout shadowNoiseCancelLayout;
    @NonNull
    public final ShadowLayout shadowSmartVoiceLayout;
    @NonNull
    public final CustomSwitch switchDolby;
    @NonNull
    public final CustomSwitch switchDolbyTrack;
    @NonNull
    public final CustomSwitch switchIDun;
    @NonNull
    public final CustomSwitch switchNC;
    /**
     * Second nested binding for an included layout. Like musicControl, it is invalidated, executed
     * and given a lifecycle owner together with this binding.
     */
    @NonNull
    public final LayoutTitleSecBinding titleLayout;
    @NonNull
    public final TextView tvANC;
    @NonNull
    public final TextView tvBatteryCenter;
    @NonNull
    public final TextView tvBatteryL;
    @NonNull
    public final TextView tvBatteryR;
    @NonNull
    public final TextView tvChallengeSteps;
    @NonNull
    public final TextView tvDolbyMovie;
    @NonNull
    public final TextView tvDolbyMusic;
    @NonNull
    public final TextView tvDolbyTrack;
    @NonNull
    public final TextView tvEq;
    @NonNull
    public final TextView tvIDun;
    @NonNull
    public final TextView tvMotionControl;
    @NonNull
    public final TextView tvSmartVoiceControl;
    @NonNull
    public final TextView tvStepsValue;
    @NonNull
    public final CircleImageView viewBatteryCenter;
    @NonNull
    public final CircleImageView viewBatteryL;
    @NonNull
    public final CircleImageView viewBatteryR;

    /**
     * Arguments are positional and follow the field order, so adding or reordering a view means
     * changing both this list and the subclass call that passes them. _localFieldCount tells the
     * base class how many observable slots to keep for change tracking, one per observed object.
     */
    protected FragmentArciiiMusicGameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView dolbyTrackState,
                                             FrameLayout frameDolbyMovie, FrameLayout frameMusicMode, ImageView ivEq,
                                             ImageView ivEqArrow, ImageView ivMotionControl, LinearLayout llBattery,
                                             LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft, RelativeLayout llBatteryRight,
                                             LinearLayout llEqLayout, RelativeLayout llRoot, LinearLayout llSoundLayout,
                                             LayoutMusicControlBinding musicControl, View preEqView, View preViewDolby,
                                             ImageView preViewDolbyMovie, View preViewDolbyMusic, ImageView preViewDolbyTrack,
                                             View preViewIDun, View preViewNC, RadioButton rbDolbyMovie, RadioButton rbDolbyMusic,
                                             RelativeLayout rlEq, RelativeLayout rlMotionControl, RelativeLayout rlSmartVoice,
                                             RelativeLayout rlSoundANC, RelativeLayout rlSoundDolby, RelativeLayout rlSoundDolbyTrack,
                                             RelativeLayout rlSoundIDun, RelativeLayout rlStepChallenge, NestedScrollView scrollArcInfo,
                                             ShadowLayout shadowBatteryLayout, ShadowLayout shadowIDunLayout,
                                             ShadowLayout shadowNoiseCancelLayout, ShadowLayout shadowSmartVoiceLayout,
                                             CustomSwitch switchDolby, CustomSwitch switchDolbyTrack, CustomSwitch switchIDun,
                                             CustomSwitch switchNC, LayoutTitleSecBinding titleLayout, TextView tvANC,
                                             TextView tvBatteryCenter, TextView tvBatteryL, TextView tvBatteryR,
                                             TextView tvChallengeSteps, TextView tvDolbyMovie, TextView tvDolbyMusic,
                                             TextView tvDolbyTrack, TextView tvEq, TextView tvIDun, TextView tvMotionControl,
                                             TextView tvSmartVoiceControl, TextView tvStepsValue, CircleImageView viewBatteryCenter,
                                             CircleImageView viewBatteryL, CircleImageView viewBatteryR) {
        // Must run first: the base class stores the root and component and sets up the listener
        // slots before any field is filled in.
        super(_bindingComponent, _root, _localFieldCount);
        this.dolbyTrackState = dolbyTrackState;
        this.frameDolbyMovie = frameDolbyMovie;
        this.frameMusicMode = frameMusicMode;
        this.ivEq = ivEq;
        this.ivEqArrow = ivEqArrow;
        this.ivMotionControl = ivMotionControl;
        this.llBattery = llBattery;
        this.llBatteryCenter = llBatteryCenter;
        this.llBatteryLeft = llBatteryLeft;
        this.llBatteryRight = llBatteryRight;
        this.llEqLayout = llEqLayout;
        this.llRoot = llRoot;
        this.llSoundLayout = llSoundLayout;
        this.musicControl = musicControl;
        this.preEqView = preEqView;
        this.preViewDolby = preViewDolby;
        this.preViewDolbyMovie = preViewDolbyMovie;
        this.preViewDolbyMusic = preViewDolbyMusic;
        this.preViewDolbyTrack = preViewDolbyTrack;
        this.preViewIDun = preViewIDun;
        this.preViewNC = preViewNC;
        this.rbDolbyMovie = rbDolbyMovie;
        this.rbDolbyMusic = rbDolbyMusic;
        this.rlEq = rlEq;
        this.rlMotionControl = rlMotionControl;
        this.rlSmartVoice = rlSmartVoice;
        this.rlSoundANC = rlSoundANC;
        this.rlSoundDolby = rlSoundDolby;
        this.rlSoundDolbyTrack = rlSoundDolbyTrack;
        this.rlSoundIDun = rlSoundIDun;
        this.rlStepChallenge = rlStepChallenge;
        this.scrollArcInfo = scrollArcInfo;
        this.shadowBatteryLayout = shadowBatteryLayout;
        this.shadowIDunLayout = shadowIDunLayout;
        this.shadowNoiseCancelLayout = shadowNoiseCancelLayout;
        this.shadowSmartVoiceLayout = shadowSmartVoiceLayout;
        this.switchDolby = switchDolby;
        this.switchDolbyTrack = switchDolbyTrack;
        this.switchIDun = switchIDun;
        this.switchNC = switchNC;
        this.titleLayout = titleLayout;
        this.tvANC = tvANC;
        this.tvBatteryCenter = tvBatteryCenter;
        this.tvBatteryL = tvBatteryL;
        this.tvBatteryR = tvBatteryR;
        this.tvChallengeSteps = tvChallengeSteps;
        this.tvDolbyMovie = tvDolbyMovie;
        this.tvDolbyMusic = tvDolbyMusic;
        this.tvDolbyTrack = tvDolbyTrack;
        this.tvEq = tvEq;
        this.tvIDun = tvIDun;
        this.tvMotionControl = tvMotionControl;
        this.tvSmartVoiceControl = tvSmartVoiceControl;
        this.tvStepsValue = tvStepsValue;
        this.viewBatteryCenter = viewBatteryCenter;
        this.viewBatteryL = viewBatteryL;
        this.viewBatteryR = viewBatteryR;
    }

    /**
     * Uses whatever component DataBindingUtil.setDefaultComponent last installed, which may be
     * null. When attachToRoot is true the inflated layout is added to root. Either way the
     * returned binding's root is this layout's own root view.
     */
    @NonNull
    public static FragmentArciiiMusicGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates R.layout.fragment_arciii_music_game through DataBindingUtil and
     * returns the binding it created. The cast holds only while that layout is generated as this
     * binding type.
     */
    @NonNull
    @Deprecated
    public static FragmentArciiiMusicGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentArciiiMusicGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_arciii_music_game, root, attachToRoot, component);
    }

    /**
     * Without a parent, the root's layout_* attributes cannot be resolved against a container, so
     * the caller must supply layout params when adding the view.
     */
    @NonNull
    public static FragmentArciiiMusicGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentArciiiMusicGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false here matches the parentless overload above: the view is returned
        // unattached.
        return (FragmentArciiiMusicGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_arciii_music_game, null, false, component);
    }

    /**
     * view must be the root of an already inflated fragment_arciii_music_game tree, because child
     * lookup starts from it.
     */
    public static FragmentArciiiMusicGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentArciiiMusicGameBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the protected ViewDataBinding.bind helper with this layout's id, which passes the
        // view and component to DataBindingUtil to build the binding for that layout.
        return (FragmentArciiiMusicGameBinding) bind(component, view, R.layout.fragment_arciii_music_game);
    }
}
