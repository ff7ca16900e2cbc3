/*
 * Holds two custom permission names as string constants, grouped in a nested permission class.
 */
package uk.co.briratia;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="uk.co.briratia.permission.C2D_MESSAGE";
        public static final java.lang.String MAPS_RECEIVE="com.briratia.permission.MAPS_RECEIVE";
    }
}
