/*
 * Hosts the app's single screen: a toolbar with a navigation drawer whose menu swaps fragments
 * into the content frame, plus an interstitial ad and an ad-free purchase. A drawer selection only
 * records the next fragment in fragmentToSet and closes the drawer; the drawer-closed callback
 * then commits the replacement, may show the ad, and clears fragmentToSet. Whether ads load or
 * show depends on the "NotAdFreeV3" preference, which defaults to true and is set to false by the
 * purchase callbacks. onCreate runs the initializers in a fixed order because the drawer toggle
 * and action bar need the toolbar set up first.
 */
package com.zentarex.personalcalc;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.zentarex.personalcalc.user_interface.fragments.CalculatorFragment;
import com.zentarex.personalcalc.user_interface.fragments.HistoryFragment;
import com.zentarex.personalcalc.user_interface.fragments.InformationFragment;
import com.zentarex.personalcalc.user_interface.fragments.SettingsFragment;
import com.zentarex.personalcalc.user_interface.fragments.ThemesFragment;
import com.zentarex.personalcalc.user_interface.fragments.custom_theme.CustomThemeFragment;
import com.zentarex.personalcalc.utility.GooglePlayPurchase;
import com.zentarex.personalcalc.utility.IGooglePlayPurchase;
import com.zentarex.personalcalc.utility.PlayStore;
import com.zentarex.personalcalc.utility.Prefs;
import com.zentarex.personalcalc.utility.Share;
import com.zentarex.personalcalc.utility.rating.Rating;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        IGooglePlayPurchase {

    private FragmentManager fragmentManager;
    /**
     * Pending fragment picked from the drawer; null means closing the drawer replaces nothing, and
     * setFragment resets it to null after each commit.
     */
    private Fragment fragmentToSet = null;
    private Toolbar toolbar;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private NavigationView navigationView;
    private InterstitialAd interstitialAd;
    private Prefs prefs;
    private GooglePlayPurchase googlePlayPurchase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        prefs = new Prefs(getApplicationContext());

        // initializes the google ads sdk
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        googlePlayPurchase = new GooglePlayPurchase(this, getString(R.string.product_id));
        // Registers this activity so boughtProduct and productAlreadyOwned are called back to
        // switch off ads.
        googlePlayPurchase.addListener(this);

        initializeInterstitialAd();
        // initializeToolbar must precede initializeActionBar and initializeDrawerLayout, since
        // getSupportActionBar and the drawer toggle both rely on the toolbar set here.
        initializeToolbar();
        initializeActionBar();
        initializeDrawerLayout();
        initializeNavigationView();

        fragmentManager = getSupportFragmentManager();
        // The calculator is shown directly at launch without opening the drawer, and true is
        // passed so no ad appears on startup.
        setFragmentToSet(R.id.nav_calculator);
        setFragment(true);

        Rating rating = new Rating();
        rating.opened(this);
        rating.rate(this);
    }

    public void setNavigationDrawerToggleColor(int color) {
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(color);
    }

    public void setToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    public void showAdvertisement() {
        // Does nothing when no ad has finished loading or the user has bought ad-free, so callers
        // need no checks of their own.
        if (interstitialAd.isLoaded() && isNotAdFree()) {
            interstitialAd.show();
        }
    }

    private void initializeInterstitialAd() {
        // The ad object is created even for ad-free users so showAdvertisement never dereferences
        // null; for them no ad is requested.
        interstitialAd = new InterstitialAd(getApplicationContext());

        if (isNotAdFree()) {
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requests a fresh ad after each one closes so the next navigation has one
                    // ready.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void initializeToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private void initializeActionBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void initializeDrawerLayout() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Aligns the toolbar icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {}

            @Override
            public void onDrawerOpened(@NonNull View view) {}

            @Override
            public void onDrawerClosed(@NonNull View view) {
                // The fragment swap waits until the drawer has finished closing; items such as
                // rating or share leave fragmentToSet null, so nothing is replaced.
                if (fragmentToSet != null) {
                    setFragment(false);
                }
            }

            @Override
            public void onDrawerStateChanged(int i) {}
        });
    }

    private void initializeNavigationView() {
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        if (!isNotAdFree()) {
            // Hides the purchase entry for users who already own ad-free.
            navigationView.getMenu().findItem(R.id.nav_ad_free).setVisible(false);
        }
    }

    private boolean isNotAdFree() {
        // Defaults to true, so a fresh install shows ads until a purchase flips the flag.
        return prefs.getBoolPreferences("NotAdFreeV3", true);
    }

    /**
     * Maps a menu id to a new fragment; the ad-free, rating and share items start another screen
     * instead and leave fragmentToSet untouched, while an unknown id falls back to the calculator.
     */
    private void setFragmentToSet(int menuItemId) {
        if (menuItemId == R.id.nav_calculator) {
            fragmentToSet = new CalculatorFragment();
        } else if (menuItemId == R.id.nav_history) {
            fragmentToSet = new HistoryFragment();
        } else if (menuItemId == R.id.nav_theme) {
            fragmentToSet = new ThemesFragment();
        } else if (menuItemId == R.id.nav_custom_theme) {
            fragmentToSet = new CustomThemeFragment();
        } else if (menuItemId == R.id.nav_ad_free) {
            googlePlayPurchase.openGooglePlay();
        } else if (menuItemId == R.id.nav_settings) {
            fragmentToSet = new SettingsFragment();
        } else if (menuItemId == R.id.nav_information) {
            fragmentToSet = new InformationFragment();
        } else if (menuItemId == R.id.nav_rating) {
            new PlayStore(getApplicationContext()).open();
        } else if (menuItemId == R.id.nav_share) {
            new Share(this).start();
        } else {
            fragmentToSet = new CalculatorFragment();
        }
    }

    /**
     * Expects fragmentToSet to be non-null; callers check this before calling.
     */
    private void setFragment(boolean isApplicationLaunch) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.replace(R.id.content_frame, fragmentToSet);
        fragmentTransaction.commit();

        // Ads follow navigation only, never the launch commit, and only for fragment types
        // accepted by showAdOnThisFragment.
        if (!isApplicationLaunch && showAdOnThisFragment(fragmentToSet)) {
            showAdvertisement();
        }

        fragmentToSet = null;
    }

    private void closeNavigationDrawer() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    private boolean showAdOnThisFragment(Fragment fragment) {
        // InformationFragment is the only fragment setFragmentToSet can produce that is not
        // listed, so opening it never triggers an ad.
        return fragment instanceof CalculatorFragment
                || fragment instanceof HistoryFragment
                || fragment instanceof ThemesFragment
                || fragment instanceof CustomThemeFragment
                || fragment instanceof SettingsFragment;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        setFragmentToSet(menuItem.getItemId());
        closeNavigationDrawer();
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        // Back first closes an open drawer; otherwise finishAffinity also finishes every activity
        // below this one in the task.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            finishAffinity();
        }
    }


    @Override
    public void boughtProduct() {
        // The loaded interstitial is left as is, but showAdvertisement rechecks this flag, so it
        // is not shown afterwards.
        prefs.setBoolPreferences("NotAdFreeV3", false);
        navigationView.getMenu().findItem(R.id.nav_ad_free).setVisible(false);
    }

    @Override
    public void productAlreadyOwned() {
        // Treated the same as a new purchase: the flag is persisted and the menu entry hidden.
        prefs.setBoolPreferences("NotAdFreeV3", false);
        navigationView.getMenu().findItem(R.id.nav_ad_free).setVisible(false);
    }
}
