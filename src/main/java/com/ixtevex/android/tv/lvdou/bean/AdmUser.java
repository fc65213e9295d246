/*
 * A Gson bean for the backend's user replies. objectFromData parses text into it and returns null
 * instead of throwing on bad input. Fields that are absent stay null or 0, so data and userinfo
 * can be null on a failed reply; check the code first.
 */
package com.ixtevex.android.tv.lvdou.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reply of the backend's user routes (api/users/login, api/users/register, api/users/index):
 * {"code":1,"msg":"...","data":{"userinfo":{"username":...,"token":...,"vip":...,"vipendtime":...,"money":...}}}.
 * code 1 is success.
 */
public class AdmUser {
    private int code;
    private String msg;
    private DataBean data;

    /**
     * The parsed reply, or null for empty or malformed text.
     */
    public static AdmUser objectFromData(String str) {
        try {
            // Gson returns null for empty text, and JsonSyntaxException is a JsonParseException,
            // so both empty and malformed input yield null.
            return new Gson().fromJson(str, AdmUser.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {
            private String username;
            private String token;
            // 0 for a plain account; above 0 for a VIP
            private int vip;
            // VIP end time; 88888888 marks a permanent VIP
            private long vipendtime;
            /**
             * Held as text; Gson also accepts a JSON number here and keeps its digits as a string.
             */
            private String money;

            public String getUsername() {
                return username;
            }

            public String getToken() {
                return token;
            }

            public int getVip() {
                return vip;
            }

            /**
             * The 88888888 marker must be checked before the value is treated as a time.
             */
            public long getVipendtime() {
                return vipendtime;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
