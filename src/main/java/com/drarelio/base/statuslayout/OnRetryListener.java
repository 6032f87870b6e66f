/*
 * Single-method callback for a retry action.
 */
package com.drarelio.base.statuslayout;

public interface OnRetryListener {

    void onRetry();
}
