/*
 * Binds the cell_avatar_pack_detail_item layout. inflate builds the tree, and bind finds the image
 * button by id and wraps the root. The root ConstraintLayout is exposed twice, through getRoot and
 * as outerLayout, and both return the same object.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class CellAvatarPackDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton image;

  @NonNull
  public final ConstraintLayout outerLayout;

  private CellAvatarPackDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton image, @NonNull ConstraintLayout outerLayout) {
    this.rootView = rootView;
    this.image = image;
    this.outerLayout = outerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAvatarPackDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAvatarPackDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root as the inflated
    // cell rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.cell_avatar_pack_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAvatarPackDetailItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageButton image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // outerLayout needs no lookup because it is the root itself. So image is the only lookup
      // that can fail, and a root of another type fails at this cast.
      ConstraintLayout outerLayout = (ConstraintLayout) rootView;

      return new CellAvatarPackDetailItemBinding((ConstraintLayout) rootView, image, outerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
