/*
 * Binds FindPwdActivity: it finds the required tv_find_pwd view, sends its debounced clicks to the
 * activity's onClick, and on unbind detaches that listener before the base binding clears its own
 * views. A second unbind throws, because target is nulled the first time.
 */
package com.branolia.qsmanager.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity_ViewBinding;

public class FindPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FindPwdActivity target;

  private View tvFindPwdView;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Binds against the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "method 'onClick'");
    tvFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvFindPwdView.setOnClickListener(null);
    tvFindPwdView = null;

    super.unbind();
  }
}
