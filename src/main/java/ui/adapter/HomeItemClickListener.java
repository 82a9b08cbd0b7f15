package ui.adapter;

import android.util.Log;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

    /**
     * Click handler for one home tile. It keeps the position it was bound with.
     */
    public final class HomeItemClickListener implements View.OnClickListener {
        public final HomeAdapter adapter;
        public final int position;

        @Override
        public final void onClick(View view) {
            HomeAdapter homeAdapter = this.adapter;
            int index = this.position;
            // The adapter's listener is the HomeActivity that built it. Any failed cast or null is
            // caught and only logged, so the tap does nothing.
            try {
                HomeActivity.openTransitionForIndex((HomeActivity) homeAdapter.listener, index);
            } catch (Exception e) {
                Log.d("TAG", "onBindViewHolder: ");
            }
        }

        public HomeItemClickListener(HomeAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }
