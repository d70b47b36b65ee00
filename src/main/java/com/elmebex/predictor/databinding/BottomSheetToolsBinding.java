/*
 * Wraps the tools bottom sheet layout, whose root is a NestedScrollView, and keeps direct
 * references to its dismiss image button, seven text buttons, divider and title. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which looks up each child by id and builds an instance only when
 * all ten are found. The root is exposed twice: through getRoot() and through the bottomSheet
 * field.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class BottomSheetToolsBinding implements ViewBinding {
  /**
   * Backs getRoot(). It is the same object as bottomSheet, because bind passes the root view into
   * both constructor positions.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AppCompatButton buttonContacts;

  @NonNull
  public final AppCompatImageButton buttonDismiss;

  @NonNull
  public final AppCompatButton buttonFaq;

  @NonNull
  public final AppCompatButton buttonFeedback;

  @NonNull
  public final AppCompatButton buttonLegalNotes;

  @NonNull
  public final AppCompatButton buttonOpinions;

  @NonNull
  public final AppCompatButton buttonPrivacy;

  @NonNull
  public final AppCompatButton buttonTermsAndConditions;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  private BottomSheetToolsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull AppCompatButton buttonContacts,
      @NonNull AppCompatImageButton buttonDismiss, @NonNull AppCompatButton buttonFaq,
      @NonNull AppCompatButton buttonFeedback, @NonNull AppCompatButton buttonLegalNotes,
      @NonNull AppCompatButton buttonOpinions, @NonNull AppCompatButton buttonPrivacy,
      @NonNull AppCompatButton buttonTermsAndConditions, @NonNull View divider,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonContacts = buttonContacts;
    this.buttonDismiss = buttonDismiss;
    this.buttonFaq = buttonFaq;
    this.buttonFeedback = buttonFeedback;
    this.buttonLegalNotes = buttonLegalNotes;
    this.buttonOpinions = buttonOpinions;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonTermsAndConditions = buttonTermsAndConditions;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BottomSheetToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to supply layout params during inflation; attaching is done afterwards
   * with addView. Calling this with attachToParent true and a null parent therefore fails at
   * addView.
   */
  @NonNull
  public static BottomSheetToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss. For example, a layout lacking both
   * divider and title reports divider. Nothing is partially returned.
   */
  @NonNull
  public static BottomSheetToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as the bottomSheet reference. This cast runs before any lookup, so
      // a root that is not a NestedScrollView fails with ClassCastException rather than the
      // missing-view error.
      NestedScrollView bottomSheet = (NestedScrollView) rootView;

      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found, for the message below.
      id = R.id.button_contacts;
      AppCompatButton buttonContacts = ViewBindings.findChildViewById(rootView, id);
      if (buttonContacts == null) {
        break missingId;
      }

      id = R.id.button_dismiss;
      AppCompatImageButton buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.button_faq;
      AppCompatButton buttonFaq = ViewBindings.findChildViewById(rootView, id);
      if (buttonFaq == null) {
        break missingId;
      }

      id = R.id.button_feedback;
      AppCompatButton buttonFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedback == null) {
        break missingId;
      }

      id = R.id.button_legal_notes;
      AppCompatButton buttonLegalNotes = ViewBindings.findChildViewById(rootView, id);
      if (buttonLegalNotes == null) {
        break missingId;
      }

      id = R.id.button_opinions;
      AppCompatButton buttonOpinions = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpinions == null) {
        break missingId;
      }

      id = R.id.button_privacy;
      AppCompatButton buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.button_terms_and_conditions;
      AppCompatButton buttonTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (buttonTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new BottomSheetToolsBinding((NestedScrollView) rootView, bottomSheet, buttonContacts,
          buttonDismiss, buttonFaq, buttonFeedback, buttonLegalNotes, buttonOpinions, buttonPrivacy,
          buttonTermsAndConditions, divider, title);
    }
    // Turns the failing id into its resource name for the exception text; a missing title, for
    // instance, gives a message ending in "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
