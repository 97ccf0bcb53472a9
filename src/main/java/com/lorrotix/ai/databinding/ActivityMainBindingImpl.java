/*
 * Concrete main-screen binding. One mapBindings pass fills 37 slots: 36 id-bearing views take
 * slots 1 to 36 and the root takes slot 0. All of them are handed to ActivityMainBinding,
 * including the root as main, so no private root field is kept. No variables exist, so the binding
 * cycle only sets, checks and clears mDirtyFlags under synchronized(this).
 */
package com.lorrotix.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrotix.ai.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots in layout order, from iv_history at 1 to v4 at 36. The root is not listed
        // because mapBindings places it at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_history, 1);
        sViewsWithIds.put(R.id.tv_new, 2);
        sViewsWithIds.put(R.id.iv_settings, 3);
        sViewsWithIds.put(R.id.rv_main, 4);
        sViewsWithIds.put(R.id.iv_stop, 5);
        sViewsWithIds.put(R.id.cl_record, 6);
        sViewsWithIds.put(R.id.iv_record, 7);
        sViewsWithIds.put(R.id.tv_record, 8);
        sViewsWithIds.put(R.id.cl_input, 9);
        sViewsWithIds.put(R.id.cl_img_ratio, 10);
        sViewsWithIds.put(R.id.rv_img_w_h_ratio, 11);
        sViewsWithIds.put(R.id.cl_file_result, 12);
        sViewsWithIds.put(R.id.iv_img_upload, 13);
        sViewsWithIds.put(R.id.iv_delete_img, 14);
        sViewsWithIds.put(R.id.tv_img_content1, 15);
        sViewsWithIds.put(R.id.tv_img_content2, 16);
        sViewsWithIds.put(R.id.tv_img_content3, 17);
        sViewsWithIds.put(R.id.cl_file_upload, 18);
        sViewsWithIds.put(R.id.tv_file_name, 19);
        sViewsWithIds.put(R.id.tv_file_info, 20);
        sViewsWithIds.put(R.id.iv_delete_file, 21);
        sViewsWithIds.put(R.id.cl_audio_upload, 22);
        sViewsWithIds.put(R.id.tv_audio_name, 23);
        sViewsWithIds.put(R.id.tv_audio_info, 24);
        sViewsWithIds.put(R.id.iv_delete_audio, 25);
        sViewsWithIds.put(R.id.rv_img_input, 26);
        sViewsWithIds.put(R.id.iv_voice, 27);
        sViewsWithIds.put(R.id.et_input, 28);
        sViewsWithIds.put(R.id.tv_voice, 29);
        sViewsWithIds.put(R.id.iv_more, 30);
        sViewsWithIds.put(R.id.iv_send, 31);
        sViewsWithIds.put(R.id.cl_more, 32);
        sViewsWithIds.put(R.id.v1, 33);
        sViewsWithIds.put(R.id.v2, 34);
        sViewsWithIds.put(R.id.v3, 35);
        sViewsWithIds.put(R.id.v4, 36);
    }
    // views

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the highest slot, 36, plus one for the root. A smaller size would leave no room
        // for the last views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameter order, not slot order. For example,
        // clAudioUpload reads slot 22, etInput slot 28 and main slot 0. Reordering the arguments
        // without also reordering the parameters would put views into the wrong fields.
        super(bindingComponent, root, 0
            , (com.lorrotix.ai.widget.shape.ShapeConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.lorrotix.ai.widget.shape.ShapeConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.lorrotix.ai.widget.shape.ShapeConstraintLayout) bindings[6]
            , (com.lorrotix.ai.widget.text.ChatEditText) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (com.lorrotix.ai.widget.shape.ShapeTextView) bindings[15]
            , (com.lorrotix.ai.widget.shape.ShapeTextView) bindings[16]
            , (com.lorrotix.ai.widget.shape.ShapeTextView) bindings[17]
            , (com.lorrotix.ai.widget.shape.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.lorrotix.ai.widget.shape.ShapeTextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            );
        // main holds the root from slot 0, so this clears the root's plain tag before setRootTag
        // records the binding on it.
        this.main.setTag(null);
        setRootTag(root);
        // Requests the first rebind. hasPendingBindings reports true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since no variable or observed field needs its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. This includes the all-ones starting value,
            // though the constructor always replaces that value with 1 first.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // activity_main declares no variables, so the id and value are ignored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the pass; there are no binding expressions to run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
