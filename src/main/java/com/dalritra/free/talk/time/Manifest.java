package com.dalritra.free.talk.time;

/**
 * Permission name constants. The value must match the permission declared for this package.
 */
public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.tb.free.talk.tr.permission.C2D_MESSAGE";
    }
}
