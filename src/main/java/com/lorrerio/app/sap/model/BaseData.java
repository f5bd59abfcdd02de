/*
 * Shared parent of several models; each subclass inherits dataType, which starts at 0 unless
 * changed.
 */
package com.lorrerio.app.sap.model;

public class BaseData{
    public int dataType=0;
}
