/*
 * Binds the fragment_user_profile layout, whose root is a ScrollView, to typed fields for the
 * profile screen's buttons and text views. Both inflate overloads inflate the layout and pass the
 * resulting tree to bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * every required child by id in a fixed order and builds the binding only if all are found. A
 * missing child makes it throw a NullPointerException naming the first absent id.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

/**
 * Holds final references only, so a binding always reflects the single tree it was built from.
 */
public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton buttonChangePassword;

  @NonNull
  public final AppCompatButton buttonDeleteUser;

  /**
   * Typed as a plain Button, unlike the AppCompatButton fields, so bind expects this id to resolve
   * to a view assignable to Button.
   */
  @NonNull
  public final Button buttonEditEmail;

  @NonNull
  public final Button buttonEditNickname;

  @NonNull
  public final AppCompatButton buttonLogout;

  @NonNull
  public final AppCompatButton buttonSendEmailConfirmation;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final TextView dateOfBirthTv;

  @NonNull
  public final TextView emailConfirmationMessage;

  @NonNull
  public final TextView emailConfirmationMessage2;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView firstNameTv;

  @NonNull
  public final TextView genderTv;

  @NonNull
  public final TextView lastNameTv;

  @NonNull
  public final TextView nicknameTv;

  /**
   * Only bind calls this, after checking each view, so no field of a constructed binding is null.
   */
  private FragmentUserProfileBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton buttonChangePassword, @NonNull AppCompatButton buttonDeleteUser,
      @NonNull Button buttonEditEmail, @NonNull Button buttonEditNickname,
      @NonNull AppCompatButton buttonLogout,
      @NonNull AppCompatButton buttonSendEmailConfirmation, @NonNull TextView countryTv,
      @NonNull TextView dateOfBirthTv, @NonNull TextView emailConfirmationMessage,
      @NonNull TextView emailConfirmationMessage2, @NonNull TextView emailTv,
      @NonNull TextView firstNameTv, @NonNull TextView genderTv, @NonNull TextView lastNameTv,
      @NonNull TextView nicknameTv) {
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonDeleteUser = buttonDeleteUser;
    this.buttonEditEmail = buttonEditEmail;
    this.buttonEditNickname = buttonEditNickname;
    this.buttonLogout = buttonLogout;
    this.buttonSendEmailConfirmation = buttonSendEmailConfirmation;
    this.countryTv = countryTv;
    this.dateOfBirthTv = dateOfBirthTv;
    this.emailConfirmationMessage = emailConfirmationMessage;
    this.emailConfirmationMessage2 = emailConfirmationMessage2;
    this.emailTv = emailTv;
    this.firstNameTv = firstNameTv;
    this.genderTv = genderTv;
    this.lastNameTv = lastNameTv;
    this.nicknameTv = nicknameTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not generated from any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here, with the parent used only for layout params. Passing
    // attachToParent true with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends the inflated tree through the same checks used for externally inflated views.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A labeled block serves as a single exit for any missing view, so fifteen checks share one
    // error path.
    missingId: {
      // The id is assigned before each lookup so that, on a break, it names exactly the view that
      // was not found.
      id = R.id.button_change_password;
      // Each lookup casts to the declared type at assignment. A view of another class under this
      // id throws ClassCastException instead of breaking out.
      AppCompatButton buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.button_delete_user;
      AppCompatButton buttonDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteUser == null) {
        break missingId;
      }

      id = R.id.button_edit_email;
      Button buttonEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditEmail == null) {
        break missingId;
      }

      id = R.id.button_edit_nickname;
      Button buttonEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditNickname == null) {
        break missingId;
      }

      id = R.id.button_logout;
      AppCompatButton buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.button_send_email_confirmation;
      AppCompatButton buttonSendEmailConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendEmailConfirmation == null) {
        break missingId;
      }

      id = R.id.country_tv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.date_of_birth_tv;
      TextView dateOfBirthTv = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthTv == null) {
        break missingId;
      }

      id = R.id.email_confirmation_message;
      TextView emailConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmationMessage == null) {
        break missingId;
      }

      // emailConfirmationMessage2 is checked separately from emailConfirmationMessage, and both
      // are required. Only the first of the two that is missing would be reported.
      id = R.id.email_confirmation_message2;
      TextView emailConfirmationMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmationMessage2 == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.first_name_tv;
      TextView firstNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTv == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.last_name_tv;
      TextView lastNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view. The root must really be a ScrollView or
      // this cast throws ClassCastException.
      return new FragmentUserProfileBinding((ScrollView) rootView, buttonChangePassword,
          buttonDeleteUser, buttonEditEmail, buttonEditNickname, buttonLogout,
          buttonSendEmailConfirmation, countryTv, dateOfBirthTv, emailConfirmationMessage,
          emailConfirmationMessage2, emailTv, firstNameTv, genderTv, lastNameTv, nicknameTv);
    }
    // The resource name makes the failure readable. If button_logout is the first missing view,
    // the message ends with its full name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
