/*
 * Holds typed references to the id-tagged views of the activity_arcii_head_smart layout, plus the
 * included title binding, and offers static factories that inflate or attach that layout. The
 * inflate and bind overloads without a component argument fill in DataBindingUtil's default
 * component and forward to deprecated overloads. Those pass the layout's resource id to
 * ViewDataBinding.inflateInternal or bind. A concrete subclass maps the inflated views and hands
 * them in through the protected constructor, after which the final fields never change.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CustomSwitch;

public abstract class ActivityArciiHeadSmartBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameMusicControl;

  @NonNull
  public final FrameLayout frameShakeCount;

  /**
   * Four ImageView fields sit in a row, and only the constructor's argument order ties each one to
   * its view.
   */
  @NonNull
  public final ImageView ivNodHeadAction;

  @NonNull
  public final ImageView ivShakeHeadAction;

  @NonNull
  public final ImageView ivTurnLeftHeadAction;

  @NonNull
  public final ImageView ivTurnRightHeadAction;

  @NonNull
  public final RelativeLayout llHeadSmartUI;

  @NonNull
  public final RelativeLayout llHeadSmartUICallControl;

  @NonNull
  public final RelativeLayout llHeadSmartUIMusicControl;

  @NonNull
  public final LinearLayout llsb;

  /**
   * The preView fields are typed as plain View, so only View methods such as setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View preViewHeadSmart;

  @NonNull
  public final View preViewHeadSmartCallControl;

  @NonNull
  public final View preViewHeadSmartMusicControl;

  @NonNull
  public final View preViewShakeCount;

  /**
   * The two RadioButtons are held separately from the RadioGroup rgShakeCount, so checked state
   * can be read per button without going through the group.
   */
  @NonNull
  public final RadioButton rbOnce;

  @NonNull
  public final RadioButton rbTwice;

  @NonNull
  public final RadioGroup rgShakeCount;

  @NonNull
  public final RelativeLayout rlNodHead;

  @NonNull
  public final RelativeLayout rlShakeHead;

  @NonNull
  public final RelativeLayout rlTurnLeftHead;

  @NonNull
  public final RelativeLayout rlTurnRightHead;

  /**
   * All three switches use the app's CustomSwitch type rather than a platform widget.
   */
  @NonNull
  public final CustomSwitch switchHeadSmart;

  @NonNull
  public final CustomSwitch switchHeadSmartCallControl;

  @NonNull
  public final CustomSwitch switchHeadSmartMusicControl;

  /**
   * A nested binding for the included title layout; its views are reached through it, not as
   * fields here.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvMotionControlAll;

  @NonNull
  public final TextView tvMotionControlCall;

  @NonNull
  public final TextView tvMotionControlMusic;

  @NonNull
  public final TextView tvNodHeadAction;

  @NonNull
  public final TextView tvNodHeadFunction;

  @NonNull
  public final TextView tvShakeHeadAction;

  @NonNull
  public final TextView tvShakeHeadFunction;

  @NonNull
  public final TextView tvTurnLeftHeadAction;

  @NonNull
  public final TextView tvTurnLeftHeadFunction;

  @NonNull
  public final TextView tvTurnRightHeadAction;

  @NonNull
  public final TextView tvTurnRightHeadFunction;

  @NonNull
  public final TextView tvWarmTipsHeadSmart;

  /**
   * Runs of ImageView, RelativeLayout, View and TextView parameters share a type, so a subclass
   * that swaps two neighbours still compiles but binds the wrong views. _localFieldCount goes to
   * the parent to size its table of observed fields.
   */
  protected ActivityArciiHeadSmartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameMusicControl, FrameLayout frameShakeCount,
      ImageView ivNodHeadAction, ImageView ivShakeHeadAction, ImageView ivTurnLeftHeadAction,
      ImageView ivTurnRightHeadAction, RelativeLayout llHeadSmartUI,
      RelativeLayout llHeadSmartUICallControl, RelativeLayout llHeadSmartUIMusicControl,
      LinearLayout llsb, View preViewHeadSmart, View preViewHeadSmartCallControl,
      View preViewHeadSmartMusicControl, View preViewShakeCount, RadioButton rbOnce,
      RadioButton rbTwice, RadioGroup rgShakeCount, RelativeLayout rlNodHead,
      RelativeLayout rlShakeHead, RelativeLayout rlTurnLeftHead, RelativeLayout rlTurnRightHead,
      CustomSwitch switchHeadSmart, CustomSwitch switchHeadSmartCallControl,
      CustomSwitch switchHeadSmartMusicControl, LayoutTitleSecBinding titleLayout,
      TextView tvMotionControlAll, TextView tvMotionControlCall, TextView tvMotionControlMusic,
      TextView tvNodHeadAction, TextView tvNodHeadFunction, TextView tvShakeHeadAction,
      TextView tvShakeHeadFunction, TextView tvTurnLeftHeadAction,
      TextView tvTurnLeftHeadFunction, TextView tvTurnRightHeadAction,
      TextView tvTurnRightHeadFunction, TextView tvWarmTipsHeadSmart) {
    // The parent is built first; each field is then assigned from the parameter of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameMusicControl = frameMusicControl;
    this.frameShakeCount = frameShakeCount;
    this.ivNodHeadAction = ivNodHeadAction;
    this.ivShakeHeadAction = ivShakeHeadAction;
    this.ivTurnLeftHeadAction = ivTurnLeftHeadAction;
    this.ivTurnRightHeadAction = ivTurnRightHeadAction;
    this.llHeadSmartUI = llHeadSmartUI;
    this.llHeadSmartUICallControl = llHeadSmartUICallControl;
    this.llHeadSmartUIMusicControl = llHeadSmartUIMusicControl;
    this.llsb = llsb;
    this.preViewHeadSmart = preViewHeadSmart;
    this.preViewHeadSmartCallControl = preViewHeadSmartCallControl;
    this.preViewHeadSmartMusicControl = preViewHeadSmartMusicControl;
    this.preViewShakeCount = preViewShakeCount;
    this.rbOnce = rbOnce;
    this.rbTwice = rbTwice;
    this.rgShakeCount = rgShakeCount;
    this.rlNodHead = rlNodHead;
    this.rlShakeHead = rlShakeHead;
    this.rlTurnLeftHead = rlTurnLeftHead;
    this.rlTurnRightHead = rlTurnRightHead;
    this.switchHeadSmart = switchHeadSmart;
    this.switchHeadSmartCallControl = switchHeadSmartCallControl;
    this.switchHeadSmartMusicControl = switchHeadSmartMusicControl;
    this.titleLayout = titleLayout;
    this.tvMotionControlAll = tvMotionControlAll;
    this.tvMotionControlCall = tvMotionControlCall;
    this.tvMotionControlMusic = tvMotionControlMusic;
    this.tvNodHeadAction = tvNodHeadAction;
    this.tvNodHeadFunction = tvNodHeadFunction;
    this.tvShakeHeadAction = tvShakeHeadAction;
    this.tvShakeHeadFunction = tvShakeHeadFunction;
    this.tvTurnLeftHeadAction = tvTurnLeftHeadAction;
    this.tvTurnLeftHeadFunction = tvTurnLeftHeadFunction;
    this.tvTurnRightHeadAction = tvTurnRightHeadAction;
    this.tvTurnRightHeadFunction = tvTurnRightHeadFunction;
    this.tvWarmTipsHeadSmart = tvWarmTipsHeadSmart;
  }

  @NonNull
  public static ActivityArciiHeadSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiHeadSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root has no parent layout params until it is
    // added to a container.
    return ViewDataBinding.<ActivityArciiHeadSmartBinding>inflateInternal(inflater, R.layout.activity_arcii_head_smart, null, false, component);
  }

  @NonNull
  public static ActivityArciiHeadSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiHeadSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the same layout id, so all overloads produce the same view
    // tree.
    return ViewDataBinding.<ActivityArciiHeadSmartBinding>inflateInternal(inflater, R.layout.activity_arcii_head_smart, root, attachToRoot, component);
  }

  public static ActivityArciiHeadSmartBinding bind(@NonNull View view) {
    // Gets the binding for an already inflated view of this layout; unlike inflate it carries no
    // @NonNull mark.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiHeadSmartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-class result to this layout's binding type.
    return (ActivityArciiHeadSmartBinding)bind(component, view, R.layout.activity_arcii_head_smart);
  }
}
