/*
 * Binds the views of the tracker detail layout: a toolbar, two FrameLayouts named timeFrameHolder
 * and fabContainer, a Spinner, a RecyclerView and an empty-content view. Both inflate overloads
 * build the tree and hand its root to bind. bind finds the six required children by id, in a fixed
 * order, and throws naming the first id that is absent. The private root is returned by getRoot as
 * a LinearLayout.
 */
package velrato.androd.features.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_progress_tracker_detail.xml, each looked up once by id when bound.
 */
public final class ActivityProgressTrackerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound as a plain FrameLayout; the binding exposes none of its children.
   */
  @NonNull
  public final FrameLayout timeFrameHolder;

  @NonNull
  public final Spinner contentTypeSelector;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final FrameLayout fabContainer;

  private ActivityProgressTrackerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull FrameLayout timeFrameHolder,
      @NonNull Spinner contentTypeSelector, @NonNull RecyclerView list,
      @NonNull NoContentView noContentView, @NonNull FrameLayout fabContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.timeFrameHolder = timeFrameHolder;
    this.contentTypeSelector = contentTypeSelector;
    this.list = list;
    this.noContentView = noContentView;
    this.fabContainer = fabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgressTrackerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressTrackerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning this layout's root instead of the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_progress_tracker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressTrackerDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.time_frame_holder;
      FrameLayout timeFrameHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameHolder == null) {
        break missingId;
      }

      id = R.id.content_type_selector;
      Spinner contentTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeSelector == null) {
        break missingId;
      }

      // The search covers only the views below rootView, so views with the same id outside this
      // tree do not count; within it, the first match is taken.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.fab_container;
      FrameLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityProgressTrackerDetailBinding((LinearLayout) rootView, toolbar,
          timeFrameHolder, contentTypeSelector, list, noContentView, fabContainer);
    }
    // Example: if list is absent, the first three lookups pass, id is R.id.list, and the exception
    // names it; no_content_view and fab_container are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
