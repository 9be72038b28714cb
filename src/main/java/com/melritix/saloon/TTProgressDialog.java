/*
 * Spinner progress dialog preset with a "loading..." message and made non-cancelable, so back
 * can't dismiss it.
 */
package com.melritix.saloon;

import android.app.ProgressDialog;
import android.content.Context;

public class TTProgressDialog extends ProgressDialog {

    public TTProgressDialog(Context context){
        super(context);
        this.setIndeterminate(true);
        this.setCancelable(false);
        this.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.setMessage("loading...");
    }
}
