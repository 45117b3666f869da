/*
 * Inflates the satellite page layout and resolves seventeen child views below its root into final
 * fields: value text views, their containers, a chart view, a switch, a list and a tip area. Both
 * inflate overloads end in bind. bind looks up each id in order and stops at the first one
 * missing, throwing with that id's name. Only when all seventeen are found does it build the
 * instance, so each public field of a returned binding is non-null.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;
import com.p435465329.rxk.ui.satellite.SatelliteCloudChart;

/**
 * FragmentSatelliteBinding 是 Android ViewBinding 生成的 Java 类。
 * 用于类型安全地访问 fragment_satellite.xml 布局文件中的控件（View）。
 * 主要作用：加载卫星页面的布局资源，提供控件的直接访问引用。
 * 实现 ViewBinding 接口。
 */
public final class FragmentSatelliteBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;  // satellite fragment 根布局

  @NonNull
  public final TextView altVal;  // 高度显示
  /**
   * inerAlt and linerAlt are separate fields with separate ids, iner_alt and liner_alt, and bind
   * requires both to exist.
   */
  @NonNull
  public final LinearLayoutCompat inerAlt;  // 高度相关布局
  @NonNull
  public final TextView latVal;  // 纬度显示
  @NonNull
  public final LinearLayoutCompat linerAlt;  // 高度布局
  @NonNull
  public final LinearLayoutCompat linerLat;  // 纬度布局
  @NonNull
  public final LinearLayoutCompat linerLon;  // 经度布局
  @NonNull
  public final LinearLayoutCompat linerSate; // 卫星布局
  @NonNull
  public final LinearLayoutCompat linerSpeed;  // 速度布局
  @NonNull
  public final TextView lonVal;  // 经度显示
  /**
   * Typed with a view class from the app's own ui.satellite package, so the view at sate_chart
   * must be that class or a subclass of it.
   */
  @NonNull
  public final SatelliteCloudChart sateChart;  // 卫星云图表控件
  @NonNull
  public final SwitchCompat sateSwitch;  // 卫星开关
  @NonNull
  public final TextView sateVal;  // 卫星显示
  @NonNull
  public final RecyclerView satelliteCloudRecycler;  // 卫星云条显示列表

  @NonNull
  public final TextView speedVal;  // 速度显示
  @NonNull
  public final LinearLayoutCompat tip;  // 提示区布局
  @NonNull
  public final TextView tipBtn;  // 提示按钮
  @NonNull
  public final TextView tipText;  // 提示文字

  /**
   * 构造方法。由静态方法 bind 调用，传入所有控件引用。
   */
  private FragmentSatelliteBinding(@NonNull RelativeLayout rootView, @NonNull TextView altVal,
                                   @NonNull LinearLayoutCompat inerAlt, @NonNull TextView latVal,
                                   @NonNull LinearLayoutCompat linerAlt,
                                   @NonNull LinearLayoutCompat linerLat,
                                   @NonNull LinearLayoutCompat linerLon,
                                   @NonNull LinearLayoutCompat linerSate,
                                   @NonNull LinearLayoutCompat linerSpeed, @NonNull TextView lonVal,
                                   @NonNull SatelliteCloudChart sateChart,
                                   @NonNull SwitchCompat sateSwitch, @NonNull TextView sateVal,
                                   @NonNull RecyclerView satelliteCloudRecycler,
                                   @NonNull TextView speedVal,
                                   @NonNull LinearLayoutCompat tip, @NonNull TextView tipBtn,
                                   @NonNull TextView tipText) {
    // Only bind calls this constructor, after every lookup succeeded; each argument is stored as
    // given.
    this.rootView = rootView;
    this.altVal = altVal;
    this.inerAlt = inerAlt;
    this.latVal = latVal;
    this.linerAlt = linerAlt;
    this.linerLat = linerLat;
    this.linerLon = linerLon;
    this.linerSate = linerSate;
    this.linerSpeed = linerSpeed;
    this.lonVal = lonVal;
    this.sateChart = sateChart;
    this.sateSwitch = sateSwitch;
    this.sateVal = sateVal;
    this.satelliteCloudRecycler = satelliteCloudRecycler;
    this.speedVal = speedVal;
    this.tip = tip;
    this.tipBtn = tipBtn;
    this.tipText = tipText;
  }

  // 返回当前布局的根视图（RelativeLayout 类型）
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * 仅传入 LayoutInflater 的 inflate 方法，不附加到父容器。
   */
  @NonNull
  public static FragmentSatelliteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view comes back unattached and its root layout params are
    // not resolved against a parent.
    return inflate(inflater, null, false);
  }

  /**
   * 通用 inflate 方法，支持指定父容器和 attachToParent 标志。
   */
  @NonNull
  public static FragmentSatelliteBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching happens once, in the addView below; the parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_satellite, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 核心 bind 方法。接收已加载的 View，找出所有控件并封装进 FragmentSatelliteBinding。
   * 如果缺少任何控件，会抛出异常。
   */
  @NonNull
  public static FragmentSatelliteBinding bind(@NonNull View rootView) {
    // 绑定内容：
    // - 经纬度、高度、速度、卫星等信息区
    // - 卫星云图表（sateChart）、卫星开关（sateSwitch）
    // - 卫星云条列表（satelliteCloudRecycler）
    // - 提示区（tip、tipBtn、tipText）

    int id;
    // The labelled block gives every failed lookup one exit to the error path below; the seventeen
    // lookups run in alphabetical id order, from alt_val to tip_text.
    missingId:
    {
      // findChildViewById returns the view with this id below rootView, or null. Assigning it to a
      // typed local casts it, so a view of the wrong class throws ClassCastException instead of
      // reaching the missing-view path.
      id = R.id.alt_val;
      TextView altVal = ViewBindings.findChildViewById(rootView, id);
      if (altVal == null) {
        break missingId;
      }

      // If iner_alt is absent, id was just set to R.id.iner_alt, so the break carries that id to
      // the error path and the altVal found a step earlier is dropped.
      id = R.id.iner_alt;
      LinearLayoutCompat inerAlt = ViewBindings.findChildViewById(rootView, id);
      if (inerAlt == null) {
        break missingId;
      }

      id = R.id.lat_val;
      TextView latVal = ViewBindings.findChildViewById(rootView, id);
      if (latVal == null) {
        break missingId;
      }

      id = R.id.liner_alt;
      LinearLayoutCompat linerAlt = ViewBindings.findChildViewById(rootView, id);
      if (linerAlt == null) {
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

      id = R.id.liner_sate;
      LinearLayoutCompat linerSate = ViewBindings.findChildViewById(rootView, id);
      if (linerSate == null) {
        break missingId;
      }

      id = R.id.liner_speed;
      LinearLayoutCompat linerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (linerSpeed == null) {
        break missingId;
      }

      id = R.id.lon_val;
      TextView lonVal = ViewBindings.findChildViewById(rootView, id);
      if (lonVal == null) {
        break missingId;
      }

      // A view of another class at sate_chart fails at this assignment with ClassCastException,
      // not with the missing-view message.
      id = R.id.sate_chart;
      SatelliteCloudChart sateChart = ViewBindings.findChildViewById(rootView, id);
      if (sateChart == null) {
        break missingId;
      }

      id = R.id.sate_switch;
      // Typed as SwitchCompat, so the view at sate_switch must be a SwitchCompat or a subclass.
      SwitchCompat sateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sateSwitch == null) {
        break missingId;
      }

      id = R.id.sate_val;
      TextView sateVal = ViewBindings.findChildViewById(rootView, id);
      if (sateVal == null) {
        break missingId;
      }

      id = R.id.satellite_cloud_recycler;
      // Only checked for presence here; the binding sets no adapter or layout manager on this
      // list.
      RecyclerView satelliteCloudRecycler = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudRecycler == null) {
        break missingId;
      }

      id = R.id.speed_val;
      TextView speedVal = ViewBindings.findChildViewById(rootView, id);
      if (speedVal == null) {
        break missingId;
      }

      id = R.id.tip;
      // tip, tip_btn and tip_text are checked one by one; if tip itself is missing, the two ids
      // after it are never looked up.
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

      // Arguments are positional and six of them share the LinearLayoutCompat type, so swapping
      // two of those would still compile but store views in the wrong fields; the order must match
      // the constructor's parameter list. The cast throws if the root is not a RelativeLayout.
      return new FragmentSatelliteBinding((RelativeLayout) rootView, altVal, inerAlt, latVal,
          linerAlt, linerLat, linerLon, linerSate, linerSpeed, lonVal, sateChart, sateSwitch,
          sateVal, satelliteCloudRecycler, speedVal, tip, tipBtn, tipText);
    }
    // Reached only by a break, when id holds the first id in the lookup order that returned null;
    // getResourceName gives its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
