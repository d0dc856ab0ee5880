/*
 * Wraps a workout collection widget: a collection title, see-all and see-more texts and a
 * RecyclerView list under a LinearLayout root. inflate builds the layout and passes its root to
 * bind, and bind can also wrap an existing view. bind resolves the four views by id in a fixed
 * order and returns a holder only when every one is found, so no public field is null.
 */
package com.android.video_on_demand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_video_workout_collection.xml, each looked up once by id when bound.
 */
public final class WidgetVideoWorkoutCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView seeMore;

  private WidgetVideoWorkoutCollectionBinding(@NonNull LinearLayout rootView, @NonNull TextView collectionTitle, @NonNull TextView seeAll, @NonNull RecyclerView list, @NonNull TextView seeMore) {
    this.rootView = rootView;
    this.collectionTitle = collectionTitle;
    this.seeAll = seeAll;
    this.list = list;
    this.seeMore = seeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVideoWorkoutCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVideoWorkoutCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the widget root instead of parent;
    // attaching, when asked, is done by hand.
    View root = inflater.inflate(R.layout.widget_video_workout_collection, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVideoWorkoutCollectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error below reports whichever view was missing
    // first, for example see_all when both see_all and see_more are absent.
    missingId: {
      id = R.id.collection_title;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.list;
      // A view under R.id.list of a class other than RecyclerView fails here with
      // ClassCastException, not with the missing-view error.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      return new WidgetVideoWorkoutCollectionBinding((LinearLayout) rootView, collectionTitle, seeAll, list, seeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
