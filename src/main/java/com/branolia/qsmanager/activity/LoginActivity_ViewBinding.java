/*
 * Binds LoginActivity. The phone and password ClearEditText fields and the login button go into
 * the activity's fields. Clicks on tv_find_pwd and iv_phone both go to one onClick, which has to
 * tell them apart by the view, and check changes on tc_cb_pwd go to onCheckedChanged. unbind
 * reverses each step, then runs the base unbind, and it throws if run twice.
 */
package com.branolia.qsmanager.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity_ViewBinding;
import com.branolia.widget.ClearEditText;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View tvFindPwdView;

  private View ivPhoneView;

  private View tcCbPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tc_et_phone = Utils.findRequiredViewAsType(source, R.id.tc_et_phone, "field 'tc_et_phone'", ClearEditText.class);
    target.tc_et_pwd = Utils.findRequiredViewAsType(source, R.id.tc_et_pwd, "field 'tc_et_pwd'", ClearEditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "method 'onClick'");
    tvFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tc_cb_pwd must be a CompoundButton in the layout. It is found as a plain View and cast when
    // the listener is set, so a view of another type throws ClassCastException here.
    view = Utils.findRequiredView(source, R.id.tc_cb_pwd, "method 'onCheckedChanged'");
    tcCbPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state, passed through unchanged.
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.tc_et_phone = null;
    target.tc_et_pwd = null;
    target.bt_login = null;

    tvFindPwdView.setOnClickListener(null);
    tvFindPwdView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ((CompoundButton) tcCbPwdView).setOnCheckedChangeListener(null);
    tcCbPwdView = null;

    super.unbind();
  }
}
