/*
 * Binds the stream activities layout's views to typed fields. Either inflate overload builds the
 * layout from its resource and hands the root to bind. bind looks up each of the four children by
 * id in a fixed order. It returns a binding holding them with the root, or throws naming the first
 * child not found. Callers then reach the views through the fields instead of repeated lookups.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_stream_activities_view.xml.
 */
public final class WidgetStreamActivitiesViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout doneActivitiesList;

  @NonNull
  public final TextView moreActivitiesText;

  @NonNull
  public final View moreDivider;

  @NonNull
  public final ImageView moreIcon;

  public WidgetStreamActivitiesViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout doneActivitiesList, @NonNull TextView moreActivitiesText,
      @NonNull View moreDivider, @NonNull ImageView moreIcon) {
    this.rootView = rootView;
    this.doneActivitiesList = doneActivitiesList;
    this.moreActivitiesText = moreActivitiesText;
    this.moreDivider = moreDivider;
    this.moreIcon = moreIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from one and is left
   * unattached.
   */
  @NonNull
  public static WidgetStreamActivitiesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStreamActivitiesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; the addView below attaches the root,
    // and only when asked.
    View root = inflater.inflate(R.layout.widget_stream_activities_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStreamActivitiesViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // A null lookup breaks out of this block, skipping the constructor call and going straight to
    // the throw below.
    missingId: {
      id = R.id.done_activities_list;
      LinearLayout doneActivitiesList = ViewBindings.findChildViewById(rootView, id);
      if (doneActivitiesList == null) {
        break missingId;
      }

      id = R.id.more_activities_text;
      TextView moreActivitiesText = ViewBindings.findChildViewById(rootView, id);
      if (moreActivitiesText == null) {
        break missingId;
      }

      id = R.id.more_divider;
      View moreDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreDivider == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type fails here
      // with a ClassCastException.
      return new WidgetStreamActivitiesViewBinding((LinearLayout) rootView, doneActivitiesList,
          moreActivitiesText, moreDivider, moreIcon);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
