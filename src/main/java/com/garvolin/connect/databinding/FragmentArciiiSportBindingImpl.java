/*
 * Concrete binding for the fragment_arciii_sport layout: a static table maps each view id to a
 * slot, the public constructor has ViewDataBinding walk the root and fill a 51-element array, and
 * the private constructor casts each slot to the type the superclass field expects. The layout
 * binds no variables, so its bookkeeping covers only the two included layouts: change callbacks
 * set dirty bits, invalidateAll and hasPendingBindings also consult the child bindings, and
 * executeBindings clears the bits and flushes the children. mDirtyFlags is updated under
 * synchronized(this).
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garvolin.connect.BR;
import com.garvolin.connect.R;

public class FragmentArciiiSportBindingImpl extends FragmentArciiiSportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 51 slots: index 0 is the root, which holds the includes; slots 1 and 2 take the title and
    // music-control layouts, and 3 to 50 the views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(51);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title_sec", "layout_music_control"},
        new int[] {1, 2},
        new int[] {R.layout.layout_title_sec,
            R.layout.layout_music_control});
    // Each entry sends a view id to its slot; slot numbers must stay unique and below 51, the size
    // used for the array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollArcInfo, 3);
    sViewsWithIds.put(R.id.shadowBatteryLayout, 4);
    sViewsWithIds.put(R.id.llBattery, 5);
    sViewsWithIds.put(R.id.llBatteryLeft, 6);
    sViewsWithIds.put(R.id.viewBatteryL, 7);
    sViewsWithIds.put(R.id.tvBatteryL, 8);
    sViewsWithIds.put(R.id.llBatteryCenter, 9);
    sViewsWithIds.put(R.id.viewBatteryCenter, 10);
    sViewsWithIds.put(R.id.tvBatteryCenter, 11);
    sViewsWithIds.put(R.id.llBatteryRight, 12);
    sViewsWithIds.put(R.id.viewBatteryR, 13);
    sViewsWithIds.put(R.id.tvBatteryR, 14);
    sViewsWithIds.put(R.id.llSoundLayout, 15);
    sViewsWithIds.put(R.id.rlSoundDolby, 16);
    sViewsWithIds.put(R.id.switchDolby, 17);
    sViewsWithIds.put(R.id.preViewDolby, 18);
    sViewsWithIds.put(R.id.rlSoundDolbyTrack, 19);
    sViewsWithIds.put(R.id.tvDolbyTrack, 20);
    sViewsWithIds.put(R.id.switchDolbyTrack, 21);
    sViewsWithIds.put(R.id.dolbyTrackState, 22);
    sViewsWithIds.put(R.id.preViewDolbyTrack, 23);
    sViewsWithIds.put(R.id.tvDolbyMusic, 24);
    sViewsWithIds.put(R.id.frameMusicMode, 25);
    sViewsWithIds.put(R.id.rbDolbyMusic, 26);
    sViewsWithIds.put(R.id.preViewDolbyMusic, 27);
    sViewsWithIds.put(R.id.tvDolbyMovie, 28);
    sViewsWithIds.put(R.id.frameDolbyMovie, 29);
    sViewsWithIds.put(R.id.rbDolbyMovie, 30);
    sViewsWithIds.put(R.id.preViewDolbyMovie, 31);
    sViewsWithIds.put(R.id.llEqLayout, 32);
    sViewsWithIds.put(R.id.rlSmartSport, 33);
    sViewsWithIds.put(R.id.switchSmartSport, 34);
    sViewsWithIds.put(R.id.tvSmartSportMode, 35);
    sViewsWithIds.put(R.id.preViewSmartSport, 36);
    sViewsWithIds.put(R.id.rlMotionControl, 37);
    sViewsWithIds.put(R.id.ivMotionControl, 38);
    sViewsWithIds.put(R.id.tvMotionControl, 39);
    sViewsWithIds.put(R.id.rlStepChallenge, 40);
    sViewsWithIds.put(R.id.tvChallengeSteps, 41);
    sViewsWithIds.put(R.id.tvStepsValue, 42);
    sViewsWithIds.put(R.id.rlEq, 43);
    sViewsWithIds.put(R.id.ivEq, 44);
    sViewsWithIds.put(R.id.tvEq, 45);
    sViewsWithIds.put(R.id.ivEqArrow, 46);
    sViewsWithIds.put(R.id.preEqView, 47);
    sViewsWithIds.put(R.id.shadowSmartVoiceLayout, 48);
    sViewsWithIds.put(R.id.rlSmartVoice, 49);
    sViewsWithIds.put(R.id.tvSmartVoiceControl, 50);
  }

  // bit 0: musicControl, bit 1: titleLayout, bit 2: full rebind
  private long mDirtyFlags = -1L;

  /**
   * mapBindings gets the same count of 51 as sIncludes, so every slot index in both tables fits
   * the returned array.
   */
  public FragmentArciiiSportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
  }
  /**
   * Passes 2 as the local field count, one per included binding, then each slot in superclass
   * parameter order; for example slot 22 becomes dolbyTrackState and slot 0 becomes llRoot.
   */
  private FragmentArciiiSportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
      , (android.widget.ImageView) bindings[22]
      , (android.widget.FrameLayout) bindings[29]
      , (android.widget.FrameLayout) bindings[25]
      , (android.widget.ImageView) bindings[44]
      , (android.widget.ImageView) bindings[46]
      , (android.widget.ImageView) bindings[38]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.RelativeLayout) bindings[12]
      , (android.widget.LinearLayout) bindings[32]
      , (android.widget.RelativeLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[15]
      , (com.garvolin.connect.databinding.LayoutMusicControlBinding) bindings[2]
      , (android.view.View) bindings[47]
      , (android.view.View) bindings[18]
      , (android.widget.ImageView) bindings[31]
      , (android.view.View) bindings[27]
      , (android.widget.ImageView) bindings[23]
      , (android.view.View) bindings[36]
      , (android.widget.RadioButton) bindings[30]
      , (android.widget.RadioButton) bindings[26]
      , (android.widget.RelativeLayout) bindings[43]
      , (android.widget.RelativeLayout) bindings[37]
      , (android.widget.RelativeLayout) bindings[33]
      , (android.widget.RelativeLayout) bindings[49]
      , (android.widget.RelativeLayout) bindings[16]
      , (android.widget.RelativeLayout) bindings[19]
      , (android.widget.RelativeLayout) bindings[40]
      , (androidx.core.widget.NestedScrollView) bindings[3]
      , (com.garvolin.connect.util.ShadowLayout) bindings[4]
      , (com.garvolin.connect.util.ShadowLayout) bindings[48]
      , (com.garvolin.connect.view.CustomSwitch) bindings[17]
      , (com.garvolin.connect.view.CustomSwitch) bindings[21]
      , (android.widget.CheckBox) bindings[34]
      , (com.garvolin.connect.databinding.LayoutTitleSecBinding) bindings[1]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[41]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[45]
      , (android.widget.TextView) bindings[39]
      , (android.widget.TextView) bindings[35]
      , (android.widget.TextView) bindings[50]
      , (android.widget.TextView) bindings[42]
      , (com.garvolin.connect.view.CircleImageView) bindings[10]
      , (com.garvolin.connect.view.CircleImageView) bindings[7]
      , (com.garvolin.connect.view.CircleImageView) bindings[13]
      );
    this.llRoot.setTag(null);
    // Registers the included bindings as children, so a rebind they request goes through this
    // binding; this must happen before invalidateAll requests the first pass.
    setContainedBinding(this.musicControl);
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    // Schedules the first pass, so the included layouts are bound before any change arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x4, the full-rebind bit, overwriting the field's starting value
        // of -1.
        mDirtyFlags = 0x4L;
    }
    // The children are invalidated after the flag is set, so each gets a full rebind in the same
    // pass.
    titleLayout.invalidateAll();
    musicControl.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit counts as pending; for example, a musicControl change turns 0x0 into 0x1 and
        // makes this return true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked outside the lock, so pending work inside either included layout reports true even
    // when this binding's own flags are 0.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    if (musicControl.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variableId; nothing is stored and no rebind is requested.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarded to both children, so the included layouts observe with the same owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
    musicControl.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is musicControl and 1 is titleLayout; any other id returns false and marks
    // nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeMusicControl((com.garvolin.connect.databinding.LayoutMusicControlBinding) object, fieldId);
      case 1 :
        return onChangeTitleLayout((com.garvolin.connect.databinding.LayoutTitleSecBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMusicControl(LayoutMusicControlBinding MusicControl, int fieldId) {
    // Only a change of the whole child (BR._all) sets the bit; any specific field id returns false
    // and leaves the flags untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleLayout(LayoutTitleSecBinding TitleLayout, int fieldId) {
    // Same rule as for musicControl, but sets bit 0x2.
    if (fieldId == BR._all) {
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
      // Flags are cleared before the children run, so a change arriving during the pass sets a bit
      // again and is picked up next time; for example, 0x5 (full rebind plus musicControl) drops
      // to 0 here.
      mDirtyFlags = 0;
    }
    // This layout has no expressions of its own; the pass only flushes the included bindings,
    // title first, then music control.
    executeBindingsOn(titleLayout);
    executeBindingsOn(musicControl);
  }
}
