package velrato.aldeno.client.android;

public final class R {
    public static final class animator {
    }

    public static final class anim {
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

    public static final class mipmap {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] attrIdsA;

        public static final int[] attrIdsB;

        public static final int[] attrIdsC;

        public static final int[] attrIdsD;

        public static final int[] attrIdsE;

        public static final int[] attrIdsF;

        public static final int[] attrIdsG;

        public static final int[] attrIdsH;

        static {
            attrIdsA = new int[]{2130969207};
            attrIdsB = new int[]{2130968616};
            attrIdsC = new int[]{2130969180, 2130969246, 2130969952};
            attrIdsD = new int[]{2130968615, 2130968627, 2130968759, 2130969138, 2130969190, 2130969404, 2130969818};
            attrIdsE = new int[]{2130969235, 2130969236, 2130969718};
            attrIdsF = new int[]{2130969180, 2130969717, 2130969776, 2130969898};
            attrIdsG = new int[]{2130969764};
            attrIdsH = new int[]{2130968948};
        }
    }

    public static final class transition {
    }

    public static final class xml {
    }
}
