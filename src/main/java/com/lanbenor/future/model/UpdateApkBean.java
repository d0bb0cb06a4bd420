/*
 * Holds update information for two platforms in one nested InfoBean, with a download URL string
 * and a version string for each. The outer class holds only that InfoBean reference, which is null
 * until setInfo is called.
 */
package com.lanbenor.future.model;

import java.io.Serializable;

public class UpdateApkBean implements Serializable {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String android_apk_url;
        /**
         * Versions are Strings, so an update check needs parsing. Plain string order puts "1.10"
         * before "1.9" because '1' sorts before '9'.
         */
        private String android_version;
        private String ios_icloud_url;
        private String ios_version;
        public String getAndroid_apk_url() {
            return android_apk_url;
        }

        public void setAndroid_apk_url(String android_apk_url) {
            this.android_apk_url = android_apk_url;
        }

        public String getAndroid_version() {
            return android_version;
        }

        public void setAndroid_version(String android_version) {
            this.android_version = android_version;
        }

        public String getIos_icloud_url() {
            return ios_icloud_url;
        }

        public void setIos_icloud_url(String ios_icloud_url) {
            this.ios_icloud_url = ios_icloud_url;
        }

        public String getIos_version() {
            return ios_version;
        }

        public void setIos_version(String ios_version) {
            this.ios_version = ios_version;
        }

        /**
         * Lists all four fields for logging, and a null field prints as the text null.
         */
        @Override
        public String toString() {
            return "InfoBean{" +
                    "android_apk_url='" + android_apk_url + '\'' +
                    ", android_version='" + android_version + '\'' +
                    ", ios_icloud_url='" + ios_icloud_url + '\'' +
                    ", ios_version='" + ios_version + '\'' +
                    '}';
        }
    }
}
