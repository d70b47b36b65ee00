/*
 * Wraps one inflated prize cell with a LinearLayout root, exposing an image, two text views, and
 * the root again as layoutTitle. The inflate overloads hand the inflated tree to bind, which looks
 * up three children by id and throws, naming the first one missing.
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

@SuppressWarnings("all")
public final class CellLeaderboardPrizesViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageMain;

  /**
   * Same object as the root: bind assigns it by casting rootView instead of looking up a child.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private CellLeaderboardPrizesViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageMain, @NonNull LinearLayout layoutTitle,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageMain = imageMain;
    this.layoutTitle = layoutTitle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLeaderboardPrizesViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLeaderboardPrizesViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; a parent given here
    // only supplies layout parameters. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.cell_leaderboard_prizes_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLeaderboardPrizesViewHolderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // Any break jumps past the return to the error path with id holding the failed lookup. A
    // missing subtitle yields a message naming subtitle, even though title was never checked.
    missingId: {
      id = R.id.image_main;
      AppCompatImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this happens after image_main
      // is found but before subtitle and title are checked.
      LinearLayout layoutTitle = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellLeaderboardPrizesViewHolderBinding((LinearLayout) rootView, imageMain,
          layoutTitle, subtitle, title);
    }
    // Turns the numeric id into its resource name for the NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
