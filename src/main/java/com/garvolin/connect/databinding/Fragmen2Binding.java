/*
 * Gives typed access to layout fragmen2 and its one view, img2, and offers static factories that
 * inflate a new view tree or bind an existing one. The overloads that take no component fill in
 * DataBindingUtil's default component and pass it on to the overload that takes one. Those
 * overloads give the layout id to ViewDataBinding's inflateInternal or bind and cast the binding
 * it returns to this type. Because the class is abstract, what callers receive is a subclass
 * instance.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class Fragmen2Binding extends ViewDataBinding {
  /**
   * The ImageView with id img2, set once in the constructor and never null.
   */
  @NonNull
  public final ImageView img2;

  /**
   * Only subclasses call this, passing the ImageView they found in the inflated tree;
   * _localFieldCount is the number of observed fields they track.
   */
  protected Fragmen2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img2 = img2;
  }

  @NonNull
  public static Fragmen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, layoutId, root, attachToRoot,
   *             component) where root is a nullable ViewGroup instead.
   */
  @NonNull
  @Deprecated
  public static Fragmen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with a null root nothing is attached.
    return ViewDataBinding.<Fragmen2Binding>inflateInternal(inflater, R.layout.fragmen2, root, attachToRoot, component);
  }

  @NonNull
  public static Fragmen2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root is inflated without a parent to resolve its layout
    // params against and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, layoutId, null, false, component)
   */
  @NonNull
  @Deprecated
  public static Fragmen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Fragmen2Binding>inflateInternal(inflater, R.layout.fragmen2, null, false, component);
  }

  public static Fragmen2Binding bind(@NonNull View view) {
    // The view must come from an inflation of fragmen2, because the layout id passed on below is
    // fragmen2.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static Fragmen2Binding bind(@NonNull View view, @Nullable Object component) {
    return (Fragmen2Binding)bind(component, view, R.layout.fragmen2);
  }
}
