package com.aurora.mscope.emapiclient.jpip;

import com.aurora.mscope.emapiclient.jpip.bin.DataBin;

/**
 * Receives every data bin of a JPIP response, once per bin, on the response thread.
 */
public interface JPIPDataListener {
    void onDataBin(DataBinKey key, DataBin bin);
}
