/*
 * Gives typed, non-null references to the six views of layout_music_control: three ImageButtons
 * (ibPrevious, ibPlayPause, ibNext), the LinearLayout llSongInfo, the SeekBar seekVol and the
 * ScrollTextView tvSong. A subclass locates the views and passes them to the protected
 * constructor, which keeps each in a final field. The inflate overloads create the layout,
 * optionally under a parent, and the bind overloads wrap an existing root view. Overloads without
 * a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.ScrollTextView;

public abstract class LayoutMusicControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageButton ibPlayPause;

  @NonNull
  public final ImageButton ibPrevious;

  @NonNull
  public final LinearLayout llSongInfo;

  @NonNull
  public final SeekBar seekVol;

  @NonNull
  public final ScrollTextView tvSong;

  /**
   * Arguments follow alphabetical field order, so ibNext comes first and tvSong last. The three
   * ImageButtons share a type and would compile if swapped, but the fields would then hold the
   * wrong buttons.
   */
  protected LayoutMusicControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibNext, ImageButton ibPlayPause, ImageButton ibPrevious, LinearLayout llSongInfo,
      SeekBar seekVol, ScrollTextView tvSong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibNext = ibNext;
    this.ibPlayPause = ibPlayPause;
    this.ibPrevious = ibPrevious;
    this.llSongInfo = llSongInfo;
    this.seekVol = seekVol;
    this.tvSong = tvSong;
  }

  /**
   * attachToRoot false with a parent gives the controls that parent's layout parameters but leaves
   * attaching them to the caller.
   */
  @NonNull
  public static LayoutMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMusicControlBinding>inflateInternal(inflater, R.layout.layout_music_control, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMusicControlBinding>inflateInternal(inflater, R.layout.layout_music_control, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_music_control layout; the layout id passed on
   * selects its binding.
   */
  public static LayoutMusicControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMusicControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMusicControlBinding)bind(component, view, R.layout.layout_music_control);
  }
}
