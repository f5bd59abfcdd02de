/*
 * Stand-in for the permission helper library rebus.permissionutils, which no registry here
 * serves: asks Android for permissions from a fragment and hands the outcome to a callback.
 */
package rebus.permissionutils;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PermissionManager {

    static final int REQUEST_CODE = 7001;

    /** The request waiting for its answer in handleResult. */
    private static PermissionManager pending;

    private ArrayList<PermissionEnum> permissions = new ArrayList<>();
    private boolean askAgain;
    private FullCallback callback;

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    public PermissionManager permissions(ArrayList<PermissionEnum> permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * With askAgain, permissions denied without "don't ask again" are asked for once more before
     * the callback hears the outcome.
     */
    public PermissionManager askAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public PermissionManager callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void ask(Fragment fragment) {
        pending = this;
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).permission;
        }
        fragment.requestPermissions(names, REQUEST_CODE);
    }

    public static void handleResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager request = pending;
        if (request == null || requestCode != REQUEST_CODE) return;
        pending = null;

        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            for (PermissionEnum permission : PermissionEnum.values()) {
                if (!permission.permission.equals(permissions[i])) continue;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permission);
                else if (fragment.shouldShowRequestPermissionRationale(permissions[i])) denied.add(permission);
                else deniedForever.add(permission);
            }
        }

        if (request.askAgain && !denied.isEmpty()) {
            request.askAgain = false;
            request.permissions = denied;
            request.ask(fragment);
            return;
        }
        if (request.callback != null) {
            request.callback.result(granted, denied, deniedForever, request.permissions);
        }
    }
}
