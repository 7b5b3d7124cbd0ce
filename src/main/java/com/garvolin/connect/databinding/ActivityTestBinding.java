/*
 * Gives typed access to the activity_test layout: one final field per view that has an id, plus
 * the binding of the included title layout. Its static factories either inflate that layout or
 * attach to a view tree already inflated from it. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_test, and the data binding runtime then builds
 * the concrete subclass, which fills these fields through the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CustomVideoView;
import com.garvolin.connect.view.LoadingCircleView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Callers only read the fields; the runtime supplies the instance, and each field is set once in
 * the constructor and never reassigned.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llbase;

  @NonNull
  public final LoadingCircleView loadingView;

  @NonNull
  public final SVGAImageView svga;

  /**
   * titleLayout is a binding object for the included layout, not a View; reach the title's views
   * through its own fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHiostory;

  @NonNull
  public final CustomVideoView videoView;

  /**
   * Only subclasses call this. _localFieldCount is passed up to size the base class's observer
   * slots, and every view argument must already be taken from the inflated tree.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llbase, LoadingCircleView loadingView, SVGAImageView svga,
      LayoutTitleSecBinding titleLayout, TextView tvDistance, TextView tvHiostory,
      CustomVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llbase = llbase;
    this.loadingView = loadingView;
    this.svga = svga;
    this.titleLayout = titleLayout;
    this.tvDistance = tvDistance;
    this.tvHiostory = tvHiostory;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app's default DataBindingComponent; when attachToRoot is false, root still
    // lends its layout parameters to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the object returned always matches the
    // fields above.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    // Use this on a view tree already inflated from activity_test, passing its root view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the runtime binds the view as R.layout.activity_test.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
