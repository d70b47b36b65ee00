/*
 * Binds the home and visitor answer cell: a LinearLayout root with a bottom divider and two
 * LinearLayout containers, one for buttons and one for texts. Both inflate overloads delegate to
 * bind, which requires all three children to be present under the root. When one is missing, it
 * throws a NullPointerException naming it.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellAnswerHomevisitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout textsContainer;

  /**
   * Private, so the only way to get an instance is bind, which has verified that each view exists.
   */
  private CellAnswerHomevisitorBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull LinearLayout buttonsContainer,
      @NonNull LinearLayout textsContainer) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.buttonsContainer = buttonsContainer;
    this.textsContainer = textsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to its hierarchy.
   */
  @NonNull
  public static CellAnswerHomevisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerHomevisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation. Attaching is done manually
    // afterwards, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_answer_homevisitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerHomevisitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks bottom_divider, then buttons_container, then texts_container, and stops at the first
    // one not found, leaving its id in id.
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

      id = R.id.texts_container;
      LinearLayout textsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
        break missingId;
      }

      // Built only after all three lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new CellAnswerHomevisitorBinding((LinearLayout) rootView, bottomDivider,
          buttonsContainer, textsContainer);
    }
    // Converts the failing id to its resource name, for instance producing a message ending in
    // "id/texts_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
