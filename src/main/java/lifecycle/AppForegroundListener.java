package lifecycle;

import androidx.lifecycle.LifecycleObserver;

/** Observer of the whole process's lifecycle (its onStart is called when the app comes to the front). */
public interface AppForegroundListener extends LifecycleObserver {
}
