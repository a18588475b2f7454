package lang;

import android.content.Context;

import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One entry of the language list. Entry 0 follows the system language that Myapp recorded at
 * start; the others name a language and region.
 */
public final class LangItem {
    private static final String[][] LOCALES = {
            {"", ""}, {"en", ""}, {"de", ""}, {"fr", ""}, {"zh", "TW"}, {"zh", "CN"}, {"it", ""},
            {"es", ""}, {"pt", ""}, {"ko", ""}, {"ja", ""}, {"ru", ""}, {"hi", ""}};
    private static final String[] NAMES = {
            "", "English", "Deutsch", "Français", "繁體中文", "简体中文", "Italiano", "Español",
            "Português", "한국어", "日本語", "Русский", "हिन्दी"};

    public String name;
    public boolean selected;

    public LangItem(String name) {
        this.name = name;
    }

    public static ArrayList<LangItem> getLangItems(Context context) {
        ArrayList<LangItem> items = new ArrayList<>();
        items.add(new LangItem(context.getString(R.string.system)));
        for (int i = 1; i < NAMES.length; i++) {
            items.add(new LangItem(NAMES[i]));
        }
        return items;
    }

    /** The locale of the stored list entry; entry 0, or an index out of range, gives the system's. */
    public static Locale getLocale(Context context, Myapp app) {
        int idx = context.getSharedPreferences("pref", 0).getInt("PREF_LOCALE_new2", 0);
        if (idx <= 0 || idx >= LOCALES.length) {
            return app.locale != null ? app.locale : Locale.getDefault();
        }
        return new Locale(LOCALES[idx][0], LOCALES[idx][1]);
    }

    /** The suffix of the app's page and text files for the locale in use: en when none is shipped. */
    public static String getLangCode(Context context, Myapp app) {
        Locale locale = getLocale(context, app);
        String language = locale.getLanguage();
        if (language.equals("zh")) {
            String country = locale.getCountry();
            return country.equals("TW") || country.equals("HK") || country.equals("MO") ? "tw" : "cn";
        }
        for (int i = 1; i < LOCALES.length; i++) {
            if (LOCALES[i][0].equals(language)) return language;
        }
        return "en";
    }
}
