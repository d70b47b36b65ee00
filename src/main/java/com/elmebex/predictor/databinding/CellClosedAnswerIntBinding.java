/*
 * Binds the cell_closed_answer_int layout, a LinearLayout with a correct set and a your set. Each
 * set has one value edit text and one uumm text view. Compared with
 * CellClosedAnswerDecimalBinding, a single value field replaces the precision and scale fields,
 * while the two uumm ids are shared. inflate builds the tree, and bind resolves the four children
 * in order before constructing.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.elmebex.predictor.R;

public final class CellClosedAnswerIntBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView correctUummTv;

  @NonNull
  public final TextInputEditText correctValueTv;

  @NonNull
  public final TextView yourUummTv;

  @NonNull
  public final TextInputEditText yourValueTv;

  /**
   * correctUummTv and yourUummTv share a type, as do the two value fields, so the argument order
   * here must match bind's call exactly.
   */
  private CellClosedAnswerIntBinding(@NonNull LinearLayout rootView,
      @NonNull TextView correctUummTv, @NonNull TextInputEditText correctValueTv,
      @NonNull TextView yourUummTv, @NonNull TextInputEditText yourValueTv) {
    this.rootView = rootView;
    this.correctUummTv = correctUummTv;
    this.correctValueTv = correctValueTv;
    this.yourUummTv = yourUummTv;
    this.yourValueTv = yourValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellClosedAnswerIntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellClosedAnswerIntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind gets the cell root and not the parent.
    View root = inflater.inflate(R.layout.cell_closed_answer_int, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is correct_uumm_tv, correct_value_tv, your_uumm_tv, your_value_tv, and the
   * first missing one is named in the exception. A root of another type gives ClassCastException
   * at the cast.
   */
  @NonNull
  public static CellClosedAnswerIntBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.correct_uumm_tv;
      TextView correctUummTv = ViewBindings.findChildViewById(rootView, id);
      if (correctUummTv == null) {
        break missingId;
      }

      id = R.id.correct_value_tv;
      TextInputEditText correctValueTv = ViewBindings.findChildViewById(rootView, id);
      if (correctValueTv == null) {
        break missingId;
      }

      id = R.id.your_uumm_tv;
      TextView yourUummTv = ViewBindings.findChildViewById(rootView, id);
      if (yourUummTv == null) {
        break missingId;
      }

      id = R.id.your_value_tv;
      TextInputEditText yourValueTv = ViewBindings.findChildViewById(rootView, id);
      if (yourValueTv == null) {
        break missingId;
      }

      return new CellClosedAnswerIntBinding((LinearLayout) rootView, correctUummTv, correctValueTv,
          yourUummTv, yourValueTv);
    }
    // getResourceName turns the int id back into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
