package androidx.databinding;

/**
 * Component passed to bindings. The app declares no instance binding adapters, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
