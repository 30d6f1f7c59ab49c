package com.zenravia.circularfloatingmenu;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int degrees = 2130968965;
        public static final int isCloseWhenItemClick = 2130969201;
        public static final int radius = 2130969607;
        public static final int startDegrees = 2130969706;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int CFMDefaultRadius = 2131165184;

        private dimen() {
        }
    }

    public static final class integer {
        public static final int CFMDefaultDegrees = 2131361792;
        public static final int CFMDefaultStartDegrees = 2131361793;

        private integer() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820682;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] CircularFloatingMenu = new int[]{2130968965, 2130969201, 2130969607, 2130969706};
        public static final int CircularFloatingMenu_degrees = 0;
        public static final int CircularFloatingMenu_isCloseWhenItemClick = 1;
        public static final int CircularFloatingMenu_radius = 2;
        public static final int CircularFloatingMenu_startDegrees = 3;

        private styleable() {
        }
    }
}
