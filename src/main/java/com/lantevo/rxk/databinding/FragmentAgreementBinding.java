/*
 * Binds the fragment_agreement layout's web view and progress bar to final fields under a
 * LinearLayoutCompat root. The inflate methods create the tree and delegate to bind. bind throws
 * with the resource name of the first child it cannot find.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;

public final class FragmentAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WebView privacyWeb;

  @NonNull
  public final ProgressBar webProgress;

  private FragmentAgreementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WebView privacyWeb, @NonNull ProgressBar webProgress) {
    this.rootView = rootView;
    this.privacyWeb = privacyWeb;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root for bind. The parent is still
    // passed, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // privacy_web is checked before web_progress; if both are missing, only privacy_web is
    // reported.
    missingId: {
      id = R.id.privacy_web;
      WebView privacyWeb = ViewBindings.findChildViewById(rootView, id);
      if (privacyWeb == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat, matching the return type of
      // getRoot.
      return new FragmentAgreementBinding((LinearLayoutCompat) rootView, privacyWeb, webProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
