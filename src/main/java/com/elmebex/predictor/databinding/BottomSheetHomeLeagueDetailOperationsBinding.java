/*
 * Binds the operations sheet R.layout.bottom_sheet_home_league_detail_operations: a
 * NestedScrollView root with five Button children identified by the ids button_cancel,
 * button_delete, button_leave, button_share_code and button_statistics. inflate creates the tree
 * and bind finds the buttons by id before constructing, throwing on the first one absent. The root
 * and the bottomSheet field refer to the same view, and each button is exposed as a public final
 * field.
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

public final class BottomSheetHomeLeagueDetailOperationsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * The buttons are typed as plain Button, so a view of any Button subclass under these ids passes
   * the implicit cast in bind.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonLeave;

  @NonNull
  public final Button buttonShareCode;

  @NonNull
  public final Button buttonStatistics;

  /**
   * Plain assignment; the lookups in bind are what guarantee these arguments are present.
   */
  private BottomSheetHomeLeagueDetailOperationsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull Button buttonCancel,
      @NonNull Button buttonDelete, @NonNull Button buttonLeave, @NonNull Button buttonShareCode,
      @NonNull Button buttonStatistics) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonCancel = buttonCancel;
    this.buttonDelete = buttonDelete;
    this.buttonLeave = buttonLeave;
    this.buttonShareCode = buttonShareCode;
    this.buttonStatistics = buttonStatistics;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching the root.
   */
  @NonNull
  public static BottomSheetHomeLeagueDetailOperationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHomeLeagueDetailOperationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through parent.addView when attachToParent is true, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_home_league_detail_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, or the first statement throws ClassCastException.
   */
  @NonNull
  public static BottomSheetHomeLeagueDetailOperationsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      NestedScrollView bottomSheet = (NestedScrollView) rootView;

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_leave;
      Button buttonLeave = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeave == null) {
        break missingId;
      }

      id = R.id.button_share_code;
      Button buttonShareCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCode == null) {
        break missingId;
      }

      id = R.id.button_statistics;
      Button buttonStatistics = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatistics == null) {
        break missingId;
      }

      // All five buttons were found, so the binding is built with the root passed twice, as
      // rootView and as bottomSheet.
      return new BottomSheetHomeLeagueDetailOperationsBinding((NestedScrollView) rootView,
          bottomSheet, buttonCancel, buttonDelete, buttonLeave, buttonShareCode, buttonStatistics);
    }
    // id is the missing button. For example, if button_cancel and button_delete exist but
    // button_leave does not, id equals R.id.button_leave and the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
