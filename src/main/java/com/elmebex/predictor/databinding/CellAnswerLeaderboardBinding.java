/*
 * Binds the leaderboard answer cell: two TextViews, answer and ranking, and two ImageViews, handle
 * and image, under a LinearLayout root. Both inflate overloads feed the inflated root into bind,
 * which resolves the four children in the order answer, handle, image, ranking and constructs the
 * instance only once all are found. If any is missing it throws a NullPointerException that names
 * the first absent id, so a returned binding never holds a null view.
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
 * Binding for R.layout.cell_answer_leaderboard.
 */
public final class CellAnswerLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView ranking;

  /**
   * Private, so the four views always come from bind's completed lookups.
   */
  private CellAnswerLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull ImageView handle, @NonNull ImageView image, @NonNull TextView ranking) {
    this.rootView = rootView;
    this.answer = answer;
    this.handle = handle;
    this.image = image;
    this.ranking = ranking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAnswerLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root passed to bind is always this cell's layout.
    View root = inflater.inflate(R.layout.cell_answer_leaderboard, parent, false);
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its search, so a break reports the first failure in order; with
    // image and ranking both absent, image is named and ranking is never looked up.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new CellAnswerLeaderboardBinding((LinearLayout) rootView, answer, handle, image,
          ranking);
    }
    // getResourceName expands the id to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
