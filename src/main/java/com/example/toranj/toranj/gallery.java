/*
 * Fragment whose view is the gallery layout, inflated without attaching to the container so the
 * fragment manager can attach it itself.
 */
package com.example.toranj.toranj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The gallery page. */
public class gallery extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gallery, container, false);
    }
}
