package it.belsadex.hateemo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_id=0x7f040000;
        public static final int app_name=0x7f040007;
        public static final int combo_id=0x7f040005;
        public static final int conqueror_id=0x7f040003;
        public static final int facebook_app_id=0x7f040008;
        public static final int hatter_id=0x7f040004;
        public static final int leaderboard_id=0x7f040001;
        public static final int newcomer_id=0x7f040002;
        public static final int score_id=0x7f040006;
    }
    public static final class style {
        public static final int GdxTheme=0x7f050000;
    }
}
