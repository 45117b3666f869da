/*
 * Binds one satellite_country_item view: a LinearLayout root holding an image view and two
 * TextViews. Either inflate overload builds the tree and calls bind, which resolves the three
 * children in order. It returns a binding only when all are present and otherwise throws with the
 * name of the first missing ID.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;

/**
 * Fields are set once in the private constructor; a new view tree needs a new bind call rather
 * than reuse of an existing instance.
 */
public final class SatelliteCountryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView satelliteCountryFlag;

  @NonNull
  public final TextView satelliteCountryName;

  @NonNull
  public final TextView satelliteCountryVal;

  private SatelliteCountryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView satelliteCountryFlag,
      @NonNull TextView satelliteCountryName, @NonNull TextView satelliteCountryVal) {
    this.rootView = rootView;
    this.satelliteCountryFlag = satelliteCountryFlag;
    this.satelliteCountryName = satelliteCountryName;
    this.satelliteCountryVal = satelliteCountryVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SatelliteCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SatelliteCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the addView below attaches the view only
    // on request and throws NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.satellite_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SatelliteCountryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set, so the error path can name the missing
    // child.
    missingId: {
      id = R.id.satellite_country_flag;
      AppCompatImageView satelliteCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCountryFlag == null) {
        break missingId;
      }

      id = R.id.satellite_country_name;
      TextView satelliteCountryName = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCountryName == null) {
        break missingId;
      }

      id = R.id.satellite_country_val;
      TextView satelliteCountryVal = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCountryVal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SatelliteCountryItemBinding((LinearLayout) rootView, satelliteCountryFlag,
          satelliteCountryName, satelliteCountryVal);
    }
    // For example, if satellite_country_flag is found but satellite_country_name is not, the
    // message names satellite_country_name, and satellite_country_val is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
