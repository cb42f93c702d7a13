/*
 * Connects BindBankActivity's annotated fields to views under the given layout root. Taps on the
 * next button go to onClicks through a debouncing listener. The one-argument constructor uses the
 * window's decor view as that root. unbind undoes the work once: it clears the fields and the
 * listener, then the base bindings, and a second call throws.
 */
package com.branolia.qsmanager.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity_ViewBinding;
import com.branolia.widget.ClearEditText;

public class BindBankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindBankActivity target;

  private View tcNextView;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tc_tv_name = Utils.findRequiredViewAsType(source, R.id.tc_tv_name, "field 'tc_tv_name'", TextView.class);
    View view;
    // Kept in tcNextView so unbind can still detach the listener after the activity's fields are
    // cleared.
    view = Utils.findRequiredView(source, R.id.tc_next, "field 'tc_next' and method 'onClicks'");
    target.tc_next = Utils.castView(view, R.id.tc_next, "field 'tc_next'", TextView.class);
    tcNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tc_et_idcard = Utils.findRequiredViewAsType(source, R.id.tc_et_idcard, "field 'tc_et_idcard'", ClearEditText.class);
    target.tc_et_banknum = Utils.findRequiredViewAsType(source, R.id.tc_et_banknum, "field 'tc_et_banknum'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    BindBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.tc_tv_name = null;
    target.tc_next = null;
    target.tc_et_idcard = null;
    target.tc_et_banknum = null;

    tcNextView.setOnClickListener(null);
    tcNextView = null;

    super.unbind();
  }
}
