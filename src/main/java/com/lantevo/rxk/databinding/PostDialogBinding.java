/*
 * Holds the root RelativeLayout of the post_dialog layout together with its button, edit text,
 * title and RecyclerView, each resolved once by bind. Both inflate overloads feed into bind, which
 * either returns a binding with all four children set or throws, naming the first missing child.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.p435465329.rxk.R;

public final class PostDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton dialogNegative;

  @NonNull
  public final AppCompatEditText dialogPostCodeVal;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Only the view is exposed here; nothing in this class sets an adapter or layout manager, so the
   * caller must attach them.
   */
  @NonNull
  public final RecyclerView postCodeRecycler;

  private PostDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton dialogNegative, @NonNull AppCompatEditText dialogPostCodeVal,
      @NonNull TextView dialogTitle, @NonNull RecyclerView postCodeRecycler) {
    this.rootView = rootView;
    this.dialogNegative = dialogNegative;
    this.dialogPostCodeVal = dialogPostCodeVal;
    this.dialogTitle = dialogTitle;
    this.postCodeRecycler = postCodeRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not tied to any container and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the manual addView below attaches the view only on
    // request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.post_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block, where id still holds the failing ID.
    missingId: {
      id = R.id.dialog_negative;
      MaterialButton dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_post_code_val;
      AppCompatEditText dialogPostCodeVal = ViewBindings.findChildViewById(rootView, id);
      if (dialogPostCodeVal == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.post_code_recycler;
      RecyclerView postCodeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (postCodeRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all four
      // children were found.
      return new PostDialogBinding((RelativeLayout) rootView, dialogNegative, dialogPostCodeVal,
          dialogTitle, postCodeRecycler);
    }
    // If dialog_title and post_code_recycler are both absent, only dialog_title is named, because
    // checking stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
