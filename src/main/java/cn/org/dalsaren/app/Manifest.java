/*
 * Holds the app's JPush message permission name as a string constant.
 */
package cn.org.dalsaren.app;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.org.dalsaren.app.permission.JPUSH_MESSAGE";
    }
}
