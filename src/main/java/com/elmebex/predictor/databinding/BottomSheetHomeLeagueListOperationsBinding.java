/*
 * Binds R.layout.bottom_sheet_home_league_list_operations, a NestedScrollView root with three
 * Button children: button_cancel, button_insert_code and button_qrcode. inflate builds the tree
 * and passes it to bind. bind casts the root, looks up the three buttons in that order, and either
 * constructs the binding or throws naming the first id not found.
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

public final class BottomSheetHomeLeagueListOperationsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same reference as rootView, taken from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonInsertCode;

  @NonNull
  public final Button buttonQrcode;

  /**
   * Stores the found views as they are; it is reachable only from bind.
   */
  private BottomSheetHomeLeagueListOperationsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull Button buttonCancel,
      @NonNull Button buttonInsertCode, @NonNull Button buttonQrcode) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonCancel = buttonCancel;
    this.buttonInsertCode = buttonInsertCode;
    this.buttonQrcode = buttonQrcode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHomeLeagueListOperationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHomeLeagueListOperationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens here only when attachToParent is true, and then parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_home_league_list_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView; the cast runs before any button lookup.
   */
  @NonNull
  public static BottomSheetHomeLeagueListOperationsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      NestedScrollView bottomSheet = (NestedScrollView) rootView;

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_insert_code;
      Button buttonInsertCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonInsertCode == null) {
        break missingId;
      }

      id = R.id.button_qrcode;
      Button buttonQrcode = ViewBindings.findChildViewById(rootView, id);
      if (buttonQrcode == null) {
        break missingId;
      }

      // Reached only when all three buttons were found.
      return new BottomSheetHomeLeagueListOperationsBinding((NestedScrollView) rootView, bottomSheet,
          buttonCancel, buttonInsertCode, buttonQrcode);
    }
    // id holds the first missing button's id, for example R.id.button_qrcode when only that one is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
