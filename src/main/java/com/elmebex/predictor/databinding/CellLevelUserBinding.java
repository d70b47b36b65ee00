/*
 * Binds the level user cell: a ConstraintLayout root holding three icons, an avatar, a status row,
 * and text views for level, points and username. inflate leads to bind, which looks up the eight
 * children in a fixed order. It either returns a fully populated instance or throws a
 * NullPointerException naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

@SuppressWarnings("all")
public final class CellLevelUserBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout only after all eight lookups, so a wrong root
   * type surfaces there as ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLevel;

  @NonNull
  public final ImageView imagePoints;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutEventStatus;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final ImageView userAvatarImage;

  @NonNull
  public final TextView username;

  /**
   * Arguments must come in the same order as in bind's call; four parameters are ImageView, so
   * swapping them would still compile.
   */
  private CellLevelUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageLevel,
      @NonNull ImageView imagePoints, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutEventStatus, @NonNull TextView points, @NonNull TextView tvLevel,
      @NonNull ImageView userAvatarImage, @NonNull TextView username) {
    this.rootView = rootView;
    this.imageLevel = imageLevel;
    this.imagePoints = imagePoints;
    this.imageView = imageView;
    this.layoutEventStatus = layoutEventStatus;
    this.points = points;
    this.tvLevel = tvLevel;
    this.userAvatarImage = userAvatarImage;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLevelUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout parameters; callers add getRoot() where
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLevelUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root rather than the parent because attachToRoot is false, which
    // bind requires.
    View root = inflater.inflate(R.layout.cell_level_user, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLevelUserBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still set, skipping the constructor
    // call.
    missingId: {
      id = R.id.image_level;
      ImageView imageLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageLevel == null) {
        break missingId;
      }

      id = R.id.image_points;
      ImageView imagePoints = ViewBindings.findChildViewById(rootView, id);
      if (imagePoints == null) {
        break missingId;
      }

      // Lookup order decides the reported id: with imageView and username both absent, the message
      // names imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_event_status;
      LinearLayout layoutEventStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventStatus == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.user_avatar_image;
      ImageView userAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new CellLevelUserBinding((ConstraintLayout) rootView, imageLevel, imagePoints,
          imageView, layoutEventStatus, points, tvLevel, userAvatarImage, username);
    }
    // Converts the int id to its resource name, such as one ending in id/username, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
