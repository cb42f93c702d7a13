/*
 * Password-recovery screen that gives the base activity its title and layout. init does no setup,
 * and the click handler bound to tv_find_pwd only reads the view id.
 */
package com.branolia.qsmanager.activity;

import android.view.View;

import butterknife.OnClick;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity;

public class FindPwdActivity extends BaseActivity {
    @Override
    protected void init() {

    }

    @Override
    protected String setTitle() {
        return "找回密码";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_find_pwd;
    }

    @OnClick(R.id.tv_find_pwd)
    public void onClick(View view) {
        view.getId();
    }

}
