/*
 * Holds a paged list response whose rows each describe one file, with its id, number, name, path,
 * URL and remark. The class only holds values.
 */
package com.example.helpbusinesses.bean;

import java.util.List;

public class LunBoBean {
    public int code;
    public int total;
    public List<RowsBean> rows;
    public String msg;

    public static class RowsBean {
        public int fileNum;
        public Object updateTime;
        public Object updateBy;
        public String remark;
        public int fileId;
        public Object createTime;
        public Object createBy;
        public String filePath;
        public String fileUrl;
        public Object searchValue;
        /**
         * An int status flag whose meaning is not set by this class.
         */
        public int stants;
        public ParamsBean params;
        public String fileName;

        /**
         * Declares no fields, so params carries no data.
         */
        public static class ParamsBean {
        }
    }
}
