/*
 * Wraps the cat_popup_item layout, whose root is itself a TextView with no child views bound, so
 * inflate only inflates and optionally attaches, and bind only checks and casts the root.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.p435465329.rxk.R;

public final class CatPopupItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CatPopupItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CatPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cat_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatPopupItemBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException naming rootView, even
    // though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new CatPopupItemBinding((TextView) rootView);
  }
}
