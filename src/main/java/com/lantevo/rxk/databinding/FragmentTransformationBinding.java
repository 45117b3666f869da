/*
 * Wraps the fragment_transformation layout, whose root is a NestedScrollView, in typed references
 * to its views. Either inflate method builds the tree from R.layout.fragment_transformation and
 * passes its root to bind. bind resolves 21 child views by ID in a fixed order, stopping at the
 * first one missing, and then builds the binding through the private constructor. The result
 * exposes the two Group objects, the text inputs, the labels and the buttons as public final
 * fields. getRoot returns the scroll container for use as the content view.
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

public final class FragmentTransformationBinding implements ViewBinding {
  /**
   * A NestedScrollView hosts a single direct child, so every lookup in bind actually searches
   * beneath that one child.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references. Changing card2Group1 or card2Group2 therefore shows or hides its members together.
   */
  @NonNull
  public final Group card2Group1;

  @NonNull
  public final Group card2Group2;

  /**
   * The Lat inputs are card2Lat plus the three parts card2LatDu, card2LatFen and card2LatMiao. The
   * Lon side mirrors this with card2Lon, card2LonDu, card2LonFen and card2LonMiao, so all eight
   * are TextInputEditText fields.
   */
  @NonNull
  public final TextInputEditText card2Lat;

  @NonNull
  public final TextInputEditText card2LatDu;

  @NonNull
  public final TextInputEditText card2LatFen;

  @NonNull
  public final TextInputEditText card2LatMiao;

  @NonNull
  public final TextView card2LatTitle;

  @NonNull
  public final TextInputEditText card2Lon;

  @NonNull
  public final TextInputEditText card2LonDu;

  @NonNull
  public final TextInputEditText card2LonFen;

  @NonNull
  public final TextInputEditText card2LonMiao;

  @NonNull
  public final TextView card2LonTitle;

  @NonNull
  public final MaterialButton card2SearchBtn;

  @NonNull
  public final TextView card2Subtitle;

  @NonNull
  public final AppCompatTextView card2Title;

  /**
   * Typed as AppCompatImageView rather than a button class, so callers attach click handling to it
   * as to a plain view.
   */
  @NonNull
  public final AppCompatImageView card2TranBtn;

  @NonNull
  public final TextView card2Type;

  @NonNull
  public final MaterialButton excelBtn;

  @NonNull
  public final MaterialButton excelChoice;

  /**
   * Unlike the other excel controls, excelDown is an AppCompatTextView, not a MaterialButton.
   */
  @NonNull
  public final AppCompatTextView excelDown;

  @NonNull
  public final MaterialButton tranTypeBtn;

  /**
   * Parameters follow bind's lookup order after the root. They are stored without checks because
   * bind has already ensured none is null.
   */
  private FragmentTransformationBinding(@NonNull NestedScrollView rootView,
      @NonNull Group card2Group1, @NonNull Group card2Group2, @NonNull TextInputEditText card2Lat,
      @NonNull TextInputEditText card2LatDu, @NonNull TextInputEditText card2LatFen,
      @NonNull TextInputEditText card2LatMiao, @NonNull TextView card2LatTitle,
      @NonNull TextInputEditText card2Lon, @NonNull TextInputEditText card2LonDu,
      @NonNull TextInputEditText card2LonFen, @NonNull TextInputEditText card2LonMiao,
      @NonNull TextView card2LonTitle, @NonNull MaterialButton card2SearchBtn,
      @NonNull TextView card2Subtitle, @NonNull AppCompatTextView card2Title,
      @NonNull AppCompatImageView card2TranBtn, @NonNull TextView card2Type,
      @NonNull MaterialButton excelBtn, @NonNull MaterialButton excelChoice,
      @NonNull AppCompatTextView excelDown, @NonNull MaterialButton tranTypeBtn) {
    this.rootView = rootView;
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
    this.excelBtn = excelBtn;
    this.excelChoice = excelChoice;
    this.excelDown = excelDown;
    this.tranTypeBtn = tranTypeBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll container
    // without casting.
    return rootView;
  }

  @NonNull
  public static FragmentTransformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so that LayoutInflater
    // returns the inflated root rather than the parent. Attaching is done explicitly below, which
    // means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transformation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves it at the first unresolved ID. For
    // example, if card2_lat_fen is missing, the first four lookups succeed, the fifth breaks, and
    // the exception names card2_lat_fen; the remaining 16 IDs are not checked.
    missingId: {
      id = R.id.card2_group1;
      // Group is a View subclass, so findChildViewById finds it like any other view. A view of the
      // wrong class under a matching ID throws ClassCastException at this assignment.
      Group card2Group1 = ViewBindings.findChildViewById(rootView, id);
      if (card2Group1 == null) {
        break missingId;
      }

      id = R.id.card2_group2;
      Group card2Group2 = ViewBindings.findChildViewById(rootView, id);
      if (card2Group2 == null) {
        break missingId;
      }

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
      AppCompatImageView card2TranBtn = ViewBindings.findChildViewById(rootView, id);
      if (card2TranBtn == null) {
        break missingId;
      }

      id = R.id.card2_type;
      TextView card2Type = ViewBindings.findChildViewById(rootView, id);
      if (card2Type == null) {
        break missingId;
      }

      id = R.id.excel_btn;
      MaterialButton excelBtn = ViewBindings.findChildViewById(rootView, id);
      if (excelBtn == null) {
        break missingId;
      }

      id = R.id.excel_choice;
      MaterialButton excelChoice = ViewBindings.findChildViewById(rootView, id);
      if (excelChoice == null) {
        break missingId;
      }

      id = R.id.excel_down;
      AppCompatTextView excelDown = ViewBindings.findChildViewById(rootView, id);
      if (excelDown == null) {
        break missingId;
      }

      id = R.id.tran_type_btn;
      MaterialButton tranTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tranTypeBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView; any other root class
      // throws ClassCastException.
      return new FragmentTransformationBinding((NestedScrollView) rootView, card2Group1,
          card2Group2, card2Lat, card2LatDu, card2LatFen, card2LatMiao, card2LatTitle, card2Lon,
          card2LonDu, card2LonFen, card2LonMiao, card2LonTitle, card2SearchBtn, card2Subtitle,
          card2Title, card2TranBtn, card2Type, excelBtn, excelChoice, excelDown, tranTypeBtn);
    }
    // Converts the failing numeric ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
