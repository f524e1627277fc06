/*
 * Adds a re-notify delay in minutes, defaulting to 0, on top of DataModel and folds it into
 * equality and hashing. Two models that differ only in this delay are therefore unequal.
 */
package com.garvimex.alerts.data.model;

public abstract class AlertDataModel extends DataModel {

    public long reNotifyDelayMinutes = 0;

    public long getReNotifyDelayMinutes() {
        return reNotifyDelayMinutes;
    }

    public void setReNotifyDelayMinutes(long reNotifyDelayMinutes) {
        this.reNotifyDelayMinutes = reNotifyDelayMinutes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlertDataModel)) return false;
        if (!super.equals(o)) return false;

        AlertDataModel that = (AlertDataModel) o;

        return getReNotifyDelayMinutes() == that.getReNotifyDelayMinutes();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the long into an int. For a delay of 1440 the high word is 0, so 1440 is added to
        // 31 times the parent hash.
        result = 31 * result + (int) (getReNotifyDelayMinutes() ^ (getReNotifyDelayMinutes() >>> 32));
        return result;
    }
}
