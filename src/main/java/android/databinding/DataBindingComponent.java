package android.databinding;

/**
 * The app's binding component type, which the data binding compiler writes into every app. The
 * project has no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
