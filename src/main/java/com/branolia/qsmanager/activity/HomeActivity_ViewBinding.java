/*
 * Binds HomeActivity's drawer layout, the left FrameLayout, the status_bar view and the middle
 * title TextView into the activity's fields, and sends debounced clicks on iv_home_left to
 * onClick. unbind nulls those four fields and detaches the listener, then calls the base unbind.
 * After that the fields are null, so code must not touch them once the activity is unbound.
 */
package com.branolia.qsmanager.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity_ViewBinding;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  private View ivHomeLeftView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'left'", FrameLayout.class);
    // Bound as a plain View with no type check, unlike the three fields around it.
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.title_home_middle = Utils.findRequiredViewAsType(source, R.id.title_home_middle, "field 'title_home_middle'", TextView.class);
    View view;
    // If the id is absent from the layout, findRequiredView throws and names the method in its
    // message, so the failure shows at binding time rather than on a click.
    view = Utils.findRequiredView(source, R.id.iv_home_left, "method 'onClick'");
    ivHomeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.left = null;
    target.status_bar = null;
    target.title_home_middle = null;

    ivHomeLeftView.setOnClickListener(null);
    ivHomeLeftView = null;

    super.unbind();
  }
}
