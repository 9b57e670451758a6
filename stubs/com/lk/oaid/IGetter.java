// Stand-in for the OAID client's result callback (com.lk.oaid.IGetter).
package com.lk.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(ErrorCode error, Exception e);
}
