/*
 * Checks and requests five runtime permissions (camera, external storage read and write, coarse
 * and fine location) through the permissionutils library. check asks, from a fragment, for only
 * the missing ones. Once the request finishes, it re-tests all five and opens the app's system
 * settings page if any is still not granted.
 */
package com.lorrerio.app.sap.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class PermissionUtil {
    /**
     * Short-circuits at the first permission not granted, so it returns true only when all five
     * are granted.
     */
    public static boolean isAllGranted(Context context) {
        return PermissionUtils.isGranted(context, PermissionEnum.CAMERA)
                && PermissionUtils.isGranted(context, PermissionEnum.WRITE_EXTERNAL_STORAGE)
                && PermissionUtils.isGranted(context, PermissionEnum.READ_EXTERNAL_STORAGE)
                && PermissionUtils.isGranted(context, PermissionEnum.ACCESS_COARSE_LOCATION)
                && PermissionUtils.isGranted(context, PermissionEnum.ACCESS_FINE_LOCATION)
                ;
    }

    public static void check(final Context context, Fragment fragment) {
        // Collects only the missing permissions, so the prompt never repeats one already granted.
        ArrayList<PermissionEnum> permission = new ArrayList<>();
        if (!PermissionUtils.isGranted(context, PermissionEnum.CAMERA))
            permission.add(PermissionEnum.CAMERA);
        if (!PermissionUtils.isGranted(context, PermissionEnum.WRITE_EXTERNAL_STORAGE))
            permission.add(PermissionEnum.WRITE_EXTERNAL_STORAGE);
        if (!PermissionUtils.isGranted(context, PermissionEnum.READ_EXTERNAL_STORAGE))
            permission.add(PermissionEnum.READ_EXTERNAL_STORAGE);
        if (!PermissionUtils.isGranted(context, PermissionEnum.ACCESS_FINE_LOCATION))
            permission.add(PermissionEnum.ACCESS_FINE_LOCATION);
        if (!PermissionUtils.isGranted(context, PermissionEnum.ACCESS_COARSE_LOCATION))
            permission.add(PermissionEnum.ACCESS_COARSE_LOCATION);

        // With nothing missing, no request is made and the callback never runs.
        if (permission.size() > 0) {
            // askAgain(true) has the library ask again for permissions denied once. The callback
            // ignores the granted and denied lists it is given, since isAllGranted re-queries the
            // live state.
            PermissionManager.Builder()
                    .permissions(permission)
                    .askAgain(true)
                    .callback(new FullCallback() {
                        @Override
                        public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                            // Send the user to the app settings when some permission is still missing
                            if (!isAllGranted(context)) {
                                PermissionUtils.openApplicationSettings(context, context.getPackageName());
                            }
                        }
                    })
                    .ask(fragment);
        }
    }
}
