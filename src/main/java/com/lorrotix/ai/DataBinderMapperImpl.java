/*
 * Turns an Android layout resource id plus an inflated root view into the matching data-binding
 * object, and turns a view tag back into a layout id. getDataBinder first maps the R.layout id to
 * a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's
 * tag is the one expected for that layout before constructing the binding class, and throws when
 * the tag is missing or wrong. getLayoutId runs the other way, from tag string to R.layout id,
 * through the lazily built InnerLayoutIdLookup table. collectDependencies names three library
 * mappers that cover layouts and binding ids this module does not know. All lookup tables are
 * static, filled once in static initializers and only read afterwards.
 */
package com.lorrotix.ai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrotix.ai.databinding.ActivityHistoryBindingImpl;
import com.lorrotix.ai.databinding.ActivityInvitationCodeBindingImpl;
import com.lorrotix.ai.databinding.ActivityLoginBindingImpl;
import com.lorrotix.ai.databinding.ActivityLoginEmailBindingImpl;
import com.lorrotix.ai.databinding.ActivityMainBindingImpl;
import com.lorrotix.ai.databinding.ActivitySettingsBindingImpl;
import com.lorrotix.ai.databinding.ActivitySplashBindingImpl;
import com.lorrotix.ai.databinding.ActivityWebBindingImpl;
import com.lorrotix.ai.databinding.FragmentHistoryBindingImpl;
import com.lorrotix.ai.databinding.ItemHistoryBindingImpl;
import com.lorrotix.ai.databinding.ItemImgBindingImpl;
import com.lorrotix.ai.databinding.ItemImgWHRatioBindingImpl;
import com.lorrotix.ai.databinding.ItemInputFileBindingImpl;
import com.lorrotix.ai.databinding.ItemLanguageBindingImpl;
import com.lorrotix.ai.databinding.ItemLastBindingImpl;
import com.lorrotix.ai.databinding.ItemMainAiAudioBindingImpl;
import com.lorrotix.ai.databinding.ItemMainAiFileBindingImpl;
import com.lorrotix.ai.databinding.ItemMainAiImgBuildBindingImpl;
import com.lorrotix.ai.databinding.ItemMainAiTextBindingImpl;
import com.lorrotix.ai.databinding.ItemMainAiVoiceBindingImpl;
import com.lorrotix.ai.databinding.ItemMainSelfAudioBindingImpl;
import com.lorrotix.ai.databinding.ItemMainSelfBuildAiImgBindingImpl;
import com.lorrotix.ai.databinding.ItemMainSelfFileBindingImpl;
import com.lorrotix.ai.databinding.ItemMainSelfTextBindingImpl;
import com.lorrotix.ai.databinding.ItemMainSelfVoiceBindingImpl;
import com.lorrotix.ai.databinding.ItemSettingsBindingImpl;
import com.lorrotix.ai.databinding.LayoutImgLoadingBindingImpl;
import com.lorrotix.ai.databinding.PopupCopyBindingImpl;
import com.lorrotix.ai.databinding.PopupDeleteHistoryBindingImpl;
import com.lorrotix.ai.databinding.PopupImageBindingImpl;
import com.lorrotix.ai.databinding.PopupLanguageBindingImpl;
import com.lorrotix.ai.databinding.PopupPermissionBindingImpl;
import com.lorrotix.ai.databinding.PopupProtocolBindingImpl;
import com.lorrotix.ai.databinding.PopupRemoveAccountBindingImpl;
import com.lorrotix.ai.databinding.PopupTipBindingImpl;
import com.lorrotix.ai.databinding.ViewLoadingAiImgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as this module's DataBinderMapper, the androidx data-binding type that maps layouts to
 * binding classes. A layout id it does not know yields null or 0, so another mapper can handle
 * that layout. Adding a layout to this module means keeping four places in step: a new constant,
 * an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry
 * in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants run densely from 1 to 36 and none is 0. This matters because
   * SparseIntArray.get returns 0 for a missing key, so 0 is reserved to mean "not one of this
   * module's layouts".
   */
  private static final int LAYOUT_ACTIVITYHISTORY = 1;

  private static final int LAYOUT_ACTIVITYINVITATIONCODE = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYLOGINEMAIL = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYSETTINGS = 6;

  private static final int LAYOUT_ACTIVITYSPLASH = 7;

  private static final int LAYOUT_ACTIVITYWEB = 8;

  private static final int LAYOUT_FRAGMENTHISTORY = 9;

  private static final int LAYOUT_ITEMHISTORY = 10;

  private static final int LAYOUT_ITEMIMG = 11;

  private static final int LAYOUT_ITEMIMGWHRATIO = 12;

  private static final int LAYOUT_ITEMINPUTFILE = 13;

  private static final int LAYOUT_ITEMLANGUAGE = 14;

  private static final int LAYOUT_ITEMLAST = 15;

  private static final int LAYOUT_ITEMMAINAIAUDIO = 16;

  private static final int LAYOUT_ITEMMAINAIFILE = 17;

  private static final int LAYOUT_ITEMMAINAIIMGBUILD = 18;

  private static final int LAYOUT_ITEMMAINAITEXT = 19;

  private static final int LAYOUT_ITEMMAINAIVOICE = 20;

  private static final int LAYOUT_ITEMMAINSELFAUDIO = 21;

  private static final int LAYOUT_ITEMMAINSELFBUILDAIIMG = 22;

  private static final int LAYOUT_ITEMMAINSELFFILE = 23;

  private static final int LAYOUT_ITEMMAINSELFTEXT = 24;

  private static final int LAYOUT_ITEMMAINSELFVOICE = 25;

  private static final int LAYOUT_ITEMSETTINGS = 26;

  private static final int LAYOUT_LAYOUTIMGLOADING = 27;

  private static final int LAYOUT_POPUPCOPY = 28;

  private static final int LAYOUT_POPUPDELETEHISTORY = 29;

  private static final int LAYOUT_POPUPIMAGE = 30;

  private static final int LAYOUT_POPUPLANGUAGE = 31;

  private static final int LAYOUT_POPUPPERMISSION = 32;

  private static final int LAYOUT_POPUPPROTOCOL = 33;

  private static final int LAYOUT_POPUPREMOVEACCOUNT = 34;

  private static final int LAYOUT_POPUPTIP = 35;

  private static final int LAYOUT_VIEWLOADINGAIIMG = 36;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The 36 passed to the
   * constructor only sizes the array at the start; it does not cap how many entries can be added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each of the 36 layouts gets exactly one entry here, paired with its own constant. A layout
    // left out of this table is never bound by getDataBinder, even if a switch case exists for it,
    // because the lookup returns 0 and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation_code, LAYOUT_ACTIVITYINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_email, LAYOUT_ACTIVITYLOGINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img, LAYOUT_ITEMIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img_w_h_ratio, LAYOUT_ITEMIMGWHRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input_file, LAYOUT_ITEMINPUTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_last, LAYOUT_ITEMLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_ai_audio, LAYOUT_ITEMMAINAIAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_ai_file, LAYOUT_ITEMMAINAIFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_ai_img_build, LAYOUT_ITEMMAINAIIMGBUILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_ai_text, LAYOUT_ITEMMAINAITEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_ai_voice, LAYOUT_ITEMMAINAIVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_self_audio, LAYOUT_ITEMMAINSELFAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_self_build_ai_img, LAYOUT_ITEMMAINSELFBUILDAIIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_self_file, LAYOUT_ITEMMAINSELFFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_self_text, LAYOUT_ITEMMAINSELFTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_self_voice, LAYOUT_ITEMMAINSELFVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_loading, LAYOUT_LAYOUTIMGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_copy, LAYOUT_POPUPCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_delete_history, LAYOUT_POPUPDELETEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_image, LAYOUT_POPUPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_language, LAYOUT_POPUPLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_permission, LAYOUT_POPUPPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_protocol, LAYOUT_POPUPPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_remove_account, LAYOUT_POPUPREMOVEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_tip, LAYOUT_POPUPTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading_ai_img, LAYOUT_VIEWLOADINGAIIMG);
  }

  /**
   * Builds the binding for a layout whose inflated form has a single root view. The method returns
   * null only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it either
   * returns a new binding wrapping the view or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The lookup gives 0 for an id from another module or library. For example, a layout that
    // belongs to one of the mappers in collectDependencies gives 0 here and goes straight to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value stored in the lookup is between 1 and 36, so this test separates known layouts
    // from unknown ones and nothing else.
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout the view was inflated from. It is checked
      // before the switch, so a known layout whose root has no tag fails with a RuntimeException
      // instead of getting a binding built on the wrong view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 36 constants has a case here, and every case either returns or throws. So once
      // localizedLayoutId is positive, control never leaves the switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHISTORY: {
          // equals is called on the string literal, so a tag that is not a String simply compares
          // false and falls through to the exception. Only the exact text
          // "layout/activity_history_0" creates an ActivityHistoryBindingImpl; any other tag, such
          // as one from a different layout, throws IllegalArgumentException with the received tag
          // in the message.
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITATIONCODE: {
          if ("layout/activity_invitation_code_0".equals(tag)) {
            return new ActivityInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINEMAIL: {
          if ("layout/activity_login_email_0".equals(tag)) {
            return new ActivityLoginEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // The same pattern applies to activity_main. Suppose the layout id resolves to constant
          // 5 but the tag is "layout/activity_settings_0". The check fails and an
          // IllegalArgumentException naming activity_main is thrown, rather than
          // ActivityMainBindingImpl being built over a settings view.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMG: {
          if ("layout/item_img_0".equals(tag)) {
            return new ItemImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMGWHRATIO: {
          // The tag keeps the underscores of the resource name item_img_w_h_ratio, while the
          // binding class is named ItemImgWHRatioBindingImpl. When renaming, the tag here must
          // match the key in InnerLayoutIdLookup character for character.
          if ("layout/item_img_w_h_ratio_0".equals(tag)) {
            return new ItemImgWHRatioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_img_w_h_ratio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTFILE: {
          if ("layout/item_input_file_0".equals(tag)) {
            return new ItemInputFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAST: {
          if ("layout/item_last_0".equals(tag)) {
            return new ItemLastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_last is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINAIAUDIO: {
          if ("layout/item_main_ai_audio_0".equals(tag)) {
            return new ItemMainAiAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ai_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINAIFILE: {
          if ("layout/item_main_ai_file_0".equals(tag)) {
            return new ItemMainAiFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ai_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINAIIMGBUILD: {
          if ("layout/item_main_ai_img_build_0".equals(tag)) {
            return new ItemMainAiImgBuildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ai_img_build is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINAITEXT: {
          if ("layout/item_main_ai_text_0".equals(tag)) {
            return new ItemMainAiTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ai_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINAIVOICE: {
          if ("layout/item_main_ai_voice_0".equals(tag)) {
            return new ItemMainAiVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ai_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINSELFAUDIO: {
          if ("layout/item_main_self_audio_0".equals(tag)) {
            return new ItemMainSelfAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_self_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINSELFBUILDAIIMG: {
          // The tag string, the switch constant and the binding class must all name the same
          // layout. A constant paired with another layout's class would build a binding over views
          // it does not describe.
          if ("layout/item_main_self_build_ai_img_0".equals(tag)) {
            return new ItemMainSelfBuildAiImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_self_build_ai_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINSELFFILE: {
          if ("layout/item_main_self_file_0".equals(tag)) {
            return new ItemMainSelfFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_self_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINSELFTEXT: {
          if ("layout/item_main_self_text_0".equals(tag)) {
            return new ItemMainSelfTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_self_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINSELFVOICE: {
          if ("layout/item_main_self_voice_0".equals(tag)) {
            return new ItemMainSelfVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_self_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGS: {
          if ("layout/item_settings_0".equals(tag)) {
            return new ItemSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMGLOADING: {
          if ("layout/layout_img_loading_0".equals(tag)) {
            return new LayoutImgLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_img_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCOPY: {
          if ("layout/popup_copy_0".equals(tag)) {
            return new PopupCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDELETEHISTORY: {
          if ("layout/popup_delete_history_0".equals(tag)) {
            return new PopupDeleteHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_delete_history is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPIMAGE: {
          if ("layout/popup_image_0".equals(tag)) {
            return new PopupImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_image is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLANGUAGE: {
          if ("layout/popup_language_0".equals(tag)) {
            return new PopupLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_language is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPERMISSION: {
          if ("layout/popup_permission_0".equals(tag)) {
            return new PopupPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPROTOCOL: {
          if ("layout/popup_protocol_0".equals(tag)) {
            return new PopupProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPREMOVEACCOUNT: {
          if ("layout/popup_remove_account_0".equals(tag)) {
            return new PopupRemoveAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_remove_account is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPTIP: {
          if ("layout/popup_tip_0".equals(tag)) {
            return new PopupTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADINGAIIMG: {
          // This is the last case, matching constant 36, the highest value in
          // INTERNAL_LAYOUT_ID_LOOKUP. Any new layout needs its own case added after it.
          if ("layout/view_loading_ai_img_0".equals(tag)) {
            return new ViewLoadingAiImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loading_ai_img is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the layout id is unknown to this module, because every known
    // id either returns a binding or throws inside the switch above.
    return null;
  }

  /**
   * This overload takes a layout whose root is made of several views. Null or empty input returns
   * null. For a known layout, the first view must carry a tag or a RuntimeException is thrown. The
   * switch has no cases, so every layout of this module ends at return null here once the tag
   * check passes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same SparseIntArray lookup as the single-view overload is used, so an unknown id gives 0
    // and skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the mapping: it takes a root-view tag string and returns the R.layout id for it. For
   * example, "layout/popup_tip_0" gives R.layout.popup_tip. A null tag, or any string not in
   * InnerLayoutIdLookup, gives 0, which callers can treat as "no layout found here".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and that null is checked before unboxing.
    // Without the check, unboxing would throw NullPointerException for an unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only id 0 is registered and gives "_all"; any other id
   * comes back as null from SparseArray.get. This module's layouts therefore declare no named
   * variables of their own.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of three libraries: androidx base adapters, com.drake.brv and
   * me.hgj.jetpackmvvm. Layouts and ids that this class answers with null or 0 can then be
   * resolved by them. A new list with fresh mapper instances is built on every call, sized for
   * exactly these three entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested static holder, this class and its table are initialized by the JVM only on
   * first access to sKeys, which happens in convertBrIdToString. Its static block runs once, and
   * the table is only read afterwards.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is paired with "_all", the only entry, so convertBrIdToString returns a non-null
      // value for 0 alone.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId, built lazily on the first call through the
   * same nested-class initialization rule. Its 36 keys must be exactly the tag strings accepted in
   * getDataBinder, and its values the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
   * If the two drift apart, getLayoutId can return an id that getDataBinder rejects.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key has the form "layout/" plus the resource name plus "_0", which is the same
      // literal the matching switch case compares against. For example,
      // "layout/activity_history_0" maps to R.layout.activity_history, whose lookup constant is 1.
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_invitation_code_0", R.layout.activity_invitation_code);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_email_0", R.layout.activity_login_email);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_img_0", R.layout.item_img);
      sKeys.put("layout/item_img_w_h_ratio_0", R.layout.item_img_w_h_ratio);
      sKeys.put("layout/item_input_file_0", R.layout.item_input_file);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/item_last_0", R.layout.item_last);
      sKeys.put("layout/item_main_ai_audio_0", R.layout.item_main_ai_audio);
      sKeys.put("layout/item_main_ai_file_0", R.layout.item_main_ai_file);
      sKeys.put("layout/item_main_ai_img_build_0", R.layout.item_main_ai_img_build);
      sKeys.put("layout/item_main_ai_text_0", R.layout.item_main_ai_text);
      sKeys.put("layout/item_main_ai_voice_0", R.layout.item_main_ai_voice);
      sKeys.put("layout/item_main_self_audio_0", R.layout.item_main_self_audio);
      sKeys.put("layout/item_main_self_build_ai_img_0", R.layout.item_main_self_build_ai_img);
      sKeys.put("layout/item_main_self_file_0", R.layout.item_main_self_file);
      sKeys.put("layout/item_main_self_text_0", R.layout.item_main_self_text);
      sKeys.put("layout/item_main_self_voice_0", R.layout.item_main_self_voice);
      sKeys.put("layout/item_settings_0", R.layout.item_settings);
      sKeys.put("layout/layout_img_loading_0", R.layout.layout_img_loading);
      sKeys.put("layout/popup_copy_0", R.layout.popup_copy);
      sKeys.put("layout/popup_delete_history_0", R.layout.popup_delete_history);
      sKeys.put("layout/popup_image_0", R.layout.popup_image);
      sKeys.put("layout/popup_language_0", R.layout.popup_language);
      sKeys.put("layout/popup_permission_0", R.layout.popup_permission);
      sKeys.put("layout/popup_protocol_0", R.layout.popup_protocol);
      sKeys.put("layout/popup_remove_account_0", R.layout.popup_remove_account);
      sKeys.put("layout/popup_tip_0", R.layout.popup_tip);
      // This is the final entry, making 36 keys in all, matching the 36 constants and the 36
      // switch cases. Any tag added to getDataBinder needs an entry here too, or getLayoutId
      // returns 0 for it.
      sKeys.put("layout/view_loading_ai_img_0", R.layout.view_loading_ai_img);
    }
  }
}
