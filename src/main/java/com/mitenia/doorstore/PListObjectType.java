package com.mitenia.doorstore;

/**
 * Types of the objects in a PList.
 */
public enum PListObjectType {
    STRING, INTEGER, REAL, DATE, TRUE, FALSE
}
