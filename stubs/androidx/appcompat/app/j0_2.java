package androidx.appcompat.app;

/** Stand-in for Play services' ClientSettings: the account name a client acts for, if any. */
public final class j0_2 {
    public final String accountName;

    public j0_2(String accountName) {
        this.accountName = accountName;
    }
}
