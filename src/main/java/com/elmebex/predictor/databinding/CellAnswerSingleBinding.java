/*
 * Binds the single-answer cell: a TextView answer and two ImageViews, image and ranking, under a
 * LinearLayout root. The inflate overloads produce the tree and hand it to bind, which finds the
 * children in the order answer, image, ranking and builds the instance only when all three are
 * present. A missing child stops the lookups and throws a NullPointerException naming its id.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.cell_answer_single.
 */
public final class CellAnswerSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final ImageView image;

  /**
   * Unlike the leaderboard cell, where ranking is a TextView, ranking here is an ImageView, so
   * code that sets text on it will not carry over.
   */
  @NonNull
  public final ImageView ranking;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private CellAnswerSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull ImageView image, @NonNull ImageView ranking) {
    this.rootView = rootView;
    this.answer = answer;
    this.image = image;
    this.ranking = ranking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAnswerSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, keeping the inflated root as the value bind
    // receives.
    View root = inflater.inflate(R.layout.cell_answer_single, parent, false);
    // A null parent combined with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerSingleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being sought, so a break reports the first one missing; if answer is
    // absent, image and ranking are never searched.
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

      id = R.id.ranking;
      ImageView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new CellAnswerSingleBinding((LinearLayout) rootView, answer, image, ranking);
    }
    // The exception message carries the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
