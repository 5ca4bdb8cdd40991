/*
 * Shared keys for intent extras and fragment arguments, and a request code.
 */
package com.example.unique.hanzi;

public class Constants {
    public  final static String group="group";
    public  final static String HANZI = "hanzi";
    public static final int REQ_FOLLOW_CHANGE = 15;
}
