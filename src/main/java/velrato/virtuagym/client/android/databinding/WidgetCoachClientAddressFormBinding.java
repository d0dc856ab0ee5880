/*
 * Holds typed references to an address form's views: four text fields, each with the
 * TextInputLayout wrapping it, and a country Spinner, all under a LinearLayout root. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each child by ID in a fixed
 * order and constructs the binding only if every lookup succeeds; otherwise it throws, naming the
 * first ID it could not find. Fields are final and set once, so callers read views straight from
 * them.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_coach_client_address_form.xml.
 */
public final class WidgetCoachClientAddressFormBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts the root to LinearLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final Spinner countries;

  @NonNull
  public final TextView streetExtra;

  @NonNull
  public final TextInputLayout streetExtraLayout;

  @NonNull
  public final TextView streetName;

  @NonNull
  public final TextInputLayout streetNameLayout;

  @NonNull
  public final TextView zipcode;

  @NonNull
  public final TextInputLayout zipcodeLayout;

  public WidgetCoachClientAddressFormBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull TextInputLayout cityLayout, @NonNull Spinner countries,
      @NonNull TextView streetExtra, @NonNull TextInputLayout streetExtraLayout,
      @NonNull TextView streetName, @NonNull TextInputLayout streetNameLayout,
      @NonNull TextView zipcode, @NonNull TextInputLayout zipcodeLayout) {
    this.rootView = rootView;
    this.city = city;
    this.cityLayout = cityLayout;
    this.countries = countries;
    this.streetExtra = streetExtra;
    this.streetExtraLayout = streetExtraLayout;
    this.streetName = streetName;
    this.streetNameLayout = streetNameLayout;
    this.zipcode = zipcode;
    this.zipcodeLayout = zipcodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoachClientAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoachClientAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams that fit it, while false keeps the root
    // as the return value for bind. Attaching is done by hand afterwards, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_coach_client_address_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoachClientAddressFormBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break the error path reports exactly the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.city;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // if rootView is not a ViewGroup.
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_layout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.countries;
      Spinner countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      id = R.id.street_extra;
      TextView streetExtra = ViewBindings.findChildViewById(rootView, id);
      if (streetExtra == null) {
        break missingId;
      }

      id = R.id.street_extra_layout;
      TextInputLayout streetExtraLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetExtraLayout == null) {
        break missingId;
      }

      id = R.id.street_name;
      TextView streetName = ViewBindings.findChildViewById(rootView, id);
      if (streetName == null) {
        break missingId;
      }

      id = R.id.street_name_layout;
      TextInputLayout streetNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetNameLayout == null) {
        break missingId;
      }

      id = R.id.zipcode;
      TextView zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      id = R.id.zipcode_layout;
      TextInputLayout zipcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeLayout == null) {
        break missingId;
      }

      return new WidgetCoachClientAddressFormBinding((LinearLayout) rootView, city, cityLayout,
          countries, streetExtra, streetExtraLayout, streetName, streetNameLayout, zipcode,
          zipcodeLayout);
    }
    // For example, if street_name_layout is absent, the five earlier lookups pass and id still
    // holds R.id.street_name_layout. The message then ends with that resource's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
