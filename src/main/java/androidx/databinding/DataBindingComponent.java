package androidx.databinding;

/** Binding adapters with instance methods would be reached through this; the app has only static ones. */
public interface DataBindingComponent {
}
