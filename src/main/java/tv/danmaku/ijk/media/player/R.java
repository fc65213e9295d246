package tv.danmaku.ijk.media.player;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int default_artwork = 2130968974;
        public static final int keep_content_on_player_reset = 2130969325;

        private attr() {
        }
    }

    public static final class id {
        public static final int ijk_artwork = 2131427870;
        public static final int ijk_content_frame = 2131427871;
        public static final int ijk_subtitle = 2131427872;

        private id() {
        }
    }

    public static final class layout {
        public static final int ijk_player_view = 2131624086;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int IjkVideoView_default_artwork = 0;
        public static final int IjkVideoView_keep_content_on_player_reset = 1;
        public static final int[] IjkVideoView = {2130968974, 2130969325};

        private styleable() {
        }
    }
}
