/*
 * Binds the slider layout: a FrameLayout root holding a sliding container, the sliding element and
 * an options container. inflate creates the tree and passes it to bind. bind finds the three
 * children in order and builds the binding only when all exist, otherwise it throws naming the
 * first id missing. The fields are final and set only in the private constructor.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_slider.xml, each looked up once by id when bound.
 */
public final class WidgetSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout slidingContainer;

  @NonNull
  public final View slidingElement;

  @NonNull
  public final LinearLayout optionsContainer;

  private WidgetSliderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout slidingContainer,
      @NonNull View slidingElement, @NonNull LinearLayout optionsContainer) {
    this.rootView = rootView;
    this.slidingContainer = slidingContainer;
    this.slidingElement = slidingElement;
    this.optionsContainer = optionsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: the root is returned detached and without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; with attachToParent true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.widget_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSliderBinding bind(@NonNull View rootView) {
    // Tracks the id under test; for example, if only options_container is missing, the first two
    // lookups succeed and the exception names options_container.
    int id;
    missingId: {
      id = R.id.sliding_container;
      LinearLayout slidingContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidingContainer == null) {
        break missingId;
      }

      id = R.id.sliding_element;
      View slidingElement = ViewBindings.findChildViewById(rootView, id);
      if (slidingElement == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new WidgetSliderBinding((FrameLayout) rootView, slidingContainer, slidingElement,
          optionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
