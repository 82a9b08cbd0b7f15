/*
 * Builds and shows a centered, dimmed dialog for choosing horizontal or vertical drawer paging.
 * The checked radio reflects the stored "paginate_orientation_is" preference. The two option rows
 * get listeners that save a new choice, close the dialog and rebuild the drawer. Those listeners
 * read this object's activity and dialog fields, which showSettingsDialog sets before attaching
 * them.
 */
package app.home;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;

import app.ui.binding.DrawerSettingsBinding;
import androidx.databinding.DataBindingUtil;

public class SettingsDialog {

    public final Activity activity;
    public Dialog dialog;

    public SettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public void showSettingsDialog() {
        // A new Dialog is created on each call, and the field then points at the latest one.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LayoutInflater inflater = LayoutInflater.from(activity);
        DrawerSettingsBinding binding = (DrawerSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.drawer_settings, null, false);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;


        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);

        // Division comes first, so the width is eight tenths of the display width after truncating
        // to whole tenths: for example, 1085 gives 108 * 8 = 864.
        int width = MyApplication.getDisplaySize(activity, "w") / 10 * 8;

        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        // The radios are disabled so a tap cannot toggle them directly; only the option-row
        // listeners change them.
        binding.verticalRadio.setEnabled(false);
        binding.horizontalRadio.setEnabled(false);

        PrefManager prefManager = new PrefManager(activity);
        String paginateOrientation = prefManager.get_string("paginate_orientation_is", "horizontal_paginated");
        // An unset preference defaults to horizontal, and any stored value other than
        // "horizontal_paginated" checks vertical.
        if (paginateOrientation.equals("horizontal_paginated")) {
            binding.horizontalRadio.setChecked(true);
            binding.verticalRadio.setChecked(false);
        } else {
            binding.horizontalRadio.setChecked(false);
            binding.verticalRadio.setChecked(true);
        }


        // Type 0 sends both listeners into their dialog branch, which casts this object to
        // SettingsDialog and the target to the binding.
        binding.verticalOption.setOnClickListener(new PopupOptionClickListener(this, binding,0));
        binding.horizontalOption.setOnClickListener(new PopupActionClickListener(this, binding,0));

        dialog.show();
    }
}
