/*
 * Static helpers for the app's Android plumbing: a connectivity check, a one-button alert, locale
 * switching, float rounding, and typed reads and writes on one private SharedPreferences file.
 * Every preference method opens the file named by SHARED_PREFERENCES_KEY in MODE_PRIVATE. Every
 * write goes through an editor committed with apply, which updates memory at once and writes to
 * disk in the background. The signed-in registration is stored as a single Gson JSON string rather
 * than field by field, so it can be read back only through getPreferenceEmailRegistration.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.solrovex.registration.core.EmailRegistration;

import java.math.BigDecimal;
import java.util.Locale;

public class BasicUtils {
    /**
     * Public and not final, so reassigning it sends every later read and write to a different
     * file; values written under the old name stay behind.
     */
    public static String SHARED_PREFERENCES_KEY = "MySaloon";

    /**
     * for network connectivity
     */
    public static boolean isNetworkAvailable(Context cxt) {
        // Returns true only when an active network reports CONNECTED or CONNECTING. A missing
        // ConnectivityManager or no active network yields false.
        ConnectivityManager connManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo wifiState = connManager.getActiveNetworkInfo();
            NetworkInfo mobileState = connManager.getActiveNetworkInfo();
            // CONNECTING counts as available, so a true result does not promise that a request
            // will go through right away.
            if ((wifiState != null && (wifiState.getState() == NetworkInfo.State.CONNECTED || wifiState.getState() == NetworkInfo.State.CONNECTING)) || (mobileState != null && (mobileState.getState() == NetworkInfo.State.CONNECTED || mobileState.getState() == NetworkInfo.State.CONNECTING))) {
                return true;
            } else
                return false;
        }
        return false;
    }

    /**
     * for alert dialog
     */
    public static void displayAlertDialog(Context cxt, String title, String message) {

        // The dialog is shown at once and the method returns without waiting. The Ok button only
        // dismisses it, so callers get no callback when the user closes it.
        new AlertDialog.Builder(cxt)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Stores the registration in SharedPreferences as JSON
     */
    public static void setPreferenceEmailRegistration(final Context context, final String key, final EmailRegistration value) {
        SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = phonePreferences.edit();

        Gson gson = new Gson();
        // Gson writes a null value as the text null, which reads back as null and so yields the
        // caller's default.
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * To get values from shared preferences
     */
    public static EmailRegistration getPreferenceEmailRegistration(final Context context, final String key, EmailRegistration defValue) {
        SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);

        Gson gson = new Gson();
        // A missing key gives an empty string, which Gson parses to null, so defValue is returned.
        // Stored text that is not valid JSON makes fromJson throw instead.
        String json = phonePreferences.getString(key, "");
        EmailRegistration obj = gson.fromJson(json, EmailRegistration.class);
        if (obj == null)
            obj = defValue;

        return obj;
    }

    public static void setPreferenceInString(final Context context, final String key, final String value) {
        final SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = phonePreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * To get values from shared preferences
     */
    public static String getPreferenceInString(final Context context, final String key, final String defValue) {
        final SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        return phonePreferences.getString(key, defValue);
    }

    /**
     * To get values from shared preferences
     */
    public static Boolean getPreferenceInBoolean(final Context context, final String key, Boolean defValue) {
        final SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // A null defValue is unboxed when the key is missing and throws NullPointerException. A
        // key stored with another type throws ClassCastException.
        return phonePreferences.getBoolean(key, defValue);
    }

    public static void setPreferenceInInt(final Context context, final String key, final int value) {
        final SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = phonePreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setPreferenceInLong(final Context context, final String key, final Long value) {
        final SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = phonePreferences.edit();
        // The value is unboxed, so passing null throws NullPointerException before anything is
        // written.
        editor.putLong(key, value);
        editor.apply();
    }


    public static void setPreferenceInFloat(final Context context, final String key, final float value) {
        final SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = phonePreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void setPreferenceInBoolean(final Context context, final String key, final Boolean value) {
        final SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = phonePreferences.edit();
        // As with the Long setter, a null Boolean throws NullPointerException on unboxing.
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * To get values from shared preferences
     */
    public static int getPreferenceInInt(final Context context, final String key, final int defValue) {
        final SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        return phonePreferences.getInt(key, defValue);
    }

    /**
     * To get values from shared preferences
     */
    public static Long getPreferenceInLong(final Context context, final String key, final Long defValue) {
        final SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // The same rules as the Boolean reader apply: a null default throws when the key is
        // absent, and a key stored as another type throws ClassCastException.
        return phonePreferences.getLong(key, defValue);
    }

    /**
     * To get values from shared preferences
     */
    public static float getPreferenceInFloat(final Context context, final String key, final float defValue) {
        final SharedPreferences phonePreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        return phonePreferences.getFloat(key, defValue);
    }

    /**
     * select a particular language in application
     */
    public static void language(final String language, final Activity activity) {
        final Locale locale = new Locale(language);
        // Changes the JVM-wide default, so number and date formatting anywhere in the process
        // follow the new language, not just this activity.
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        // Only the base context's resources are updated, using a fresh Configuration whose only
        // set field is the locale.
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext()
                .getResources().getDisplayMetrics());
    }

    public static void removeSharedPef(final Context context, final String key) {
        final SharedPreferences prefs = context
                .getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Removing a key that is not present leaves the file unchanged.
        editor.remove(key);
        editor.apply();
    }

    public static float round(float d, int decimalPlace) {
        // Rounds the decimal digits as Float.toString prints them: 2.345f becomes "2.345", and
        // half-up at 2 places gives 2.35. Ties move away from zero, so -2.345 gives -2.35. A
        // negative place count rounds left of the point, so 1234f at -2 gives 1200.0. NaN or
        // infinity makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
