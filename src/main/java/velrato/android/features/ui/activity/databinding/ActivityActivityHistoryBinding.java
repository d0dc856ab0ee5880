/*
 * Gives typed access to the history screen's toolbar, its top section, the dropdown with its value
 * text, and a horizontal and a vertical list. Inflate creates the view tree and passes its root to
 * bind. Bind resolves six ids in order and either returns a filled instance or stops at the first
 * absent view with an exception.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_activity_history.xml, each looked up once by id when bound.
 */
public final class ActivityActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topPart;

  @NonNull
  public final LinearLayout dropdown;

  @NonNull
  public final TextView dropdownValue;

  @NonNull
  public final RecyclerView activityHistoryHorizontalList;

  @NonNull
  public final RecyclerView activityHistoryVerticalList;

  private ActivityActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout topPart, @NonNull LinearLayout dropdown,
      @NonNull TextView dropdownValue, @NonNull RecyclerView activityHistoryHorizontalList,
      @NonNull RecyclerView activityHistoryVerticalList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topPart = topPart;
    this.dropdown = dropdown;
    this.dropdownValue = dropdownValue;
    this.activityHistoryHorizontalList = activityHistoryHorizontalList;
    this.activityHistoryVerticalList = activityHistoryVerticalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container layout params are applied, so the
    // caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the returned view the layout's
    // root, since inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, which skips the constructor and leaves id set
    // to the view that was missing.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_part;
      LinearLayout topPart = ViewBindings.findChildViewById(rootView, id);
      if (topPart == null) {
        break missingId;
      }

      id = R.id.dropdown;
      LinearLayout dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      // If the dropdown is found but its value text is not, the error names dropdown_value,
      // because id was reassigned just before this lookup.
      id = R.id.dropdown_value;
      TextView dropdownValue = ViewBindings.findChildViewById(rootView, id);
      if (dropdownValue == null) {
        break missingId;
      }

      id = R.id.activity_history_horizontal_list;
      RecyclerView activityHistoryHorizontalList = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryHorizontalList == null) {
        break missingId;
      }

      id = R.id.activity_history_vertical_list;
      RecyclerView activityHistoryVerticalList = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryVerticalList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must itself be a LinearLayout for the
      // binding to be built.
      return new ActivityActivityHistoryBinding((LinearLayout) rootView, toolbar, topPart, dropdown,
          dropdownValue, activityHistoryHorizontalList, activityHistoryVerticalList);
    }
    // getResourceName turns the int id back into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
