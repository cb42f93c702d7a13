/*
 * Shows the list of QsStatusResultBean rows fetched for the logged-in user, narrows it as a phone
 * number is typed, and opens a map for a tapped row once location permission is settled.
 * askNetData reads the logged-in user's token from the local database and calls getStoreZc. A
 * QsStatusBean reply reaches addFirstData, which keeps the full list in qsStatusResultBeen and
 * shows it. The phone filter and autoRefresh read that same field, so filtering matches nothing
 * until a load has completed. A tap stores its row in item before the permission check, because
 * location() takes no argument and may run only later, from the permission result.
 */
package com.branolia.qsmanager.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.activity.MapActivity;
import com.branolia.qsmanager.adapter.QsListAdapter;
import com.branolia.qsmanager.api.AskService;
import com.branolia.qsmanager.base.BaseFragment;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.QsStatusBean;
import com.branolia.qsmanager.bean.QsStatusResultBean;
import com.branolia.qsmanager.bean.UserResultBean;
import com.branolia.qsmanager.bean.UserResultBean_Table;
import com.branolia.widget.ClearEditText;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class StaffFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    @BindView(R.id.tc_et_phone)
    ClearEditText tc_et_phone;
    /**
     * The full, unfiltered list from the last QsStatusBean reply, and null before one arrives.
     * Every filtered view is rebuilt from it.
     */
    List<QsStatusResultBean> qsStatusResultBeen;

    @Override
    protected void init() {
        // Scroll loading is turned off because the list arrives whole from a single request.
        setRefreshListener(pull_to_refresh);
        pull_to_refresh.setScrollLoadEnabled(false);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        //手机号
        Observable<String> textViewPhone = RxTextView.afterTextChangeEvents(tc_et_phone)
                .skip(1).debounce(600, TimeUnit.MILLISECONDS)
                .map(textViewAfterTextChangeEvent -> textViewAfterTextChangeEvent.editable().toString().trim());
        // skip(1) drops the event RxTextView emits for the current text on subscribe. debounce
        // waits until typing has paused for 600 ms. Matching is a substring test on the phone, so
        // "138" matches "13812345678". An empty query yields an empty list.
        textViewPhone.observeOn(Schedulers.io()).map(phone -> {
            List<QsStatusResultBean> dataList = new ArrayList<>();
            if (!TextUtils.isEmpty(phone)) {
                if (qsStatusResultBeen != null) {
                    for (QsStatusResultBean statusBean : qsStatusResultBeen) {
                        if (statusBean != null && statusBean.getUserPhone().contains(phone)) {
                            dataList.add(statusBean);
                        }
                    }
                }
                return dataList;
            }
            return dataList;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // An empty result means either a cleared box or no match. The field's current text
            // tells them apart: an empty box shows the full list again, and any other text shows
            // the empty list.
            if (list.size() == 0) {
                String phone = tc_et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    pull_to_refresh.getRefreshableView().setAdapter(new QsListAdapter(activity, qsStatusResultBeen, R.layout.list_item_qs));
                } else {
                    pull_to_refresh.getRefreshableView().setAdapter(new QsListAdapter(activity, list, R.layout.list_item_qs));
                }
            } else {
                pull_to_refresh.getRefreshableView().setAdapter(new QsListAdapter(activity, list, R.layout.list_item_qs));
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void autoRefresh() {
        // Puts the full list back before refreshing, so a filtered view does not linger.
        pull_to_refresh.getRefreshableView().setAdapter(new QsListAdapter(activity, qsStatusResultBeen, R.layout.list_item_qs));
        super.autoRefresh();
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_staff;
    }

    @Override
    protected void askNetData(Object... objs) {
        super.askNetData(objs);
        // Only netType 1 sends a request. Other values do nothing beyond the base call.
        switch (netType) {
            case 1:
                // querySingle gives null when no stored user is marked as logged in. Then no
                // request is made and no handler is called.
                UserResultBean loginuser = SQLite.select().from(UserResultBean.class).where(UserResultBean_Table.isLogin.eq(true)).querySingle();
                if (loginuser != null) {
                    // The reply or error goes to the base class page handlers.
                    AskService.createService(activity, Constant.BASE_URL_1).getStoreZc(loginuser.getToken(), "")
                            .subscribe(bean -> handlerSuccessPage(bean),
                                    throwable -> handlerFailurePage(throwable));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addFirstData(BaseBean<?> data) {
        super.addFirstData(data);
        // Only a QsStatusBean replaces the stored list and the adapter. Other bean types get only
        // the base handling.
        if (data instanceof QsStatusBean) {
            qsStatusResultBeen = ((QsStatusBean) data).getResult();
            pull_to_refresh.getRefreshableView().setAdapter(new QsListAdapter(activity, qsStatusResultBeen, R.layout.list_item_qs));
        }
    }

    /**
     * The last tapped row. It is kept as a field so location() can read it after an asynchronous
     * permission request.
     */
    QsStatusResultBean item;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row is read from the adapter currently set, so a tap in a filtered view gives the
        // filtered entry.
        item = (QsStatusResultBean) pull_to_refresh.getRefreshableView().getItemAtPosition(position);
        if (item != null) {
            // The map opens through the dispatcher rather than directly, so location() runs only
            // once permission is granted.
            StaffFragmentPermissionsDispatcher.locationWithCheck(this);
        }
    }

    private void startMap(QsStatusResultBean bean) {
        // Only the row's phone number is passed to MapActivity, under the "userPhone" extra.
        startActivity(new Intent(activity, MapActivity.class).putExtra("userPhone", bean.getUserPhone()));
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    void location() {
        startMap(item);
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForLocation(final PermissionRequest request) {
        // The positive button proceeds to the system permission prompt. The negative button
        // cancels, which ends in showDeniedForLocation.
        new AlertDialog.Builder(activity)
                .setMessage("使用地图需要开启定位权限").setPositiveButton("确定", (dialog, button) -> request.proceed()).setNegativeButton("拒绝", (dialog, button) -> request.cancel()).show();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedForLocation() {
        Toast.makeText(activity, "拒绝开启定位权限", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAskForLocation() {
        Toast.makeText(activity, "拒绝开启定位权限,不再提示", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results are forwarded. The permission names are not
        // used.
        StaffFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
