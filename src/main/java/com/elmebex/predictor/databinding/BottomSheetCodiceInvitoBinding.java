/*
 * Holds typed references to the views of R.layout.bottom_sheet_codice_invito: inflate builds the
 * tree and passes it to bind, which finds the six required children and then constructs the
 * binding. The root is never cast to a concrete container, so bind accepts a root of any View type
 * and getRoot returns a plain View. A missing child makes bind throw, so a returned binding always
 * has all six child fields set.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class BottomSheetCodiceInvitoBinding implements ViewBinding {
  /**
   * Typed as View because bind stores the root exactly as it receives it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonInserisci;

  @NonNull
  public final ImageButton buttonShare;

  @NonNull
  public final EditText invitationCodeTv;

  @NonNull
  public final TextView personalInvitationCodeTv;

  @NonNull
  public final TextView title;

  private BottomSheetCodiceInvitoBinding(@NonNull View rootView,
      @NonNull ImageButton buttonClose, @NonNull Button buttonInserisci,
      @NonNull ImageButton buttonShare, @NonNull EditText invitationCodeTv,
      @NonNull TextView personalInvitationCodeTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonInserisci = buttonInserisci;
    this.buttonShare = buttonShare;
    this.invitationCodeTv = invitationCodeTv;
    this.personalInvitationCodeTv = personalInvitationCodeTv;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCodiceInvitoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCodiceInvitoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when asked; a true attachToParent needs a non-null
    // parent, since parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.bottom_sheet_codice_invito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no root cast, bind fails only on a missing child id or on a child whose class does not
   * match its declared field type.
   */
  @NonNull
  public static BottomSheetCodiceInvitoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_inserisci;
      Button buttonInserisci = ViewBindings.findChildViewById(rootView, id);
      if (buttonInserisci == null) {
        break missingId;
      }

      id = R.id.button_share;
      ImageButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.invitation_code_tv;
      EditText invitationCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeTv == null) {
        break missingId;
      }

      id = R.id.personal_invitation_code_tv;
      TextView personalInvitationCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (personalInvitationCodeTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the views go to the constructor in the order
      // they were found.
      return new BottomSheetCodiceInvitoBinding(rootView, buttonClose, buttonInserisci,
          buttonShare, invitationCodeTv, personalInvitationCodeTv, title);
    }
    // id is the resource that was not found, and getResourceName turns it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
