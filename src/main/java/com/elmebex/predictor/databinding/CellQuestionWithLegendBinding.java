/*
 * Binds the cell_question_with_legend layout, holding its navigation buttons, divider, question
 * and explanation texts and the legend TableLayout in final fields. Callers either inflate the
 * layout, which immediately calls bind, or pass an existing view tree to bind. bind requires all
 * seven child views and throws on the first one it cannot find. Because of that, a returned
 * instance never has a null field.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellQuestionWithLegendBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout before storing it here, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPrevious;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TableLayout legendTableLayout;

  @NonNull
  public final TextView question;

  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private CellQuestionWithLegendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonNext, @NonNull ImageButton buttonPrevious, @NonNull View divider,
      @NonNull TextView explanation, @NonNull TableLayout legendTableLayout,
      @NonNull TextView question, @NonNull View view) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.divider = divider;
    this.explanation = explanation;
    this.legendTableLayout = legendTableLayout;
    this.question = question;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellQuestionWithLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellQuestionWithLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.cell_question_with_legend, parent, false);
    // A null parent with attachToParent true ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellQuestionWithLegendBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so the code after this block knows which view was
    // missing when a break leaves it early.
    missingId: {
      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_previous;
      ImageButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.legend_table_layout;
      TableLayout legendTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendTableLayout == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new CellQuestionWithLegendBinding((LinearLayout) rootView, buttonNext, buttonPrevious,
          divider, explanation, legendTableLayout, question, view);
    }
    // Resolves the ID to its resource name for the message; the first missing view in lookup order
    // is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
