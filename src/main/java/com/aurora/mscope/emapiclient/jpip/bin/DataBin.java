package com.aurora.mscope.emapiclient.jpip.bin;

/**
 * One JPP-stream message: a byte range of a data bin of one codestream.
 */
public final class DataBin {
    private final int binClass;
    private final long binId;
    private final int codestream;
    private final long offset;
    private final long aux;
    private final byte[] data;
    private final boolean complete;

    public DataBin(int binClass, long binId, int codestream, long offset, long aux, byte[] data, boolean complete) {
        this.binClass = binClass;
        this.binId = binId;
        this.codestream = codestream;
        this.offset = offset;
        this.aux = aux;
        this.data = data;
        this.complete = complete;
    }

    public int getBinClass() {
        return binClass;
    }

    public long getBinId() {
        return binId;
    }

    public int getCodestream() {
        return codestream;
    }

    /** @return the position of {@link #getData()} within the data bin */
    public long getOffset() {
        return offset;
    }

    /** @return the auxiliary value of an extended (odd) class, otherwise 0 */
    public long getAux() {
        return aux;
    }

    public byte[] getData() {
        return data;
    }

    /** @return true if this message holds the last byte of the data bin */
    public boolean isComplete() {
        return complete;
    }
}
