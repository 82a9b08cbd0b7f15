/*
 * Shows the hidden photos in a ViewPager, one full-screen page each, built from the database list
 * that the adapter reads directly. The four top-bar buttons go through onViewClick to act on the
 * current page. Recycle and unhide share one Yes/No popup, and the layout passed in decides which
 * one runs. Back always returns to a new GalleryActivity. A 20 ms check after onStart locks the
 * vault once the activity has been restarted.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Common;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.HideFiles;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listeners.ScreenViewClickListener;
import app.listeners.ActivityNavClickListener;
import app.listeners.DialogButtonListener;
import app.vault.HiddenFileDatabase;
import model.MediaItem;

/**
 * Full-screen viewer for the hidden photos, opened on the one whose "path" the intent carries; a
 * swipe moves through the others. Like the video player it offers info, recycle and unhide.
 */
public class ImageViewpagerActivity extends AppCompatActivity {
    /**
     * Source of the photo list and of the recycle action.
     */
    private HiddenFileDatabase db;
    /**
     * Performs unhide; its result is shown through CalcualatorUnhideTransitionActivity.
     */
    private HideFiles hideFiles;
    private ViewPager viewPager;
    /**
     * Read by the adapter and by onViewClick; the current page index points into this list.
     */
    private List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Public, so other code can read or change it; once onRestart sets it false, nothing shown
     * here sets it back.
     */
    public boolean flag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_image_viewpager);
        Common.background_secure(this);
        db = new HiddenFileDatabase(this);
        hideFiles = new HideFiles(this);

        // The same photos in the same order as the gallery grid.
        mediaItems = db.getFilesByType("HiddenFileType.image", 0);
        // Reversed in place, so pager positions follow the reversed database order.
        Collections.reverse(mediaItems);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter());
        String path = getIntent().getStringExtra("path");
        // The loop does not break, so with duplicate paths the last match wins; with no match the
        // pager stays on the first photo.
        for (int i = 0; i < mediaItems.size(); i++) {
            if (mediaItems.get(i).path.equals(path)) {
                // false jumps without a page animation while the screen opens.
                viewPager.setCurrentItem(i, false);
            }
        }

        // All four buttons share one listener kind, and onViewClick tells them apart by view id.
        findViewById(R.id.lin_back).setOnClickListener(new ScreenViewClickListener(this, 4));
        findViewById(R.id.lin_info).setOnClickListener(new ScreenViewClickListener(this, 4));
        findViewById(R.id.lin_recycle).setOnClickListener(new ScreenViewClickListener(this, 4));
        findViewById(R.id.lin_un_hide).setOnClickListener(new ScreenViewClickListener(this, 4));
    }

    /** The top bar: back, info, recycle and unhide act on the photo shown. */
    public static void onViewClick(ImageViewpagerActivity activity, View view) {
        int id = view.getId();
        // Back and an empty list both leave the screen, so getCurrentItem is never used to index
        // an empty list.
        if (id == R.id.lin_back || activity.mediaItems.isEmpty()) {
            activity.onBackPressed();
            return;
        }
        MediaItem media = activity.mediaItems.get(activity.viewPager.getCurrentItem());
        if (id == R.id.lin_info) {
            activity.showInfo(media);
        } else if (id == R.id.lin_recycle) {
            // The layout id passed in also picks the Yes action in showPopup: recycle_popup
            // recycles, and any other layout unhides.
            activity.showPopup(media, R.layout.recycle_popup, R.string.recycle);
        } else if (id == R.id.lin_un_hide) {
            activity.showPopup(media, R.layout.unhide_recycle_popup, R.string.unhideSelected);
        }
    }

    /** "No" in the recycle and unhide popups. */
    public static void onNavClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /** "OK" in the info dialog. */
    public static void onDialogDismissClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void showInfo(MediaItem mediaItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.file_info, null);
        builder.setView(inflate);
        ((TextView) inflate.findViewById(R.id.fileinfo)).setText(getResources().getString(R.string.file_info));
        ((TextView) inflate.findViewById(R.id.currentpath)).setText(getResources().getString(R.string.Current_Path));
        ((TextView) inflate.findViewById(R.id.originpath)).setText(getResources().getString(R.string.Original_Path));
        ((TextView) inflate.findViewById(R.id.addedon)).setText(getResources().getString(R.string.Added_On));
        ((TextView) inflate.findViewById(R.id.tvCurentPath)).setText(mediaItem.path);
        ((TextView) inflate.findViewById(R.id.tvOrPath)).setText(mediaItem.oPath);
        ((TextView) inflate.findViewById(R.id.tvAddedOn)).setText(mediaItem.time);
        AlertDialog create = builder.create();
        // Bound to the dialog, not the activity, so OK only closes the dialog.
        inflate.findViewById(R.id.ok).setOnClickListener(new DialogButtonListener(create, 2));
        create.show();
    }

    /** A Yes/No popup; Yes recycles or unhides the photo. */
    public void showPopup(MediaItem mediaItem, int layout, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(layout, null);
        builder.setView(inflate);
        // Both popup layouts use these two ids, as Yes and No, whatever the action.
        TextView tvYes = inflate.findViewById(R.id.tvUnHide);
        TextView tvNo = inflate.findViewById(R.id.tvRecycleBin);
        ((TextView) inflate.findViewById(R.id.maintext)).setText(getResources().getString(message));
        tvYes.setText(getResources().getString(R.string.yes));
        tvNo.setText(getResources().getString(R.string.no));
        AlertDialog create = builder.create();
        tvYes.setOnClickListener(view -> {
            create.dismiss();
            if (layout == R.layout.recycle_popup) {
                // The photo goes to the recycle bin, then onBackPressed reopens the gallery
                // instead of staying on a stale list.
                db.addToRecycle(1, mediaItem.id);
                onBackPressed();
                return;
            }
            ArrayList<MediaItem> list = new ArrayList<>();
            list.add(mediaItem);
            // Unhide works on a list, so the single photo is wrapped in one.
            hideFiles.unHideFile1(list);
            Intent intent = new Intent(this, CalcualatorUnhideTransitionActivity.class);
            // "imageview" tells the transition screen which screen the unhide came from.
            intent.putExtra("index", "imageview");
            startActivity(intent);
        });
        tvNo.setOnClickListener(new ActivityNavClickListener(create, 5));
        create.show();
    }

    @Override
    public void onBackPressed() {
        // Starts a new gallery rather than returning to an earlier one, then finishes this viewer.
        startActivity(new Intent(this, GalleryActivity.class));
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Any restart counts as a return from the background, because unlike Home nothing here
        // marks in-app returns.
        flag = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back from the background locks the vault.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!flag) {
                Common.lockVault(ImageViewpagerActivity.this);
            }
        }, 20);
    }

    /** One full-screen image per hidden photo. */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Follows mediaItems directly, so the list must stay as the adapter was given it.
            return mediaItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageViewpagerActivity.this);
            // The placeholder shows while Glide loads the file at the stored path.
            Glide.with(ImageViewpagerActivity.this).load(mediaItems.get(position).path).placeholder(R.drawable.ic_image_preview).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are removed from the container; Glide loads them again if they
            // come back.
            container.removeView((View) object);
        }
    }
}
