/*
 * Inflates the fragment_all_times_greatests_choice layout and keeps its ScrollView root, a
 * TextInputLayout, a TextInputEditText and a RecyclerView in final fields. inflate ends in bind,
 * which resolves all three children before the private constructor runs. As a result, the object
 * never holds a null view, and getRoot returns the ScrollView that bind received.
 */
package com.elmebex.predictor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elmebex.predictor.R;

public final class FragmentAllTimesGreatestsChoiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText heroName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is held separately from heroName because the two views have their own IDs and their own
   * lookups in bind.
   */
  @NonNull
  public final TextInputLayout tilHeroName;

  private FragmentAllTimesGreatestsChoiceBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText heroName, @NonNull RecyclerView recyclerView,
      @NonNull TextInputLayout tilHeroName) {
    this.rootView = rootView;
    this.heroName = heroName;
    this.recyclerView = recyclerView;
    this.tilHeroName = tilHeroName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTimesGreatestsChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves it to the caller to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTimesGreatestsChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout parameters. Attaching happens below so that root stays
    // the ScrollView from the layout.
    View root = inflater.inflate(R.layout.fragment_all_times_greatests_choice, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTimesGreatestsChoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.hero_name;
      // hero_name is looked up before til_hero_name, so a layout missing both reports hero_name.
      TextInputEditText heroName = ViewBindings.findChildViewById(rootView, id);
      if (heroName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.til_hero_name;
      TextInputLayout tilHeroName = ViewBindings.findChildViewById(rootView, id);
      if (tilHeroName == null) {
        break missingId;
      }

      // This throws ClassCastException unless the layout's top element is a ScrollView.
      return new FragmentAllTimesGreatestsChoiceBinding((ScrollView) rootView, heroName,
          recyclerView, tilHeroName);
    }
    // getResourceName turns the failed id into the "package:type/entry" text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
