/*
 * Holds a paged list of short message rows, each with ids, a headline, a creation time and an
 * examine flag.
 */
package com.example.helpbusinesses.bean;

import java.util.List;

public class NewsBean {
    public int code;
    public Object msg;
    public int total;
    public List<RowsBean> rows;

    public static class RowsBean {
        public int messageId;
        public int examine;
        public String headline;
        public String createTime;
        public int issuseId;
    }
}
