package androidx.databinding;

/**
 * The component interface the data-binding build generates for an app; this app's bindings use
 * static adapters only, so it declares no getters.
 */
public interface DataBindingComponent {
}
