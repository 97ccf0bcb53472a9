/*
 * Binds the item_main_self_audio layout. A tree walk sized for six views puts the root
 * ConstraintLayout in slot 0 and the views with ids cl, iv_file, tv_file_name, tv_file_info and tv
 * in slots 1 to 5. The private constructor casts each slot to the type the matching field in
 * ItemMainSelfAudioBinding expects. Without variables or observed fields, the only state is
 * mDirtyFlags, which invalidateAll sets to 1 and executeBindings clears.
 */
package com.lorrotix.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrotix.ai.R;

public class ItemMainSelfAudioBindingImpl extends ItemMainSelfAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl, 1);
        sViewsWithIds.put(R.id.iv_file, 2);
        sViewsWithIds.put(R.id.tv_file_name, 3);
        sViewsWithIds.put(R.id.tv_file_info, 4);
        sViewsWithIds.put(R.id.tv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMainSelfAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 counts slot 0 for the root plus the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMainSelfAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants cl, ivFile, tv, tvFileInfo, tvFileName in that order, so the slots
        // are read as 1, 2, 5, 4, 3; swapping 4 and 3 would put the file-info view into
        // tvFileName.
        super(bindingComponent, root, 0
            , (com.lorrotix.ai.widget.shape.ShapeConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.lorrotix.ai.widget.shape.ShapeTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag that the tree walk used to recognise it; setRootTag then records
        // this binding on the root so it can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
