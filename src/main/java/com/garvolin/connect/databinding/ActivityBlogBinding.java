/*
 * Gives typed, non-null access to the blog layout's web view, progress bar and included title
 * binding. It also provides static factories that either inflate R.layout.activity_blog or attach
 * to an existing root. A concrete subclass resolves the views and passes them to the protected
 * constructor, which stores each one in a final field.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.ObservableWebView;

public abstract class ActivityBlogBinding extends ViewDataBinding {
  @NonNull
  public final ObservableWebView mWebView;

  @NonNull
  public final ProgressBar progress;

  /**
   * The included layout is held as its own binding, not as a View.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * Parameters follow the field order; the concrete subclass supplies the views and the count of
   * observable local fields.
   */
  protected ActivityBlogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObservableWebView mWebView, ProgressBar progress, LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mWebView = mWebView;
    this.progress = progress;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree stays unattached.
    return ViewDataBinding.<ActivityBlogBinding>inflateInternal(inflater, R.layout.activity_blog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches the result.
    return ViewDataBinding.<ActivityBlogBinding>inflateInternal(inflater, R.layout.activity_blog, null, false, component);
  }

  public static ActivityBlogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was made for activity_blog.
    return (ActivityBlogBinding)bind(component, view, R.layout.activity_blog);
  }
}
