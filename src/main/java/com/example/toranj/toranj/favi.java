/*
 * Fragment whose view is the favi layout, inflated without attaching to the container so the
 * fragment manager attaches it.
 */
package com.example.toranj.toranj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The favourites page. */
public class favi extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favi, container, false);
    }
}
