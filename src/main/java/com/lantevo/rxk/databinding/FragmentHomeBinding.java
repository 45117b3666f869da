/*
 * Binds the fragment_home layout, a RelativeLayout holding a map, text values, tip controls and an
 * included lat/lon row, to final fields. The inflate methods build the tree and delegate to bind.
 * bind looks up eighteen children by id in a fixed order. The included row is wrapped in its own
 * LatlonItemBinding, so callers reach its views through homeLatlng. Any missing child stops
 * binding with an exception naming it, so a returned binding never holds a null view.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.button.MaterialButton;
import com.p435465329.rxk.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView altVal;

  @NonNull
  public final TextView homeAddress;

  /**
   * Holds a nested binding rather than a view; its root is the child found under R.id.home_latlng,
   * and its own fields are reached through it.
   */
  @NonNull
  public final LatlonItemBinding homeLatlng;

  @NonNull
  public final TextView homePostCode;

  @NonNull
  public final LinearLayoutCompat homePostCodeLiner;

  @NonNull
  public final TextView homePostCodeVal;

  @NonNull
  public final LinearLayoutCompat linerAlt;

  @NonNull
  public final LinearLayoutCompat linerSatellite;

  @NonNull
  public final LinearLayoutCompat linerSpeed;

  @NonNull
  public final AppCompatImageView mapFullBtn;

  @NonNull
  public final RelativeLayout mapNested;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView satelliteVal;

  @NonNull
  public final TextView speedVal;

  @NonNull
  public final LinearLayoutCompat tip;

  @NonNull
  public final TextView tipBtn;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final MaterialButton transformBtn;

  /**
   * Only bind calls this, after every lookup and the nested bind have succeeded.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView altVal,
      @NonNull TextView homeAddress, @NonNull LatlonItemBinding homeLatlng,
      @NonNull TextView homePostCode, @NonNull LinearLayoutCompat homePostCodeLiner,
      @NonNull TextView homePostCodeVal, @NonNull LinearLayoutCompat linerAlt,
      @NonNull LinearLayoutCompat linerSatellite, @NonNull LinearLayoutCompat linerSpeed,
      @NonNull AppCompatImageView mapFullBtn, @NonNull RelativeLayout mapNested,
      @NonNull MapView mapView, @NonNull TextView satelliteVal, @NonNull TextView speedVal,
      @NonNull LinearLayoutCompat tip, @NonNull TextView tipBtn, @NonNull TextView tipText,
      @NonNull MaterialButton transformBtn) {
    this.rootView = rootView;
    this.altVal = altVal;
    this.homeAddress = homeAddress;
    this.homeLatlng = homeLatlng;
    this.homePostCode = homePostCode;
    this.homePostCodeLiner = homePostCodeLiner;
    this.homePostCodeVal = homePostCodeVal;
    this.linerAlt = linerAlt;
    this.linerSatellite = linerSatellite;
    this.linerSpeed = linerSpeed;
    this.mapFullBtn = mapFullBtn;
    this.mapNested = mapNested;
    this.mapView = mapView;
    this.satelliteVal = satelliteVal;
    this.speedVal = speedVal;
    this.tip = tip;
    this.tipBtn = tipBtn;
    this.tipText = tipText;
    this.transformBtn = transformBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so root is the fragment's own layout root. When
    // attachToParent is true, the view is added below, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow field order, alt_val first and transform_btn last. A break leaves id holding
    // the id that failed. For example, with alt_val and home_address present and home_latlng
    // absent, the message names home_latlng.
    missingId: {
      id = R.id.alt_val;
      TextView altVal = ViewBindings.findChildViewById(rootView, id);
      if (altVal == null) {
        break missingId;
      }

      id = R.id.home_address;
      TextView homeAddress = ViewBindings.findChildViewById(rootView, id);
      if (homeAddress == null) {
        break missingId;
      }

      id = R.id.home_latlng;
      // Typed as a plain View because it is only a container; its children are bound by
      // LatlonItemBinding in the next step.
      View homeLatlng = ViewBindings.findChildViewById(rootView, id);
      if (homeLatlng == null) {
        break missingId;
      }
      // The nested binding is built from the included view found above and is stored in place of
      // that view.
      LatlonItemBinding binding_homeLatlng = LatlonItemBinding.bind(homeLatlng);

      // id moves on only after the nested bind, so a later missing view is still reported by its
      // own id.
      id = R.id.home_post_code;
      TextView homePostCode = ViewBindings.findChildViewById(rootView, id);
      if (homePostCode == null) {
        break missingId;
      }

      id = R.id.home_post_code_liner;
      LinearLayoutCompat homePostCodeLiner = ViewBindings.findChildViewById(rootView, id);
      if (homePostCodeLiner == null) {
        break missingId;
      }

      id = R.id.home_post_code_val;
      TextView homePostCodeVal = ViewBindings.findChildViewById(rootView, id);
      if (homePostCodeVal == null) {
        break missingId;
      }

      id = R.id.liner_alt;
      LinearLayoutCompat linerAlt = ViewBindings.findChildViewById(rootView, id);
      if (linerAlt == null) {
        break missingId;
      }

      id = R.id.liner_satellite;
      LinearLayoutCompat linerSatellite = ViewBindings.findChildViewById(rootView, id);
      if (linerSatellite == null) {
        break missingId;
      }

      id = R.id.liner_speed;
      LinearLayoutCompat linerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (linerSpeed == null) {
        break missingId;
      }

      id = R.id.map_full_btn;
      AppCompatImageView mapFullBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapFullBtn == null) {
        break missingId;
      }

      id = R.id.map_nested;
      RelativeLayout mapNested = ViewBindings.findChildViewById(rootView, id);
      if (mapNested == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.satellite_val;
      TextView satelliteVal = ViewBindings.findChildViewById(rootView, id);
      if (satelliteVal == null) {
        break missingId;
      }

      id = R.id.speed_val;
      TextView speedVal = ViewBindings.findChildViewById(rootView, id);
      if (speedVal == null) {
        break missingId;
      }

      id = R.id.tip;
      LinearLayoutCompat tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip_btn;
      TextView tipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipBtn == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.transform_btn;
      MaterialButton transformBtn = ViewBindings.findChildViewById(rootView, id);
      if (transformBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and the nested binding goes where the homeLatlng view
      // would be.
      return new FragmentHomeBinding((RelativeLayout) rootView, altVal, homeAddress,
          binding_homeLatlng, homePostCode, homePostCodeLiner, homePostCodeVal, linerAlt,
          linerSatellite, linerSpeed, mapFullBtn, mapNested, mapView, satelliteVal, speedVal, tip,
          tipBtn, tipText, transformBtn);
    }
    // The resource name of the id held at the break becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
