package android.databinding;

/**
 * Written by hand in the form the data-binding compiler generates (no annotation processing in
 * this build). The app's only binding, layout_address_element, uses static adapters alone, so the
 * component has no members.
 */
public interface DataBindingComponent {
}
