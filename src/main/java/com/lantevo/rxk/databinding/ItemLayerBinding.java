/*
 * Binds the item_layer layout, whose root is itself the single bound TextView. bind therefore does
 * no ID lookup and stores the same object as both rootView and layerTitle.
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

public final class ItemLayerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView layerTitle;

  private ItemLayerBinding(@NonNull TextView rootView, @NonNull TextView layerTitle) {
    this.rootView = rootView;
    this.layerTitle = layerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayerBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check gives a null argument a
    // NullPointerException labelled rootView instead of a failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, otherwise this cast throws ClassCastException; layerTitle and
    // getRoot return the same instance.
    TextView layerTitle = (TextView) rootView;

    return new ItemLayerBinding((TextView) rootView, layerTitle);
  }
}
