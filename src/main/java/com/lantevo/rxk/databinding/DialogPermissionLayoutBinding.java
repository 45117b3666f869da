/*
 * Binds the dialog_permission_layout tree, a LinearLayout root with two TextViews and two platform
 * Buttons, to typed fields. inflate creates the tree and calls bind, which requires all four
 * children and throws on the first one missing, naming its id.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;

public final class DialogPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permDInfo;

  /**
   * A plain android.widget.Button, unlike the MaterialButton fields in CustomDialogLayoutBinding;
   * a layout view of another class at this id makes bind fail with ClassCastException.
   */
  @NonNull
  public final Button permDNeg;

  @NonNull
  public final Button permDPos;

  @NonNull
  public final TextView permDTitle;

  private DialogPermissionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView permDInfo,
      @NonNull Button permDNeg, @NonNull Button permDPos, @NonNull TextView permDTitle) {
    this.rootView = rootView;
    this.permDInfo = permDInfo;
    this.permDNeg = permDNeg;
    this.permDPos = permDPos;
    this.permDTitle = permDTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false returns the layout root itself; attachment happens
    // only through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed. For
    // example, when perm_d_info and perm_d_neg are found but perm_d_pos returns null, the message
    // names perm_d_pos and perm_d_title is never searched.
    missingId: {
      id = R.id.perm_d_info;
      TextView permDInfo = ViewBindings.findChildViewById(rootView, id);
      if (permDInfo == null) {
        break missingId;
      }

      id = R.id.perm_d_neg;
      Button permDNeg = ViewBindings.findChildViewById(rootView, id);
      if (permDNeg == null) {
        break missingId;
      }

      id = R.id.perm_d_pos;
      Button permDPos = ViewBindings.findChildViewById(rootView, id);
      if (permDPos == null) {
        break missingId;
      }

      id = R.id.perm_d_title;
      TextView permDTitle = ViewBindings.findChildViewById(rootView, id);
      if (permDTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogPermissionLayoutBinding((LinearLayout) rootView, permDInfo, permDNeg,
          permDPos, permDTitle);
    }
    // The numeric id is turned back into its full resource name, so the exception message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
