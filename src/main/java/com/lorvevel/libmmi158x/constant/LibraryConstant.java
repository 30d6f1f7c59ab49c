/*
 * Holds the library's name as a single shared string constant.
 */
package com.lorvevel.libmmi158x.constant;

public class LibraryConstant {

    public static final String LIBRARY_NAME = "AirohaMMI158x";
}
