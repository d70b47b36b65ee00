/*
 * Inflates the bottom_sheet_picture_choose_mode layout, or wraps a view already inflated from it,
 * and exposes its root NestedScrollView and three buttons. Both inflate overloads end in bind,
 * which casts the root and then looks up each button by id, throwing on the first one missing.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class BottomSheetPictureChooseModeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled by casting the root in bind, so it is the same view as rootView and getRoot.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final Button buttonCamera;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonGallery;

  private BottomSheetPictureChooseModeBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull Button buttonCamera,
      @NonNull Button buttonCancel, @NonNull Button buttonGallery) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonCamera = buttonCamera;
    this.buttonCancel = buttonCancel;
    this.buttonGallery = buttonGallery;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPictureChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from its XML layout_ attributes until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPictureChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation; attachToParent true with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_picture_choose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPictureChooseModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any button
      // lookup.
      NestedScrollView bottomSheet = (NestedScrollView) rootView;

      // id is set before each lookup so a break leaves it on the first missing button.
      id = R.id.button_camera;
      Button buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_gallery;
      Button buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      return new BottomSheetPictureChooseModeBinding((NestedScrollView) rootView, bottomSheet,
          buttonCamera, buttonCancel, buttonGallery);
    }
    // Turns the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
