/*
 * Binds the view_holder_training_details_linked_list_item layout: a LinearLayout root with seven
 * children found by id. They are a header ConstraintLayout, two LinearLayout containers, a
 * BrandAwareCheckBox, a drag handle image, an overlay view and a nested RecyclerView. inflate
 * produces the tree and bind resolves the children in declared order. It returns a holder of
 * final, null-checked fields or throws NullPointerException with the name of the first missing id.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_holder_training_details_linked_list_item.xml, each looked up once by id when bound.
 */
public final class ViewHolderTrainingDetailsLinkedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout here, whereas the activity list item binding types its actionContainer as a
   * FrameLayout; the two fields are not interchangeable.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayout linkedActivitiesContainer;

  @NonNull
  public final BrandAwareCheckBox linkedActivitiesCheckbox;

  @NonNull
  public final ImageView linkedActivitiesDragHandler;

  /**
   * Plain View type, so any view class under this id is accepted.
   */
  @NonNull
  public final View linkedActivitiesActionModeOverlay;

  /**
   * The only RecyclerView in this binding; bind only finds it, and no adapter or layout manager is
   * set here.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Private; bind passes the seven checked children plus the cast root.
   */
  private ViewHolderTrainingDetailsLinkedListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull ConstraintLayout header, @NonNull LinearLayout linkedActivitiesContainer,
      @NonNull BrandAwareCheckBox linkedActivitiesCheckbox,
      @NonNull ImageView linkedActivitiesDragHandler,
      @NonNull View linkedActivitiesActionModeOverlay, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.header = header;
    this.linkedActivitiesContainer = linkedActivitiesContainer;
    this.linkedActivitiesCheckbox = linkedActivitiesCheckbox;
    this.linkedActivitiesDragHandler = linkedActivitiesDragHandler;
    this.linkedActivitiesActionModeOverlay = linkedActivitiesActionModeOverlay;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderTrainingDetailsLinkedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderTrainingDetailsLinkedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params while attach stays false. addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_training_details_linked_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderTrainingDetailsLinkedListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup; every step sets id before searching, so after a break id names the view that
      // was absent.
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linked_activities_container;
      LinearLayout linkedActivitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkedActivitiesContainer == null) {
        break missingId;
      }

      id = R.id.linked_activities_checkbox;
      BrandAwareCheckBox linkedActivitiesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (linkedActivitiesCheckbox == null) {
        break missingId;
      }

      id = R.id.linked_activities_drag_handler;
      ImageView linkedActivitiesDragHandler = ViewBindings.findChildViewById(rootView, id);
      if (linkedActivitiesDragHandler == null) {
        break missingId;
      }

      id = R.id.linked_activities_action_mode_overlay;
      View linkedActivitiesActionModeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (linkedActivitiesActionModeOverlay == null) {
        break missingId;
      }

      // Last lookup; if list is absent, all six earlier views were found and the message names
      // list.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new ViewHolderTrainingDetailsLinkedListItemBinding((LinearLayout) rootView, actionContainer, header,
          linkedActivitiesContainer, linkedActivitiesCheckbox, linkedActivitiesDragHandler,
          linkedActivitiesActionModeOverlay, list);
    }
    // Reached only through a break; turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
