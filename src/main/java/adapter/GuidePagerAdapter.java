/*
 * Supplies the first-launch guide's pages to a ViewPager2, one GuidePageFragment per entry of
 * PAGE_TEXTS. Each fragment carries only its position in its arguments and looks up its text when
 * its view is made. Its next button hands control back to the hosting activity.
 */
package adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.prisario.equalizer.activity.FirstLaunchGuideActivity;

import sound.booster.virtualizer.equalizer.R;

/**
 * The pages of the first-launch guide: one text each and a next button that moves the guide on.
 */
public class GuidePagerAdapter extends FragmentStateAdapter {

    /**
     * Its length is the page count, and each page indexes it by its position.
     */
    private static final int[] PAGE_TEXTS = {R.string.guidePageFirst, R.string.guidePageSecond, R.string.guidePageThird};

    public GuidePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return GuidePageFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return PAGE_TEXTS.length;
    }

    public static class GuidePageFragment extends Fragment {

        static GuidePageFragment newInstance(int position) {
            GuidePageFragment fragment = new GuidePageFragment();
            Bundle args = new Bundle();
            // Kept in the arguments rather than in a field, because the framework restores the
            // arguments when it recreates the fragment through its no-argument constructor.
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.guide_page, container, false);
            ((TextView) view.findViewById(R.id.guideText)).setText(PAGE_TEXTS[requireArguments().getInt("position")]);
            // The button calls onNextClicked on the host, which must be a FirstLaunchGuideActivity
            // or the cast throws.
            view.findViewById(R.id.guideNext).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FirstLaunchGuideActivity) requireActivity()).onNextClicked();
                }
            });
            return view;
        }
    }
}
