/*
 * Holds typed references to the views of the activity_set_pwd layout and offers static entry
 * points that produce them. The inflate overloads build a new view tree from that layout, while
 * bind wraps a tree that already came from it; both hand off to ViewDataBinding, which returns the
 * concrete subclass, so callers never construct one directly. Every field is final and set once by
 * the constructor, so it points at the same view for the binding's whole life.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivitySetPwdBinding extends ViewDataBinding {
  public final Button btnCommit;

  public final EditText etPwd;

  public final ImageButton ivCheckPwd;

  public final ImageView ivLogo;

  public final ImageView ivSuccess;

  public final LinearLayout llInputPwd;

  public final NestedScrollView nestScrollView;

  public final RelativeLayout rlSetPwd;

  public final RelativeLayout rlSuccesd;

  /**
   * titleLayout is a nested binding for an included layout rather than a plain view, so the
   * title's own views are reached through it.
   */
  public final LayoutTitleSecBinding titleLayout;

  public final TextView tvBack;

  public final TextView tvEmpty;

  public final TextView tvEmptySuccess;

  public final TextView tvSetResult;

  public final TextView tvStateInfo;

  /**
   * Stores views that a subclass has already looked up; _localFieldCount tells the base class how
   * many observable fields it must track, and because several parameters share a type, the
   * subclass must pass them in exactly this order or views land in the wrong fields.
   */
  protected ActivitySetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, EditText etPwd, ImageButton ivCheckPwd, ImageView ivLogo,
      ImageView ivSuccess, LinearLayout llInputPwd, NestedScrollView nestScrollView,
      RelativeLayout rlSetPwd, RelativeLayout rlSuccesd, LayoutTitleSecBinding titleLayout,
      TextView tvBack, TextView tvEmpty, TextView tvEmptySuccess, TextView tvSetResult,
      TextView tvStateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etPwd = etPwd;
    this.ivCheckPwd = ivCheckPwd;
    this.ivLogo = ivLogo;
    this.ivSuccess = ivSuccess;
    this.llInputPwd = llInputPwd;
    this.nestScrollView = nestScrollView;
    this.rlSetPwd = rlSetPwd;
    this.rlSuccesd = rlSuccesd;
    this.titleLayout = titleLayout;
    this.tvBack = tvBack;
    this.tvEmpty = tvEmpty;
    this.tvEmptySuccess = tvEmptySuccess;
    this.tvSetResult = tvSetResult;
    this.tvStateInfo = tvStateInfo;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated tree is added to
    // root, with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetPwdBinding>inflateInternal(inflater, R.layout.activity_set_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied and the caller must
    // attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetPwdBinding>inflateInternal(inflater, R.layout.activity_set_pwd, null, false, component);
  }

  public static ActivitySetPwdBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_set_pwd, because the lookup is
    // keyed on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetPwdBinding)bind(component, view, R.layout.activity_set_pwd);
  }
}
