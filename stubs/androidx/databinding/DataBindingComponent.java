// Stand-in for the data binding runtime: the component interface generated bindings receive.
// This app's binding adapters are all static, so it declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
