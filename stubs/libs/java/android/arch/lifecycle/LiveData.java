// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 (served nowhere): a value that is handed to
// each observer while its owner is at least STARTED; the observer goes when its owner is destroyed.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class LiveData<T> {
    private final LinkedHashMap<Observer<? super T>, Binding> observers = new LinkedHashMap<>();
    private T value;
    private int version;
    private int activeCount;

    private class Binding implements GenericLifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int seen = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            setActive(owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        }

        void setActive(boolean now) {
            if (now == active) {
                return;
            }
            active = now;
            activeCount += now ? 1 : -1;
            if (now && activeCount == 1) {
                onActive();
            } else if (!now && activeCount == 0) {
                onInactive();
            }
            if (active) {
                deliver(this);
            }
        }
    }

    private void deliver(Binding binding) {
        if (binding.active && version > 0 && binding.seen < version) {
            binding.seen = version;
            binding.observer.onChanged(value);
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Re-adding an observer is ignored here even for another owner; the library throws
        // IllegalArgumentException then.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void removeObserver(Observer<? super T> observer) {
        Binding binding = observers.remove(observer);
        if (binding != null) {
            binding.owner.getLifecycle().removeObserver(binding);
            binding.setActive(false);
        }
    }

    /**
     * No main-thread check here; the library throws IllegalStateException off it.
     */
    protected void setValue(T value) {
        this.value = value;
        version++;
        for (Binding binding : new ArrayList<>(observers.values())) {
            deliver(binding);
        }
    }

    public T getValue() {
        return value;
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
