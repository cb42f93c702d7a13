/*
 * Builds a side menu that lists entries in a RecyclerView, shows the current user's name and
 * position, and handles logout. The adapter reports taps back through callBack, which opens a
 * detail or wallet screen. A logout tap sets netType and calls askNetData, which sends a logout
 * request for the user's token. The success path (handlerSuccessDialogData) and the failure path
 * (handlerFailureDialog) run the same local steps: mark the stored user as logged out, save it,
 * open LoginActivity and finish the host activity.
 */
package com.branolia.qsmanager.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branolia.qsmanager.CallBack;
import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.activity.DevelopmentDetailsActivity;
import com.branolia.qsmanager.activity.LoginActivity;
import com.branolia.qsmanager.activity.WalletActivity;
import com.branolia.qsmanager.adapter.RecyclerWodeListAdapter;
import com.branolia.qsmanager.api.AskService;
import com.branolia.qsmanager.base.BaseFragment;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.UserResultBean;
import com.raizlabs.android.dbflow.config.FlowManager;

public class LeftMenuFragment extends BaseFragment implements CallBack {
    @BindView(R.id.rc_lv)
    RecyclerView rc_lv;
    @BindView(R.id.tc_tv_nick)
    TextView tc_tv_nick;
    @BindView(R.id.tc_tv_position)
    TextView tc_tv_position;


    private RecyclerWodeListAdapter recyclerWodeListAdapter;

    @Override
    protected void init() {
        rc_lv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment passes itself as the CallBack, so the adapter's item taps arrive in
        // callBack below.
        recyclerWodeListAdapter = new RecyclerWodeListAdapter(getActivity(), this);
        rc_lv.setAdapter(recyclerWodeListAdapter);
        // getUser() is dereferenced with no null check, so a user must exist before init runs.
        tc_tv_nick.setText(getUser().getUserName());
        tc_tv_position.setText(getUser().getPosition());
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_left_menu;
    }


    @Override
    public void callBack(Object... objects) {
        // objects[0] must hold an Integer; a null or another type fails the cast, and an empty
        // array throws. For example, 1 opens DevelopmentDetailsActivity with QUERY_TYPE_DRIVER,
        // while 5 falls to default and does nothing.
        switch ((int) objects[0]) {
            case 0:
                startActivity(new Intent(activity, DevelopmentDetailsActivity.class)
                        .putExtra("queryType", Constant.QUERY_TYPE_QISHI));
                break;
            case 1:
                startActivity(new Intent(activity, DevelopmentDetailsActivity.class)
                        .putExtra("queryType", Constant.QUERY_TYPE_DRIVER));
                break;
            case 2:
                startActivity(new Intent(activity, WalletActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        // Branches on netType as set by the caller; onClick sets it to 3 before calling, and any
        // other value sends no request.
        switch (netType) {
            case 3:
                subscribe=AskService.createService(activity,Constant.BASE_URL_1).logOut(getUser().getToken(),"")
                        .subscribe(baseBean -> handlerSuccessDialog(baseBean),throwable -> handlerFailureDialog(throwable));
                break;
        }
    }


    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        UserResultBean userResultBean = getUser();
        userResultBean.setLogin(false);
        // The update time stamps this logout, so the stored record shows when the flag changed.
        userResultBean.setUpdateTime(System.currentTimeMillis());
        // Writes the changed user back to the DBFlow table so the logged-out state outlasts this
        // activity.
        FlowManager.getModelAdapter(UserResultBean.class).update(userResultBean);
        startActivity(new Intent(activity,LoginActivity.class));
        activity.finish();
    }


    @Override
    public void handlerFailureDialog(Throwable throwable) {
        // Failure still logs out locally, so a network error cannot leave the user stuck signed
        // in. Any exception is only printed, which leaves the current screen open.
        try {
            UserResultBean userResultBean = getUser();
            userResultBean.setLogin(false);
            userResultBean.setUpdateTime(System.currentTimeMillis());
            FlowManager.getModelAdapter(UserResultBean.class).update(userResultBean);
            startActivity(new Intent(activity,LoginActivity.class));
            activity.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tc_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tc_logout:
                showLoadingDialog();
                // Must be set before askNetData, because its switch reads netType.
                netType=3;
                askNetData();
                break;
        }
    }

    @Override
    public boolean isNeedUser() {
        return true;
    }
}
