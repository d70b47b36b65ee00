/*
 * Binds one leaderboard answer cell whose root is a LinearLayout, exposing two text lines, a
 * position label and two image views. inflate creates the layout and hands its root to bind. bind
 * also accepts a root inflated elsewhere, and it returns a binding only if all five children are
 * found under that root. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellAnswerClosedLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView answerSubtitle;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView position;

  @NonNull
  public final AppCompatImageView ranking;

  /**
   * The constructor is private; bind is the only caller, and it has already null-checked every
   * argument.
   */
  private CellAnswerClosedLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answer, @NonNull TextView answerSubtitle,
      @NonNull AppCompatImageView image, @NonNull TextView position,
      @NonNull AppCompatImageView ranking) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerSubtitle = answerSubtitle;
    this.image = image;
    this.position = position;
    this.ranking = ranking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAnswerClosedLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAnswerClosedLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. When attachToParent is true, the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_answer_closed_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAnswerClosedLeaderboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break leaves id naming the missing view. The
    // order answer, answer_subtitle, image, position, ranking decides which miss is reported
    // first.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answer_subtitle;
      TextView answerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (answerSubtitle == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.ranking;
      AppCompatImageView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed, so a wrongly typed root with
      // every child present still fails here with ClassCastException.
      return new CellAnswerClosedLeaderboardBinding((LinearLayout) rootView, answer, answerSubtitle,
          image, position, ranking);
    }
    // getResourceName turns the int id into its readable name, so a missing ranking view yields a
    // message ending in "id/ranking".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
