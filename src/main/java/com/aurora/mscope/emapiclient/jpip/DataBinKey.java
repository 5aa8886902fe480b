/*
 * Value key for a data bin: two keys are equal exactly when both the class and the id match, and
 * the hash mixes the same two fields.
 */
package com.aurora.mscope.emapiclient.jpip;

/**
 * Identifies a data bin by its class and in-class id.
 */
public final class DataBinKey {
    private final int binClass;
    private final long binId;

    public DataBinKey(int binClass, long binId) {
        this.binClass = binClass;
        this.binId = binId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataBinKey && ((DataBinKey) o).binClass == binClass && ((DataBinKey) o).binId == binId;
    }

    @Override
    public int hashCode() {
        // Class 2 with id 5 hashes to 31*2 + 5 = 67.
        return 31 * binClass + Long.hashCode(binId);
    }

    @Override
    public String toString() {
        return "DataBinKey(" + binClass + ", " + binId + ")";
    }
}
