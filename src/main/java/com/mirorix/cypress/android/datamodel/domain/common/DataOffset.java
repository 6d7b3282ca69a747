package com.mirorix.cypress.android.datamodel.domain.common;

import java.io.Serializable;

/**
 * A page window of search results, sent as offsetStart and offsetEnd.
 */
public class DataOffset implements Serializable {
    private int offsetStart;
    private int offsetEnd;

    private DataOffset() {
    }

    /**
     * The window from start to end as given; nothing checks that start is below end.
     */
    public static DataOffset subset(int start, int end) {
        DataOffset dataOffset = new DataOffset();
        dataOffset.offsetStart = start;
        dataOffset.offsetEnd = end;
        return dataOffset;
    }
}
