/*
 * Abstract binding for the home screen that holds the views the concrete binding pulls out of the
 * layout. Many of those views are exposed again under alias fields that point to the very same
 * objects. The constructor stores the layout-named fields first and then fills the aliases from
 * the same arguments, so an alias and its layout-named twin always hold one view. The two inset
 * values live here, but the concrete class applies them through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class HomeScreenBinding extends ViewDataBinding{

    /**
     * Last value given to setBottomInset; null is allowed and the concrete binding turns it into
     * zero bottom padding.
     */
    public Integer mBottomInset;
    /**
     * Last value given to setTopInset; as with the bottom inset, null becomes zero top padding.
     */
    public Integer mTopInset;
    public final android.widget.FrameLayout bottomSheetLayout;
    public final android.widget.EditText etSearch;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout homeRoot;
    public final android.widget.ImageView imgArrowIndicator;
    public final android.widget.ImageView imgBg;
    /**
     * A binding of the included long-click layout, not a view; the concrete class registers it as
     * a contained binding and drives its rebinds.
     */
    public final app.ui.binding.ToolbarBinding longClickLayout;
    public final android.widget.LinearLayout linDefaultPinedView;
    public final android.widget.RelativeLayout linHomeRecyclerViewContainer;
    public final android.widget.LinearLayout linSearchContainer;
    public final android.widget.LinearLayout linSpace;
    public final android.widget.LinearLayout linViewpagerContainer;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewDefaultPined;
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    public final android.widget.RelativeLayout relLayerView;
    public final android.widget.RelativeLayout relLoader;
    public final android.widget.RelativeLayout relSheetViewpagerContainer;
    public final com.zhpan.indicator.IndicatorView tabindicator;
    public final com.zhpan.indicator.IndicatorView tabindicatorHome;
    public final android.widget.LinearLayout topDrawerLayout;
    public final androidx.viewpager2.widget.ViewPager2 viewPagerHome;
    public final androidx.viewpager2.widget.ViewPager2 viewpager;
    /**
     * The home screen names some views by their role.
     */
    public final android.widget.LinearLayout searchContainer;
    /**
     * Both names are assigned the same search EditText, so either can be used.
     */
    public final android.widget.EditText searchEditText, searchField;
    /**
     * Both names are the same layer RelativeLayout object.
     */
    public final android.widget.RelativeLayout layerLayout, drawerContainer;
    public final androidx.recyclerview.widget.RecyclerView homeRecycler;
    public final android.widget.RelativeLayout homeRecyclerContainer;
    /**
     * arrowImage and nextPageHint share the arrow indicator image; backgroundImage is the separate
     * background image.
     */
    public final android.widget.ImageView arrowImage, backgroundImage, nextPageHint;
    /**
     * Two separate ViewPager2 objects: homeViewPager matches viewPagerHome and viewPager matches
     * viewpager.
     */
    public final androidx.viewpager2.widget.ViewPager2 homeViewPager, viewPager;
    /**
     * tabIndicator is the same object as tabindicator, and nextPageIndicator the same as
     * tabindicatorHome.
     */
    public final com.zhpan.indicator.IndicatorView tabIndicator, nextPageIndicator;
    public final androidx.recyclerview.widget.RecyclerView pinnedAppsRecycler;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final app.ui.binding.ToolbarBinding longClickBinding;
    /**
     * Holds the same object as relSheetViewpagerContainer.
     */
    public final android.widget.RelativeLayout loaderLayout;
    public final android.widget.LinearLayout pagerContainer;

    /**
     * The concrete binding passes the arguments in exactly this order, casting each from a fixed
     * slot, so inserting or reordering a parameter here means changing that call too.
     */
    public HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout bottomSheetLayout
        , android.widget.EditText etSearch
        , androidx.coordinatorlayout.widget.CoordinatorLayout homeRoot
        , android.widget.ImageView imgArrowIndicator
        , android.widget.ImageView imgBg
        , app.ui.binding.ToolbarBinding longClickLayout
        , LinearLayout linBtCloseSpace
        , LinearLayout buttons
        , android.widget.LinearLayout linDefaultPinedView
        , android.widget.RelativeLayout linHomeRecyclerViewContainer
        , android.widget.LinearLayout linSearchContainer
        , android.widget.LinearLayout linSpace
        , android.widget.LinearLayout linViewpagerContainer
        , androidx.recyclerview.widget.RecyclerView recyclerViewDefaultPined
        , androidx.recyclerview.widget.RecyclerView recyclerViewHome
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , android.widget.RelativeLayout relLayerView
        , android.widget.RelativeLayout relLoader
        , android.widget.RelativeLayout relSheetViewpagerContainer
        , com.zhpan.indicator.IndicatorView tabindicator
        , com.zhpan.indicator.IndicatorView tabindicatorHome
        , android.widget.LinearLayout topDrawerLayout
        , androidx.viewpager2.widget.ViewPager2 viewPagerHome
        , androidx.viewpager2.widget.ViewPager2 viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetLayout = bottomSheetLayout;
        this.etSearch = etSearch;
        this.homeRoot = homeRoot;
        this.imgArrowIndicator = imgArrowIndicator;
        this.imgBg = imgBg;
        this.longClickLayout = longClickLayout;
        this.linDefaultPinedView = linDefaultPinedView;
        this.linHomeRecyclerViewContainer = linHomeRecyclerViewContainer;
        this.linSearchContainer = linSearchContainer;
        this.linSpace = linSpace;
        this.linViewpagerContainer = linViewpagerContainer;
        this.recyclerViewDefaultPined = recyclerViewDefaultPined;
        this.recyclerview = recyclerview;
        this.relLayerView = relLayerView;
        this.relLoader = relLoader;
        this.relSheetViewpagerContainer = relSheetViewpagerContainer;
        this.tabindicator = tabindicator;
        this.tabindicatorHome = tabindicatorHome;
        this.topDrawerLayout = topDrawerLayout;
        this.viewPagerHome = viewPagerHome;
        this.viewpager = viewpager;
        // Aliases are taken from the constructor arguments, the same objects just stored in the
        // layout-named fields.
        this.searchContainer = linSearchContainer;
        // Chained assignment gives both alias fields the same EditText.
        this.searchEditText = this.searchField = etSearch;
        this.layerLayout = this.drawerContainer = relLayerView;
        this.homeRecycler = recyclerview;
        this.homeRecyclerContainer = linHomeRecyclerViewContainer;
        // Chained assignment again: both names receive the arrow indicator image.
        this.arrowImage = this.nextPageHint = imgArrowIndicator;
        this.backgroundImage = imgBg;
        this.homeViewPager = viewPagerHome;
        this.viewPager = viewpager;
        this.tabIndicator = tabindicator;
        this.nextPageIndicator = tabindicatorHome;
        this.pinnedAppsRecycler = recyclerViewDefaultPined;
        this.rootLayout = homeRoot;
        this.longClickBinding = longClickLayout;
        // Chained order matters only for readability here; each alias is a plain copy of one
        // argument reference.
        this.loaderLayout = relSheetViewpagerContainer;
        this.pagerContainer = linViewpagerContainer;
    }
    /**
     * In the concrete binding this stores the value, sets its dirty bit and requests a rebind that
     * writes it as the root's top padding, with null applied as 0.
     */
    public abstract void setTopInset(Integer topInset);
    /**
     * Same as setTopInset, but the value becomes the root's bottom padding.
     */
    public abstract void setBottomInset(Integer bottomInset);

}
