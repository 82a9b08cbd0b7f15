package app.home;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;

import textfield.PasswordToggleDelegate;

/**
 * One listener for three actions, chosen by mode. target must be the type that mode casts to.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ViewClickListener(Object obj,int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0:
               // Mode 0 shows the app grid and hides both empty-state views.
               HomePagerFragment fragment = (HomePagerFragment) target;
               fragment.binding.appsRecyclerView.setVisibility(View.VISIBLE);
               fragment.binding.emptyView.setVisibility(View.GONE);
               fragment.binding.emptyHintView.setVisibility(View.GONE);
                break;


            case 1:

                LauncherHomeFragment f = (LauncherHomeFragment) target;

                // Mode 1 shows the drawer and its overlay, then hides the home pager and the dock.
                MyApplication.getInstance().show_view(f.appContext,f.binding.drawerLayout);
                MyApplication.getInstance().show_view(f.appContext,f.binding.drawerOverlay);
                MyApplication.getInstance().hide_view(f.appContext,f.binding.homePager);
                MyApplication.getInstance().hide_view(f.appContext,f.binding.dockLayout.container);
                break;

            default :
                // Any other mode toggles password masking on the delegate's field. Nothing happens
                // if the field is null.
                PasswordToggleDelegate viewHolder = (PasswordToggleDelegate) target;
                if (viewHolder.editText != null) {

                    // The caret is saved because swapping the transformation method can move it.
                    // It is restored below only when non-negative.
                    int cursorPosition = viewHolder.editText.getSelectionEnd();

                    // Despite the name, true here means the text is currently masked. The branch
                    // below then reveals it.
                    boolean isPasswordVisible = false;
                    if (viewHolder.editText != null && viewHolder.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        isPasswordVisible = true;
                    }

                    if (isPasswordVisible) {
                        viewHolder.editText.setTransformationMethod(null);  // Show password
                    } else {
                        viewHolder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());  // Hide password
                    }

                    if (cursorPosition >= 0) {
                        viewHolder.editText.setSelection(cursorPosition);
                    }

                    // Refreshes the toggle icon to match the new masking state.
                    viewHolder.refreshIconState();
                }
                break;
        }

    }
}
