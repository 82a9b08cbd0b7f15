/*
 * On each page selection, records the selected page's id in the fragment and posts a
 * PageVisibilityRunnable to the application handler with the adapter's last index.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;

import java.util.Objects;

public class PagerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final LauncherHomeFragment fragment;

    public PagerPageChangeListener(LauncherHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.pageGroupId=fragment.pagerModels.get(position).getId();
        RecyclerView.Adapter<?> adapter=fragment.binding.homeViewPager.getAdapter();
        Objects.requireNonNull(adapter);
        // Last index is the item count minus one, e.g. 4 pages give 3. The requireNonNull above
        // makes a missing adapter throw here instead.
        int lastIndex = adapter.getItemCount() - 1;
        MyApplication.handler.post(new PageVisibilityRunnable(this, position, lastIndex));
    }
}
