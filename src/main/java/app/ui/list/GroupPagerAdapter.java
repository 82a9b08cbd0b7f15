/*
 * Supplies one PagerFragment per app group for a ViewPager2 and hands each fragment its group's
 * app list and page index. It also writes that list and index into the AppListCache singleton. So
 * the cache holds the group of whichever page was created last, which need not be the visible one.
 * Group keys are not read here.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.model.AppItem;

import androidx.fragment.app.FragmentActivity;
import app.home.AppListCache;
import app.home.PagerFragment;

import java.util.List;
import java.util.Map;

public class GroupPagerAdapter extends FragmentStateAdapter {
    public final List<Map.Entry<String, List<AppItem>>> groups;

    public GroupPagerAdapter(FragmentActivity activity, List<Map.Entry<String, List<AppItem>>> groups) {
        super(activity);
        this.groups = groups;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new PagerFragment();
        // The fragment also keeps its own group, for when it is shown only after later calls.
        ((PagerFragment) fragment).apps = groups.get(position).getValue();
        ((PagerFragment) fragment).drawerPageIndex = position;
        AppListCache.getInstance().apps = groups.get(position).getValue();
        AppListCache.getInstance().position = position;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
