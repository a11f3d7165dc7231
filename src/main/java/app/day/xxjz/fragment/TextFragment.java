/*
 * Shows one large centred title in a TextView built in code, with no layout file. newInstance
 * stores the title in the arguments bundle under BUNDLE_TITLE, and onCreateView reads it back, so
 * the title survives when the fragment is recreated.
 */
package app.day.xxjz.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class TextFragment extends Fragment {
    public static final String BUNDLE_TITLE = "title";
    /**
     * Used only when no arguments bundle is set. If the bundle lacks the key, getString returns
     * null and the view shows empty text.
     */
    private String mTitle = "DefaultValue";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(BUNDLE_TITLE);
        }
        TextView tv = new TextView(getActivity());
        tv.setText(mTitle);
        // The size is 30 in scaled pixels, and the padding is 50 raw pixels on each side.
        tv.setTextSize(30);
        tv.setPadding(50, 50, 50, 50);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
    public static TextFragment newInstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE,title);
        TextFragment fragment=new TextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
