/*
 * Binds the Fitzone selection content under a FrameLayout root. The layout holds a select-zone
 * state with the zone list, a divider and positive and negative buttons. It also holds a promotion
 * view, an error view and a loader. inflate creates the tree and passes it to bind. bind resolves
 * all eight children in a fixed order and builds the binding only when each one exists. All eight
 * are bound together whichever of them is on screen, so showing or hiding them is left to the code
 * holding the binding.
 */
package velrato.android.features.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.features.heartrate.presentation.widget.fitzone.promotion.FitzonePromotionView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of fitzone_selection_content.xml, each looked up once by id when bound.
 */
public final class FitzoneSelectionContentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout, and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout selectZoneState;

  /**
   * A RecyclerView found by id; setting its adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView zoneList;

  @NonNull
  public final View selectZoneListDivider;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  /**
   * Custom view types are matched by the lookup's type. A view under that id of another class
   * throws ClassCastException at assignment instead of being reported as missing.
   */
  @NonNull
  public final FitzonePromotionView promotionState;

  @NonNull
  public final NoContentView errorView;

  @NonNull
  public final ProgressBar loader;

  private FitzoneSelectionContentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout selectZoneState, @NonNull RecyclerView zoneList,
      @NonNull View selectZoneListDivider, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull FitzonePromotionView promotionState,
      @NonNull NoContentView errorView, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.selectZoneState = selectZoneState;
    this.zoneList = zoneList;
    this.selectZoneListDivider = selectZoneListDivider;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.promotionState = promotionState;
    this.errorView = errorView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitzoneSelectionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitzoneSelectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params for the parent. Attaching, when
    // asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fitzone_selection_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitzoneSelectionContentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that a break leaves it on the failing view.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first failure ends the search. For example, with both
      // error_view and loader absent, the exception names error_view, since loader is checked
      // last.
      id = R.id.select_zone_state;
      LinearLayout selectZoneState = ViewBindings.findChildViewById(rootView, id);
      if (selectZoneState == null) {
        break missingId;
      }

      id = R.id.zone_list;
      RecyclerView zoneList = ViewBindings.findChildViewById(rootView, id);
      if (zoneList == null) {
        break missingId;
      }

      id = R.id.select_zone_list_divider;
      View selectZoneListDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectZoneListDivider == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.promotion_state;
      FitzonePromotionView promotionState = ViewBindings.findChildViewById(rootView, id);
      if (promotionState == null) {
        break missingId;
      }

      id = R.id.error_view;
      NoContentView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // All eight children were found; the cast to FrameLayout then requires the layout's top
      // element to be that type.
      return new FitzoneSelectionContentBinding((FrameLayout) rootView, selectZoneState, zoneList,
          selectZoneListDivider, positiveButton, negativeButton, promotionState, errorView, loader);
    }
    // Turns the failing id into its full resource name so the message points at the exact layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
