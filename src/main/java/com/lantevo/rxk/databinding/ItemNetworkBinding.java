/*
 * Wraps the item_network layout, a LinearLayout root with five TextView children, in typed
 * references. Either inflate method builds the tree from R.layout.item_network and passes its root
 * to bind. bind resolves the five IDs in order, stopping at the first one missing, before building
 * the binding through the private constructor.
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

import com.p435465329.rxk.R;

public final class ItemNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView networkAdapterStatus;

  @NonNull
  public final TextView networkClassName;

  @NonNull
  public final TextView networkExt;

  @NonNull
  public final TextView networkName;

  @NonNull
  public final TextView networkPosid;

  /**
   * Receives the five views in bind's lookup order. Nulls are already excluded there, so the
   * constructor stores them unchecked.
   */
  private ItemNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView networkAdapterStatus, @NonNull TextView networkClassName,
      @NonNull TextView networkExt, @NonNull TextView networkName, @NonNull TextView networkPosid) {
    this.rootView = rootView;
    this.networkAdapterStatus = networkAdapterStatus;
    this.networkClassName = networkClassName;
    this.networkExt = networkExt;
    this.networkName = networkName;
    this.networkPosid = networkPosid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the inflated root, not the parent.
    // With attachToParent true, the parent must be non-null because it is attached explicitly
    // below.
    View root = inflater.inflate(R.layout.item_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it names the first missing view. For
    // example, if network_ext is absent, network_adapter_status and network_class_name resolve, id
    // stops at R.id.network_ext, and network_name and network_posid are never searched.
    missingId: {
      id = R.id.network_adapter_status;
      TextView networkAdapterStatus = ViewBindings.findChildViewById(rootView, id);
      if (networkAdapterStatus == null) {
        break missingId;
      }

      id = R.id.network_class_name;
      TextView networkClassName = ViewBindings.findChildViewById(rootView, id);
      if (networkClassName == null) {
        break missingId;
      }

      id = R.id.network_ext;
      TextView networkExt = ViewBindings.findChildViewById(rootView, id);
      if (networkExt == null) {
        break missingId;
      }

      id = R.id.network_name;
      TextView networkName = ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) {
        break missingId;
      }

      id = R.id.network_posid;
      TextView networkPosid = ViewBindings.findChildViewById(rootView, id);
      if (networkPosid == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout; another root class throws
      // ClassCastException here.
      return new ItemNetworkBinding((LinearLayout) rootView, networkAdapterStatus, networkClassName,
          networkExt, networkName, networkPosid);
    }
    // Turns the failing ID into its package:type/entry name so that the NullPointerException says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
