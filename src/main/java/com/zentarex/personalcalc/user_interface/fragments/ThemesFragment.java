/*
 * Shows a grid of preset background pictures from ImageAdapter; a tap passes the tapped item to
 * Themes.set and swaps this fragment for a new CalculatorFragment. Before the grid is built, it
 * sets the activity's drawer toggle to white and its toolbar to the primary colour.
 */
package com.zentarex.personalcalc.user_interface.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zentarex.personalcalc.MainActivity;
import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.themes.background.image.ImageAdapter;
import com.zentarex.personalcalc.themes.theme_properties.Themes;

/**
 * Shows the preset background pictures. Choosing one applies its theme and returns to a new
 * calculator.
 */
public class ThemesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_themes, container, false);

        ((MainActivity) getActivity()).setNavigationDrawerToggleColor(Color.WHITE);
        ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.colorPrimary));

        // Final so that the click listener can reach it. getItem must return an Integer, or the
        // cast in the listener throws ClassCastException.
        final ImageAdapter imageAdapter = new ImageAdapter(getContext());
        GridView gridViewThemes = rootView.findViewById(R.id.grid_view_themes);
        gridViewThemes.setAdapter(imageAdapter);
        gridViewThemes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The theme is stored before the transaction is built, so it is already in place
                // when the new CalculatorFragment is created.
                new Themes(getContext()).set((Integer) imageAdapter.getItem(position));
                startCalculatorFragment();
            }
        });

        return rootView;
    }

    /**
     * Fades from whatever content_frame holds to a new CalculatorFragment. commit is asynchronous,
     * so the swap happens on a later pass of the main thread.
     */
    private void startCalculatorFragment() {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.replace(R.id.content_frame, new CalculatorFragment());
        fragmentTransaction.remove(this);
        fragmentTransaction.commit();
    }
}
