/*
 * Binds the phase-two standings answer cell: three TextViews (answer, position, warningText), an
 * ImageView image and an EditText valueTv under a LinearLayout root. Each inflate overload builds
 * the tree and calls bind, which looks up answer, image, position, value_tv and warning_text in
 * that order. The instance is built only after all five are found, so none of its public fields is
 * null. When one is absent, the remaining lookups are skipped and a NullPointerException names the
 * first missing id.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.cell_answer_standings_phase_two.
 */
public final class CellAnswerStandingsPhaseTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView position;

  /**
   * A plain EditText, unlike the Material TextInputEditText bound under the same value_tv id in
   * the numeric-answer cell.
   */
  @NonNull
  public final EditText valueTv;

  @NonNull
  public final TextView warningText;

  /**
   * Private, so the five views always come from bind's successful lookups.
   */
  private CellAnswerStandingsPhaseTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answer, @NonNull ImageView image, @NonNull TextView position,
      @NonNull EditText valueTv, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.answer = answer;
    this.image = image;
    this.position = position;
    this.valueTv = valueTv;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAnswerStandingsPhaseTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the cell is returned detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerStandingsPhaseTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means bind always gets the cell's own root rather than the parent.
    View root = inflater.inflate(R.layout.cell_answer_standings_phase_two, parent, false);
    // When true, the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerStandingsPhaseTwoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; with position and warning_text
    // both absent, id still holds position, so that name is reported and neither value_tv nor
    // warning_text is searched.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.value_tv;
      EditText valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new CellAnswerStandingsPhaseTwoBinding((LinearLayout) rootView, answer, image,
          position, valueTv, warningText);
    }
    // Expands the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
