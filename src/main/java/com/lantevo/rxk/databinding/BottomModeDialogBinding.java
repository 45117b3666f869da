/*
 * Binds the bottom_mode_dialog layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up seven required descendants by id and passes them, with the
 * ConstraintLayout root, to the private constructor. A caller gets either a complete binding or an
 * exception and never a partly filled instance, so every public field can be read without a null
 * check.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;

public final class BottomModeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView modeAuto;

  @NonNull
  public final AppCompatImageView modeDark;

  @NonNull
  public final AppCompatImageView modeLight;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  private BottomModeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView modeAuto, @NonNull AppCompatImageView modeDark,
      @NonNull AppCompatImageView modeLight, @NonNull TextView t, @NonNull TextView t1,
      @NonNull TextView t2, @NonNull TextView t3) {
    this.rootView = rootView;
    this.modeAuto = modeAuto;
    this.modeDark = modeDark;
    this.modeLight = modeLight;
    this.t = t;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root rather
    // than parent, while passing parent still lets its layout params apply; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.bottom_mode_dialog, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomModeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Because id is set
    // just before each search, it always holds the id of the lookup that failed.
    missingId: {
      id = R.id.mode_auto;
      AppCompatImageView modeAuto = ViewBindings.findChildViewById(rootView, id);
      if (modeAuto == null) {
        break missingId;
      }

      id = R.id.mode_dark;
      AppCompatImageView modeDark = ViewBindings.findChildViewById(rootView, id);
      if (modeDark == null) {
        break missingId;
      }

      id = R.id.mode_light;
      AppCompatImageView modeLight = ViewBindings.findChildViewById(rootView, id);
      if (modeLight == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new BottomModeDialogBinding((ConstraintLayout) rootView, modeAuto, modeDark, modeLight,
          t, t1, t2, t3);
    }
    // For example, if mode_dark is absent, id is R.id.mode_dark here and the message ends with its
    // full resource name, in the form package:id/mode_dark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
