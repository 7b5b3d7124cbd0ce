/*
 * Exposes the fragment_commit_nickname layout as a typed object with one field for its text input,
 * plus static ways to get one. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to its deprecated twin, which hands
 * R.layout.fragment_commit_nickname to ViewDataBinding. inflate builds a new view tree, while bind
 * wraps a tree that was already inflated from that layout. A concrete subclass finds the input
 * view and passes it to the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class FragmentCommitNicknameBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never null afterwards, so callers can use it without
   * checks.
   */
  @NonNull
  public final EditText etNickname;

  protected FragmentCommitNicknameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNickname = etNickname;
  }

  @NonNull
  public static FragmentCommitNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added under root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentCommitNicknameBinding>inflateInternal(inflater, R.layout.fragment_commit_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommitNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root stays detached until the caller
    // adds it somewhere.
    return ViewDataBinding.<FragmentCommitNicknameBinding>inflateInternal(inflater, R.layout.fragment_commit_nickname, null, false, component);
  }

  public static FragmentCommitNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommitNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommitNicknameBinding)bind(component, view, R.layout.fragment_commit_nickname);
  }
}
