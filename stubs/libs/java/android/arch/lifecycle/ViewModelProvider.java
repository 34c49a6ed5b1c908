// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (served nowhere): one view model per class and store.
package android.arch.lifecycle;

public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // A local or anonymous class has no canonical name; this stub then keys by null, unlike
        // the library, which throws IllegalArgumentException.
        String key = modelClass.getCanonicalName();
        ViewModel model = store.models.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            store.models.put(key, model);
        }
        return (T) model;
    }
}
