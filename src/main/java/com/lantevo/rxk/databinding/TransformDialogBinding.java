/*
 * Gives typed access to the transform dialog's views. The inflate overloads build the view tree
 * from the layout and pass its root to bind, which looks up each required child by id in a fixed
 * order and either wraps them all in a new binding or throws for the first one absent. getRoot
 * returns the root the binding was made from.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.p435465329.rxk.R;

/**
 * Binds R.layout.transform_dialog: the list of converted coordinates and the two buttons. All
 * three children are required, and the root must be a LinearLayout.
 */
public final class TransformDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton negativeBtn;

  @NonNull
  public final MaterialButton positiveBtn;

  @NonNull
  public final RecyclerView transformRecycler;

  private TransformDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton negativeBtn, @NonNull MaterialButton positiveBtn,
      @NonNull RecyclerView transformRecycler) {
    this.rootView = rootView;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.transformRecycler = transformRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransformDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransformDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself. Attaching, if asked for, happens on the
    // next lines, and then parent must not be null.
    View root = inflater.inflate(R.layout.transform_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransformDialogBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a lookup fails it still holds the id that came back
    // null.
    int id;
    // A break here jumps straight to the exception, past the return.
    missingId: {
      id = R.id.negative_btn;
      MaterialButton negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      MaterialButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.transform_recycler;
      RecyclerView transformRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transformRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new TransformDialogBinding((LinearLayout) rootView, negativeBtn, positiveBtn,
          transformRecycler);
    }
    // The failure names the view by its resource name, for example "pkg:id/transform_recycler",
    // rather than by its integer id. If both buttons are missing, only negative_btn is reported,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
