/*
 * Binds the device measurement list layout. Its views include a scale image and name, weight value
 * and unit, a BMI value, a measurement list, a save view, a scroll view and a toolbar, all under a
 * LinearLayout root. inflate creates the tree from R.layout.activity_device_measurement_list and
 * forwards its root to bind. bind looks up nine ids in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, and otherwise passes all nine views to
 * the constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_device_measurement_list.xml.
 */
public final class ActivityDeviceMeasurementListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bmiValue;

  @NonNull
  public final RecyclerView deviceMeasurementList;

  /**
   * Declared as plain View, so the save element may be any view class; bind checks only that the
   * id exists.
   */
  @NonNull
  public final View deviceMeasurementSave;

  @NonNull
  public final ImageView scaleImage;

  @NonNull
  public final TextView scaleName;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView weightUnit;

  @NonNull
  public final TextView weightValue;

  /**
   * Assigns arguments to fields one to one. Four parameters are TextViews (bmiValue, scaleName,
   * weightUnit and weightValue), so swapping any two of them compiles but shows values in the
   * wrong places. The argument order in bind must therefore match this parameter list.
   */
  public ActivityDeviceMeasurementListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bmiValue, @NonNull RecyclerView deviceMeasurementList,
      @NonNull View deviceMeasurementSave, @NonNull ImageView scaleImage,
      @NonNull TextView scaleName, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView weightUnit, @NonNull TextView weightValue) {
    this.rootView = rootView;
    this.bmiValue = bmiValue;
    this.deviceMeasurementList = deviceMeasurementList;
    this.deviceMeasurementSave = deviceMeasurementSave;
    this.scaleImage = scaleImage;
    this.scaleName = scaleName;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.weightUnit = weightUnit;
    this.weightValue = weightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMeasurementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMeasurementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Attaching is left off so that the layout's
    // own root is returned and bound.
    View root = inflater.inflate(R.layout.activity_device_measurement_list, parent, false);
    // attachToParent set to true with a null parent throws at addView, so the two arguments must
    // be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMeasurementListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. Example: if scale_name is absent, bmi_value through
    // scale_image are found first, id becomes R.id.scale_name, the lookup returns null and the
    // break carries that id to the message.
    missingId: {
      id = R.id.bmi_value;
      TextView bmiValue = ViewBindings.findChildViewById(rootView, id);
      if (bmiValue == null) {
        break missingId;
      }

      id = R.id.device_measurement_list;
      RecyclerView deviceMeasurementList = ViewBindings.findChildViewById(rootView, id);
      if (deviceMeasurementList == null) {
        break missingId;
      }

      id = R.id.device_measurement_save;
      View deviceMeasurementSave = ViewBindings.findChildViewById(rootView, id);
      if (deviceMeasurementSave == null) {
        break missingId;
      }

      id = R.id.scale_image;
      ImageView scaleImage = ViewBindings.findChildViewById(rootView, id);
      if (scaleImage == null) {
        break missingId;
      }

      id = R.id.scale_name;
      TextView scaleName = ViewBindings.findChildViewById(rootView, id);
      if (scaleName == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weight_unit;
      TextView weightUnit = ViewBindings.findChildViewById(rootView, id);
      if (weightUnit == null) {
        break missingId;
      }

      id = R.id.weight_value;
      TextView weightValue = ViewBindings.findChildViewById(rootView, id);
      if (weightValue == null) {
        break missingId;
      }

      // Only reached when all nine views were found; the root is cast to LinearLayout here.
      return new ActivityDeviceMeasurementListBinding((LinearLayout) rootView, bmiValue,
          deviceMeasurementList, deviceMeasurementSave, scaleImage, scaleName, scrollView, toolbar,
          weightUnit, weightValue);
    }
    // getResourceName turns the missing id into its full name, and the exception below ends bind
    // without returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
