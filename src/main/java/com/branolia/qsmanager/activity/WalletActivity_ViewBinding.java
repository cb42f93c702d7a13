/*
 * Binds the PullToRefreshListView with id pull_to_refresh into WalletActivity.pull_to_refresh,
 * failing at bind time if the layout lacks it or it has another type. unbind nulls the field
 * before the base binding unbinds, and no listeners are attached here.
 */
package com.branolia.qsmanager.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity_ViewBinding;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;

public class WalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;

    super.unbind();
  }
}
