/*
 * Reads display details of the running app from a Context: its name from string resources and a
 * version label built from the package's versionName. Both methods use the Context passed at
 * construction.
 */
package com.zentarex.personalcalc.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zentarex.personalcalc.R;

public class AppInformation {
    private Context context;

    public AppInformation(Context context) {
        this.context = context;
    }

    public String getName() {
        return context.getString(R.string.app_name);
    }

    /**
     * Returns the localized version label, a space and the versionName, or the version_default
     * string when the package manager cannot find this package.
     */
    public String getVersionNumber() {
        String versionNumber = "";

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;

            String versionText = context.getString(R.string.version);
            versionNumber = versionText + " " + version;
        } catch (PackageManager.NameNotFoundException e) {
            versionNumber = context.getString(R.string.version_default);
        }

        return versionNumber;
    }
}
