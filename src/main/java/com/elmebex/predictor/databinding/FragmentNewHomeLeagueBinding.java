/*
 * Binds a form layout: a LinearLayout root, two AppCompatButtons, a TextInputEditText and a
 * TextView. Both inflate overloads end in bind, which finds the four children by ID and throws on
 * the first one missing. A returned binding therefore never holds null, and getRoot is the bound
 * root.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.elmebex.predictor.R;

/**
 * Binding for R.layout.fragment_new_home_league.
 */
public final class FragmentNewHomeLeagueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final AppCompatButton buttonSportChoice;

  @NonNull
  public final TextInputEditText nameTv;

  @NonNull
  public final TextView price;

  private FragmentNewHomeLeagueBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonNext, @NonNull AppCompatButton buttonSportChoice,
      @NonNull TextInputEditText nameTv, @NonNull TextView price) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSportChoice = buttonSportChoice;
    this.nameTv = nameTv;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params, since there
    // is no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns the new root, not parent. Attaching is
    // then done by hand and needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_home_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeLeagueBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the message names the first absent view in the order
    // button_next, button_sport_choice, name_tv, price.
    missingId: {
      id = R.id.button_next;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_sport_choice;
      AppCompatButton buttonSportChoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonSportChoice == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextInputEditText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // buttonNext and buttonSportChoice share a type, so swapping them would still compile. The
      // cast needs a LinearLayout root, or it throws ClassCastException.
      return new FragmentNewHomeLeagueBinding((LinearLayout) rootView, buttonNext,
          buttonSportChoice, nameTv, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
