// Stand-in for the OAID client's error codes (com.lk.oaid.ErrorCode).
package com.lk.oaid;

public enum ErrorCode { NOT_SUPPORTED }
