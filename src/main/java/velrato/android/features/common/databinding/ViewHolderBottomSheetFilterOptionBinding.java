/*
 * Binds the view_holder_bottom_sheet_filter_option layout to a typed holder of a LinearLayout root
 * and five children: two ImageViews, a TextView, a RadioButton and a CheckBox. The inflate
 * overloads inflate the layout and call bind, and bind also works on a view that is already
 * inflated. bind requires all five ids to be present and stops at the first one it does not find
 * with a NullPointerException.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_holder_bottom_sheet_filter_option.xml, each looked up once by id when bound.
 */
public final class ViewHolderBottomSheetFilterOptionBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * radioButton and checkbox are both required; binding sets no visibility, so the layout must
   * contain both whichever one a row uses.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView checkMark;

  private ViewHolderBottomSheetFilterOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView title, @NonNull RadioButton radioButton,
      @NonNull CheckBox checkbox, @NonNull ImageView checkMark) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.radioButton = radioButton;
    this.checkbox = checkbox;
    this.checkMark = checkMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent layout params.
   */
  @NonNull
  public static ViewHolderBottomSheetFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderBottomSheetFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params to the root.
    View root = inflater.inflate(R.layout.view_holder_bottom_sheet_filter_option, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the constructor call throws ClassCastException.
   */
  @NonNull
  public static ViewHolderBottomSheetFilterOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in field order; e.g. if both image and checkbox are absent, the message names
      // image only.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.radio_button;
      // The lookup result is cast to RadioButton on assignment, so another view type under
      // radio_button throws ClassCastException.
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      // Reached only after all five lookups passed.
      return new ViewHolderBottomSheetFilterOptionBinding((LinearLayout) rootView, image, title,
          radioButton, checkbox, checkMark);
    }
    // The resource name of the id that broke out of the block becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
