/*
 * Holds typed references to the root LinearLayout of the nav_header_main layout and its twelve
 * required children, including a CustomNativeAd, two SwitchMaterial views and several LinearLayout
 * rows. Both inflate overloads build the view tree and then call bind, which is also the entry
 * point for a tree inflated elsewhere. bind resolves the children one at a time in declaration
 * order. It either returns a fully filled binding or throws with the resource name of the first
 * missing child, so no partly filled instance can exist.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.p435465329.rxk.R;
import com.p435465329.rxk.ad.CustomNativeAd;

/**
 * Fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was bound to; a new tree needs a new bind call.
 */
public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind returns this view typed as CustomNativeAd; if the view at that ID belongs
   * to another class, the assignment there throws ClassCastException.
   */
  @NonNull
  public final CustomNativeAd customAd;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final LinearLayout navAgreement;

  @NonNull
  public final LinearLayout navAngle;

  @NonNull
  public final SwitchMaterial navAngleSwitch;

  @NonNull
  public final LinearLayout navMode;

  @NonNull
  public final TextView navModeInfo;

  @NonNull
  public final LinearLayout navPostCode;

  @NonNull
  public final LinearLayout navPrivacy;

  @NonNull
  public final LinearLayout navShare;

  @NonNull
  public final SwitchMaterial navSpecific;

  @NonNull
  public final TextView versionText;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull CustomNativeAd customAd,
      @NonNull ShapeableImageView imageView, @NonNull LinearLayout navAgreement,
      @NonNull LinearLayout navAngle, @NonNull SwitchMaterial navAngleSwitch,
      @NonNull LinearLayout navMode, @NonNull TextView navModeInfo,
      @NonNull LinearLayout navPostCode, @NonNull LinearLayout navPrivacy,
      @NonNull LinearLayout navShare, @NonNull SwitchMaterial navSpecific,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.customAd = customAd;
    this.imageView = imageView;
    this.navAgreement = navAgreement;
    this.navAngle = navAngle;
    this.navAngleSwitch = navAngleSwitch;
    this.navMode = navMode;
    this.navModeInfo = navModeInfo;
    this.navPostCode = navPostCode;
    this.navPrivacy = navPrivacy;
    this.navShare = navShare;
    this.navSpecific = navSpecific;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, cast to LinearLayout, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, while attachToRoot stays false so that the
    // view is added at most once, below. attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the error path can read the ID of the last attempted
    // lookup.
    int id;
    missingId: {
      // custom_ad is checked first, so when several children are missing it is the one reported;
      // reordering these steps changes which ID the exception names.
      id = R.id.custom_ad;
      CustomNativeAd customAd = ViewBindings.findChildViewById(rootView, id);
      if (customAd == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nav_agreement;
      LinearLayout navAgreement = ViewBindings.findChildViewById(rootView, id);
      if (navAgreement == null) {
        break missingId;
      }

      id = R.id.nav_angle;
      LinearLayout navAngle = ViewBindings.findChildViewById(rootView, id);
      if (navAngle == null) {
        break missingId;
      }

      id = R.id.nav_angle_switch;
      SwitchMaterial navAngleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (navAngleSwitch == null) {
        break missingId;
      }

      id = R.id.nav_mode;
      LinearLayout navMode = ViewBindings.findChildViewById(rootView, id);
      if (navMode == null) {
        break missingId;
      }

      id = R.id.nav_mode_info;
      TextView navModeInfo = ViewBindings.findChildViewById(rootView, id);
      if (navModeInfo == null) {
        break missingId;
      }

      id = R.id.nav_post_code;
      LinearLayout navPostCode = ViewBindings.findChildViewById(rootView, id);
      if (navPostCode == null) {
        break missingId;
      }

      id = R.id.nav_privacy;
      LinearLayout navPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (navPrivacy == null) {
        break missingId;
      }

      id = R.id.nav_share;
      LinearLayout navShare = ViewBindings.findChildViewById(rootView, id);
      if (navShare == null) {
        break missingId;
      }

      id = R.id.nav_specific;
      SwitchMaterial navSpecific = ViewBindings.findChildViewById(rootView, id);
      if (navSpecific == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, customAd, imageView,
          navAgreement, navAngle, navAngleSwitch, navMode, navModeInfo, navPostCode, navPrivacy,
          navShare, navSpecific, versionText);
    }
    // Converts the failing numeric ID to its resource name for the message, for example naming
    // version_text when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
