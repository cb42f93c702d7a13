/*
 * Binds the shared fragment layout's views into a BaseFragment's fields and clears them again. The
 * constructor finds each required id under source, stores the views, and routes clicks on
 * bt_reload_fm through a debounced listener to target.onBaseClick. unbind is the cleanup step
 * BaseFragment triggers from onDestroy through its stored Unbinder.
 */
package com.branolia.qsmanager.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolia.qsmanager.R;

public class BaseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  private BaseFragment target;

  /**
   * Kept only so unbind can detach the reload click listener.
   */
  private View btReloadView;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, so the shared fragment layout must define
    // every one of these ids.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_fm, "field 'loading'", ProgressBar.class);
    target.tv_fail_des = Utils.findRequiredViewAsType(source, R.id.tv_fail_des_fm, "field 'tv_fail_des'", TextView.class);
    target.rl_fail_loading = Utils.findRequiredViewAsType(source, R.id.rl_fail_loading_fm, "field 'rl_fail_loading'", RelativeLayout.class);
    target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_fail_fm, "field 'll_fail'", LinearLayout.class);
    View view;
    // The reload view is fetched once, cast for the field and kept for unbinding, so one lookup
    // serves all three uses.
    view = Utils.findRequiredView(source, R.id.bt_reload_fm, "field 'bt_reload' and method 'onBaseClick'");
    target.bt_reload = Utils.castView(view, R.id.bt_reload_fm, "field 'bt_reload'", Button.class);
    btReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaseClick(p0);
      }
    });
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content_fm, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tv_fail_des = null;
    target.rl_fail_loading = null;
    target.ll_fail = null;
    target.bt_reload = null;
    target.fl_content = null;

    // The listener captures target, so removing it releases the fragment from the button.
    btReloadView.setOnClickListener(null);
    btReloadView = null;
  }
}
