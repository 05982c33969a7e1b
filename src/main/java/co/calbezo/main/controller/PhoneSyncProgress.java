/*
 * Carries a count of synced items against a total, and reports them as a percentage or as a
 * "size/total" string.
 */
package co.calbezo.main.controller;

public class PhoneSyncProgress {

    public int size;
    public int total;

    public PhoneSyncProgress(int size, int total) {
        this.size = size;
        this.total = total;
    }

    public float getProgress() {
        try {
            // A zero total returns 99 instead of dividing. Otherwise size 3 of total 12 gives 100
            // * 0.25 = 25.0.
            if (total == 0) {
                return 99;
            }
            return 100 * (1f * size / total);
        } catch (Exception ex) {
            return 99;
        }
    }

    public String getFormattedProgress() {
        // Size 3 and total 12 format as "3/12".
        return String.format("%s/%s", String.valueOf(size), String.valueOf(total));
    }

    public int getTotal() {
        return total;
    }
}
