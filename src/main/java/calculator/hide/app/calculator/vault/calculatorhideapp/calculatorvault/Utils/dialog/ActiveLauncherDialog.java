/*
 * Shows a full-screen, non-cancelable dialog built from a data-bound layout and passes its two
 * buttons to the OnLauncherActiveClick callback given at construction. Each show_dialog call
 * builds a new Dialog and stores it in the dialog field, which dismiss_dialog then closes.
 * dismiss_dialog therefore has to follow show_dialog, since the field is null before the first
 * show. The list passed to show_dialog is captured by the active button's listener and handed back
 * unchanged to onActiveLauncher.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.dialog;

import app.model.AppItem;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import databinding.ActiveLauncherDialogBinding;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import java.util.List;

import androidx.databinding.DataBindingUtil;

public class ActiveLauncherDialog {

    private final Activity activity;
    private final OnLauncherActiveClick callback;

    private Dialog dialog;

    public ActiveLauncherDialog(Activity activity, OnLauncherActiveClick callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show_dialog(List<AppItem> saveList) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps cannot close it, so closing is left to the callback through
        // dismiss_dialog.
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout draw its own shape in place of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ActiveLauncherDialogBinding binding = (ActiveLauncherDialogBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.active_launcher_dialog_layout,
                null, false);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        // The AND with the inverted bit clears only dim-behind and keeps every other window flag,
        // so the screen behind is not darkened.
        windowParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);

        // Matching parent in both directions makes the window cover the whole screen instead of
        // wrapping its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        binding.btnCancel.setOnClickListener(v -> onCancelLauncherClick());
        binding.btnActive.setOnClickListener(v -> onActiveLauncherClick(saveList));

        dialog.show();
    }

    private void onCancelLauncherClick() {
        callback.onCancelLauncher();
    }

    private void onActiveLauncherClick(List<AppItem> saveList) {
        callback.onActiveLauncher(saveList);
    }

    public void dismiss_dialog() {
        dialog.dismiss();
    }

    public interface OnLauncherActiveClick {
        void onCancelLauncher();

        void onActiveLauncher(List<AppItem> saveList);
    }

}
