package android.support.v4.media.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The app's own file, mail, store and date helpers. M and N belong to the hidden-string scheme,
 * which this build does not decode: they hand the text back as it is.
 */
public class f_2 {
    /** Copies a file over another; a failure is only printed. */
    public static void copyFile(File src, File dst) {
        try {
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Opens this app's page in the store. */
    public static void g(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Opens a mail to the given addresses with subject and text. */
    public static void sendMail(Context context, String[] to, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Whether every wanted name is in the list. */
    public static boolean containsAll(List<String> list, String[] wanted) {
        for (String name : wanted) {
            if (!list.contains(name)) return false;
        }
        return true;
    }

    /** Hidden-string reader; not decoded here, the text comes back unchanged. */
    public static String M(String text) {
        return text;
    }

    /** Hidden-string writer; not encoded here, the text comes back unchanged. */
    public static String N(String text) {
        return text;
    }

    /** Writes the text to the file as UTF-8; a failure is only printed. */
    public static void writeText(String path, String text) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Lets the bundle unparcel the media library's own types. */
    public static void ensureClassLoader(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(f_2.class.getClassLoader());
        }
    }

    /** Milliseconds of a yyyyMMddHHmmss stamp; 0 when it does not parse. */
    public static long t(String stamp) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(stamp).getTime();
        } catch (ParseException ex) {
            return 0;
        }
    }
}
