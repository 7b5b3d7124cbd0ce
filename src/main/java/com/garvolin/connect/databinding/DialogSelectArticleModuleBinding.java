/*
 * Exposes the dialog_select_article_module layout's cancel button, OK button and module
 * RecyclerView as final fields. Static factories either inflate
 * R.layout.dialog_select_article_module or bind to a view already inflated from it, through
 * ViewDataBinding's inflateInternal and bind. The Impl subclass finds the three views by index and
 * passes them to the protected constructor; filling the RecyclerView with an adapter is left to
 * callers.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class DialogSelectArticleModuleBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RecyclerView recyclerModule;

  /**
   * Takes views already cast by the subclass; _localFieldCount reaches ViewDataBinding unchanged,
   * and the subclass passes 0.
   */
  protected DialogSelectArticleModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCancel, Button btOk, RecyclerView recyclerModule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.recyclerModule = recyclerModule;
  }

  @NonNull
  public static DialogSelectArticleModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectArticleModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectArticleModuleBinding>inflateInternal(inflater, R.layout.dialog_select_article_module, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectArticleModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectArticleModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root unattached for the caller to place.
    return ViewDataBinding.<DialogSelectArticleModuleBinding>inflateInternal(inflater, R.layout.dialog_select_article_module, null, false, component);
  }

  public static DialogSelectArticleModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectArticleModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated dialog_select_article_module layout.
    return (DialogSelectArticleModuleBinding)bind(component, view, R.layout.dialog_select_article_module);
  }
}
