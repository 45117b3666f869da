/*
 * Gives typed access to the altitude dialog's views. The inflate overloads build the view tree
 * from the layout and pass its root to bind, which looks up each required child by id in a fixed
 * order and either wraps them all in a new binding or throws for the first one absent. getRoot
 * returns the root the binding was made from.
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

/**
 * Binds R.layout.altitude_dialog: the altitude value, the satellites-used line and the two
 * buttons. All four children are required, and the root must be a LinearLayout.
 */
public final class AltitudeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView altSatellite;

  @NonNull
  public final TextView altVal;

  @NonNull
  public final MaterialButton negativeBtn;

  @NonNull
  public final MaterialButton positiveBtn;

  private AltitudeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView altSatellite,
      @NonNull TextView altVal, @NonNull MaterialButton negativeBtn,
      @NonNull MaterialButton positiveBtn) {
    this.rootView = rootView;
    this.altSatellite = altSatellite;
    this.altVal = altVal;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AltitudeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AltitudeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent.
    // Attaching is done separately below, so a true attachToParent needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.altitude_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AltitudeDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this block and skips the return, landing on the error path below.
    missingId: {
      id = R.id.alt_satellite;
      TextView altSatellite = ViewBindings.findChildViewById(rootView, id);
      if (altSatellite == null) {
        break missingId;
      }

      id = R.id.alt_val;
      TextView altVal = ViewBindings.findChildViewById(rootView, id);
      if (altVal == null) {
        break missingId;
      }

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

      // Because lookups stop at the first gap, a layout lacking both alt_val and positive_btn
      // reports only alt_val.
      return new AltitudeDialogBinding((LinearLayout) rootView, altSatellite, altVal, negativeBtn,
          positiveBtn);
    }
    // The resource name, rather than the raw integer, makes the failure readable, for example
    // "pkg:id/alt_val".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
