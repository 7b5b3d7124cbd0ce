/*
 * Binds the dialog_language layout, which has no variables or expressions. The public constructor
 * collects the root and eleven views into a twelve-slot array using sViewsWithIds, the private
 * constructor casts each slot to the parent's field types, and invalidateAll schedules one rebind.
 * mDirtyFlags, read and written under the instance lock, only shows whether that rebind has run:
 * invalidateAll sets it to 0x1 and executeBindings clears it.
 */
package com.garvolin.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogLanguageBindingImpl extends DialogLanguageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rgLanguage takes slot 1 and the eight radio buttons take slots 2 to 9, ahead of btCancel
        // at 10 and btOk at 11; slot 0 is the root.
        sViewsWithIds.put(com.garvolin.connect.R.id.rgLanguage, 1);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbChinese, 2);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbEnglish, 3);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbFrench, 4);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbJapanese, 5);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbKorean, 6);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbSpanish, 7);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbTraditionalChineseHK, 8);
        sViewsWithIds.put(com.garvolin.connect.R.id.rbTraditionalChineseTW, 9);
        sViewsWithIds.put(com.garvolin.connect.R.id.btCancel, 10);
        sViewsWithIds.put(com.garvolin.connect.R.id.btOk, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root at 0 plus the eleven mapped views at 1 to 11; an added id needs
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout; for example, if slot 1 were
        // not a RadioGroup, construction would throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker from the root, and setRootTag then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x1, the only bit in use, so a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag only, because no view property depends on a variable here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
