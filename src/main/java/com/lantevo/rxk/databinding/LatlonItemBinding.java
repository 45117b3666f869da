/*
 * Wraps the latlon_item layout, a ConstraintLayout root, in typed references to six child views.
 * Either inflate method builds the tree from R.layout.latlon_item and passes its root to bind.
 * bind resolves the IDs in a fixed order and builds the binding only if all six are found.
 * Otherwise it throws, naming the first ID that did not resolve.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;
import com.p435465329.rxk.view.CornerLabelView;

public final class LatlonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CornerLabelView, so the view declared under info_corner_label must be that
   * class or bind fails its cast.
   */
  @NonNull
  public final CornerLabelView infoCornerLabel;

  @NonNull
  public final TextView infoNone;

  @NonNull
  public final TextView latVal;

  @NonNull
  public final LinearLayoutCompat linerLat;

  @NonNull
  public final LinearLayoutCompat linerLon;

  @NonNull
  public final TextView lonVal;

  /**
   * Parameters follow bind's lookup order after the root. All are stored unchecked because bind
   * has already rejected nulls.
   */
  private LatlonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerLabelView infoCornerLabel, @NonNull TextView infoNone,
      @NonNull TextView latVal, @NonNull LinearLayoutCompat linerLat,
      @NonNull LinearLayoutCompat linerLon, @NonNull TextView lonVal) {
    this.rootView = rootView;
    this.infoCornerLabel = infoCornerLabel;
    this.infoNone = infoNone;
    this.latVal = latVal;
    this.linerLat = linerLat;
    this.linerLon = linerLon;
    this.lonVal = lonVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatlonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatlonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the inflated root for bind.
    // Attaching is done explicitly, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.latlon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatlonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search and left unchanged on break, so it holds the first
    // unresolved ID. For example, with liner_lat missing, the first three lookups pass, id is
    // R.id.liner_lat at the break, and liner_lon and lon_val are never checked.
    missingId: {
      id = R.id.info_corner_label;
      // findChildViewById searches beneath rootView only. Its generic result is cast to the
      // declared type, so a mismatched view class throws ClassCastException rather than yielding
      // null.
      CornerLabelView infoCornerLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoCornerLabel == null) {
        break missingId;
      }

      id = R.id.info_none;
      TextView infoNone = ViewBindings.findChildViewById(rootView, id);
      if (infoNone == null) {
        break missingId;
      }

      id = R.id.lat_val;
      TextView latVal = ViewBindings.findChildViewById(rootView, id);
      if (latVal == null) {
        break missingId;
      }

      id = R.id.liner_lat;
      LinearLayoutCompat linerLat = ViewBindings.findChildViewById(rootView, id);
      if (linerLat == null) {
        break missingId;
      }

      id = R.id.liner_lon;
      LinearLayoutCompat linerLon = ViewBindings.findChildViewById(rootView, id);
      if (linerLon == null) {
        break missingId;
      }

      id = R.id.lon_val;
      TextView lonVal = ViewBindings.findChildViewById(rootView, id);
      if (lonVal == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; another root class throws
      // ClassCastException.
      return new LatlonItemBinding((ConstraintLayout) rootView, infoCornerLabel, infoNone, latVal,
          linerLat, linerLon, lonVal);
    }
    // Produces the package:type/entry name of the failing ID for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
