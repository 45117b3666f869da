/*
 * Wraps the choice_city_item layout, whose root TextView is also exposed as moduleCityItemText, so
 * the binding holds one view under two references and needs no child lookups.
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

public final class ChoiceCityItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, so getRoot and this field return the identical TextView.
   */
  @NonNull
  public final TextView moduleCityItemText;

  private ChoiceCityItemBinding(@NonNull TextView rootView,
      @NonNull TextView moduleCityItemText) {
    this.rootView = rootView;
    this.moduleCityItemText = moduleCityItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the inflated view as the return value; addView
    // below does the attaching when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.choice_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceCityItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view handed to bind is not a TextView.
    TextView moduleCityItemText = (TextView) rootView;

    return new ChoiceCityItemBinding((TextView) rootView, moduleCityItemText);
  }
}
