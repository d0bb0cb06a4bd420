package com.lanbenor.umenglibrary;

public final class R {

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131165630;
        public static final int umeng_socialize_btn_bg = 2131165631;
        public static final int umeng_socialize_copy = 2131165632;
        public static final int umeng_socialize_copyurl = 2131165633;
        public static final int umeng_socialize_delete = 2131165634;
        public static final int umeng_socialize_edit_bg = 2131165635;
        public static final int umeng_socialize_fav = 2131165636;
        public static final int umeng_socialize_menu_default = 2131165637;
        public static final int umeng_socialize_more = 2131165638;
        public static final int umeng_socialize_qq = 2131165639;
        public static final int umeng_socialize_qzone = 2131165640;
        public static final int umeng_socialize_share_music = 2131165641;
        public static final int umeng_socialize_share_video = 2131165642;
        public static final int umeng_socialize_share_web = 2131165643;
        public static final int umeng_socialize_sina = 2131165644;
        public static final int umeng_socialize_wechat = 2131165645;
        public static final int umeng_socialize_wxcircle = 2131165646;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131231169;
        public static final int root = 2131231231;
        public static final int socialize_image_view = 2131231269;
        public static final int socialize_text_view = 2131231270;
        public static final int umeng_back = 2131231717;
        public static final int umeng_del = 2131231718;
        public static final int umeng_image_edge = 2131231719;
        public static final int umeng_share_btn = 2131231720;
        public static final int umeng_share_icon = 2131231721;
        public static final int umeng_socialize_follow = 2131231722;
        public static final int umeng_socialize_follow_check = 2131231723;
        public static final int umeng_socialize_share_bottom_area = 2131231724;
        public static final int umeng_socialize_share_edittext = 2131231725;
        public static final int umeng_socialize_share_titlebar = 2131231726;
        public static final int umeng_socialize_share_word_num = 2131231727;
        public static final int umeng_socialize_titlebar = 2131231728;
        public static final int umeng_title = 2131231729;
        public static final int umeng_web_title = 2131231730;
        public static final int webView = 2131231761;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131427531;
        public static final int umeng_socialize_oauth_dialog = 2131427561;
        public static final int umeng_socialize_share = 2131427562;

        private layout() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131624313;
        public static final int umeng_socialize_popup_dialog = 2131624479;

        private style() {
        }
    }

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131558460;
        public static final int umeng_socialize_sharetodouban = 2131558772;
        public static final int umeng_socialize_sharetolinkin = 2131558773;
        public static final int umeng_socialize_sharetorenren = 2131558774;
        public static final int umeng_socialize_sharetosina = 2131558775;
        public static final int umeng_socialize_sharetotencent = 2131558776;
        public static final int umeng_socialize_sharetotwitter = 2131558777;

        private string() {
        }
    }
}
