/*
 * Inflates the bottom_sheet_subscription_redeem_code layout, or wraps a view already inflated from
 * it, and exposes its root LinearLayout, two buttons and the EditText for the code. Both inflate
 * overloads end in bind, which throws on the first required view not found.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmebex.predictor.R;

public final class BottomSheetSubscriptionRedeemCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonRedeem;

  @NonNull
  public final EditText invitationCodeTv;

  private BottomSheetSubscriptionRedeemCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonRedeem,
      @NonNull EditText invitationCodeTv) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonRedeem = buttonRedeem;
    this.invitationCodeTv = invitationCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSubscriptionRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSubscriptionRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by addView after inflation; attachToParent true with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_subscription_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSubscriptionRedeemCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it holds the first missing id in this
    // order, which the exception then names.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_redeem;
      Button buttonRedeem = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedeem == null) {
        break missingId;
      }

      id = R.id.invitation_code_tv;
      EditText invitationCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeTv == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new BottomSheetSubscriptionRedeemCodeBinding((LinearLayout) rootView, buttonCancel,
          buttonRedeem, invitationCodeTv);
    }
    // Turns the id into its package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
