/*
 * Inflates the search page layout and resolves twenty-three child views below its root into final
 * fields: an address card with its edit box and buttons, a coordinate card with plain and degree,
 * minute and second inputs, two Groups, and two more buttons. Both inflate overloads end in bind.
 * bind looks up each id in alphabetical id order, stops at the first one missing and throws with
 * that id's name. Only when all twenty-three are found does it build the instance, so every public
 * field of a returned binding is non-null.
 */
package com.lantevo.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.p435465329.rxk.R;

/**
 * FragmentSearchBinding 是 Android ViewBinding 生成的 Java 类。
 * 用于类型安全地访问 fragment_search.xml 布局文件中的控件（View）。
 * 主要作用：加载搜索页面的布局资源，提供控件的直接访问引用。
 * 实现 ViewBinding 接口。
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;  // search fragment 根布局

  @NonNull
  public final TextInputEditText addressEdit;  // 地址输入框

  @NonNull
  public final MaterialButton addressSearchBtn;  // 地址搜索按钮

  @NonNull
  public final TextView card1Sub;  // 地址卡片副标题
  @NonNull
  public final AppCompatTextView card1Title;  // 地址卡片主标题

  /**
   * Group is a constraint-layout helper that is itself a View, which is why bind can find it by id
   * like the other children.
   */
  @NonNull
  public final Group card2Group1;  // 经纬度输入分组 1

  @NonNull
  public final Group card2Group2;  // 经纬度输入分组 2

  /**
   * card2Lat and the three degree, minute and second fields below are all required by bind; the
   * binding itself does not pick which of them is used.
   */
  @NonNull
  public final TextInputEditText card2Lat;  // 纬度输入框

  @NonNull
  public final TextInputEditText card2LatDu;  // 纬度输入框：度分秒中的“度”

  @NonNull
  public final TextInputEditText card2LatFen;  // 纬度输入框：度分秒中的“分”

  @NonNull
  public final TextInputEditText card2LatMiao;  // 纬度输入框：度分秒中的“秒”

  @NonNull
  public final TextView card2LatTitle;  // 纬度标题

  /**
   * Like card2Lat, this field and its three degree, minute and second fields are each looked up
   * and must all be present.
   */
  @NonNull
  public final TextInputEditText card2Lon;  // 经度输入框
  @NonNull
  public final TextInputEditText card2LonDu;  // 经度输入框：度分秒中的“度”
  @NonNull
  public final TextInputEditText card2LonFen;  // 经度输入框：度分秒中的“分”
  @NonNull
  public final TextInputEditText card2LonMiao;  // 经度输入框：度分秒中的“秒”
  @NonNull
  public final TextView card2LonTitle;  // 经度标题
  @NonNull
  public final MaterialButton card2SearchBtn;  // 经纬度卡片搜索按钮
  @NonNull
  public final TextView card2Subtitle;  // 经纬度卡片副标题
  @NonNull
  public final AppCompatTextView card2Title;  // 经纬度卡片主标题
  /**
   * Typed as AppCompatImageView, unlike the MaterialButton fields, so the view at card2_tran_btn
   * must be an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView card2TranBtn;  // 经纬度卡片转换按钮
  @NonNull
  public final TextView card2Type;  // 经纬度输入类型显示

  @NonNull
  public final MaterialButton choiceCityBtn;  // 选择城市按钮
  @NonNull
  public final MaterialButton tranTypeBtn;  // 转换类型按钮

  /**
   * 构造方法。由静态方法 bind 调用，传入所有控件引用。
   */
  private FragmentSearchBinding(@NonNull NestedScrollView rootView,
                                @NonNull TextInputEditText addressEdit,
                                @NonNull MaterialButton addressSearchBtn, @NonNull TextView card1Sub,
                                @NonNull AppCompatTextView card1Title, @NonNull Group card2Group1,
                                @NonNull Group card2Group2, @NonNull TextInputEditText card2Lat,
                                @NonNull TextInputEditText card2LatDu,
                                @NonNull TextInputEditText card2LatFen,
                                @NonNull TextInputEditText card2LatMiao,
                                @NonNull TextView card2LatTitle, @NonNull TextInputEditText card2Lon,
                                @NonNull TextInputEditText card2LonDu,
                                @NonNull TextInputEditText card2LonFen,
                                @NonNull TextInputEditText card2LonMiao,
                                @NonNull TextView card2LonTitle,
                                @NonNull MaterialButton card2SearchBtn,
                                @NonNull TextView card2Subtitle,
                                @NonNull AppCompatTextView card2Title,
                                @NonNull AppCompatImageView card2TranBtn,
                                @NonNull TextView card2Type,
                                @NonNull MaterialButton choiceCityBtn,
                                @NonNull MaterialButton tranTypeBtn) {
    // Only bind calls this constructor, after every lookup succeeded; the fields are plain stores
    // of the arguments.
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.addressSearchBtn = addressSearchBtn;
    this.card1Sub = card1Sub;
    this.card1Title = card1Title;
    this.card2Group1 = card2Group1;
    this.card2Group2 = card2Group2;
    this.card2Lat = card2Lat;
    this.card2LatDu = card2LatDu;
    this.card2LatFen = card2LatFen;
    this.card2LatMiao = card2LatMiao;
    this.card2LatTitle = card2LatTitle;
    this.card2Lon = card2Lon;
    this.card2LonDu = card2LonDu;
    this.card2LonFen = card2LonFen;
    this.card2LonMiao = card2LonMiao;
    this.card2LonTitle = card2LonTitle;
    this.card2SearchBtn = card2SearchBtn;
    this.card2Subtitle = card2Subtitle;
    this.card2Title = card2Title;
    this.card2TranBtn = card2TranBtn;
    this.card2Type = card2Type;
    this.choiceCityBtn = choiceCityBtn;
    this.tranTypeBtn = tranTypeBtn;
  }

  // 返回当前布局的根视图（NestedScrollView 类型）
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * 仅传入 LayoutInflater 的 inflate 方法，不附加到父容器。
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back unattached, with no parent to resolve
    // its root layout params.
    return inflate(inflater, null, false);
  }

  /**
   * 通用 inflate 方法，支持指定父容器和 attachToParent 标志。
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens only once, in the addView below; the
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 核心 bind 方法。接收已加载的 View，找出所有控件并封装进 FragmentSearchBinding。
   * 如果缺少任何控件，会抛出异常。
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // 绑定内容：
    // - 地址输入框与按钮
    // - 经纬度相关输入框、分组控件与按钮
    // - 城市选择按钮与转换类型按钮
    int id;
    // The labelled block lets each of the twenty-three failed lookups jump to one shared error
    // path. id is updated before each lookup, so at a break it holds exactly the id that came back
    // null.
    missingId:
    {
      // findChildViewById returns the view with this id below rootView, or null. The typed
      // assignment casts the result, so a view of the wrong class throws ClassCastException
      // instead of reaching the missing-view message.
      id = R.id.address_edit;
      TextInputEditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.address_search_btn;
      MaterialButton addressSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchBtn == null) {
        break missingId;
      }

      id = R.id.card1_sub;
      TextView card1Sub = ViewBindings.findChildViewById(rootView, id);
      if (card1Sub == null) {
        break missingId;
      }

      id = R.id.card1_title;
      AppCompatTextView card1Title = ViewBindings.findChildViewById(rootView, id);
      if (card1Title == null) {
        break missingId;
      }

      // Each Group must be present; if card2_group1 is missing, card2_group2 and every later id
      // are not looked up at all.
      id = R.id.card2_group1;
      Group card2Group1 = ViewBindings.findChildViewById(rootView, id);
      if (card2Group1 == null) {
        break missingId;
      }

      id = R.id.card2_group2;
      Group card2Group2 = ViewBindings.findChildViewById(rootView, id);
      if (card2Group2 == null) {
        break missingId;
      }

      // The lat lookups run as card2_lat, then its du, fen, miao and title ids; the first one
      // absent is the one named in the error.
      id = R.id.card2_lat;
      TextInputEditText card2Lat = ViewBindings.findChildViewById(rootView, id);
      if (card2Lat == null) {
        break missingId;
      }

      id = R.id.card2_lat_du;
      TextInputEditText card2LatDu = ViewBindings.findChildViewById(rootView, id);
      if (card2LatDu == null) {
        break missingId;
      }

      id = R.id.card2_lat_fen;
      TextInputEditText card2LatFen = ViewBindings.findChildViewById(rootView, id);
      if (card2LatFen == null) {
        break missingId;
      }

      id = R.id.card2_lat_miao;
      TextInputEditText card2LatMiao = ViewBindings.findChildViewById(rootView, id);
      if (card2LatMiao == null) {
        break missingId;
      }

      id = R.id.card2_lat_title;
      TextView card2LatTitle = ViewBindings.findChildViewById(rootView, id);
      if (card2LatTitle == null) {
        break missingId;
      }

      // The lon lookups mirror the lat ones in the same order.
      id = R.id.card2_lon;
      TextInputEditText card2Lon = ViewBindings.findChildViewById(rootView, id);
      if (card2Lon == null) {
        break missingId;
      }

      id = R.id.card2_lon_du;
      TextInputEditText card2LonDu = ViewBindings.findChildViewById(rootView, id);
      if (card2LonDu == null) {
        break missingId;
      }

      id = R.id.card2_lon_fen;
      TextInputEditText card2LonFen = ViewBindings.findChildViewById(rootView, id);
      if (card2LonFen == null) {
        break missingId;
      }

      id = R.id.card2_lon_miao;
      TextInputEditText card2LonMiao = ViewBindings.findChildViewById(rootView, id);
      if (card2LonMiao == null) {
        break missingId;
      }

      id = R.id.card2_lon_title;
      TextView card2LonTitle = ViewBindings.findChildViewById(rootView, id);
      if (card2LonTitle == null) {
        break missingId;
      }

      id = R.id.card2_search_btn;
      MaterialButton card2SearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (card2SearchBtn == null) {
        break missingId;
      }

      id = R.id.card2_subtitle;
      TextView card2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (card2Subtitle == null) {
        break missingId;
      }

      id = R.id.card2_title;
      AppCompatTextView card2Title = ViewBindings.findChildViewById(rootView, id);
      if (card2Title == null) {
        break missingId;
      }

      id = R.id.card2_tran_btn;
      // A view at card2_tran_btn of a class other than AppCompatImageView fails here with
      // ClassCastException.
      AppCompatImageView card2TranBtn = ViewBindings.findChildViewById(rootView, id);
      if (card2TranBtn == null) {
        break missingId;
      }

      id = R.id.card2_type;
      TextView card2Type = ViewBindings.findChildViewById(rootView, id);
      if (card2Type == null) {
        break missingId;
      }

      id = R.id.choice_city_btn;
      MaterialButton choiceCityBtn = ViewBindings.findChildViewById(rootView, id);
      if (choiceCityBtn == null) {
        break missingId;
      }

      // Last lookup: reaching the next statement means all twenty-three ids were found.
      id = R.id.tran_type_btn;
      MaterialButton tranTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tranTypeBtn == null) {
        break missingId;
      }

      // Arguments are positional and eight of them are TextInputEditText, so swapping two of those
      // would compile but store views in the wrong fields; the order must match the constructor's
      // parameters. The cast throws if the root is not a NestedScrollView.
      return new FragmentSearchBinding((NestedScrollView) rootView, addressEdit, addressSearchBtn,
          card1Sub, card1Title, card2Group1, card2Group2, card2Lat, card2LatDu, card2LatFen,
          card2LatMiao, card2LatTitle, card2Lon, card2LonDu, card2LonFen, card2LonMiao, card2LonTitle,
          card2SearchBtn, card2Subtitle, card2Title, card2TranBtn, card2Type, choiceCityBtn,
          tranTypeBtn);
    }
    // Example: if card2_lat_fen is missing, id was last set to R.id.card2_lat_fen, so the message
    // ends with its name in package:id/card2_lat_fen form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
