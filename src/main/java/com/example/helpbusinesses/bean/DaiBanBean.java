/*
 * Holds a paged list response: a status code, a message, a total count and a list of rows. Each
 * row carries one record's identifiers, title, content, status and timestamps. The class has no
 * methods and only holds values.
 */
package com.example.helpbusinesses.bean;

import java.util.List;

public class DaiBanBean {
    public int code;
    public Object msg;
    public int total;
    public List<RowsBean> rows;

    public static class RowsBean {
        public int coId;
        /**
         * Fields typed Object accept any value, so callers must check the runtime type before
         * casting.
         */
        public Object createBy;
        public String createTime;
        public int deptId;
        public Object updateBy;
        public Object updateTime;
        public Object remark;
        public int userId;
        public Object comment;
        public ParamsBean params;
        public int issueTypeId;
        /**
         * Spelled issuse_id with an underscore, unlike issueTypeId; the name stands as written.
         */
        public int issuse_id;
        public Object starLevel;
        public String content;
        public String title;
        public int status;
        public Object satisfactionTime;
        public Object noSatisfactionTime;
        public Object satisfaction;
        public Object searchValue;

        /**
         * Declares no fields, so params carries no data.
         */
        public static class ParamsBean {
        }
    }
}
