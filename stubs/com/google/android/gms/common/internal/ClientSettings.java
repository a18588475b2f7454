package com.google.android.gms.common.internal;

/** Stand-in for Play services' ClientSettings: the account name a client acts for, if any. */
public final class ClientSettings {
    public final String accountName;

    public ClientSettings(String accountName) {
        this.accountName = accountName;
    }
}
