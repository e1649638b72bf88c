package com.zentarex.personalcalc.user_interface.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentarex.personalcalc.MainActivity;
import com.zentarex.personalcalc.R;
import com.zentarex.personalcalc.utility.AppInformation;
import com.zentarex.personalcalc.utility.CopyRight;

public class InformationFragment extends Fragment {

    private static final int APPLICATION_START_YEAR = 2016;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_information, container, false);

        // Needed so that onPrepareOptionsMenu runs and can clear the menu.
        setHasOptionsMenu(true);

        ((MainActivity) getActivity()).setNavigationDrawerToggleColor(Color.WHITE);
        ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.colorPrimary));

        initializeTextView();
        initializeTextViewCopyRight();
        initializeImageView();

        return rootView;
    }

    private void initializeImageView() {

        final ImageView imageViewInformation = rootView.findViewById(R.id.image_view_information);

        // The image's size is only known after layout, so the check runs in a global layout
        // listener.
        imageViewInformation.getViewTreeObserver().addOnGlobalLayoutListener (
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // Removed first so the layout change made below does not call this
                        // listener again and repeat.
                        imageViewInformation.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int height = imageViewInformation.getHeight();
                        int width = imageViewInformation.getWidth();

                        ViewGroup.LayoutParams layoutParams = imageViewInformation.getLayoutParams();

                        // Shrinks the longer side to match the shorter one, which makes the image
                        // square. For example, 600 wide by 400 high sets the width to 400. Equal
                        // sides take the else branch and change nothing.
                        if(width > height) {
                            layoutParams.width = height;
                        } else {
                            layoutParams.height = width;
                        }

                        imageViewInformation.setLayoutParams(layoutParams);
                    }
                }
        );
    }

    private void initializeTextViewCopyRight() {
        CopyRight copyRight = new CopyRight(APPLICATION_START_YEAR);

        TextView textViewCopyRight = rootView.findViewById(R.id.textview_copyright);
        textViewCopyRight.setText(copyRight.getCopyRight());
    }

    private void initializeTextView() {

        AppInformation appInformation = new AppInformation(getContext());

        TextView textViewAppVersion = rootView.findViewById(R.id.textViewVersion);
        textViewAppVersion.setText(appInformation.getVersionNumber());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }
}
