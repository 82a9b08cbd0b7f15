/*
 * Supplies one HomePagerFragment per saved home page model for a ViewPager2. Building a page also
 * creates the shared HomeStateHolder if none exists and points its model at that page. So the
 * holder tracks the page created last, which need not be the page on screen.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel;

import androidx.fragment.app.FragmentActivity;
import app.home.HomePagerFragment;

import app.state.HomeStateHolder;

import java.util.List;

public class HomePagerAdapter extends FragmentStateAdapter {
    public final List<HomePagerModel> pages;

    public HomePagerAdapter(FragmentActivity activity, List<HomePagerModel> pages) {
        super(activity);
        this.pages = pages;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new HomePagerFragment();
        // The holder is created lazily here, so it exists once any page has been built.
        if (HomeStateHolder.INSTANCE == null) {
            HomeStateHolder.INSTANCE = new HomeStateHolder();
        }
        HomeStateHolder.INSTANCE.model = pages.get(position);
        // The fragment also keeps its own page, for when it is shown only after later calls.
        ((HomePagerFragment) fragment).homePagerModel = pages.get(position);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
