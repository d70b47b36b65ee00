/*
 * Binds the cell_event_detail_question layout: a LinearLayout root and five children (divider5,
 * image_points, lock, points, question) found by id and kept as final fields. Its fields match
 * CellEventDetailLastQuestionBinding; only the layout passed to the inflater differs. Both inflate
 * overloads call bind, which throws a NullPointerException with the first missing id's name, so
 * every built instance holds non-null views.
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

public final class CellEventDetailQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider5;

  @NonNull
  public final ImageView imagePoints;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView question;

  /**
   * Private so that only bind, after finding every view, can build an instance.
   */
  private CellEventDetailQuestionBinding(@NonNull LinearLayout rootView, @NonNull View divider5,
      @NonNull ImageView imagePoints, @NonNull ImageView lock, @NonNull TextView points,
      @NonNull TextView question) {
    this.rootView = rootView;
    this.divider5 = divider5;
    this.imagePoints = imagePoints;
    this.lock = lock;
    this.points = points;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEventDetailQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The caller then adds getRoot() to a container, and
    // the root gets no LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEventDetailQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind searches. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cell_event_detail_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEventDetailQuestionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Example: a layout with divider5 removed fails on this first lookup, and the message names
      // divider5 whatever the state of the other four ids.
      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.image_points;
      ImageView imagePoints = ViewBindings.findChildViewById(rootView, id);
      if (imagePoints == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CellEventDetailQuestionBinding((LinearLayout) rootView, divider5, imagePoints,
          lock, points, question);
    }
    // Reached only through a break; the exception message carries the resource name of the id that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
