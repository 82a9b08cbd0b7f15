package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Fades a drawer page out as it slides away from the centre.
 */
public class HomePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
