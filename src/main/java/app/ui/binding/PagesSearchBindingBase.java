/*
 * Base for the home page binding: it stores the views a subclass passes in and publishes them
 * under role names. Several fields point at one view, so a change made through one name shows
 * through the others. For example, hiding loadingView also hides searchBarLayout and
 * emptyHintView, since all three hold widgetContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the home page binding. The callers name some views by their role: the grid is also
 * appsRecyclerView, listView and pageContentLayout; the delete view is also placeholderLayout and
 * emptyView; the search field is also searchInput.
 */
public abstract class PagesSearchBindingBase extends ViewDataBinding {
    public final EditText searchEditText, searchInput;
    public final LinearLayout pageOptionButton;
    public final LinearLayout lastPageButton;
    public final LinearLayout pageActionButton;
    public final RecyclerView appsRecyclerView, listView, pageContentLayout;
    public final RelativeLayout placeholderLayout, emptyView;
    public final RelativeLayout lastPageLayout;
    public final RelativeLayout rootLayout;
    public final TextView pageNumberText;
    public final LinearLayout searchBarLayout, loadingView, emptyHintView;

    /**
     * The parameters map to roles as follows: linCancel becomes pageOptionButton, linCreatePage
     * lastPageButton, linDelete pageActionButton, relLastItem lastPageLayout, root rootLayout, and
     * tvTag pageNumberText.
     */
    public PagesSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearch
        , LinearLayout linCancel
        , LinearLayout linCreatePage
        , LinearLayout linDelete
        , RecyclerView recyclerView
        , RelativeLayout relDeleteView
        , RelativeLayout relLastItem
        , RelativeLayout root
        , TextView tvTag
        , LinearLayout widgetContainer
    ) {
        // _localFieldCount goes to ViewDataBinding unchanged and sizes its tracking of the
        // subclass's observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEditText = this.searchInput = etSearch;
        this.pageOptionButton = linCancel;
        this.lastPageButton = linCreatePage;
        this.pageActionButton = linDelete;
        this.appsRecyclerView = this.listView = this.pageContentLayout = recyclerView;
        this.placeholderLayout = this.emptyView = relDeleteView;
        this.lastPageLayout = relLastItem;
        this.rootLayout = root;
        this.pageNumberText = tvTag;
        this.searchBarLayout = this.loadingView = this.emptyHintView = widgetContainer;
    }
}
