/*
 * Binds the fragment_choice_city layout's list and search field to final fields under a
 * LinearLayout root. The inflate methods build the tree and pass the root to bind. bind checks
 * both children and either returns a binding holding both or throws with the missing one's
 * resource name.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;

public final class FragmentChoiceCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView choiceCityRecycler;

  @NonNull
  public final SearchView choiceCitySearch;

  /**
   * Private, so every instance comes from bind with both children already found.
   */
  private FragmentChoiceCityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choiceCityRecycler, @NonNull SearchView choiceCitySearch) {
    this.rootView = rootView;
    this.choiceCityRecycler = choiceCityRecycler;
    this.choiceCitySearch = choiceCitySearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout's root and not parent. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_choice_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceCityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The recycler is looked up first. If it is absent, the search view is never checked and the
    // message names choice_city_recycler.
    missingId: {
      id = R.id.choice_city_recycler;
      RecyclerView choiceCityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (choiceCityRecycler == null) {
        break missingId;
      }

      id = R.id.choice_city_search;
      SearchView choiceCitySearch = ViewBindings.findChildViewById(rootView, id);
      if (choiceCitySearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentChoiceCityBinding((LinearLayout) rootView, choiceCityRecycler,
          choiceCitySearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
