/*
 * Binds EmptradeActivity's pull-to-refresh list into its field and clears that field on unbind.
 * The base binding handles the views the activity inherits.
 */
package com.branolia.qsmanager.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.BaseActivity_ViewBinding;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;

public class EmptradeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EmptradeActivity target;

    @UiThread
    public EmptradeActivity_ViewBinding(EmptradeActivity target) {
        // The single-argument form searches the window's decor view, so it covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmptradeActivity_ViewBinding(EmptradeActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the view is missing or has a different type, and the quoted field name appears
        // in that error.
        target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        EmptradeActivity target = this.target;
        // target is nulled right after this check, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This subclass field is cleared before super.unbind clears the base class's own bindings.
        target.pull_to_refresh = null;

        super.unbind();
    }
}
