/*
 * Binds the edit-user-information bottom sheet. inflate builds
 * R.layout.bottom_sheet_edit_user_information, and bind makes fifteen child lookups before the
 * private constructor runs. Five TextInputLayout fields sit beside five TextInputEditText fields
 * named for birthday, first name, gender, last name and nationality, plus two buttons, two
 * dividers and a title. The NestedScrollView root doubles as the bottomSheet field. Any missing
 * child stops bind with a NullPointerException that names it, so callers never receive a partly
 * bound object.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elmebex.predictor.R;

/**
 * Every public field is final and assigned once in the private constructor, which only bind calls.
 */
public final class BottomSheetEditUserInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same reference bind also stores in bottomSheet.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Not looked up by id: bind casts the root itself, so this is identical to rootView.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Each til field and its tv counterpart are found separately by id; bind does not check that a
   * tv view sits inside its matching til layout.
   */
  @NonNull
  public final TextInputLayout tilChangeBirthday;

  @NonNull
  public final TextInputLayout tilChangeFirstName;

  @NonNull
  public final TextInputLayout tilChangeGender;

  @NonNull
  public final TextInputLayout tilChangeLastName;

  @NonNull
  public final TextInputLayout tilChangeNationality;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText tvChangeBirthday;

  @NonNull
  public final TextInputEditText tvChangeFirstName;

  @NonNull
  public final TextInputEditText tvChangeGender;

  @NonNull
  public final TextInputEditText tvChangeLastName;

  @NonNull
  public final TextInputEditText tvChangeNationality;

  /**
   * Stores the views in the order bind found them and checks nothing itself; non-null values rely
   * entirely on bind.
   */
  private BottomSheetEditUserInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull AppCompatButton buttonCancel,
      @NonNull AppCompatButton buttonConfirm, @NonNull View divider, @NonNull View divider2,
      @NonNull TextInputLayout tilChangeBirthday, @NonNull TextInputLayout tilChangeFirstName,
      @NonNull TextInputLayout tilChangeGender, @NonNull TextInputLayout tilChangeLastName,
      @NonNull TextInputLayout tilChangeNationality, @NonNull TextView title,
      @NonNull TextInputEditText tvChangeBirthday, @NonNull TextInputEditText tvChangeFirstName,
      @NonNull TextInputEditText tvChangeGender, @NonNull TextInputEditText tvChangeLastName,
      @NonNull TextInputEditText tvChangeNationality) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.divider = divider;
    this.divider2 = divider2;
    this.tilChangeBirthday = tilChangeBirthday;
    this.tilChangeFirstName = tilChangeFirstName;
    this.tilChangeGender = tilChangeGender;
    this.tilChangeLastName = tilChangeLastName;
    this.tilChangeNationality = tilChangeNationality;
    this.title = title;
    this.tvChangeBirthday = tvChangeBirthday;
    this.tvChangeFirstName = tvChangeFirstName;
    this.tvChangeGender = tvChangeGender;
    this.tvChangeLastName = tvChangeLastName;
    this.tvChangeNationality = tvChangeNationality;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without container layout params.
   */
  @NonNull
  public static BottomSheetEditUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling parent.addView only when attachToParent is true keeps
    // attachment under this method's control; a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, because the first statement casts it.
   */
  @NonNull
  public static BottomSheetEditUserInformationBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every child id is present.
      NestedScrollView bottomSheet = (NestedScrollView) rootView;

      id = R.id.button_cancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Layouts are checked before edit texts, and within each group in the order birthday, first
      // name, gender, last name, nationality, so when several views are missing only the first in
      // this sequence is reported.
      id = R.id.til_change_birthday;
      TextInputLayout tilChangeBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tilChangeBirthday == null) {
        break missingId;
      }

      id = R.id.til_change_first_name;
      TextInputLayout tilChangeFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilChangeFirstName == null) {
        break missingId;
      }

      id = R.id.til_change_gender;
      TextInputLayout tilChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (tilChangeGender == null) {
        break missingId;
      }

      id = R.id.til_change_last_name;
      TextInputLayout tilChangeLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilChangeLastName == null) {
        break missingId;
      }

      id = R.id.til_change_nationality;
      TextInputLayout tilChangeNationality = ViewBindings.findChildViewById(rootView, id);
      if (tilChangeNationality == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_change_birthday;
      // A view with this id that is not a TextInputEditText fails the implicit cast here with
      // ClassCastException, not with the missing-view message.
      TextInputEditText tvChangeBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBirthday == null) {
        break missingId;
      }

      id = R.id.tv_change_first_name;
      TextInputEditText tvChangeFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeFirstName == null) {
        break missingId;
      }

      id = R.id.tv_change_gender;
      TextInputEditText tvChangeGender = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeGender == null) {
        break missingId;
      }

      id = R.id.tv_change_last_name;
      TextInputEditText tvChangeLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLastName == null) {
        break missingId;
      }

      id = R.id.tv_change_nationality;
      TextInputEditText tvChangeNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNationality == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the root is cast again here,
      // though the earlier cast already ensured it succeeds.
      return new BottomSheetEditUserInformationBinding((NestedScrollView) rootView, bottomSheet,
          buttonCancel, buttonConfirm, divider, divider2, tilChangeBirthday, tilChangeFirstName,
          tilChangeGender, tilChangeLastName, tilChangeNationality, title, tvChangeBirthday,
          tvChangeFirstName, tvChangeGender, tvChangeLastName, tvChangeNationality);
    }
    // id holds the first failed lookup. For example, if only tv_change_gender is missing, the
    // twelve lookups before it succeed, id becomes R.id.tv_change_gender, and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
