/*
 * Binds the views of the dialog_share layout to typed fields so callers can reach them without
 * their own lookups. Either inflate method builds the view tree and passes its root to bind. bind
 * finds each required child by id in a fixed order and hands them all to the private constructor.
 * The binding keeps no state beyond these final references.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appInfo;

  @NonNull
  public final LinearLayoutCompat appLoading;

  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final AppCompatButton shareApk;

  @NonNull
  public final AppCompatButton shareLink;

  /**
   * Private, so instances come only from bind, which passes a view it has found for every
   * parameter; each field is set once here and never changes.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout appInfo,
      @NonNull LinearLayoutCompat appLoading, @NonNull AppCompatImageView appLogo,
      @NonNull TextView appName, @NonNull TextView appSize, @NonNull TextView dialogTitle,
      @NonNull LinearLayout line1, @NonNull AppCompatButton shareApk,
      @NonNull AppCompatButton shareLink) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.appLoading = appLoading;
    this.appLogo = appLogo;
    this.appName = appName;
    this.appSize = appSize;
    this.dialogTitle = dialogTitle;
    this.line1 = line1;
    this.shareApk = shareApk;
    this.shareLink = shareLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root rather than
    // the parent. Attaching happens below, so parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that was not found.
    // For example, if app_info and app_loading exist but app_logo does not, the break runs with id
    // equal to R.id.app_logo and the message names that view.
    missingId: {
      id = R.id.app_info;
      RelativeLayout appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.app_loading;
      LinearLayoutCompat appLoading = ViewBindings.findChildViewById(rootView, id);
      if (appLoading == null) {
        break missingId;
      }

      id = R.id.app_logo;
      AppCompatImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_size;
      TextView appSize = ViewBindings.findChildViewById(rootView, id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.share_apk;
      AppCompatButton shareApk = ViewBindings.findChildViewById(rootView, id);
      if (shareApk == null) {
        break missingId;
      }

      id = R.id.share_link;
      AppCompatButton shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout; by this
      // point all nine children have been found.
      return new DialogShareBinding((LinearLayout) rootView, appInfo, appLoading, appLogo, appName,
          appSize, dialogTitle, line1, shareApk, shareLink);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
