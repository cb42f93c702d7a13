/*
 * Main screen holding a map fragment and a left drawer. init finds the fragment and registers with
 * EventBus, which onDestroy undoes. It also turns off swipe-back, hides the base title in favour
 * of its own heading, and sizes a status-bar spacer. The drawer toggles from the header's left
 * icon. It also closes on a "close_left_menu" string event, and Back closes it before Back reaches
 * the base activity.
 */
package com.branolia.qsmanager.activity;

import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity;
import com.branolia.qsmanager.fragment.MapFragment;
import com.branolia.qsmanager.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.fl_left)
    FrameLayout left;
    @BindView(R.id.status_bar)
    View status_bar;
    @BindView(R.id.title_home_middle)
    TextView title_home_middle;

    MapFragment fm_map;

    @Override
    protected void init() {
        fm_map = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.fm_map);
        // This registration is paired with unregister in onDestroy; without that, the bus would
        // keep delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        // The base title bar is hidden and title_home_middle shows the heading, which is why
        // setTitle returns an empty string.
        setTitleVisibility(View.GONE);
        title_home_middle.setText("快途骑手管理");
        // A drawer elevation of 0 removes the drawer's shadow.
        mDrawerLayout.setDrawerElevation(0);//抽屉阴影效果，0代表去掉阴影效果
        //KitKat 及以上用状态栏高度撑开占位视图，否则隐藏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes status_bar sits in a LinearLayout; any other parent would throw
            // ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(this);
            // The height is applied only when it is positive, so a 0 result keeps the layout's own
            // height.
            if(layoutParams.height > 0){
                status_bar.setLayoutParams(layoutParams);
            }
            status_bar.setVisibility(View.VISIBLE);
        }else{
            status_bar.setVisibility(View.GONE);
        }
    }

    /**
     * MAIN thread mode runs this on the UI thread even when the event is posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other string is ignored, and a closed drawer is left alone.
        if ("close_left_menu".equals(event) && mDrawerLayout.isDrawerOpen(left)) {
            mDrawerLayout.closeDrawer(left);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String setTitle() {
        return "";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_home;
    }

    @OnClick(R.id.iv_home_left)
    public void onClick(View view) {
        // iv_home_left is the only id bound to this handler, so the switch handles just that case.
        switch (view.getId()) {
            case R.id.iv_home_left:
                if (mDrawerLayout.isDrawerOpen(left)) {
                    mDrawerLayout.closeDrawer(left);
                } else {
                    mDrawerLayout.openDrawer(left);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and it leaves the screen through super only when the
        // drawer is already closed.
        if (mDrawerLayout.isDrawerOpen(left)) {
            mDrawerLayout.closeDrawer(left);
        } else {
            super.onBackPressed();
        }
    }

}
