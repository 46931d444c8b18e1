/*
 * Feed payload: a favorites string plus a list of latest entries, each with a cover, a link and a
 * type.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.util.List;

public class NewsData {

    public String favorites;
    public List<News> latest;

    public class News{
        public String coverImageUrl;
        public String moreUrl;
        public int type;
    }

}
