/*
 * Wraps the choice_city_subtitle layout, whose root is a single TextView. bind casts that view
 * once and stores it both as the root and as moduleCitySubtitle, so no descendant lookup can fail.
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

public final class ChoiceCitySubtitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView, not a child of it.
   */
  @NonNull
  public final TextView moduleCitySubtitle;

  private ChoiceCitySubtitleBinding(@NonNull TextView rootView,
      @NonNull TextView moduleCitySubtitle) {
    this.rootView = rootView;
    this.moduleCitySubtitle = moduleCitySubtitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceCitySubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceCitySubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choice_city_subtitle, parent, false);
    if (attachToParent) {
      // A caller passing true must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceCitySubtitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException here if the view handed to bind is not a TextView.
    TextView moduleCitySubtitle = (TextView) rootView;

    return new ChoiceCitySubtitleBinding((TextView) rootView, moduleCitySubtitle);
  }
}
