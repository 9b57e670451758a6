/*
 * Plain data holder with public fields and no logic; Gson reads the fields directly.
 */
package com.valrilix.asssl.utils;

/**
 * The device identifiers DemoHelper.onSupport sends to Unity; the field names are the JSON keys.
 */
public class idsClass
{
    public boolean support;
    public boolean limit;
    public String OAID;
    public String VAID;
    public String AAID;
    public String OAID_New;
}
