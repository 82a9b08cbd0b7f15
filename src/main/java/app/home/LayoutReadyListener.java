/*
 * Builds a page's app grid once its recycler view has been laid out, and uses the measured size to
 * size each cell. A page tagged "home" gets a 4x6 grid filled from the bottom, and any other page
 * gets a 4x7 grid filled from the top. The pinned apps gathered by the owning
 * PagerShortcutConsumer are padded with placeholders until every cell has an item. Each item's
 * cell index is kept in launcherPrefs under "<package>_<pageId>". It is written once and read back
 * to order the grid, so a stored arrangement carries over to later builds. The adapter and a
 * drag-capable ItemTouchHelper are stored back on the fragment.
 */
package app.home;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.DrawerPagerAdapter;
import app.model.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PagerShortcutConsumer owner;


    public LayoutReadyListener(PagerShortcutConsumer fragment) {
        this.owner = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener unregisters itself first, so this setup runs once per registration and not
        // on every later layout pass, which would rebuild the adapter and attach another touch
        // helper each time.
        owner.fragment.binding.appsRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The sizes are read only now, because before the first layout pass a view's width and
        // height are zero.
        int recyclerViewHeight = owner.fragment.binding.appsRecyclerView.getHeight();
        int recyclerViewWidth = owner.fragment.binding.appsRecyclerView.getWidth();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Only the page tag picks the branch. The two branches differ in row count (6 or 7), fill
        // direction, placeholder cap and whether pinnedApps is reversed.
        if (owner.fragment.homePagerModel.getTag().equals("home")) {


            // Cell size comes from integer division of the measured view, so leftover pixels are
            // dropped; for example, 1080x1800 gives cells of 270x300.
            int singleItemWidth = recyclerViewWidth / 4;
            int singleItemHeight = recyclerViewHeight / 6;

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // This reverses the fragment's shared list in place, and the list stays reversed
            // afterwards. The reversed grid below then puts item 0 at the bottom.
            Collections.reverse(owner.fragment.pinnedApps);
            owner.fragment.binding.appsRecyclerView.setLayoutParams(layoutParams);

           owner.fragment.binding.appsRecyclerView.setLayoutManager(new GridLayoutManager(owner.fragment.context, 4, RecyclerView.VERTICAL, true));

            owner.fragment.binding.appsRecyclerView.setHasFixedSize(true);
           // The drag callback reads itemTouchHelper when a drag starts, not now, because the
           // helper is only assigned further down, after the items are set.
           owner.fragment.appAdapter = new DrawerPagerAdapter(owner.fragment.context, singleItemHeight, singleItemWidth, new ViewHolderAction() {
                @Override
                public void onAction(RecyclerView.ViewHolder viewHolder) {
                    owner.fragment.touchListener.dragging = true;
                    owner.fragment.itemTouchHelper.startDrag(viewHolder);
                }
            });

            // With more than 24 pinned apps, the method returns before any items are set, the
            // adapter is attached or a touch helper is created.
            if (owner.fragment.pinnedApps.size() > 24) {
                return;
            } else {


                // A copy is made so the placeholders below go into this list only, not into the
                // fragment's pinnedApps.
                ArrayList<AppItem> mixedList = new ArrayList<>(owner.fragment.pinnedApps);

                // Fill the remaining grid cells with empty placeholders
                for (int i = owner.fragment.pinnedApps.size() + 1; i <= 24; i++) {
                    // This adds 24 minus the pinned count: for example, 5 pinned apps give i =
                    // 6..24, which is 19 placeholders and 24 cells. Each id embeds its slot and
                    // the page id, so no two placeholders share a key.
                    mixedList.add(new AppItem(""+ "null_" + i + "_" + owner.fragment.homePagerModel.getId(), "null", null, "false", "false"));
                }

                // Store a position for every real app that has none saved yet
                for (int i = 0; i < mixedList.size(); i++) {
                    // A placeholder's package is its own "null_<slot>_<page>", so it is stored too.
                    if (!mixedList.get(i).packageName.equals("null")) {


                        // The current index is written only when no entry exists (the -1 default),
                        // so the first build fixes each item's cell and later builds keep whatever
                        // value is stored.
                        if (owner.fragment.launcherPrefs.readInt(mixedList.get(i).packageName + "_" + owner.fragment.homePagerModel.getId(), -1) == -1) {
                            owner.fragment.launcherPrefs.writeInt(mixedList.get(i).packageName + "_" + owner.fragment.homePagerModel.getId(), i);
                        }
                        Log.d("hhggttyy", "onGlobalLayout: pos == " + owner.fragment.launcherPrefs.readInt(mixedList.get(i).packageName + "_" + owner.fragment.homePagerModel.getId(), -1));
                    }
                }

                // Each placeholder has its own entry, so an app moved to an empty cell keeps it.
                Map<String, Integer> positions = new HashMap<>();
                // The entries are read back, including those just written; an item with no stored
                // value is left out of the map.
                for (AppItem app : mixedList) {
                    String packageName = app.packageName;
                    int position = owner.fragment.launcherPrefs.readInt(packageName + "_" + owner.fragment.homePagerModel.getId(), -1);
                    if (position != -1) { // Ensure we have a valid position
                        positions.put(packageName, position);
                    }
                }

                // Items are ordered by stored index: for example, stored A=2, B=0, C=1 yields B,
                // C, A. Items without an entry go last, and because List.sort is stable, ties keep
                // their current order.
                mixedList.sort((app1, app2) -> {
                    Integer pos1 = positions.get(app1.packageName);
                    Integer pos2 = positions.get(app2.packageName);

                    if (pos1 != null && pos2 != null) {
                        return Integer.compare(pos1, pos2);
                    } else if (pos1 != null) {
                        return -1; // app1 has a position, app2 does not
                    } else if (pos2 != null) {
                        return 1;  // app2 has a position, app1 does not
                    } else {
                        return 0;  // Both are unassigned, keep them in the same relative order
                    }
                });

                // Items are set before setAdapter, so the first bind already sees the full ordered
                // grid.
                owner.fragment.appAdapter.items = new ArrayList<>(mixedList);
                owner.fragment.appAdapter.notifyDataSetChanged();
                owner.fragment.binding.appsRecyclerView.setAdapter(owner.fragment.appAdapter);
                // The helper is created only after the adapter exists, because SwipeCallback is
                // built around it. This is the helper that the drag callback above uses.
                owner.fragment.itemTouchHelper = new ItemTouchHelper(new SwipeCallback(owner.fragment.appAdapter));
                owner.fragment.itemTouchHelper.attachToRecyclerView(owner.fragment.binding.appsRecyclerView);

            }


        } else {

            // The cell math is the same as in the home branch but with seven rows: for example, a
            // height of 1800 px gives 257 px cells after truncation. pinnedApps is not reversed
            // here.
            int singleItemWidth = recyclerViewWidth / 4;
            int singleItemHeight = recyclerViewHeight / 7;

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            owner.fragment.binding.appsRecyclerView.setLayoutParams(layoutParams);


            // The layout is not reversed, so item 0 sits at the top-left and the grid fills
            // downward.
            owner.fragment.binding.appsRecyclerView.setLayoutManager(new GridLayoutManager(owner.fragment.context, 4, RecyclerView.VERTICAL, false));
            owner.fragment.binding.appsRecyclerView.setHasFixedSize(true);
            owner.fragment.appAdapter = new DrawerPagerAdapter(owner.fragment.context, singleItemHeight, singleItemWidth, new ViewHolderAction() {
                @Override
                public void onAction(RecyclerView.ViewHolder viewHolder) {
                    owner.fragment.touchListener.dragging = true;
                    owner.fragment.itemTouchHelper.startDrag(viewHolder);
                }
            });


            // The cap matches the 4x7 grid; with more than 28 pinned apps nothing is set up, as in
            // the home branch.
            if (owner.fragment.pinnedApps.size() > 28) {
                return;
            } else {
                ArrayList<AppItem> mixedList = new ArrayList<>(owner.fragment.pinnedApps);


                // Fill the remaining grid cells with empty placeholders
                for (int i = owner.fragment.pinnedApps.size() + 1; i <= 28; i++) {
                    // This pads the list up to 28 items: for example, 10 pinned apps give 18
                    // placeholders.
                    mixedList.add(new AppItem(""+"null_" + i + "_" + owner.fragment.homePagerModel.getId(), "null", null, "false","false"));
                }


                // Store a position for every real app that has none saved yet
                for (int i = 0; i < mixedList.size(); i++) {
                    if (!mixedList.get(i).packageName.equals("null")) {

                        // The same write-once rule and "<package>_<pageId>" key apply as in the
                        // home branch.
                        if (owner.fragment.launcherPrefs.readInt(mixedList.get(i).packageName + "_" + owner.fragment.homePagerModel.getId(), -1) == -1) {
                            owner.fragment.launcherPrefs.writeInt(mixedList.get(i).packageName + "_" + owner.fragment.homePagerModel.getId(), i);
                        }
                        Log.d("hhggttyy", "onGlobalLayout: pos == " + owner.fragment.launcherPrefs.readInt(mixedList.get(i).packageName + "_" + owner.fragment.homePagerModel.getId(), -1));
                    }
                }

                Map<String, Integer> positions = new HashMap<>();
                for (AppItem app : mixedList) {
                    String packageName = app.packageName;
                    int position = owner.fragment.launcherPrefs.readInt(packageName + "_" + owner.fragment.homePagerModel.getId(), -1);
                    if (position != -1) { // Ensure we have a valid position
                        positions.put(packageName, position);
                    }
                }

                mixedList.sort((app1, app2) -> {
                    Integer pos1 = positions.get(app1.packageName);
                    Integer pos2 = positions.get(app2.packageName);

                    if (pos1 != null && pos2 != null) {
                        return Integer.compare(pos1, pos2);
                    } else if (pos1 != null) {
                        return -1; // app1 has a position, app2 does not
                    } else if (pos2 != null) {
                        return 1;  // app2 has a position, app1 does not
                    } else {
                        return 0;  // Both are unassigned, keep them in the same relative order
                    }
                });

                owner.fragment.appAdapter.items = new ArrayList<>(mixedList);
                owner.fragment.appAdapter.notifyDataSetChanged();
                owner.fragment.binding.appsRecyclerView.setAdapter(owner.fragment.appAdapter);

                // The helper is attached last, after setAdapter, in the same order as in the home
                // branch.
                owner.fragment.itemTouchHelper = new ItemTouchHelper(new SwipeCallback(owner.fragment.appAdapter));
                owner.fragment.itemTouchHelper.attachToRecyclerView(owner.fragment.binding.appsRecyclerView);

            }
        }


    }
}
