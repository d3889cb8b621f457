/*
 * Holds a single-record response: code, msg and one DataBean with a user's profile, role,
 * department and enterprise list. It has the same fields as RegisterBean.
 */
package com.example.helpbusinesses.bean;

import java.util.List;

public class Register2Bean {
    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public String location;
        public String email;
        public String sex;
        /**
         * A list of strings, which may hold several entries for one user.
         */
        public List<String> enterprises;
        public String qName;
        public int status;
        public int userId;
        public String deptName;
        public String roleName;
        public String zName;
        public String url;
        public String phone;
        public String duty;
        public String name;
    }
}
