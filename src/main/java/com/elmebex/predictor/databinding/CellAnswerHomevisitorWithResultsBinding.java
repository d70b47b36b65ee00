/*
 * Binds the home and visitor answer cell that also shows results. It has a LinearLayout root with
 * the same divider and two containers as CellAnswerHomevisitorBinding, plus two result texts and
 * two TextInputLayout and TextInputEditText pairs. inflate creates the views and passes the root
 * to bind. bind locates each of the nine children by id and builds the binding only if every one
 * exists. A missing view stops binding with a NullPointerException naming its id.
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
import com.google.android.material.textfield.TextInputLayout;
import com.elmebex.predictor.R;

public final class CellAnswerHomevisitorWithResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView myResultTv1;

  @NonNull
  public final TextView myResultTv2;

  @NonNull
  public final LinearLayout textsContainer;

  @NonNull
  public final TextInputLayout tilValue1;

  @NonNull
  public final TextInputLayout tilValue2;

  @NonNull
  public final TextInputEditText valueTv1;

  @NonNull
  public final TextInputEditText valueTv2;

  /**
   * Private; instances come only from bind, once all nine views have been found, which keeps every
   * public field non-null.
   */
  private CellAnswerHomevisitorWithResultsBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull LinearLayout buttonsContainer,
      @NonNull TextView myResultTv1, @NonNull TextView myResultTv2,
      @NonNull LinearLayout textsContainer, @NonNull TextInputLayout tilValue1,
      @NonNull TextInputLayout tilValue2, @NonNull TextInputEditText valueTv1,
      @NonNull TextInputEditText valueTv2) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.buttonsContainer = buttonsContainer;
    this.myResultTv1 = myResultTv1;
    this.myResultTv2 = myResultTv2;
    this.textsContainer = textsContainer;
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
   * Parentless inflation; the returned root must be added to a hierarchy by the caller.
   */
  @NonNull
  public static CellAnswerHomevisitorWithResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerHomevisitorWithResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the cell's own root for bind. The manual
    // addView below runs only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_answer_homevisitor_with_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerHomevisitorWithResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bottom_divider, buttons_container, my_result_tv1, my_result_tv2,
    // texts_container, til_value1, til_value2, value_tv1, value_tv2. id is set before each lookup,
    // so when both texts_container and value_tv1 are absent, texts_container is the one reported.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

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

      id = R.id.texts_container;
      LinearLayout textsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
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

      // All nine views are non-null here; the root is cast to LinearLayout, so another root type
      // throws ClassCastException.
      return new CellAnswerHomevisitorWithResultsBinding((LinearLayout) rootView, bottomDivider,
          buttonsContainer, myResultTv1, myResultTv2, textsContainer, tilValue1, tilValue2,
          valueTv1, valueTv2);
    }
    // Uses the resource name of the missing id in the exception text, for example one ending in
    // "id/til_value2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
