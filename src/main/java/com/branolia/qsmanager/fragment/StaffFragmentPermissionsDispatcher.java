/*
 * Runs the coarse-location check for StaffFragment. With permission already held it calls
 * location() at once. Otherwise it shows the fragment's rationale dialog or asks the system
 * directly. It then maps the system's answer, matched by request code 0, to location(), the
 * never-ask toast or the denied toast.
 */
package com.branolia.qsmanager.fragment;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StaffFragmentPermissionsDispatcher {
    private static final int REQUEST_LOCATION = 0;

    private static final String[] PERMISSION_LOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

    private StaffFragmentPermissionsDispatcher() {
    }

    static void locationWithCheck(StaffFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATION)) {
            target.location();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATION)) {
            target.showRationaleForLocation(new LocationPermissionRequest(target));
        } else {
            // REQUEST_LOCATION tags the request so onRequestPermissionsResult can recognize its
            // answer.
            target.requestPermissions(PERMISSION_LOCATION, REQUEST_LOCATION);
        }
    }

    static void onRequestPermissionsResult(StaffFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.location();
                } else {
                    // After a denial, a false rationale flag is taken to mean the user chose not
                    // to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATION)) {
                        target.showNeverAskForLocation();
                    } else {
                        target.showDeniedForLocation();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class LocationPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending dialog does not hold the fragment. If the fragment has
         * been collected, proceed and cancel do nothing.
         */
        private final WeakReference<StaffFragment> weakTarget;

        private LocationPermissionRequest(StaffFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            StaffFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(StaffFragmentPermissionsDispatcher.PERMISSION_LOCATION, REQUEST_LOCATION);
        }

        @Override
        public void cancel() {
            StaffFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForLocation();
        }
    }
}
