/*
 * A Gson bean for the backend's app config reply: a code, a message, and a data object with the
 * site config, the notices and the home entries. All fields are private, have only getters and are
 * filled by reflection, so a missing key leaves its field null or 0.
 */
package com.ixtevex.android.tv.lvdou.bean;

import java.util.List;

/**
 * The backend's app config: site config (app_config, service contact, resource renaming rules),
 * the notice list and the home config entries.
 */
public class Adm {
    /**
     * Stays 0 when the reply has no code.
     */
    private int code;
    private String msg;
    private DataBean data;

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
        /**
         * Gson maps by field name, so these names must match the reply's keys exactly.
         */
        private SiteConfigBean siteConfig;
        private List<NoticeListBean> noticeList;
        private List<HomeConfigBean> homeConfig;

        public SiteConfigBean getSiteConfig() {
            return siteConfig;
        }

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public List<HomeConfigBean> getHomeConfig() {
            return homeConfig;
        }

        public static class SiteConfigBean {
            /**
             * The snake_case names mirror the reply's keys, so renaming one breaks its mapping.
             */
            private String service_qq;
            private String resource_renaming;
            private AppConfigBean app_config;

            public String getService_qq() {
                return service_qq;
            }

            public String getResource_renaming() {
                return resource_renaming;
            }

            public AppConfigBean getApp_config() {
                return app_config;
            }

            public static class AppConfigBean {
                // "0" allows every mode, "3" none, any other value blocks that mode
                private String operationmode;

                public String getOperationmode() {
                    return operationmode;
                }
            }
        }

        public static class NoticeListBean {
            private int id;
            private String title;
            // plain text, or "http...|text" for a notice with a link
            private String content;
            // seconds since the epoch
            private long updatetime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            /**
             * Seconds, so multiply by 1000 before comparing with System.currentTimeMillis or
             * building a Date.
             */
            public long getUpdatetime() {
                return updatetime;
            }
        }

        /**
         * One home-screen entry of the config; opened by HomeConfigLauncher / HomeConfigNavigator.
         */
        public static class HomeConfigBean {
        }
    }
}
