/*
 * Gives typed references to the views of the fragment_intake_level layout: a Material Slider, a
 * title and description text, and two pointer spacer views. inflate builds the tree from the
 * layout and calls bind. bind finds each of the five ids in order and packs them with the
 * LinearLayout root. The first absent one causes a NullPointerException carrying its resource
 * name, so every listed view must exist in the layout.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_intake_level.xml.
 */
public final class FragmentIntakeLevelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView levelDescription;

  @NonNull
  public final Slider levelSlider;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final View pointerSpaceLeft;

  @NonNull
  public final View pointerSpaceRight;

  /**
   * levelDescription and levelTitle are both TextView, and the two spacers are both View, so the
   * compiler cannot catch swapped arguments. Callers must keep this exact order.
   */
  public FragmentIntakeLevelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView levelDescription, @NonNull Slider levelSlider, @NonNull TextView levelTitle,
      @NonNull View pointerSpaceLeft, @NonNull View pointerSpaceRight) {
    this.rootView = rootView;
    this.levelDescription = levelDescription;
    this.levelSlider = levelSlider;
    this.levelTitle = levelTitle;
    this.pointerSpaceLeft = pointerSpaceLeft;
    this.pointerSpaceRight = pointerSpaceRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntakeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntakeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent and is attached separately, so a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_intake_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntakeLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in alphabetical order of id. If both level_slider and level_title were
      // removed, only level_slider would be reported.
      id = R.id.level_description;
      TextView levelDescription = ViewBindings.findChildViewById(rootView, id);
      if (levelDescription == null) {
        break missingId;
      }

      id = R.id.level_slider;
      Slider levelSlider = ViewBindings.findChildViewById(rootView, id);
      if (levelSlider == null) {
        break missingId;
      }

      id = R.id.level_title;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.pointer_space_left;
      View pointerSpaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (pointerSpaceLeft == null) {
        break missingId;
      }

      id = R.id.pointer_space_right;
      View pointerSpaceRight = ViewBindings.findChildViewById(rootView, id);
      if (pointerSpaceRight == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or bind throws
      // ClassCastException.
      return new FragmentIntakeLevelBinding((LinearLayout) rootView, levelDescription, levelSlider,
          levelTitle, pointerSpaceLeft, pointerSpaceRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
