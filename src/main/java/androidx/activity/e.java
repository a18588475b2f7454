package androidx.activity;

/** The app's own string joiners. */
public final class e {
    public static String e(String a, String b, String c) {
        return a + b + c;
    }

    public static String f(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
