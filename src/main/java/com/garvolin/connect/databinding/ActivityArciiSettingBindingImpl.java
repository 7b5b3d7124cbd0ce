/*
 * Concrete binding for the settings layout that resolves all of its named views in one pass and
 * otherwise tracks only whether a rebind is pending. The public constructor calls mapBindings,
 * which fills a 34-slot array; the private constructor casts slots into the parent's fields,
 * clears the root tag, registers the binding and marks it dirty. With no variables or observables,
 * invalidateAll sets one bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings checks it, all under the instance lock.
 */
package com.garvolin.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public class ActivityArciiSettingBindingImpl extends ActivityArciiSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 33 in layout order, since slot 0 holds the root; switchCallNc is slot
    // 19, so the constructor reads bindings[19] for it.
    sViewsWithIds.put(R.id.rlTitlebar, 1);
    sViewsWithIds.put(R.id.ibBack, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.llDeviceName, 4);
    sViewsWithIds.put(R.id.tvDeviceName, 5);
    sViewsWithIds.put(R.id.llFirmware, 6);
    sViewsWithIds.put(R.id.ivUpgradeFlag, 7);
    sViewsWithIds.put(R.id.tvFirmware, 8);
    sViewsWithIds.put(R.id.llHeadSmartUI, 9);
    sViewsWithIds.put(R.id.llTouchPadControl, 10);
    sViewsWithIds.put(R.id.tvTouch, 11);
    sViewsWithIds.put(R.id.lineTouchPadControl, 12);
    sViewsWithIds.put(R.id.llAdapVoice, 13);
    sViewsWithIds.put(R.id.preViewAdapVoice, 14);
    sViewsWithIds.put(R.id.switchAdapVoice, 15);
    sViewsWithIds.put(R.id.adapVoiceLine, 16);
    sViewsWithIds.put(R.id.llCallNC, 17);
    sViewsWithIds.put(R.id.preViewCallNc, 18);
    sViewsWithIds.put(R.id.switchCallNc, 19);
    sViewsWithIds.put(R.id.callNcLine, 20);
    sViewsWithIds.put(R.id.llFunctionManage, 21);
    sViewsWithIds.put(R.id.llHealthManage, 22);
    sViewsWithIds.put(R.id.lineHealthManage, 23);
    sViewsWithIds.put(R.id.llLanguageSetting, 24);
    sViewsWithIds.put(R.id.llFeedback, 25);
    sViewsWithIds.put(R.id.ivNewReply, 26);
    sViewsWithIds.put(R.id.lineFeedback, 27);
    sViewsWithIds.put(R.id.tvHelpCenter, 28);
    sViewsWithIds.put(R.id.tvFunctionDes, 29);
    sViewsWithIds.put(R.id.lineFuncDes, 30);
    sViewsWithIds.put(R.id.tvAbout, 31);
    sViewsWithIds.put(R.id.tvContactUs, 32);
    sViewsWithIds.put(R.id.lineAbout, 33);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityArciiSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 34 is the array length: the root plus the 33 ids above. Adding a view means a new map entry,
    // a larger count, a new constructor argument and a new base field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  private ActivityArciiSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's alphabetical order, so indices jump around:
    // adapVoiceLine comes first but reads bindings[16], and ibBack third reads bindings[2].
    // Swapping two slots of the same class would compile and run, but bind the wrong views.
    super(bindingComponent, root, 0
        ,(android.view.View) bindings[16]
        ,(android.view.View) bindings[20]
        ,(android.widget.ImageButton) bindings[2]
        ,(android.widget.ImageView) bindings[26]
        ,(android.widget.ImageView) bindings[7]
        ,(android.view.View) bindings[33]
        ,(android.view.View) bindings[27]
        ,(android.view.View) bindings[30]
        ,(android.view.View) bindings[23]
        ,(android.view.View) bindings[12]
        ,(android.widget.RelativeLayout) bindings[13]
        ,(android.widget.RelativeLayout) bindings[17]
        ,(android.widget.LinearLayout) bindings[4]
        ,(android.widget.RelativeLayout) bindings[25]
        ,(android.widget.RelativeLayout) bindings[6]
        ,(android.widget.LinearLayout) bindings[21]
        ,(android.widget.RelativeLayout) bindings[9]
        ,(android.widget.LinearLayout) bindings[22]
        ,(android.widget.LinearLayout) bindings[24]
        ,(android.widget.LinearLayout) bindings[10]
        ,(android.view.View) bindings[14]
        ,(android.view.View) bindings[18]
        ,(android.widget.RelativeLayout) bindings[1]
        ,(android.widget.Switch) bindings[15]
        ,(android.widget.Switch) bindings[19]
        ,(android.widget.TextView) bindings[31]
        ,(android.widget.TextView) bindings[32]
        ,(android.widget.TextView) bindings[5]
        ,(android.widget.TextView) bindings[8]
        ,(android.widget.TextView) bindings[29]
        ,(android.widget.TextView) bindings[28]
        ,(android.widget.TextView) bindings[3]
        ,(android.widget.TextView) bindings[11]
        );
    // Slot 0 is the layout root, which has no id entry and is kept only here.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the root's layout tag used during lookup; setRootTag then stores this binding on the
    // root for later retrieval.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit so the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit set anywhere in this class; any non-zero value counts as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variableId is answered with true and the value is ignored, since no variables exist.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered with a local field count of 0, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is updated; clearing the flag makes hasPendingBindings return false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
