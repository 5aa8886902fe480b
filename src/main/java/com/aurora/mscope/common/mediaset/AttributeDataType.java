package com.aurora.mscope.common.mediaset;

/**
 * The data type of an attribute's values.
 */
public enum AttributeDataType {
    BOOLEAN, INTEGER, STRING
}
