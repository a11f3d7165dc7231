/*
 * Shows a fixed layout and nothing else. It has no fields, listeners or network calls, so any
 * change to what this screen shows is made in its layout resource.
 */
package app.day.xxjz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.day.xxjz.R;

public class NoMessageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_no_message, container, false);
            return view;
    }
}
