/*
 * Holds one custom permission name as a string constant.
 */
package com.example.unique.hanzi;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.package.g26132.permission.JPUSH_MESSAGE";
    }
}
