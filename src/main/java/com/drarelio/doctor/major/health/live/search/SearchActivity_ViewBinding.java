/*
 * Finds the SearchActivity views by id, stores them in the activity's fields and sends debounced
 * taps on the search label to onViewClicked; unbind clears the fields and the listener again.
 */
package com.drarelio.doctor.major.health.live.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View tvSearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.edSearch = null;

    // The anonymous listener holds the activity, so it is removed along with the view reference.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
