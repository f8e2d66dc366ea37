package com.telnetia.waruniverse;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f010000;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f020000;
        public static final int ic_launcher_foreground = 0x7f020001;
        public static final int ic_launcher_round = 0x7f020002;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f030000;

        private string() {
        }
    }

    public static final class style {
        public static final int GdxTheme = 0x7f040000;

        private style() {
        }
    }
}
