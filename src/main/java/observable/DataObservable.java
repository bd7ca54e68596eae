/*
 * Holds the DataObserver list of a data source; addObserver skips an observer already in the list,
 * and removeObserver drops it.
 */
package observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Observers of a data source, told when its data changes.
 */
public class DataObservable {

    public interface DataObserver {
        void onDataChanged();
    }

    private final List<DataObserver> observers = new ArrayList<>();

    public void addObserver(DataObserver observer) {
        // contains uses equals, so adding the same observer twice leaves one entry, which a single
        // removeObserver detaches.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(DataObserver observer) {
        observers.remove(observer);
    }
}
