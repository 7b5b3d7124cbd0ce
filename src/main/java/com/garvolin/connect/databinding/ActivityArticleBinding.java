/*
 * Holds typed references to the views of the activity_article layout and the static factories that
 * create or attach such a binding. Each inflate and bind overload funnels into ViewDataBinding
 * with this layout's resource id. The concrete subclass looks up every view and passes it through
 * the protected constructor, which assigns each final field once. The class itself adds no
 * listeners and holds no state beyond these references.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivityArticleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPublish;

  @NonNull
  public final EditText etArticleContent;

  @NonNull
  public final EditText etArticleTitle;

  @NonNull
  public final ImageView ivArticleCover;

  /**
   * llBase is the layout's root view, slot 0 in the subclass's mapping. It is therefore the same
   * view as the binding's root, not a child of it.
   */
  @NonNull
  public final LinearLayout llBase;

  /**
   * recyclerDynamic is only a reference. No adapter or layout manager is set here, so the caller
   * must provide both before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerDynamic;

  @NonNull
  public final RelativeLayout rlAddCover;

  @NonNull
  public final RelativeLayout rlHasCover;

  @NonNull
  public final RelativeLayout rlSelectLabel;

  @NonNull
  public final RelativeLayout rlSelectLocation;

  @NonNull
  public final RelativeLayout rlSelectModule;

  /**
   * titleLayout is the binding of the included layout_title_sec layout, not a View, so the title
   * views are reached through it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvChangeCover;

  @NonNull
  public final TextView tvLabelValue;

  @NonNull
  public final TextView tvLocationValue;

  @NonNull
  public final TextView tvModuleValue;

  @NonNull
  public final TextView tvSelectLabelInfo;

  /**
   * The parameters follow alphabetical field order, and the subclass passes its mapped views in
   * exactly that order. Adding or removing a field means changing both constructors together.
   */
  protected ActivityArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPublish, EditText etArticleContent, EditText etArticleTitle, ImageView ivArticleCover,
      LinearLayout llBase, RecyclerView recyclerDynamic, RelativeLayout rlAddCover,
      RelativeLayout rlHasCover, RelativeLayout rlSelectLabel, RelativeLayout rlSelectLocation,
      RelativeLayout rlSelectModule, LayoutTitleSecBinding titleLayout, TextView tvChangeCover,
      TextView tvLabelValue, TextView tvLocationValue, TextView tvModuleValue,
      TextView tvSelectLabelInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.etArticleContent = etArticleContent;
    this.etArticleTitle = etArticleTitle;
    this.ivArticleCover = ivArticleCover;
    this.llBase = llBase;
    this.recyclerDynamic = recyclerDynamic;
    this.rlAddCover = rlAddCover;
    this.rlHasCover = rlHasCover;
    this.rlSelectLabel = rlSelectLabel;
    this.rlSelectLocation = rlSelectLocation;
    this.rlSelectModule = rlSelectModule;
    this.titleLayout = titleLayout;
    this.tvChangeCover = tvChangeCover;
    this.tvLabelValue = tvLabelValue;
    this.tvLocationValue = tvLocationValue;
    this.tvModuleValue = tvModuleValue;
    this.tvSelectLabelInfo = tvSelectLabelInfo;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and may be null.
   */
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to ViewDataBinding.inflateInternal, which inflates the tree and returns
   * the binding built for it.
   */
  @Deprecated
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleBinding>inflateInternal(inflater, R.layout.activity_article, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleBinding>inflateInternal(inflater, R.layout.activity_article, null, false, component);
  }

  /**
   * Wraps an already-inflated activity_article view tree instead of inflating a new one.
   */
  public static ActivityArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's id.
    return (ActivityArticleBinding)bind(component, view, R.layout.activity_article);
  }
}
