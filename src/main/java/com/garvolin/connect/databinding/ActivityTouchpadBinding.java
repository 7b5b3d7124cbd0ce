/*
 * Gives typed access to the activity_touchpad layout: final fields for 16 views with ids and for
 * the included title binding, plus static factories that inflate the layout or attach to an
 * existing tree. The ANC block and the Track block each have a RelativeLayout, an ImageView, and
 * TextViews for the control and for double and triple taps. Beside them are two select texts,
 * track title and info texts, and two container layouts. Every factory resolves to
 * R.layout.activity_touchpad, so the runtime can build the matching subclass and fill these fields
 * through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

/**
 * Fields are set once in the constructor; callers get instances only through the factories below.
 */
public abstract class ActivityTouchpadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgANCControl;

  @NonNull
  public final ImageView imgTrackControl;

  @NonNull
  public final RelativeLayout rlANCControl;

  @NonNull
  public final RelativeLayout rlControlAction;

  /**
   * rlSelect is declared as a LinearLayout, not a RelativeLayout, despite its prefix, so code that
   * treats it as a RelativeLayout will not compile.
   */
  @NonNull
  public final LinearLayout rlSelect;

  @NonNull
  public final RelativeLayout rlTrackControl;

  /**
   * titleLayout holds the included title's binding, not a View.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvANCControl;

  @NonNull
  public final TextView tvANCDoubleTap;

  @NonNull
  public final TextView tvANCTripleTap;

  @NonNull
  public final TextView tvAllySelectLeft;

  @NonNull
  public final TextView tvAllySelectRight;

  @NonNull
  public final TextView tvTrackControl;

  @NonNull
  public final TextView tvTrackDoubleTap;

  @NonNull
  public final TextView tvTrackInfo;

  @NonNull
  public final TextView tvTrackTitle;

  @NonNull
  public final TextView tvTrackTripleTap;

  /**
   * Subclasses pass the views by position. Ten TextView parameters run in a row here, so two
   * swapped TextView arguments compile and fill the wrong fields.
   */
  protected ActivityTouchpadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgANCControl, ImageView imgTrackControl, RelativeLayout rlANCControl,
      RelativeLayout rlControlAction, LinearLayout rlSelect, RelativeLayout rlTrackControl,
      LayoutTitleSecBinding titleLayout, TextView tvANCControl, TextView tvANCDoubleTap,
      TextView tvANCTripleTap, TextView tvAllySelectLeft, TextView tvAllySelectRight,
      TextView tvTrackControl, TextView tvTrackDoubleTap, TextView tvTrackInfo,
      TextView tvTrackTitle, TextView tvTrackTripleTap) {
    // _localFieldCount sizes the base class's observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgANCControl = imgANCControl;
    this.imgTrackControl = imgTrackControl;
    this.rlANCControl = rlANCControl;
    this.rlControlAction = rlControlAction;
    this.rlSelect = rlSelect;
    this.rlTrackControl = rlTrackControl;
    this.titleLayout = titleLayout;
    this.tvANCControl = tvANCControl;
    this.tvANCDoubleTap = tvANCDoubleTap;
    this.tvANCTripleTap = tvANCTripleTap;
    this.tvAllySelectLeft = tvAllySelectLeft;
    this.tvAllySelectRight = tvAllySelectRight;
    this.tvTrackControl = tvTrackControl;
    this.tvTrackDoubleTap = tvTrackDoubleTap;
    this.tvTrackInfo = tvTrackInfo;
    this.tvTrackTitle = tvTrackTitle;
    this.tvTrackTripleTap = tvTrackTripleTap;
  }

  @NonNull
  public static ActivityTouchpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTouchpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the runtime's binding for it, cast by the
    // generic argument.
    return ViewDataBinding.<ActivityTouchpadBinding>inflateInternal(inflater, R.layout.activity_touchpad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTouchpadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTouchpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTouchpadBinding>inflateInternal(inflater, R.layout.activity_touchpad, null, false, component);
  }

  public static ActivityTouchpadBinding bind(@NonNull View view) {
    // Expects the root of a tree already inflated from activity_touchpad.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTouchpadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the runtime binds the view as activity_touchpad.
    return (ActivityTouchpadBinding)bind(component, view, R.layout.activity_touchpad);
  }
}
