package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity;

/**
 * Task posted by a transition screen. Kind 1 opens the home screen from
 * CalcualatorTransitionActivity; the target must be of that class.
 */
public final class HomeLaunchTask implements Runnable {
    public final Object target;
    public final int kind;

    public HomeLaunchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            CalcualatorTransitionActivity.openHomeActivity((CalcualatorTransitionActivity) target);
        }
    }
}
