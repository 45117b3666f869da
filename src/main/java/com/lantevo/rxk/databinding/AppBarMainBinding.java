package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.p435465329.rxk.R;

/**
 * Binds R.layout.app_bar_main, the toolbar and bottom navigation around the main content. The
 * included content_main carries no id, so it gets no field here.
 */
public final class AppBarMainBinding implements ViewBinding {
  /**
   * When bound from ActivityMainBinding, this is the included view whose id is app_bar_main.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BottomNavigationView bottomView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: only bind builds an instance, after all three views have been found.
   */
  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull BottomNavigationView bottomView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomView = bottomView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done below when asked.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called by ActivityMainBinding with the root of the include, whose id there is
   * app_bar_main. The root must be a CoordinatorLayout, or the cast on return throws.
   */
  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id set to that view's id, skipping the constructor.
    missingId: {
      // Lookup order decides which id the error names when several views are missing: appbar, then
      // bottom_view, then toolbar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      BottomNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view with this id that is of another class throws ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a CoordinatorLayout.
      return new AppBarMainBinding((CoordinatorLayout) rootView, appbar, bottomView, toolbar);
    }
    // Builds the message from the resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Also thrown out of ActivityMainBinding.bind, naming this layout's id, not app_bar_main.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
