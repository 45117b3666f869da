/*
 * Binds the custom_dialog_layout tree to typed fields: a LinearLayout root holding three
 * TextViews, a plain View and two MaterialButtons. inflate builds the tree and delegates to bind,
 * which looks up all six descendants in a fixed order. bind either returns a complete binding or
 * throws with the name of the first id it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.p435465329.rxk.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a caller can use only View methods on it without a cast.
   */
  @NonNull
  public final View columnLine;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final MaterialButton dialogNegative;

  @NonNull
  public final MaterialButton dialogPositive;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView subTitle;

  private CustomDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull View columnLine,
      @NonNull TextView dialogMessage, @NonNull MaterialButton dialogNegative,
      @NonNull MaterialButton dialogPositive, @NonNull TextView dialogTitle,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.columnLine = columnLine;
    this.dialogMessage = dialogMessage;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root; the manual addView below
    // attaches it only when asked, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first failure, so if both dialog_title and
    // sub_title are absent, the error names dialog_title.
    missingId: {
      id = R.id.column_line;
      View columnLine = ViewBindings.findChildViewById(rootView, id);
      if (columnLine == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative;
      MaterialButton dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      MaterialButton dialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CustomDialogLayoutBinding((LinearLayout) rootView, columnLine, dialogMessage,
          dialogNegative, dialogPositive, dialogTitle, subTitle);
    }
    // getResourceName turns the numeric id of the failed lookup back into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
