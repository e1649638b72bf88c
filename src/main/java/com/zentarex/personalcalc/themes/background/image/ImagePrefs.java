package com.zentarex.personalcalc.themes.background.image;

import android.content.Context;

import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.utility.Prefs;

public class ImagePrefs extends Prefs {

    /**
     * The same drawable that Image uses as its fallback.
     */
    public static final int BACKGROUND_IMAGE_RESOURCE_ID_DEFAULT = R.drawable.background_default;

    /**
     * Renaming either key makes stored choices unreadable; readers then get the defaults.
     */
    public static final String BACKGROUND_IMAGE_RESOURCE_ID = "BackgroundImageResourceIdV3";

    /**
     * With no stored value, the built-in resource is used and no file is read.
     */
    public static final boolean USE_CUSTOM_IMAGE_DEFAULT = false;

    public static final String USE_CUSTOM_IMAGE = "UsesOwnImageV3";

    public ImagePrefs(Context context) {
        super(context);
    }

    /**
     * Gets the saved resource id
     *
     * @return Saved resource id
     */
    public int getResourceId() {
        return getIntPreferences(BACKGROUND_IMAGE_RESOURCE_ID, BACKGROUND_IMAGE_RESOURCE_ID_DEFAULT);
    }

    /**
     * Saves an resource id
     *
     * @param resourceId Resource id to be saved
     */
    public void setResourceId(int resourceId) {
        setIntPreferences(BACKGROUND_IMAGE_RESOURCE_ID, resourceId);
    }

    /**
     * Gets if a custom image should be used
     *
     * @return True if a custom image should be used, false if not
     */
    public boolean getUseCustomImage() {
        return getBoolPreferences(USE_CUSTOM_IMAGE, USE_CUSTOM_IMAGE_DEFAULT);
    }

    /**
     * Saves if a custom image should be used
     *
     * @param useCustomImage If a custom image should be used, value should be true
     */
    public void setUseCustomImage(boolean useCustomImage) {
        setBoolPreferences(USE_CUSTOM_IMAGE, useCustomImage);
    }

}
