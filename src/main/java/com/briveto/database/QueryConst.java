/*
 * Shared query constants: a page size of 10 and the key name for the page index.
 */
package com.briveto.database;

public class QueryConst {
    public static final int PAGE_SIZE = 10;

    /**
     * 页索引
     */
    public static final String PAGE_INDEX = "index";
}
