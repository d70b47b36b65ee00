/*
 * Binds a layout whose LinearLayout root holds one AppCompatButton and four TextViews. The inflate
 * overloads create the tree and pass its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind resolves all five children by ID before calling the private constructor and
 * throws for the first one not found, so no public field is ever null.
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

import com.elmebex.predictor.R;

/**
 * Binding for R.layout.fragment_new_home_league_created.
 */
public final class FragmentNewHomeLeagueCreatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonShareCode;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private FragmentNewHomeLeagueCreatedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonShareCode, @NonNull TextView code,
      @NonNull TextView description, @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonShareCode = buttonShareCode;
    this.code = code;
    this.description = description;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeLeagueCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout_ attributes have no container to build layout params
    // for, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeLeagueCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the new root rather than parent. A true flag then
    // attaches it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_home_league_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeLeagueCreatedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just searched, so a break reports the first missing view in the order
    // button_share_code, code, description, name, title.
    missingId: {
      id = R.id.button_share_code;
      AppCompatButton buttonShareCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCode == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The four TextView arguments share a type, so a wrong order would compile and bind the
      // wrong views.
      return new FragmentNewHomeLeagueCreatedBinding((LinearLayout) rootView, buttonShareCode, code,
          description, name, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
