/*
 * Finds the list and phone field views by id in the fragment's layout and assigns them to its
 * fields after the base binding. unbind clears them before calling the base unbind.
 */
package com.branolia.qsmanager.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseFragment_ViewBinding;
import com.branolia.widget.ClearEditText;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;

public class StaffFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StaffFragment target;

  @UiThread
  public StaffFragment_ViewBinding(StaffFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, naming
    // the field in its message.
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    target.tc_et_phone = Utils.findRequiredViewAsType(source, R.id.tc_et_phone, "field 'tc_et_phone'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    StaffFragment target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;
    target.tc_et_phone = null;

    super.unbind();
  }
}
