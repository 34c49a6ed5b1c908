// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (served nowhere): only what support-fragment 28 calls.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
