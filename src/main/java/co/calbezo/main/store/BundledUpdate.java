/*
 * Groups one pad's Update events by their UpdateType, keeping each type's events in the order they
 * were added, and tracks the earliest and latest event by date. add is the only method that fills
 * the map and moves both bounds. getAllUpdatesSorted then returns one UpdateTypeList per type,
 * ordered by each list's first-added event, newest first. The constructor casts App.getContext()
 * to App and injects itself, so it relies on that context being the App instance.
 */
package co.calbezo.main.store;

import co.calbezo.main.App;
import co.calbezo.main.enums.UpdateType;
import co.calbezo.main.model.Update;
import co.calbezo.main.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Updates is a data structure class that stores updateList in a hashtable for batching.
 */
public class BundledUpdate implements Serializable {

    /**
     * add only ever stores lists that already hold at least one Update, which the comparator
     * relies on when it reads element 0.
     */
    HashMap<UpdateType, UpdateTypeList> updatesMap = new HashMap<>();
    private String padId;
    /**
     * Both bounds stay null until the first add, so an empty bundle returns null from
     * getFirstEvent and getLastEvent.
     */
    Update firstEvent = null;
    Update lastEvent = null;
    /**
     * Fixed at construction here and read through isViewed.
     */
    boolean viewed = false;

    public BundledUpdate(String padId, boolean isViewed) {
        ((App)App.getContext()).inject(this);
        this.padId = padId;
        viewed = isViewed;
    }

    public boolean isViewed() {
        return viewed;
    }

    /**
     * Adds an Update event to the map, grouped by UpdateType into lists,
     * and tracks the earliest and latest events.
     */
    public void add(Update u) {
        // The list for a type is created lazily on its first Update; put is repeated for an
        // existing list, which just stores the same object again.
        UpdateTypeList typeList = updatesMap.get(u.getType());
        if (typeList == null) {
            typeList = new UpdateTypeList(u.getType());
        }

        typeList.add(u);
        updatesMap.put(u.getType(), typeList);

        // Strict isBefore keeps the earlier-added event on a tie, e.g. two events both at 10:00
        // leave the first one added as firstEvent.
        if (firstEvent == null || TimeUtils.getTime(u.getDate()).isBefore(TimeUtils.getTime(firstEvent.getDate()))) {
            firstEvent = u;
        }

        // Strict isAfter likewise keeps the earlier-added event when dates are equal.
        if (lastEvent == null || TimeUtils.getTime(u.getDate()).isAfter(TimeUtils.getTime(lastEvent.getDate()))) {
            lastEvent = u;
        }
    }

    public Update getFirstEvent() {
        return firstEvent;
    }
    public Map<UpdateType, UpdateTypeList> getUpdatesMap() {
        return updatesMap;
    }

    /**
     * Returns UpdateTypeList objects, not single Updates, in a raw List; the outer list is new on
     * each call but the inner lists are the map's own.
     */
    public List getAllUpdatesSorted() {
        List returnList = new ArrayList<>();
        for (UpdateType key : updatesMap.keySet()) {
            UpdateTypeList list = updatesMap.get(key);
            returnList.add(list);
        }

        Collections.sort(returnList, new UpdateTypeListCompare());

        return returnList;
    }


    class UpdateTypeListCompare implements Comparator<UpdateTypeList> {
        @Override
        public int compare(UpdateTypeList lhs, UpdateTypeList rhs) {
            // The arguments are swapped so larger millisecond values sort first, and only each
            // list's first-added Update decides, e.g. lists starting at 2000 and 5000 ms come out
            // as 5000, then 2000.
            return rhs.get(0).getDateMs().compareTo(lhs.get(0).getDateMs());
        }
    }

    public String getPadId() {
        return padId;
    }

    public Update getLastEvent() {
        return lastEvent;
    }

    /**
     * Holds the updates of a single UpdateType in the order they were added.
     */
    public class UpdateTypeList implements Serializable {
        /**
         * Kept in insertion order; nothing here sorts it.
         */
        ArrayList<Update> list = new ArrayList<>();
        UpdateType type;
        public UpdateTypeList(UpdateType type) {
            this.type = type;
        }
        /**
         * Throws IndexOutOfBoundsException when position is not below size.
         */
        public Update get(int position) {
            return list.get(position);

        }
        public UpdateType getType() {
            return type;
        }
        public void add(Update u ) {
            list.add(u);
        }
        /**
         * Returns the live list, so changes made by callers change this bundle.
         */
        public ArrayList<Update> getList() {
            return list;
        }

        public int size() {
            return list.size();
        }
    }
}
