package velrato.android.features.common;

public final class R {
    public static final class anim {
    }

    public static final class animator {
    }

    public static final class array {
    }

    public static final class attr {
    }

    public static final class bool {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class font {
    }

    public static final class id {
    }

    public static final class integer {
    }

    public static final class interpolator {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    // Attribute resource ids of each styleable group, named after the group's first id.
    public static final class styleable {
        public static final int[] attrs_7f040121 = {2130968865, 2130968866, 2130968867};
        public static final int[] attrs_7f04055f = {2130969951};
        public static final int[] attrs_7f04027a = {2130969210, 2130969573, 2130969765, 2130969948};
        public static final int[] attrs_010100c4 = {16842948, 16842964, 2130968823, 2130968861, 2130968863, 2130968864, 2130969584,
                2130969629, 2130969734};
        public static final int[] attrs_7f04003c = {2130968636, 2130969618, 2130969621, 2130969719, 2130969721, 2130969767,
                2130969768, 2130969859};
        public static final int[] attrs_7f0402fd = {2130969341, 2130969650};
        public static final int[] attrs_7f04006b = {2130968683, 2130968858, 2130968859, 2130968995, 2130969945};
        public static final int[] attrs_7f040184 = {2130968964};
        public static final int[] attrs_7f04024b = {2130969163, 2130969201, 2130969203, 2130969204, 2130969205, 2130969366,
                2130969898, 2130969899};
    }

    public static final class xml {
    }
}
