/*
 * Shows a warning dialog before a deletion. Only the confirm button runs the caller's action, and
 * only after the same dialog has been turned into a success message.
 */
package com.belmerix.mangazen.utils;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

// asks before a saved item is deleted, as FragmentKomikHistory does, and runs onDelete when confirmed
public class DeleteDialog {

    /**
     * what is only spliced into the success text. onDelete must be non-null, because it is run
     * without a check.
     */
    public static void show(Context context, final String what, final Runnable onDelete) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Won't be able to recover this file!")
                .setCancelText("No, cancel pls!")
                .setConfirmText("Yes, delete it!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Cancel only closes the dialog, so onDelete never runs.
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Reuses the open dialog instead of opening a new one. Clearing both
                        // listeners and hiding cancel means a further tap cannot trigger the
                        // deletion again.
                        sDialog.setTitleText("Deleted!")
                                .setContentText("Your " + what + " has been deleted!")
                                .setConfirmText("OK")
                                .showCancelButton(false)
                                .setCancelClickListener(null)
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        // Runs only once the dialog already reads Deleted!, and nothing here
                        // reports whether onDelete succeeded.
                        onDelete.run();
                    }
                })
                .show();
    }
}
