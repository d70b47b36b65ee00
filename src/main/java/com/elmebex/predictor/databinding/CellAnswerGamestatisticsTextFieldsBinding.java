/*
 * Binds the game statistics text field cell: a LinearLayout root with a SeekBar, a center text,
 * two result texts and two TextInputLayout and TextInputEditText pairs numbered 1 and 2. inflate
 * produces the view tree and passes its root to bind. bind finds all eight children by id and
 * returns a binding only when none is missing, so every public field is non-null afterwards.
 * Several of these ids, such as til_value1 and value_tv2, are the same R.id constants that
 * CellAnswerHomevisitorWithResultsBinding looks up. That works because each lookup searches only
 * under the root it is given.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elmebex.predictor.R;

public final class CellAnswerGamestatisticsTextFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myResultTv1;

  @NonNull
  public final TextView myResultTv2;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textCenter;

  @NonNull
  public final TextInputLayout tilValue1;

  @NonNull
  public final TextInputLayout tilValue2;

  @NonNull
  public final TextInputEditText valueTv1;

  @NonNull
  public final TextInputEditText valueTv2;

  /**
   * Private constructor; bind, having null-checked all eight views, is its only caller.
   */
  private CellAnswerGamestatisticsTextFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myResultTv1, @NonNull TextView myResultTv2, @NonNull SeekBar seekBar,
      @NonNull TextView textCenter, @NonNull TextInputLayout tilValue1,
      @NonNull TextInputLayout tilValue2, @NonNull TextInputEditText valueTv1,
      @NonNull TextInputEditText valueTv2) {
    this.rootView = rootView;
    this.myResultTv1 = myResultTv1;
    this.myResultTv2 = myResultTv2;
    this.seekBar = seekBar;
    this.textCenter = textCenter;
    this.tilValue1 = tilValue1;
    this.tilValue2 = tilValue2;
    this.valueTv1 = valueTv1;
    this.valueTv2 = valueTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent; the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static CellAnswerGamestatisticsTextFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerGamestatisticsTextFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns this layout's root; the optional attach
    // happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_answer_gamestatistics_text_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerGamestatisticsTextFieldsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in a fixed order, and each sets id first. A null result breaks out with id
    // still naming that view, so only the first missing view is reported.
    missingId: {
      id = R.id.my_result_tv1;
      TextView myResultTv1 = ViewBindings.findChildViewById(rootView, id);
      if (myResultTv1 == null) {
        break missingId;
      }

      id = R.id.my_result_tv2;
      TextView myResultTv2 = ViewBindings.findChildViewById(rootView, id);
      if (myResultTv2 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_center;
      TextView textCenter = ViewBindings.findChildViewById(rootView, id);
      if (textCenter == null) {
        break missingId;
      }

      id = R.id.til_value1;
      TextInputLayout tilValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tilValue1 == null) {
        break missingId;
      }

      id = R.id.til_value2;
      TextInputLayout tilValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tilValue2 == null) {
        break missingId;
      }

      id = R.id.value_tv1;
      TextInputEditText valueTv1 = ViewBindings.findChildViewById(rootView, id);
      if (valueTv1 == null) {
        break missingId;
      }

      id = R.id.value_tv2;
      TextInputEditText valueTv2 = ViewBindings.findChildViewById(rootView, id);
      if (valueTv2 == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded; the root is cast to LinearLayout at this
      // point.
      return new CellAnswerGamestatisticsTextFieldsBinding((LinearLayout) rootView, myResultTv1,
          myResultTv2, seekBar, textCenter, tilValue1, tilValue2, valueTv1, valueTv2);
    }
    // Builds the message from the missing id's resource name, for example ending in
    // "id/text_center" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
