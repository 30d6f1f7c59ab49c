/*
 * Holds the module name as a public string constant.
 */
package com.lorvevel.libmmi1568.constants;

public class ModuleConstants {
    public final static String MODULE_NAME = "AirohaMMI1568";
}
