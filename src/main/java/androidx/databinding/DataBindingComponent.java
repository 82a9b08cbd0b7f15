package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler would generate. The app has no
 * binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
