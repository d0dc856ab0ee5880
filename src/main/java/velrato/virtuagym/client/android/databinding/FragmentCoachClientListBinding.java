/*
 * Binds the coach client list layout and exposes a LinearLayout root plus eleven children: a
 * toolbar, a search bar, a recycler list, a pull-to-refresh layout, an empty-state view, two view
 * stubs, a floating action menu with two add buttons, and an extended floating action button.
 * Inflate builds the tree detached, can add it to a parent, and then calls bind. Bind looks up the
 * eleven children in a fixed order and either returns a binding holding all of them or throws
 * naming the first one it could not find. Both floating button styles must exist in the layout
 * together; the binding itself changes no visibility.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_coach_client_list.xml.
 */
public final class FragmentCoachClientListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView coachClientList;

  @NonNull
  public final FloatingActionMenu fabCollapsed;

  @NonNull
  public final ExtendedFloatingActionButton fabExtended;

  @NonNull
  public final FloatingActionButton fabItemAdd;

  @NonNull
  public final FloatingActionButton fabItemAddFromContacts;

  @NonNull
  public final NoContentView noContent;

  /**
   * A ViewStub removes itself from the hierarchy when inflated and can be inflated only once.
   * After that, this field still points at the detached stub, so the inflated content must be
   * taken from the view that inflate() returns.
   */
  @NonNull
  public final ViewStub noticeStub;

  @NonNull
  public final FixedSearchBar searchBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Another stub placeholder, with the same rule: use the view returned by inflate() for the
   * inflated content, not this field.
   */
  @NonNull
  public final ViewStub upgradeButtonStub;

  public FragmentCoachClientListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView coachClientList, @NonNull FloatingActionMenu fabCollapsed,
      @NonNull ExtendedFloatingActionButton fabExtended, @NonNull FloatingActionButton fabItemAdd,
      @NonNull FloatingActionButton fabItemAddFromContacts, @NonNull NoContentView noContent,
      @NonNull ViewStub noticeStub, @NonNull FixedSearchBar searchBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull ViewStub upgradeButtonStub) {
    this.rootView = rootView;
    this.coachClientList = coachClientList;
    this.fabCollapsed = fabCollapsed;
    this.fabExtended = fabExtended;
    this.fabItemAdd = fabItemAdd;
    this.fabItemAddFromContacts = fabItemAddFromContacts;
    this.noContent = noContent;
    this.noticeStub = noticeStub;
    this.searchBar = searchBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.upgradeButtonStub = upgradeButtonStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachClientListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. false keeps the layout's own root as the return
    // value, which bind needs, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_coach_client_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachClientListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if both the search bar
    // and the toolbar are missing, the exception names search_bar, because search_bar is looked up
    // first.
    missingId: {
      id = R.id.coach_client_list;
      RecyclerView coachClientList = ViewBindings.findChildViewById(rootView, id);
      if (coachClientList == null) {
        break missingId;
      }

      id = R.id.fab_collapsed;
      FloatingActionMenu fabCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (fabCollapsed == null) {
        break missingId;
      }

      id = R.id.fab_extended;
      ExtendedFloatingActionButton fabExtended = ViewBindings.findChildViewById(rootView, id);
      if (fabExtended == null) {
        break missingId;
      }

      id = R.id.fab_item_add;
      FloatingActionButton fabItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabItemAdd == null) {
        break missingId;
      }

      id = R.id.fab_item_add_from_contacts;
      FloatingActionButton fabItemAddFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (fabItemAddFromContacts == null) {
        break missingId;
      }

      id = R.id.no_content;
      NoContentView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.notice_stub;
      ViewStub noticeStub = ViewBindings.findChildViewById(rootView, id);
      if (noticeStub == null) {
        break missingId;
      }

      id = R.id.search_bar;
      FixedSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upgrade_button_stub;
      ViewStub upgradeButtonStub = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButtonStub == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here rather than the missing-view exception.
      return new FragmentCoachClientListBinding((LinearLayout) rootView, coachClientList,
          fabCollapsed, fabExtended, fabItemAdd, fabItemAddFromContacts, noContent, noticeStub,
          searchBar, swipeRefresh, toolbar, upgradeButtonStub);
    }
    // id holds the last id tried, which is the one whose lookup returned null, so the message
    // names that view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
