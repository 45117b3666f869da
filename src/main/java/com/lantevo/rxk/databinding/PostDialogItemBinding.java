/*
 * Binds one post_dialog_item view: a LinearLayout root with two TextViews, found by bind after
 * either inflate overload builds the tree or when a caller hands over an existing view. bind
 * throws if either TextView is missing, so a returned binding always has both set.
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

import com.p435465329.rxk.R;

public final class PostDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView postItemAddress;

  @NonNull
  public final TextView postZipcode;

  private PostDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView postItemAddress, @NonNull TextView postZipcode) {
    this.rootView = rootView;
    this.postItemAddress = postItemAddress;
    this.postZipcode = postZipcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.post_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return, so only a tree holding both IDs yields a binding.
    missingId: {
      id = R.id.post_item_address;
      TextView postItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (postItemAddress == null) {
        break missingId;
      }

      id = R.id.post_zipcode;
      TextView postZipcode = ViewBindings.findChildViewById(rootView, id);
      if (postZipcode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PostDialogItemBinding((LinearLayout) rootView, postItemAddress, postZipcode);
    }
    // id still holds whichever lookup failed, post_item_address if both are absent, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
