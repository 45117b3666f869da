/*
 * Inflates the map page layout and resolves four child views by id into final fields, so callers
 * get one object holding the root and each child. Both inflate overloads end in bind, and bind can
 * also be called on a view that is already inflated. bind checks the ids one at a time and either
 * returns an instance whose every field is filled or throws, so a returned instance never holds a
 * null field.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.p435465329.rxk.R;

/**
 * FragmentMapBinding 是 Android ViewBinding 生成的 Java 类。
 * 用于类型安全地访问 fragment_map.xml 布局文件中的控件（View）。
 * 主要功能：加载地图页面的布局资源，提供所有控件的直接引用。
 * 实现 ViewBinding 接口。
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;  // map fragment 根布局

  @NonNull
  public final FloatingActionButton mapConfigBtn;  // 地图配置按钮

  @NonNull
  public final FrameLayout mapLayout;  // 地图容器布局

  @NonNull
  public final RecyclerView mapRecycler;  // 地图页面的列表

  @NonNull
  public final MapView mapView;  // 百度地图主控件（地图主视图）

  /**
   * 构造方法。由静态方法 bind 调用，传入所有控件引用。
   */
  private FragmentMapBinding(@NonNull CoordinatorLayout rootView,
                             @NonNull FloatingActionButton mapConfigBtn,
                             @NonNull FrameLayout mapLayout, @NonNull RecyclerView mapRecycler,
                             @NonNull MapView mapView) {
    // Only bind calls this constructor, and only after every lookup succeeded, so each argument is
    // non-null.
    this.rootView = rootView;
    this.mapConfigBtn = mapConfigBtn;
    this.mapLayout = mapLayout;
    this.mapRecycler = mapRecycler;
    this.mapView = mapView;
  }

  // 返回当前布局的根视图（CoordinatorLayout）
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * 只传入 LayoutInflater 的 inflate 方法，不附加到父容器。
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new view is never attached and its root layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  /**
   * 通用 inflate 方法：支持指定父容器和 attachToParent 标志。
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below; the parent is still passed so the
    // root's layout params are built for that parent's type.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this addView call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 核心 bind 方法。接收已加载的 View，找出所有控件并封装进 FragmentMapBinding。
   * 如果缺少任何控件，会抛出异常。
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // 1. 绑定 FloatingActionButton
    // 2. 绑定 FrameLayout
    // 3. 绑定 RecyclerView
    // 4. 绑定百度地图 MapView

    int id;
    // The labelled block sends every failed lookup to one shared error path; id is set before each
    // lookup, so after a break it still holds the id that was not found.
    missingId:
    {
      id = R.id.map_config_btn;
      FloatingActionButton mapConfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapConfigBtn == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.map_recycler;
      RecyclerView mapRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mapRecycler == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a CoordinatorLayout; any other root type
      // throws ClassCastException here, after all four children were found.
      return new FragmentMapBinding((CoordinatorLayout) rootView, mapConfigBtn, mapLayout,
          mapRecycler, mapView);
    }
    // Example: if map_config_btn is found but map_layout is not, the break leaves id at
    // R.id.map_layout, and the message ends with that id's full name in package:id/map_layout
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
