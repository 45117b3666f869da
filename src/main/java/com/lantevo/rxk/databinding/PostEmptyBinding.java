/*
 * Binds the post_empty layout: a LinearLayout root with two TextViews looked up by bind. Both
 * inflate overloads end in bind, which returns only when both children exist and otherwise throws
 * with the name of the first missing one.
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

public final class PostEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView noInput;

  private PostEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView noData,
      @NonNull TextView noInput) {
    this.rootView = rootView;
    this.noData = noData;
    this.noInput = noInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the view is added at most once, through the addView below.
    View root = inflater.inflate(R.layout.post_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostEmptyBinding bind(@NonNull View rootView) {
    int id;
    // no_data is looked up before no_input, which decides the order in which errors are reported.
    missingId: {
      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_input;
      TextView noInput = ViewBindings.findChildViewById(rootView, id);
      if (noInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PostEmptyBinding((LinearLayout) rootView, noData, noInput);
    }
    // Turns the failing ID into its resource name; with no_data absent, the message names no_data
    // whether or not no_input exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
