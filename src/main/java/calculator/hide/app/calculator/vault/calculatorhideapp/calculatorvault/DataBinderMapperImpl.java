/*
 * Resolves Android data binding objects for this module's layouts by mapping a layout resource id
 * to the binding class generated for it. A static SparseIntArray translates each of ten R.layout
 * ids into a small local constant. getDataBinder switches on that constant and builds the binding
 * only if the root view's tag equals "layout/<name>_0". getLayoutId runs the same mapping in
 * reverse, turning a tag back into an id. collectDependencies adds the base-adapters mapper so the
 * library's own layouts resolve as well.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActiveLauncherDialogLayoutBinding;
import app.ui.binding.ActivityAppListBinding;
import app.ui.binding.ActivityLauncherBinding;
import app.ui.binding.AllAppParentLayoutBinding;
import app.ui.binding.DrawerSettingsBinding;
import app.ui.binding.FaceBindingImpl;
import app.ui.binding.HomeScreenBindingImpl;
import app.ui.binding.RecyclerContainerBindingImpl;
import app.ui.binding.SearchPagesBinding;
import app.ui.binding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "layout not handled here".
   */
  private static final int LAYOUT_ACTIVELAUNCHERDIALOGLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYAPPLIST = 2;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 3;

  private static final int LAYOUT_ALLAPPPARENTLAYOUT = 4;

  private static final int LAYOUT_DRAWERSETTINGS = 5;

  private static final int LAYOUT_FRAGMENTHOMEPAGER = 6;

  private static final int LAYOUT_FRAGMENTLAUNCHERHOME = 7;

  private static final int LAYOUT_FRAGMENTPAGER = 8;

  private static final int LAYOUT_HIDETITLE = 9;

  private static final int LAYOUT_HOMELONGCLICKLAYOUT = 10;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the initial capacity
   * of 10 matches the ten entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_launcher_dialog_layout, LAYOUT_ACTIVELAUNCHERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_list, LAYOUT_ACTIVITYAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_app_parent_layout, LAYOUT_ALLAPPPARENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_settings, LAYOUT_DRAWERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_pager, LAYOUT_FRAGMENTHOMEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_launcher_home, LAYOUT_FRAGMENTLAUNCHERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pager, LAYOUT_FRAGMENTPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hide_title, LAYOUT_HIDETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_long_click_layout, LAYOUT_HOMELONGCLICKLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, which skips the switch and falls through to the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The binding class is chosen by comparing this tag string, so a root view without a tag
        // cannot be matched and is rejected at once.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVELAUNCHERDIALOGLAYOUT: {
          if ("layout/active_launcher_dialog_layout_0".equals(tag)) {
            return new ActiveLauncherDialogLayoutBinding(component, view);
          }
          // A known layout whose root carries a different tag throws instead of returning null, so
          // a mismatched layout variant is reported rather than left unbound.
          throw new IllegalArgumentException("The tag for active_launcher_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLIST: {
          if ("layout/activity_app_list_0".equals(tag)) {
            return new ActivityAppListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLAPPPARENTLAYOUT: {
          if ("layout/all_app_parent_layout_0".equals(tag)) {
            return new AllAppParentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for all_app_parent_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERSETTINGS: {
          if ("layout/drawer_settings_0".equals(tag)) {
            return new DrawerSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_settings is invalid. Received: " + tag);
        }
        // The binding built here need not share the layout's name: fragment_home_pager yields
        // SearchPagesBinding, and hide_title further down yields FaceBindingImpl, so renaming
        // either side means editing this switch.
        case  LAYOUT_FRAGMENTHOMEPAGER: {
          if ("layout/fragment_home_pager_0".equals(tag)) {
            return new SearchPagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAUNCHERHOME: {
          if ("layout/fragment_launcher_home_0".equals(tag)) {
            return new HomeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_launcher_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGER: {
          if ("layout/fragment_pager_0".equals(tag)) {
            return new RecyclerContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_HIDETITLE: {
          if ("layout/hide_title_0".equals(tag)) {
            return new FaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hide_title is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELONGCLICKLAYOUT: {
          if ("layout/home_long_click_layout_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_long_click_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view to inspect, so the method returns null before
    // touching the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; any later views in the array are ignored.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No known layout binds multiple root views, so only the tag is validated.
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags look like "layout/<name>_0"; only the layouts in the lookup are known.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // A prefix of 7 characters and the 2-character "_0" suffix are cut off, so
      // "layout/hide_title_0" becomes "hide_title", and the static int field R.layout.hide_title
      // is read by reflection. The prefix and suffix cannot overlap, so the tag is at least 9
      // characters long and the substring bounds are always valid.
      int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // Fields that exist in R.layout but are missing from the lookup table still return 0, so
      // only the ten mapped layouts get a non-zero id.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR class is generated, so only BR._all (0) has a name.
    return localId == 0 ? "_all" : null;
  }
}
