/*
 * Inflates the privacy page layout and resolves a web view and a progress bar below its root into
 * final fields. Both inflate overloads end in bind, which either returns an instance whose every
 * field is non-null or throws, naming the first id it could not find.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p435465329.rxk.R;

/**
 * FragmentPrivacyBinding 是 Android ViewBinding 生成的 Java 类。
 * 用于类型安全地访问 fragment_privacy.xml 布局文件中的控件（View）。
 * 主要作用：加载隐私协议页面的布局资源，提供控件的直接访问引用。
 * 实现 ViewBinding 接口。
 */
public final class FragmentPrivacyBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;  // privacy fragment 根布局，实际为 LinearLayoutCompat

  @NonNull
  public final WebView privacyWeb;  // 用于显示隐私协议内容的 WebView 控件

  @NonNull
  public final ProgressBar webProgress;  // 页面加载进度条

  /**
   * 构造方法。由静态方法 bind 调用，传入所有控件引用。
   */
  private FragmentPrivacyBinding(@NonNull LinearLayoutCompat rootView,
                                 @NonNull WebView privacyWeb, @NonNull ProgressBar webProgress) {
    // Only bind calls this constructor, after both lookups returned non-null views.
    this.rootView = rootView;
    this.privacyWeb = privacyWeb;
    this.webProgress = webProgress;
  }

  // 返回当前布局的根视图（LinearLayoutCompat 类型）
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * 仅传入 LayoutInflater 的 inflate 方法，不附加到父容器。
   */
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view is returned unattached, with no parent to resolve
    // its root layout params.
    return inflate(inflater, null, false);
  }

  /**
   * 通用 inflate 方法，支持指定父容器和 attachToParent 标志。
   */
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching, when asked for, happens in the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 核心 bind 方法。接收已加载的 View，找出所有控件并封装进 FragmentPrivacyBinding。
   * 如果缺少任何控件，会抛出异常。
   */
  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // 1. 绑定 WebView，用于展示隐私协议
    // 2. 绑定 ProgressBar，用于显示加载进度

    int id;
    // Lookups run as privacy_web then web_progress; if both are missing, the break after the first
    // means the message names privacy_web.
    missingId:
    {
      id = R.id.privacy_web;
      WebView privacyWeb = ViewBindings.findChildViewById(rootView, id);
      if (privacyWeb == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new FragmentPrivacyBinding((LinearLayoutCompat) rootView, privacyWeb, webProgress);
    }
    // getResourceName turns the int id back into its package:id/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
