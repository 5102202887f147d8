/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant for code to
 * reference.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

public final class Manifest
{

    public static final class permission
    {

        public static final String C2D_MESSAGE = "com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers.permission.C2D_MESSAGE";
    }
}
