/*
 * Exposes the app's custom cloud-messaging permission name as a constant.
 */
package com.welrevan.watchlivemakkah;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.welrevan.watchlivemakkah.permission.C2D_MESSAGE";
    }
}
