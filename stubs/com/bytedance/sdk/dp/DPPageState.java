// Stand-in for the content SDK's page state (com.bytedance.sdk.dp.DPPageState).
package com.bytedance.sdk.dp;

public enum DPPageState { RESUME, PAUSE }
