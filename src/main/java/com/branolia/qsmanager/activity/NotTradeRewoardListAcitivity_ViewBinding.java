/*
 * Binds the activity's list and withdrawal-button fields to views in its layout and clears them
 * again on unbind, on top of the bindings the base class handles.
 */
package com.branolia.qsmanager.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity_ViewBinding;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;

public class NotTradeRewoardListAcitivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotTradeRewoardListAcitivity target;

  @UiThread
  public NotTradeRewoardListAcitivity_ViewBinding(NotTradeRewoardListAcitivity target) {
    // Without an explicit view, lookups run against the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotTradeRewoardListAcitivity_ViewBinding(NotTradeRewoardListAcitivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType looks up the id, casts the view to the given class, and uses the
    // description string in its error if the view is missing.
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    target.bt_tixian = Utils.findRequiredViewAsType(source, R.id.bt_tixian, "field 'bt_tixian'", Button.class);
  }

  @Override
  public void unbind() {
    NotTradeRewoardListAcitivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;
    target.bt_tixian = null;

    super.unbind();
  }
}
