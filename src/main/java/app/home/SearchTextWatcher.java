/*
 * Filters the app drawer as the search text changes, picking the adapter by the saved
 * paginate_orientation_is preference. For horizontal_paginated it uses the paged drawer's
 * FilterableDrawerAdapter, and otherwise the fragment's VerticalDrawerAdapter.
 */
package app.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;

import app.ui.list.FilterableDrawerAdapter;
import app.ui.list.FilterableDrawerFilter;
import app.ui.list.VerticalDrawerAdapter;
import app.ui.list.VerticalDrawerFilter;

import java.util.Objects;

public class SearchTextWatcher implements TextWatcher {

    public final LauncherHomeFragment fragment;

    public SearchTextWatcher(LauncherHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The preference is read on every keystroke, so a changed orientation applies to the next
        // edit. A missing value counts as horizontal_paginated.
        PrefManager prefManager=new PrefManager(fragment.hostActivity);
        String orientation= prefManager.get_string("paginate_orientation_is", "horizontal_paginated");
        if(orientation.equals("horizontal_paginated")){
            try{
                FilterableDrawerAdapter f=PagerFragment.getInstance().dataProvider;
                Objects.requireNonNull(f);
                // Queries are lowercased before filtering. A null adapter throws from
                // requireNonNull into the catch, which logs the message and leaves the list as it
                // is.
                new FilterableDrawerFilter(f).filter(s.toString().toLowerCase());
            }
            catch (Exception e){
                Log.d("LauncherHomeFragment", "onTextChanged: "+e.getMessage());
            }
        }else {
            try{
                VerticalDrawerAdapter f=fragment.drawerAdapter;
                Objects.requireNonNull(f);
                new VerticalDrawerFilter(f).filter(s.toString().toLowerCase());
            }
            catch (Exception e){
                Log.d("LauncherHomeFragment", "onTextChanged: "+e.getMessage());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
