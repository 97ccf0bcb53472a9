/*
 * Exposes every view of the main screen's layout that carries an id, 36 in all. The root
 * ConstraintLayout is exposed as main, and the static inflate and bind methods go through
 * ViewDataBinding with R.layout.activity_main. The fields cover the header buttons, the message
 * list and the record bar. They also cover the input area with its image-ratio, file, audio and
 * image attachment rows and the expandable more panel. The concrete subclass fills all of them
 * once through the protected constructor.
 */
package com.lorrotix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotix.ai.R;
import com.lorrotix.ai.widget.shape.ShapeConstraintLayout;
import com.lorrotix.ai.widget.shape.ShapeTextView;
import com.lorrotix.ai.widget.text.ChatEditText;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout clAudioUpload;

  @NonNull
  public final ConstraintLayout clFileResult;

  @NonNull
  public final ShapeConstraintLayout clFileUpload;

  @NonNull
  public final ConstraintLayout clImgRatio;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ShapeConstraintLayout clRecord;

  @NonNull
  public final ChatEditText etInput;

  @NonNull
  public final ImageView ivDeleteAudio;

  @NonNull
  public final ImageView ivDeleteFile;

  @NonNull
  public final ImageView ivDeleteImg;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivImgUpload;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Unlike the other screens' bindings, the root view is public here. The subclass fills it from
   * slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvImgInput;

  /**
   * The name rvImgWHRatio corresponds to the layout id rv_img_w_h_ratio.
   */
  @NonNull
  public final RecyclerView rvImgWHRatio;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvAudioInfo;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final ShapeTextView tvImgContent1;

  @NonNull
  public final ShapeTextView tvImgContent2;

  @NonNull
  public final ShapeTextView tvImgContent3;

  @NonNull
  public final ShapeTextView tvNew;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final ShapeTextView tvVoice;

  @NonNull
  public final TextView v1;

  @NonNull
  public final TextView v2;

  @NonNull
  public final TextView v3;

  @NonNull
  public final TextView v4;

  /**
   * The long parameter list is alphabetical by field name. The subclass must pass views in exactly
   * this order, because consecutive parameters of the same type, such as the ImageViews, would
   * accept a swapped view without any error.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout clAudioUpload, ConstraintLayout clFileResult,
      ShapeConstraintLayout clFileUpload, ConstraintLayout clImgRatio, ConstraintLayout clInput,
      ConstraintLayout clMore, ShapeConstraintLayout clRecord, ChatEditText etInput,
      ImageView ivDeleteAudio, ImageView ivDeleteFile, ImageView ivDeleteImg, ImageView ivHistory,
      ImageView ivImgUpload, ImageView ivMore, ImageView ivRecord, ImageView ivSend,
      ImageView ivSettings, ImageView ivStop, ImageView ivVoice, ConstraintLayout main,
      RecyclerView rvImgInput, RecyclerView rvImgWHRatio, RecyclerView rvMain, TextView tvAudioInfo,
      TextView tvAudioName, TextView tvFileInfo, TextView tvFileName, ShapeTextView tvImgContent1,
      ShapeTextView tvImgContent2, ShapeTextView tvImgContent3, ShapeTextView tvNew,
      TextView tvRecord, ShapeTextView tvVoice, TextView v1, TextView v2, TextView v3,
      TextView v4) {
    // The local field count goes to ViewDataBinding, which sizes its listeners for observed fields
    // by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAudioUpload = clAudioUpload;
    this.clFileResult = clFileResult;
    this.clFileUpload = clFileUpload;
    this.clImgRatio = clImgRatio;
    this.clInput = clInput;
    this.clMore = clMore;
    this.clRecord = clRecord;
    this.etInput = etInput;
    this.ivDeleteAudio = ivDeleteAudio;
    this.ivDeleteFile = ivDeleteFile;
    this.ivDeleteImg = ivDeleteImg;
    this.ivHistory = ivHistory;
    this.ivImgUpload = ivImgUpload;
    this.ivMore = ivMore;
    this.ivRecord = ivRecord;
    this.ivSend = ivSend;
    this.ivSettings = ivSettings;
    this.ivStop = ivStop;
    this.ivVoice = ivVoice;
    // The root is kept together with its children, so callers can reach it as main as well as
    // through getRoot().
    this.main = main;
    this.rvImgInput = rvImgInput;
    this.rvImgWHRatio = rvImgWHRatio;
    this.rvMain = rvMain;
    this.tvAudioInfo = tvAudioInfo;
    this.tvAudioName = tvAudioName;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
    this.tvImgContent1 = tvImgContent1;
    this.tvImgContent2 = tvImgContent2;
    this.tvImgContent3 = tvImgContent3;
    this.tvNew = tvNew;
    this.tvRecord = tvRecord;
    this.tvVoice = tvVoice;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which is null unless one has been
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_main against root. It attaches only if attachToRoot is true and returns
    // the binding registered for that layout.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent container, so the root's layout parameters cannot be resolved during
    // inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is created detached. The caller must attach getRoot(), typically via setContentView
    // or addView.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_main tree instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen by layout id. The cast is correct only when the view is the root
    // of activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
