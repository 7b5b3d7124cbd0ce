/*
 * Gives typed access to the eleven views of the tape layout: a root LinearLayout, two
 * RelativeLayout sections, a save button, an image, five text views and a voice playback view. No
 * included layouts are involved, so every field is a plain view. Every static inflate overload
 * ends in the library's inflateInternal with this layout's resource id, and every bind overload
 * ends in the library's lookup for an already inflated view, each casting the result to this type.
 * A subclass assigns every final field once, in its constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.VoicePlayingView;

public abstract class ActivityTapeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSaveTape;

  @NonNull
  public final ImageView ivGiftCase;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlTapeDes;

  @NonNull
  public final RelativeLayout rlTapeInfo;

  @NonNull
  public final TextView tvAbort;

  @NonNull
  public final TextView tvTapeLength;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhisper;

  @NonNull
  public final VoicePlayingView voicePlayingView;

  /**
   * The arguments come in alphabetical field order; a subclass must match that order, since
   * several share a type and a swap would not fail to compile.
   */
  protected ActivityTapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSaveTape, ImageView ivGiftCase, LinearLayout llRoot, RelativeLayout rlTapeDes,
      RelativeLayout rlTapeInfo, TextView tvAbort, TextView tvTapeLength, TextView tvTime,
      TextView tvTitle, TextView tvWhisper, VoicePlayingView voicePlayingView) {
    // The local field count tells the base class how many observer slots to create.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveTape = btnSaveTape;
    this.ivGiftCase = ivGiftCase;
    this.llRoot = llRoot;
    this.rlTapeDes = rlTapeDes;
    this.rlTapeInfo = rlTapeInfo;
    this.tvAbort = tvAbort;
    this.tvTapeLength = tvTapeLength;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWhisper = tvWhisper;
    this.voicePlayingView = voicePlayingView;
  }

  @NonNull
  public static ActivityTapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, inflates with no parent
    // and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only overload that inflates; a null root gives a detached view tree whatever
    // attachToRoot says.
    return ViewDataBinding.<ActivityTapeBinding>inflateInternal(inflater, R.layout.activity_tape, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTapeBinding>inflateInternal(inflater, R.layout.activity_tape, null, false, component);
  }

  public static ActivityTapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTapeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds or creates the binding for this view and layout id; the cast narrows it to
    // this type.
    return (ActivityTapeBinding)bind(component, view, R.layout.activity_tape);
  }
}
