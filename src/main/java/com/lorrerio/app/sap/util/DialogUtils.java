/*
 * Small UI helpers that show a long toast or an alert dialog titled with the app name. The dialog
 * helpers hand the caller's single listener to every button, so the listener must tell the buttons
 * apart by its which argument.
 */
package com.lorrerio.app.sap.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.lorrerio.app.sap.R;

public class DialogUtils {

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showNoInternet(Context context) {
        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.error_no_internet), Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Stays cancelable, so pressing back or tapping outside dismisses it without calling the
     * listener.
     */
    public static void showYesNo(Activity activity, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(msg);
        builder.setNegativeButton("No", listener);
        builder.setPositiveButton("Yes", listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Not cancelable, so only the Oke button closes it by user action. The shown dialog is
     * returned so the caller can dismiss it.
     */
    public static Dialog showYes(Context context, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setPositiveButton("Oke", listener);
        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }
}
