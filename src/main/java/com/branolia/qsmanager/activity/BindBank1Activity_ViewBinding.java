/*
 * Wires BindBank1Activity to its layout: the constructor puts two required TextViews into the
 * activity's fields and sends clicks on tv_support_bank and tc_complete to the one onClicks
 * method, and unbind undoes each step. The one-argument constructor binds against the window's
 * decor view, so the content view must already be set. The clickable views are kept in fields only
 * so unbind can detach their listeners.
 */
package com.branolia.qsmanager.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity_ViewBinding;

public class BindBank1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private BindBank1Activity target;

  private View tvSupportBankView;

  private View tcCompleteView;

  @UiThread
  public BindBank1Activity_ViewBinding(BindBank1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBank1Activity_ViewBinding(final BindBank1Activity target, View source) {
    super(target, source);

    this.target = target;

    target.tc_tv_bank_name_1 = Utils.findRequiredViewAsType(source, R.id.tc_tv_bank_name_1, "field 'tc_tv_bank_name_1'", TextView.class);
    target.tc_tv_banknum_1 = Utils.findRequiredViewAsType(source, R.id.tc_tv_banknum_1, "field 'tc_tv_banknum_1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_support_bank, "method 'onClicks'");
    tvSupportBankView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has run once after the
    // first, so a quick double tap on complete calls onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_complete, "method 'onClicks'");
    tcCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindBank1Activity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tc_tv_bank_name_1 = null;
    target.tc_tv_banknum_1 = null;

    tvSupportBankView.setOnClickListener(null);
    tvSupportBankView = null;
    tcCompleteView.setOnClickListener(null);
    tcCompleteView = null;

    super.unbind();
  }
}
