/*
 * Connects LeftMenuFragment's annotated fields and its click handler to views in the fragment's
 * root view, then undoes all of it in unbind. The constructor runs the base binding first, and
 * unbind clears this class's bindings before calling the base unbind.
 */
package com.branolia.qsmanager.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseFragment_ViewBinding;

public class LeftMenuFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, and unbind uses that null to detect a second call.
   */
  private LeftMenuFragment target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View tcLogoutView;

  @UiThread
  public LeftMenuFragment_ViewBinding(final LeftMenuFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view is missing or has the wrong type, so a layout change shows up at bind time.
    target.rc_lv = Utils.findRequiredViewAsType(source, R.id.rc_lv, "field 'rc_lv'", RecyclerView.class);
    target.tc_tv_nick = Utils.findRequiredViewAsType(source, R.id.tc_tv_nick, "field 'tc_tv_nick'", TextView.class);
    target.tc_tv_position = Utils.findRequiredViewAsType(source, R.id.tc_tv_position, "field 'tc_tv_position'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tc_logout, "method 'onClick'");
    tcLogoutView = view;
    // The Butterknife debouncing listener drops a click that comes right after an accepted one, so
    // a quick double tap triggers logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeftMenuFragment target = this.target;
    // A second unbind fails loudly instead of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_lv = null;
    target.tc_tv_nick = null;
    target.tc_tv_position = null;

    // Removing the listener stops the view from holding a reference to the fragment after unbind.
    tcLogoutView.setOnClickListener(null);
    tcLogoutView = null;

    super.unbind();
  }
}
