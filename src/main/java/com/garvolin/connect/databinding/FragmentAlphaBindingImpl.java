/*
 * Concrete binding for the fragment_alpha layout: two static tables tell mapBindings which array
 * slot each view and included layout goes into, and the private constructor casts each slot into
 * the matching field of FragmentAlphaBinding. The layout has no variables or expressions of its
 * own, so its only state is mDirtyFlags, a bit set whose three bits mark the title include, the
 * music-control include and a full invalidation. Changes reported by the two includes arrive in
 * onFieldChange and set bits; executeBindings clears them and runs the includes' own pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each also forward to both
 * includes.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAlphaBindingImpl extends FragmentAlphaBinding {

  /**
   * Says that under slot 0, the root, layout_title_sec sits at slot 1 and layout_music_control at
   * slot 2, so mapBindings places their bindings in those slots.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // 37 is the array size, slots 0 to 36: the root, the two includes, and 34 views with ids at
    // slots 3 to 36.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_sec", "layout_music_control"},
        new int[] {1, 2},
        new int[] {com.garvolin.connect.R.layout.layout_title_sec, com.garvolin.connect.R.layout.layout_music_control});
    // Maps each R.id to its slot; for example R.id.eqWheelView goes to slot 36, which the
    // constructor casts to WheelPicker and passes as eqWheelView. Moving a slot here means
    // changing the same index in the constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.garvolin.connect.R.id.scrollEnduroInfo, 3);
    sViewsWithIds.put(com.garvolin.connect.R.id.ivDeviceSelected, 4);
    sViewsWithIds.put(com.garvolin.connect.R.id.llBattery, 5);
    sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryLeft, 6);
    sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryL, 7);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryL, 8);
    sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryCenter, 9);
    sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryCenter, 10);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryCenter, 11);
    sViewsWithIds.put(com.garvolin.connect.R.id.llBatteryRight, 12);
    sViewsWithIds.put(com.garvolin.connect.R.id.viewBatteryR, 13);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvBatteryR, 14);
    sViewsWithIds.put(com.garvolin.connect.R.id.shadowAncLayout, 15);
    sViewsWithIds.put(com.garvolin.connect.R.id.rlAncLayout, 16);
    sViewsWithIds.put(com.garvolin.connect.R.id.llSoundState, 17);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvAMBControl, 18);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvOff, 19);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvSmartNC, 20);
    sViewsWithIds.put(com.garvolin.connect.R.id.rlAMBControl, 21);
    sViewsWithIds.put(com.garvolin.connect.R.id.sbSoundMode, 22);
    sViewsWithIds.put(com.garvolin.connect.R.id.preView, 23);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvAmbSign, 24);
    sViewsWithIds.put(com.garvolin.connect.R.id.rlSmartNC, 25);
    sViewsWithIds.put(com.garvolin.connect.R.id.switchSmartNC, 26);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvSmartNCSwitchInfo, 27);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvSmartNCDes, 28);
    sViewsWithIds.put(com.garvolin.connect.R.id.rlDirac, 29);
    sViewsWithIds.put(com.garvolin.connect.R.id.ivDirac, 30);
    sViewsWithIds.put(com.garvolin.connect.R.id.tvDirac, 31);
    sViewsWithIds.put(com.garvolin.connect.R.id.rlDVInfo, 32);
    sViewsWithIds.put(com.garvolin.connect.R.id.imgDVInfo, 33);
    sViewsWithIds.put(com.garvolin.connect.R.id.switchDirac, 34);
    sViewsWithIds.put(com.garvolin.connect.R.id.rlEq, 35);
    sViewsWithIds.put(com.garvolin.connect.R.id.eqWheelView, 36);
  }

  public FragmentAlphaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and uses both tables to put each view and include binding into
    // its slot; the size 37 must match the highest slot used, 36, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }
  private FragmentAlphaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of tracked local fields, 0 for titleLayout and 1 for musicControl,
    // matching the cases in onFieldChange. Arguments follow the parameter order of
    // FragmentAlphaBinding, not slot order, so slot 36 comes first and slot 0 becomes llRoot.
    super(bindingComponent, root, 2
      , (com.garvolin.library.widgets.WheelPicker) bindings[36]
      , (android.widget.ImageView) bindings[33]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[30]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.RelativeLayout) bindings[12]
      , (android.widget.RelativeLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[17]
      , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[2]
      , (android.view.View) bindings[23]
      , (android.widget.RelativeLayout) bindings[21]
      , (android.widget.RelativeLayout) bindings[16]
      , (android.widget.RelativeLayout) bindings[32]
      , (android.widget.RelativeLayout) bindings[29]
      , (android.widget.RelativeLayout) bindings[35]
      , (android.widget.RelativeLayout) bindings[25]
      , (com.garvolin.connect.view.SoundModeSeekBar) bindings[22]
      , (androidx.core.widget.NestedScrollView) bindings[3]
      , (com.garvolin.connect.util.ShadowLayout) bindings[15]
      , (com.garvolin.connect.view.CustomSwitch) bindings[34]
      , (com.garvolin.connect.view.CustomSwitch) bindings[26]
      , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[27]
      , (com.garvolin.connect.view.CircleImageView) bindings[10]
      , (com.garvolin.connect.view.CircleImageView) bindings[7]
      , (com.garvolin.connect.view.CircleImageView) bindings[13]
      );
    // Clears the tag the root carried for the lookup, now that mapBindings has used it.
    this.llRoot.setTag(null);
    // Marks each include as contained in this binding, so a rebind the include requests goes
    // through this one.
    setContainedBinding(this.musicControl);
    setContainedBinding(this.titleLayout);
    // Stores this binding on the root view so it can later be found from the view.
    setRootTag(root);
    // Sets the full-invalidation bit and schedules the first pass, which runs the includes'
    // bindings even before any change is reported.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR: bit 0x4 alone stands for everything and replaces the all-ones
        // start value.
        mDirtyFlags = 0x4L;
    }
    // The includes are invalidated after the synchronized block ends, so this binding's lock is
    // not held while their code runs.
    titleLayout.invalidateAll();
    musicControl.invalidateAll();
    // Schedules executeBindings instead of running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own bits are checked first; if any are set the includes are not asked.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    if (musicControl.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id without storing anything, as this class keeps no variable fields.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the same owner to both includes so their observations follow the same lifecycle as
    // this binding.
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
    musicControl.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId follows the count of 2 given to the superclass: 0 is titleLayout and 1 is
    // musicControl; any other id sets nothing and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
      case 1 :
        return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(com.garvolin.connect.databinding.LayoutTitleSecBinding TitleLayout, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true, which leads to a rebind; any other field id
    // from the include is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMusicControl(com.garvolin.connect.databinding.LayoutMusicControlBinding MusicControl, int fieldId) {
    // Same rule as for the title include, but the bit set is 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the includes run, so a change reported while they execute
      // sets a new bit and is kept for the next pass.
      mDirtyFlags = 0;
    }
    // Runs each include's pending bindings now, the title first and then the music control.
    executeBindingsOn(titleLayout);
    executeBindingsOn(musicControl);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleLayout
      flag 1 (0x2L): musicControl
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
