/*
 * Displays a security question and its answer in a non-cancelable dialog whose confirm area stays
 * disabled until a short countdown ends, then reports confirm or cancel through
 * OnSQDialogCallback. show_sq_dialog builds the dialog, starts the CountDownTimer kept in cTimer
 * and fills in the question and answer texts. dismiss_sq_dialog cancels that timer before closing,
 * so a pending onFinish does not touch views of a dialog that is gone.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

public class SecurityQConfirmDialog {

    private Dialog dialog;
    private Activity activity;
    private OnSQDialogCallback onSQDialogCallback;

    /**
     * Null until show_sq_dialog starts a timer, which is why dismiss_sq_dialog checks it before
     * cancelling.
     */
    public CountDownTimer cTimer = null;

    public SecurityQConfirmDialog(Activity activity, OnSQDialogCallback onSQDialogCallback) {
        this.activity = activity;
        this.onSQDialogCallback = onSQDialogCallback;
    }

    public void dismiss_sq_dialog() {
        if (cTimer != null) {
            cTimer.cancel();
        }
        dialog.dismiss();
    }

    public void show_sq_dialog(String question, String answer) {
        dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.s_q_dialog_layout);

        final LinearLayout linLayoutGotIt = dialog.findViewById(R.id.lin_got_it);
        final TextView tvTimer = dialog.findViewById(R.id.tv_timer);
        final TextView tvQuestion = dialog.findViewById(R.id.tv_question);
        final TextView tvAnswer = dialog.findViewById(R.id.tv_answer);
        final TextView tvCancel = dialog.findViewById(R.id.tv_cancel);

        tvTimer.setVisibility(View.VISIBLE);
        linLayoutGotIt.setBackground(activity.getResources().getDrawable(R.drawable.got_it_shape));
        // The inactive drawable and the disabled state together make the confirm area ignore taps
        // until onFinish swaps the drawable and re-enables it.
        linLayoutGotIt.setEnabled(false);

        // The timer runs 4000 ms in total and ticks every 1000 ms. onTick receives the remaining
        // milliseconds, and integer division truncates them to whole seconds, so 3999 ms shows
        // (3). When the time is up, onFinish runs and hides the label.
        cTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millis) {
                tvTimer.setText("(" + millis / 1000 + ")");
            }

            @Override
            public void onFinish() {
                linLayoutGotIt.setBackground(activity.getResources().getDrawable(R.drawable.got_it_active_sape));
                linLayoutGotIt.setEnabled(true);
                tvTimer.setVisibility(View.GONE);

            }
        }.start();

        tvQuestion.setText(question);
        tvAnswer.setText(answer);

        linLayoutGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSQDialogCallback.onGotItClick();
            }
        });

        // Cancel works from the start, with no countdown, unlike the confirm area.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSQDialogCallback.onCancelClick();
            }
        });

        dialog.show();
    }

    public interface OnSQDialogCallback {

        public void onGotItClick();

        public void onCancelClick();
    }
}
