package android.databinding;

/**
 * The component that old data binding hands to every binding; library 1.3.1 expects the app to hold
 * it. The app's layouts use no binding adapters that need instances, so it declares nothing.
 */
public interface DataBindingComponent {
}
