/*
 * Gson model of the shake reply. EntertainmentPresenter opens a packet only when info.type is
 * RED_PACKET, and package_no is then the id sent to openRedPacket.
 */
package com.lanbenor.future.model;

/**
 * info : {"type":"AD"} an ad to show, or {"type":"RED_PACKET","package_no":"..."} a packet to open
 */
public class ShakeBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String type;
        private String package_no;

        public String getType() {
            return type;
        }

        public String getPackage_no() {
            return package_no;
        }
    }
}
