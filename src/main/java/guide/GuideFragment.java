/*
 * One guide page as a fragment whose only argument is its page position, kept in the arguments
 * Bundle. Every page shows the same picture, and the 1-based page number becomes its content
 * description.
 */
package guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import sound.booster.virtualizer.equalizer.R;

/**
 * Shows one page of the battery-optimisation guide: the page's picture.
 */
public class GuideFragment extends Fragment {

    private static final String KEY_POSITION = "position";

    public static GuideFragment newInstance(int position) {
        return withPosition(new GuideFragment(), position);
    }

    /**
     * Generic, so subclasses reuse it and get their own type back; it must be given a new
     * fragment, before that fragment is added.
     */
    static <T extends GuideFragment> T withPosition(T fragment, int position) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setImageResource(R.drawable.settings_guide_page);
        // Position 0 gives "1". requireArguments throws when no arguments were set, so the
        // fragment must be built through withPosition.
        view.setContentDescription(String.valueOf(requireArguments().getInt(KEY_POSITION) + 1));
        return view;
    }
}
