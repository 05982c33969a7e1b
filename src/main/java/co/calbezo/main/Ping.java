package co.calbezo.main;

import co.calbezo.main.model.Update;
import co.calbezo.main.utils.TimeUtils;

import java.io.Serializable;

public abstract class Ping implements Comparable, Serializable {
    public abstract String getId();

    public abstract String getDate();

    /**
     * Parses getDate again on every call.
     */
    public Long getDateMs() {
        return TimeUtils.getTime(getDate()).getMillis();
    }

    /**
     * Equal only to an object of the same runtime class whose id is non-null and matches.
     */
    public boolean equals(Object o) {
        boolean isEqual;
        if (this == o) {
            isEqual = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEqual = false;
        } else {
            final Update that = (Update) o;
            isEqual = getId() != null ? getId().equals(that.getId()) : false;
        }
        return isEqual;
    }

    /**
     * Orders by parsed date, oldest first, and pings of the same time by id. Any object that is not
     * a Ping makes this return 1.
     */
    public int compareTo(Object another) {
        if (!(another instanceof Ping)) {
            return 1;
        }
        int byTime = TimeUtils.getTime(this.getDate()).compareTo(TimeUtils.getTime(((Ping) another).getDate()));
        return byTime != 0 ? byTime : String.valueOf(getId()).compareTo(String.valueOf(((Ping) another).getId()));
    }
}
