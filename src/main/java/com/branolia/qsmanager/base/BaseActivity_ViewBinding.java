/*
 * Binds the views of a BaseActivity's layout to its fields and later clears them again. The
 * constructor looks up each view by resource id under a source view, which is the window's decor
 * view by default, and stores it in the target's fields. It attaches debounced click listeners to
 * title_left and bt_reload, and both forward to target.onBaseClick. unbind may run only once after
 * construction: it nulls the target fields and detaches the two listeners, and a second call
 * throws IllegalStateException.
 */
package com.branolia.qsmanager.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolia.qsmanager.R;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a repeated unbind is
   * detected.
   */
  private BaseActivity target;

  /**
   * Kept only so unbind can remove the click listener placed on title_left.
   */
  private View titleLeftView;

  private View btReloadView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The decor view is the search root, so any view in the whole activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain every one of these ids.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.status_bar_base = Utils.findRequiredView(source, R.id.status_bar_base, "field 'status_bar_base'");
    View view;
    // title_left needs both a field and a listener, so the raw view is fetched once and then cast
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onBaseClick'");
    target.title_left = Utils.castView(view, R.id.title_left, "field 'title_left'", TextView.class);
    titleLeftView = view;
    // The debouncing listener ignores repeated clicks arriving in quick succession, so rapid taps
    // reach onBaseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaseClick(p0);
      }
    });
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.tv_fail_des = Utils.findRequiredViewAsType(source, R.id.tv_fail_des, "field 'tv_fail_des'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_fail_loading = Utils.findRequiredViewAsType(source, R.id.rl_fail_loading, "field 'rl_fail_loading'", RelativeLayout.class);
    target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'll_fail'", LinearLayout.class);
    // bt_reload follows the same fetch, cast, remember and listen sequence as title_left, and it
    // shares the same click handler.
    view = Utils.findRequiredView(source, R.id.bt_reload, "field 'bt_reload' and method 'onBaseClick'");
    target.bt_reload = Utils.castView(view, R.id.bt_reload, "field 'bt_reload'", Button.class);
    btReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaseClick(p0);
      }
    });
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.iv_left = null;
    target.status_bar_base = null;
    target.title_left = null;
    target.title_middle = null;
    target.title_right = null;
    target.tv_fail_des = null;
    target.rl_title = null;
    target.rl_fail_loading = null;
    target.ll_fail = null;
    target.bt_reload = null;
    target.fl_content = null;

    // The anonymous listeners capture target, so removing them drops the last references this
    // binding holds to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    btReloadView.setOnClickListener(null);
    btReloadView = null;
  }
}
