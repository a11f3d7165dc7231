/*
 * Shows a static screen: the view is just the inflated frag_no_yaoyue layout, with no listeners,
 * data or state.
 */
package app.day.xxjz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.day.xxjz.R;

public class NoYapYueFragment extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_no_yaoyue, container, false);
        return view;
    }
}
