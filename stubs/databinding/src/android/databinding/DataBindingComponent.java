// Stands in for android.databinding.DataBindingComponent, which databinding 1.x generated into each
// app with a getter per binding-adapter class. The app's layouts use no instance binding adapters,
// so it has no getters.
package android.databinding;

public interface DataBindingComponent {
}
