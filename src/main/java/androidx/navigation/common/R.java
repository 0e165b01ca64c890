package androidx.navigation.common;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] a = {16842960, 2130968940, 2130969001, 2130969011, 2130969200, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969530};
        public static final int[] b = {16842755, 16843245, 2130968640, 2130969428};
        public static final int[] c = {16844014, 2130968578, 2130969374, 2130969815};
        public static final int[] d = {2130969604};
        public static final int[] e = {16842753, 16842960, 2130969537};

        private styleable() {
        }
    }
}
