package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingResult: b is the response code, 0 OK, 1 user cancelled. */
public final class BillingResult {
    public final int b;

    public BillingResult(int code) {
        this.b = code;
    }
}
