/*
 * Tints toolbar icons with a single color using SRC_ATOP, which keeps the icon's shape and
 * replaces its visible pixels with the color. On API 29 and above the BlendModeColorFilter form is
 * used; older devices use the PorterDuff overload of setColorFilter.
 */
package com.zentarex.personalcalc.utility;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public class MenuIconUtility {

    public void setMenuIconColor(MenuItem item, int color) {
        Drawable iconDrawable = item.getIcon();
        // Items without an icon are left unchanged.
        if(iconDrawable != null) {
            // mutate gives this drawable its own state, so the tint does not spread to other items
            // that share the same icon resource.
            iconDrawable.mutate();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                iconDrawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
            } else {
                iconDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public void setOverflowIconColor(Toolbar toolbar, int color) {
        Drawable iconDrawable = toolbar.getOverflowIcon();

        if(iconDrawable != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                iconDrawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
            } else {
                iconDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
