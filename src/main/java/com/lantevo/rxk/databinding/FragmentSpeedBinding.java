/*
 * Wraps the fragment_speed layout in typed references to its views. Either inflate method builds
 * the view tree from R.layout.fragment_speed and passes its root to bind. bind looks up twelve
 * child views by ID and hands them, with the root, to the private constructor. Callers that
 * already hold an inflated tree can call bind directly. A binding exists only when every ID
 * resolves, so each public field is non-null from the start.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;
import com.p435465329.rxk.ui.speed.CompassView2;
import com.p435465329.rxk.ui.speed.SatelliteView;
import com.p435465329.rxk.ui.speed.SpeedView;
import com.p435465329.rxk.view.TrendView;

public final class FragmentSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView compassText;

  @NonNull
  public final TextView sateFound;

  @NonNull
  public final TextView sateUsed;

  @NonNull
  public final CompassView2 speedDirection;

  @NonNull
  public final TextView speedDistance;

  @NonNull
  public final TextView speedGpsInfo;

  @NonNull
  public final SatelliteView speedSateView;

  @NonNull
  public final SpeedView speedSpeed;

  @NonNull
  public final TrendView speedTrend;

  @NonNull
  public final LinearLayoutCompat tip;

  @NonNull
  public final TextView tipBtn;

  @NonNull
  public final TextView tipText;

  /**
   * Private so that bind is the only caller, and bind has already rejected every null before
   * anything is stored here.
   */
  private FragmentSpeedBinding(@NonNull RelativeLayout rootView, @NonNull TextView compassText,
      @NonNull TextView sateFound, @NonNull TextView sateUsed,
      @NonNull CompassView2 speedDirection, @NonNull TextView speedDistance,
      @NonNull TextView speedGpsInfo, @NonNull SatelliteView speedSateView,
      @NonNull SpeedView speedSpeed, @NonNull TrendView speedTrend,
      @NonNull LinearLayoutCompat tip, @NonNull TextView tipBtn, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.compassText = compassText;
    this.sateFound = sateFound;
    this.sateUsed = sateUsed;
    this.speedDirection = speedDirection;
    this.speedDistance = speedDistance;
    this.speedGpsInfo = speedGpsInfo;
    this.speedSateView = speedSateView;
    this.speedSpeed = speedSpeed;
    this.speedTrend = speedTrend;
    this.tip = tip;
    this.tipBtn = tipBtn;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; use the
    // three-argument form when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attachToRoot stays false, because with true
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the root.
    // Attaching happens explicitly below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first ID
    // that failed, and later lookups are skipped. For example, if sate_used is absent,
    // compass_text and sate_found resolve, and id is R.id.sate_used when the error is built.
    missingId: {
      id = R.id.compass_text;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // cast to the declared type, so an ID on a different view class throws ClassCastException
      // instead of returning null.
      TextView compassText = ViewBindings.findChildViewById(rootView, id);
      if (compassText == null) {
        break missingId;
      }

      id = R.id.sate_found;
      TextView sateFound = ViewBindings.findChildViewById(rootView, id);
      if (sateFound == null) {
        break missingId;
      }

      id = R.id.sate_used;
      TextView sateUsed = ViewBindings.findChildViewById(rootView, id);
      if (sateUsed == null) {
        break missingId;
      }

      id = R.id.speed_direction;
      CompassView2 speedDirection = ViewBindings.findChildViewById(rootView, id);
      if (speedDirection == null) {
        break missingId;
      }

      id = R.id.speed_distance;
      TextView speedDistance = ViewBindings.findChildViewById(rootView, id);
      if (speedDistance == null) {
        break missingId;
      }

      id = R.id.speed_gps_info;
      TextView speedGpsInfo = ViewBindings.findChildViewById(rootView, id);
      if (speedGpsInfo == null) {
        break missingId;
      }

      id = R.id.speed_sate_view;
      SatelliteView speedSateView = ViewBindings.findChildViewById(rootView, id);
      if (speedSateView == null) {
        break missingId;
      }

      id = R.id.speed_speed;
      SpeedView speedSpeed = ViewBindings.findChildViewById(rootView, id);
      if (speedSpeed == null) {
        break missingId;
      }

      id = R.id.speed_trend;
      TrendView speedTrend = ViewBindings.findChildViewById(rootView, id);
      if (speedTrend == null) {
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

      // Assumes the layout's root element is a RelativeLayout; any other root class throws
      // ClassCastException here even when every ID resolved.
      return new FragmentSpeedBinding((RelativeLayout) rootView, compassText, sateFound, sateUsed,
          speedDirection, speedDistance, speedGpsInfo, speedSateView, speedSpeed, speedTrend, tip,
          tipBtn, tipText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
