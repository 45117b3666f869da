/*
 * Holds the root LinearLayoutCompat of the privacy_dialog layout with two AppCompatButtons, a
 * title, an inner LinearLayout and a text view. Both inflate overloads build the tree and call
 * bind, which checks the five children in a fixed order. bind returns a fully filled binding or
 * throws naming the first child it could not find.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;

/**
 * Instances exist only through bind, so all five public views are non-null for any binding a
 * caller holds.
 */
public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton dialogNegative;

  @NonNull
  public final AppCompatButton dialogPositive;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final TextView privacyText;

  private PrivacyDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton dialogNegative, @NonNull AppCompatButton dialogPositive,
      @NonNull TextView dialogTitle, @NonNull LinearLayout line1, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
    this.line1 = line1;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and lands on the error path, with id left at the
    // failing lookup.
    missingId: {
      // dialog_negative is checked first, so when several IDs are missing it is the one named in
      // the exception.
      id = R.id.dialog_negative;
      AppCompatButton dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      AppCompatButton dialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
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

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayoutCompat.
      return new PrivacyDialogBinding((LinearLayoutCompat) rootView, dialogNegative,
          dialogPositive, dialogTitle, line1, privacyText);
    }
    // For example, with line1 absent but the buttons and title present, the message names line1,
    // because id was set to it just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
