/*
 * Binds the view_holder_training_details_activity_list_item layout, whose ConstraintLayout root
 * holds nineteen named children. Among them are text and image views, plain views, a checkbox, two
 * FrameLayouts, an inner ConstraintLayout, and the app's StrengthSetCollectionView and
 * CardioDataCollectionView. inflate builds the tree and hands it to bind, which resolves each
 * child in a fixed order and stops at the first one it cannot find. The resulting holder exposes
 * every child as a final field that has passed a null check.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_holder_training_details_activity_list_item.xml, each looked up once by id when bound.
 */
public final class ViewHolderTrainingDetailsActivityListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the view it was given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * greenBackground, dragOverlay and bottomSpacing are typed as plain View, so bind accepts any
   * view class under their ids.
   */
  @NonNull
  public final View greenBackground;

  @NonNull
  public final ImageView sparkles;

  /**
   * A second ConstraintLayout, reached through its own id, R.id.container, rather than through
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView externalSourceImage;

  @NonNull
  public final ImageView rpeIcon;

  /**
   * noteIcon and noteText are separate required lookups, so removing either from the layout breaks
   * bind.
   */
  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView doneCheckmark;

  /**
   * dataContainer and actionContainer are FrameLayouts; bind requires both, even though the views
   * inside them are bound as separate fields.
   */
  @NonNull
  public final FrameLayout dataContainer;

  /**
   * strengthDataCollection and cardioDataCollection are both required, so the layout must contain
   * both views at once; bind fails on the first one missing.
   */
  @NonNull
  public final StrengthSetCollectionView strengthDataCollection;

  @NonNull
  public final CardioDataCollectionView cardioDataCollection;

  @NonNull
  public final FrameLayout actionContainer;

  /**
   * Uses the app's BrandAwareCheckBox type; a plain CheckBox under R.id.checkbox would fail the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final BrandAwareCheckBox checkbox;

  @NonNull
  public final ImageView dragHandler;

  @NonNull
  public final View dragOverlay;

  @NonNull
  public final View bottomSpacing;

  /**
   * Private; bind is its only caller, and it passes the nineteen views in the same order as the
   * fields are declared.
   */
  private ViewHolderTrainingDetailsActivityListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View greenBackground, @NonNull ImageView sparkles,
      @NonNull ConstraintLayout container, @NonNull ImageView thumbnail, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ImageView externalSourceImage,
      @NonNull ImageView rpeIcon, @NonNull ImageView noteIcon, @NonNull TextView noteText,
      @NonNull ImageView doneCheckmark, @NonNull FrameLayout dataContainer,
      @NonNull StrengthSetCollectionView strengthDataCollection,
      @NonNull CardioDataCollectionView cardioDataCollection, @NonNull FrameLayout actionContainer,
      @NonNull BrandAwareCheckBox checkbox, @NonNull ImageView dragHandler,
      @NonNull View dragOverlay, @NonNull View bottomSpacing) {
    this.rootView = rootView;
    this.greenBackground = greenBackground;
    this.sparkles = sparkles;
    this.container = container;
    this.thumbnail = thumbnail;
    this.title = title;
    this.subtitle = subtitle;
    this.externalSourceImage = externalSourceImage;
    this.rpeIcon = rpeIcon;
    this.noteIcon = noteIcon;
    this.noteText = noteText;
    this.doneCheckmark = doneCheckmark;
    this.dataContainer = dataContainer;
    this.strengthDataCollection = strengthDataCollection;
    this.cardioDataCollection = cardioDataCollection;
    this.actionContainer = actionContainer;
    this.checkbox = checkbox;
    this.dragHandler = dragHandler;
    this.dragOverlay = dragOverlay;
    this.bottomSpacing = bottomSpacing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderTrainingDetailsActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderTrainingDetailsActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens in the addView call, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_training_details_activity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderTrainingDetailsActivityListItemBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so its last value survives a break and names the failed
    // lookup.
    int id;
    missingId: {
      // Lookups go in field order, one id at a time. The first null ends the search, so a layout
      // missing both sparkles and checkbox reports only sparkles.
      id = R.id.green_background;
      View greenBackground = ViewBindings.findChildViewById(rootView, id);
      if (greenBackground == null) {
        break missingId;
      }

      id = R.id.sparkles;
      ImageView sparkles = ViewBindings.findChildViewById(rootView, id);
      if (sparkles == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.external_source_image;
      ImageView externalSourceImage = ViewBindings.findChildViewById(rootView, id);
      if (externalSourceImage == null) {
        break missingId;
      }

      id = R.id.rpe_icon;
      ImageView rpeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rpeIcon == null) {
        break missingId;
      }

      id = R.id.note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.done_checkmark;
      ImageView doneCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (doneCheckmark == null) {
        break missingId;
      }

      id = R.id.data_container;
      FrameLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      // Example: with strength_data_collection absent, id equals R.id.strength_data_collection at
      // the break. The cardio and later lookups are skipped, and the message names
      // strength_data_collection.
      id = R.id.strength_data_collection;
      StrengthSetCollectionView strengthDataCollection = ViewBindings.findChildViewById(rootView, id);
      if (strengthDataCollection == null) {
        break missingId;
      }

      id = R.id.cardio_data_collection;
      CardioDataCollectionView cardioDataCollection = ViewBindings.findChildViewById(rootView, id);
      if (cardioDataCollection == null) {
        break missingId;
      }

      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // Same check as the others; a missing checkbox leaves id at R.id.checkbox for the message.
      id = R.id.checkbox;
      BrandAwareCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.drag_handler;
      ImageView dragHandler = ViewBindings.findChildViewById(rootView, id);
      if (dragHandler == null) {
        break missingId;
      }

      id = R.id.drag_overlay;
      View dragOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dragOverlay == null) {
        break missingId;
      }

      id = R.id.bottom_spacing;
      View bottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacing == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ViewHolderTrainingDetailsActivityListItemBinding((ConstraintLayout) rootView,
          greenBackground, sparkles, container, thumbnail, title, subtitle, externalSourceImage,
          rpeIcon, noteIcon, noteText, doneCheckmark, dataContainer, strengthDataCollection,
          cardioDataCollection, actionContainer, checkbox, dragHandler, dragOverlay, bottomSpacing);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
