/*
 * Binds the cell_home_card_leaderboard_empty layout, a LinearLayout root with an ImageView
 * imageView7 and a TextView textView5, the same pair of IDs and types that the event empty-card
 * binding uses. Control runs from inflate to bind and then to the private constructor.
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

public final class CellHomeCardLeaderboardEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView5;

  private CellHomeCardLeaderboardEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView7, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeCardLeaderboardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeCardLeaderboardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the root LinearLayout. When attaching
    // is requested, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cell_home_card_leaderboard_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeCardLeaderboardEmptyBinding bind(@NonNull View rootView) {
    int id;
    // If imageView7 is absent, the break happens with id at R.id.imageView7, so textView5 is never
    // searched and only the first missing ID is reported.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new CellHomeCardLeaderboardEmptyBinding((LinearLayout) rootView, imageView7, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
