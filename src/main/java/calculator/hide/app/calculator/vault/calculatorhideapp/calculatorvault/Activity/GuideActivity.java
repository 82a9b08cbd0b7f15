/*
 * Walks the user through the guide_steps string array one page at a time. The step field holds the
 * page shown: showStep sets the text and buttons, onViewClick moves forward or ends the guide, and
 * onNavClick moves back. Ending the guide calls set_permission(true) on PrefManager, starts
 * CalculatorActivityy with "from" set to "splash", and finishes this screen so Back cannot return
 * to it.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ActivityClickListener;
import app.listeners.ScreenViewClickListener;
import app.listeners.ActivityNavClickListener;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.PrefManager;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.language.RtlUtils;

/**
 * First-run guide, one step at a time. Finishing or skipping it sets pref "login", so later
 * starts go straight to the calculator, and opens the calculator.
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * The guide pages, loaded once in onCreate; their count decides which step is last.
     */
    private String[] steps;
    /**
     * Index into steps of the page shown, kept from 0 to steps.length - 1 because only showStep
     * writes it.
     */
    private int step;
    private TextView tvGuide, tvNext, tvPrevious;

    /**
     * Next (on the last step) and skip end the guide; next otherwise shows the following step.
     */
    public static void onViewClick(GuideActivity guideActivity, View view) {
        // Only tv_next below the last step advances. Every other view, including tv_skip, and
        // tv_next on the last page, ends the guide. With 4 steps, tv_next on step 2 shows step 3,
        // and tv_next on step 3 finishes.
        if (view.getId() == R.id.tv_next && guideActivity.step < guideActivity.steps.length - 1)
            guideActivity.showStep(guideActivity.step + 1);
        else
            guideActivity.finishGuide();
    }

    /**
     * Back one page; on step 0 nothing happens, and showStep keeps the button invisible there
     * anyway.
     */
    public static void onNavClick(GuideActivity guideActivity, View view) {
        if (guideActivity.step > 0)
            guideActivity.showStep(guideActivity.step - 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtlUtils.setScreenDirection(this);
        setContentView(R.layout.activity_guide);

        steps = getResources().getStringArray(R.array.guide_steps);
        tvGuide = findViewById(R.id.tv_guide);
        tvNext = findViewById(R.id.tv_next);
        tvPrevious = findViewById(R.id.tv_previous);
        tvNext.setOnClickListener(new ActivityClickListener(this, 3));
        findViewById(R.id.tv_skip).setOnClickListener(new ScreenViewClickListener(this, 3));
        tvPrevious.setOnClickListener(new ActivityNavClickListener(this, 4));
        // Draws the first page and sets the buttons for it; without this the text view stays
        // empty.
        showStep(0);
    }

    private void showStep(int step) {
        this.step = step;
        tvGuide.setText(steps[step]);
        // INVISIBLE rather than GONE, so the other buttons do not shift when Previous appears.
        tvPrevious.setVisibility(step > 0 ? View.VISIBLE : View.INVISIBLE);
        // The last page relabels Next as Get_started, since pressing it there ends the guide.
        tvNext.setText(step == steps.length - 1 ? R.string.Get_started : R.string.Next);
    }

    private void finishGuide() {
        // Written before the calculator starts, so the guide is not shown again even if the launch
        // below fails.
        new PrefManager(this).set_permission(true);
        Intent intent = new Intent(this, CalculatorActivityy.class);
        intent.putExtra("from", "splash");
        startActivity(intent);
        // Removes the guide from the back stack.
        finish();
    }
}
