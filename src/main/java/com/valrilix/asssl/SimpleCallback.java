/*
 * A single no-argument completion hook; DPHolder.initDp calls onComplete when SDK start finishes.
 */
package com.valrilix.asssl;

public interface SimpleCallback {
    public void onComplete();
}
