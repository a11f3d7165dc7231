/*
 * Shows the fixed layout of a tab page and holds no state, so recreating the fragment only
 * inflates the layout again.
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

/**
 * The 兼职须知 tab page: the static part-time guide.
 */
public class MustKonwFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.frag_must_know, container, false);
    }
}
