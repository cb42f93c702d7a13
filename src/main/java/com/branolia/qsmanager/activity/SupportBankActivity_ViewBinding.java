/*
 * Binds SupportBankActivity's list field to the pull_to_refresh view and sets it to null on
 * unbind, leaving the rest to BaseActivity_ViewBinding.
 */
package com.branolia.qsmanager.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity_ViewBinding;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;

public class SupportBankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SupportBankActivity target;

  @UiThread
  public SupportBankActivity_ViewBinding(SupportBankActivity target) {
    // Uses the activity window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportBankActivity_ViewBinding(SupportBankActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    SupportBankActivity target = this.target;
    // Calling unbind again after the target has been cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;

    super.unbind();
  }
}
