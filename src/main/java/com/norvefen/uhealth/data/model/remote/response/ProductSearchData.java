/*
 * One page of product search results. A Page block gives the position within the whole result set,
 * and the ProductData list holds that page's items.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.util.List;

public class ProductSearchData {

    public Page page;
    public List<ProductData> list;

    @Override
    public String toString() {
        return "ProductSearchData{" +
                "page=" + page +
                ", list=" + list +
                '}';
    }

    /**
     * The fields are package-private with no getters, so code outside this package can read them
     * only through toString.
     */
    public class Page {
        /**
         * 当前结果集的页码,从0开始
         */
        int currentPageIndex;
        /**
         * 每页内结果数量
         */
        int pageSize;
        /**
         * 查询的总结果数
         */
        int totalItemCount;

        /**
         * 查询结果可以分为的总页数
         */
        int totalPageCount;

        /**
         * 当前结果集的开始结果序号(包含),从0开始
         */
        int startRecordIndex;

        /**
         * 当前结果集的结束结果序号(不包含)
         */
        int endRecordIndex;

        /**
         * 如果有下一页,获取下一页的开始结果序号(包含)
         */
        int nextRecordIndex;

        /**
         * Per the field notes, start is inclusive and end exclusive. So startRecordIndex 20 with
         * endRecordIndex 30 describes records 20 to 29, ten in all.
         */
        @Override
        public String toString() {
            return "Page{" +
                    "currentPageIndex=" + currentPageIndex +
                    ", pageSize=" + pageSize +
                    ", totalItemCount=" + totalItemCount +
                    ", totalPageCount=" + totalPageCount +
                    ", startRecordIndex=" + startRecordIndex +
                    ", endRecordIndex=" + endRecordIndex +
                    ", nextRecordIndex=" + nextRecordIndex +
                    '}';
        }
    }


}
