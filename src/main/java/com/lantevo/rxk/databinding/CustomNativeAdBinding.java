/*
 * Binds the custom_native_ad layout, a RelativeLayout root holding image, text, container and
 * media views, to typed fields. inflate creates the tree and calls bind. bind looks up fourteen
 * views directly, plus one included sub-layout, admob_layout, which it wraps with
 * NativeAdmobBinding.bind so that its own children form a nested binding. All fifteen lookups are
 * required: the first one missing ends binding with an exception naming its id, so a returned
 * instance always has every field set.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class CustomNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView adClose;

  /**
   * Not a view but a nested binding over the admob_layout subtree; its views are reached through
   * this object, and its root through getRoot.
   */
  @NonNull
  public final NativeAdmobBinding admobLayout;

  @NonNull
  public final FrameLayout customContainer;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final LinearLayout native3img;

  @NonNull
  public final LinearLayout native3imgAdContainer;

  /**
   * Typed as NativeAdContainer from the imported ads library, so the layout must declare that
   * class at this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final TextView nativeDesc;

  @NonNull
  public final TextView nativeDown;

  @NonNull
  public final AppCompatImageView nativeImgPoster;

  @NonNull
  public final AppCompatImageView nativeLogo;

  /**
   * MediaView comes from the imported ads library rather than the platform, so the same
   * class-match rule applies to it.
   */
  @NonNull
  public final MediaView nativeMediaMedia;

  @NonNull
  public final TextView nativeTitle;

  private CustomNativeAdBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView adClose, @NonNull NativeAdmobBinding admobLayout,
      @NonNull FrameLayout customContainer, @NonNull AppCompatImageView img1,
      @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
      @NonNull LinearLayout native3img, @NonNull LinearLayout native3imgAdContainer,
      @NonNull NativeAdContainer nativeAdContainer, @NonNull TextView nativeDesc,
      @NonNull TextView nativeDown, @NonNull AppCompatImageView nativeImgPoster,
      @NonNull AppCompatImageView nativeLogo, @NonNull MediaView nativeMediaMedia,
      @NonNull TextView nativeTitle) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.admobLayout = admobLayout;
    this.customContainer = customContainer;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.native3img = native3img;
    this.native3imgAdContainer = native3imgAdContainer;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeDesc = nativeDesc;
    this.nativeDown = nativeDown;
    this.nativeImgPoster = nativeImgPoster;
    this.nativeLogo = nativeLogo;
    this.nativeMediaMedia = nativeMediaMedia;
    this.nativeTitle = nativeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the RelativeLayout root; addView below
    // attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_close;
      AppCompatImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.admob_layout;
      // Looked up as a plain View because the included layout's root is handed on to the nested
      // binding rather than stored here.
      View admobLayout = ViewBindings.findChildViewById(rootView, id);
      if (admobLayout == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so any exception thrown from NativeAdmobBinding.bind
      // propagates out of this method before any later id here is checked.
      NativeAdmobBinding admobLayoutBinding = NativeAdmobBinding.bind(admobLayout);

      id = R.id.custom_container;
      FrameLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.img_1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // native_3img and native_3img_ad_container are separate lookups, and each must exist for
      // binding to succeed.
      id = R.id.native_3img;
      LinearLayout native3img = ViewBindings.findChildViewById(rootView, id);
      if (native3img == null) {
        break missingId;
      }

      id = R.id.native_3img_ad_container;
      LinearLayout native3imgAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (native3imgAdContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      NativeAdContainer nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.native_desc;
      TextView nativeDesc = ViewBindings.findChildViewById(rootView, id);
      if (nativeDesc == null) {
        break missingId;
      }

      id = R.id.native_down;
      TextView nativeDown = ViewBindings.findChildViewById(rootView, id);
      if (nativeDown == null) {
        break missingId;
      }

      id = R.id.native_img_poster;
      AppCompatImageView nativeImgPoster = ViewBindings.findChildViewById(rootView, id);
      if (nativeImgPoster == null) {
        break missingId;
      }

      id = R.id.native_logo;
      AppCompatImageView nativeLogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeLogo == null) {
        break missingId;
      }

      id = R.id.native_media_media;
      MediaView nativeMediaMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediaMedia == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      // Stores the nested binding in place of the admob_layout view; that view itself stays
      // reachable through admobLayout.getRoot(). The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new CustomNativeAdBinding((RelativeLayout) rootView, adClose, admobLayoutBinding,
          customContainer, img1, img2, img3, native3img, native3imgAdContainer, nativeAdContainer,
          nativeDesc, nativeDown, nativeImgPoster, nativeLogo, nativeMediaMedia, nativeTitle);
    }
    // If, say, native_logo is missing, every earlier lookup has passed and the message names
    // native_logo; later ids such as native_media_media are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
