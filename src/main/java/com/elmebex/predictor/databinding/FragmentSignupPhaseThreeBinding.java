/*
 * Wraps the fragment_signup_phase_three layout in an object with one typed, final field per
 * required child view, so callers reach the email, password, confirmation and privacy controls
 * without doing their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves every id in a fixed order and only then calls the private constructor. If
 * any id is missing, the lookup stops at once and a NullPointerException names that resource.
 * Nothing changes after construction: the root and all thirteen public fields are set once.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elmebex.predictor.R;

public final class FragmentSignupPhaseThreeBinding implements ViewBinding {
  /**
   * Only handed out through getRoot. bind casts the root to this type, so a root of any other
   * class never gets stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final AppCompatButton buttonPrevious;

  @NonNull
  public final AppCompatButton buttonPrivacy;

  @NonNull
  public final TextInputEditText emailTv;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputEditText passwordConfirmationTv;

  @NonNull
  public final TextInputEditText passwordTv;

  @NonNull
  public final Space spacerVertical;

  @NonNull
  public final SwitchCompat switchPrivacy;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordConfirmation;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check. The constructor itself only stores references.
   */
  private FragmentSignupPhaseThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNext, @NonNull AppCompatButton buttonPrevious,
      @NonNull AppCompatButton buttonPrivacy, @NonNull TextInputEditText emailTv,
      @NonNull LinearLayout layoutBottom, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextInputEditText passwordConfirmationTv, @NonNull TextInputEditText passwordTv,
      @NonNull Space spacerVertical, @NonNull SwitchCompat switchPrivacy,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPasswordConfirmation) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.buttonPrivacy = buttonPrivacy;
    this.emailTv = emailTv;
    this.layoutBottom = layoutBottom;
    this.nestedScrollView = nestedScrollView;
    this.passwordConfirmationTv = passwordConfirmationTv;
    this.passwordTv = passwordTv;
    this.spacerVertical = spacerVertical;
    this.switchPrivacy = switchPrivacy;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tilPasswordConfirmation = tilPasswordConfirmation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own
   * layout_ attributes are dropped. Use the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentSignupPhaseThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupPhaseThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params that suit
    // that parent while still returning the inflated root. Passing true would return the parent
    // instead, and bind could not use that.
    View root = inflater.inflate(R.layout.fragment_signup_phase_three, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupPhaseThreeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks past the return to the
    // throw, so a partly filled binding never exists.
    missingId: {
      id = R.id.button_next;
      // Searches below rootView for the id. A view with the right id but a different class fails
      // at this assignment with a ClassCastException, not through the null path.
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_previous;
      AppCompatButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.button_privacy;
      AppCompatButton buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextInputEditText emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.password_confirmation_tv;
      TextInputEditText passwordConfirmationTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmationTv == null) {
        break missingId;
      }

      id = R.id.password_tv;
      TextInputEditText passwordTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.spacer_vertical;
      Space spacerVertical = ViewBindings.findChildViewById(rootView, id);
      if (spacerVertical == null) {
        break missingId;
      }

      // Lookups stop at the first gap. If a layout lacked both switch_privacy and til_email, only
      // switch_privacy would be reported, because til_email is never searched.
      id = R.id.switch_privacy;
      SwitchCompat switchPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivacy == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_password_confirmation;
      TextInputLayout tilPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tilPasswordConfirmation == null) {
        break missingId;
      }

      // This cast runs only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as a ClassCastException, not as the missing-view message.
      return new FragmentSignupPhaseThreeBinding((ConstraintLayout) rootView, buttonNext,
          buttonPrevious, buttonPrivacy, emailTv, layoutBottom, nestedScrollView,
          passwordConfirmationTv, passwordTv, spacerVertical, switchPrivacy, tilEmail, tilPassword,
          tilPasswordConfirmation);
    }
    // Reached only through a break. The message carries the full resource name, e.g. "Missing
    // required view with ID: com.elmebex.predictor:id/button_next".
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, bind either returns a complete binding or fails; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
