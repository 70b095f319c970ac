/*
 * Holds the permission name string for this package's C2D_MESSAGE permission.
 */
package com.lanrerix.insidenewsupdate;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lanrerix.insidenewsupdate.permission.C2D_MESSAGE";
    }
}
