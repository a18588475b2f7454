/*
 * Runs the information screen: onCreate binds the buttons, registers the activity as their shared
 * click listener, locks portrait on screens under 7 inches and shows the app name with its
 * version. onClick compares the clicked view against each button field and opens the matching
 * target: the features page, a share chooser, a rating dialog, the more-apps list, a support mail,
 * the credits page, the in-app purchase screen or the privacy policy text. Pages and texts in a
 * language are chosen from a language index, either stored in PreferenceData or derived from the
 * system locale.
 */
package com.norritec.Activity_aboutEx;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.v4.media.session.f_2;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.passworddialog.PasswordDialogListener;

import lang.LangItem;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.act_inapp.Activity_inapp;
import com.norritec.act_preference.PreferenceData;
import com.norritec.common.Activity_textview;
import com.norritec.common.Activity_webview;
import com.norritec.more_app.Activity_moreapp;
import com.norritec.shortest_path.MyLangCompat;
import com.norritec.shortest_path.Myapp;
import com.norritec.shortest_path.R;

import dialog.AlertDialogBuilder;

import java.util.Locale;

import action.DialogClickAction;

/**
 * onClick tells buttons apart by reference, so each button field must be bound in onCreate before
 * a click can arrive.
 */
public class Activity_about_main extends MyLangCompat implements View.OnClickListener {
    public Myapp app;
    public TextView tv_appname;
    public Button btn_feature;
    public Button btn_tell_a_friend;
    public Button btn_rate_us;
    public Button btn_moreapp;
    public Button btn_credit;
    public Button btn_inapp;
    public Button btn_privacy;
    public ImageButton btn_email;
    /**
     * Holds the same reference as this.
     */
    public final Activity_about_main self = this;

    /**
     * The subject carries app name, version, maker, model and OS release, e.g. "Name 1.2
     * (Maker_Model, V13)", and is sent with an empty body through f_2.sendMail.
     */
    public void OnBtnSupport_Click(View view) {
        String[] to = { "developer@mail.example" };
        String szManufacturer = Build.MANUFACTURER;
        String szModel = Build.MODEL;
        String szVersion = Build.VERSION.RELEASE;
        String szAppName = self.getString(R.string.app_name);
        String szDevice = szAppName + " " + getSwVersion() + " (" + szManufacturer + "_" + szModel + ", V" + szVersion + ")";
        f_2.sendMail(self, to, szDevice, "");
    }
    /**
     * Returns the package's version name, or an empty string when the package lookup throws.
     */
    String getSwVersion() {
        PackageInfo pInfo;
        String str_version = "";
        try {
            pInfo = self.getPackageManager().getPackageInfo(self.getPackageName(), 0);
            str_version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }
        return str_version;
    }

    /**
     * The checks are separate if statements, not else-if, but each compares against a different
     * button, so at most one branch runs for a click.
     */
    @Override
    public void onClick(View view) {
        if (view == btn_feature) {
            PreferenceData pref = new PreferenceData(self);
            int lang_idx = pref.localeIdx;
            // An index of -1 means no language was chosen and the system locale decides.
            if (lang_idx == -1) {
                // Follow the system locale: look up the index of its language
                LocaleList locales = self.getResources().getConfiguration().getLocales();
                Locale locale = locales.get(0);
                // "zh" appears at both 3 and 4, so the loop always stops at 3 and the country code
                // then picks between the two Chinese entries.
                String[] lang_list = {"en", "de", "fr", "zh", "zh", "it", "es", "pt", "ko", "ja", "ru", "hi"};
                String language = locale.getLanguage();
                String country = locale.getCountry();
                Log.d("tortetro", "get_matched_locale_idx: Lang=" + language + ", country=" + country);
                // Starts from the stored -1, so a system language not in the table keeps -1 and
                // later maps to English.
                int matched = pref.localeIdx;
                for (int i = 0; i < 12; i++) {
                    if (language.compareToIgnoreCase(lang_list[i]) == 0) {
                        if (i == 3) {
                            // Traditional Chinese for HK, MO and TW, simplified otherwise
                            if (country.compareToIgnoreCase("HK") != 0 && country.compareToIgnoreCase("MO") != 0
                                    && country.compareToIgnoreCase("TW") != 0) {
                                // E.g. language zh with country CN gives 4, while zh with TW gives
                                // 3.
                                matched = 4;
                            } else {
                                matched = 3;
                            }
                        } else {
                            matched = i;
                        }
                        break;
                    }
                }
                lang_idx = matched;
            }

            String LangCode;
            // Turns the index into the suffix of the features page, e.g. 4 becomes features_cn.htm
            // and 0 or -1 become features_en.htm.
            switch (lang_idx) {
                case -1:
                case 0:
                    LangCode = "en";
                    break;
                case 1:
                    LangCode = "de";
                    break;
                case 2:
                    LangCode = "fr";
                    break;
                case 3:
                    LangCode = "tw";
                    break;
                case 4:
                    LangCode = "cn";
                    break;
                case 5:
                    LangCode = "it";
                    break;
                case 6:
                    LangCode = "es";
                    break;
                case 7:
                    LangCode = "pt";
                    break;
                case 8:
                    LangCode = "ko";
                    break;
                default:
                    LangCode = "";
                    break;
            }
            String html = "features/features_" + LangCode + ".htm";

            // Activity_webview receives the page path and the screen title as extras.
            Bundle bundle = new Bundle();
            bundle.putString("html", html);
            bundle.putString("title", getString(R.string.Features));

            Intent intent = new Intent(self, Activity_webview.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        if (view==btn_tell_a_friend)//Tell a friend
        {

            // Sends a plain-text message with the app name and its store page through a chooser,
            // so the user picks the app that shares it.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String str = "I would like to recommend you an application \"" + getString(R.string.app_name) + "\"\r\n ";
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, str + url);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share"));
        }

        if (view==btn_rate_us)//rate us
        {
            // The rating dialog is assembled by filling the builder's fields: labels for OK,
            // cancel and email, an icon, and a custom view whose message joins the rating request
            // with a note about reporting problems by email.
            AlertDialogBuilder my_ad = new AlertDialogBuilder();

            String title = getString(R.string.MESSAGE);
            String str = getString(R.string.rate_us) + "\n\n" + getString(R.string.rating_proble_email);
            String btn_text = getString(R.string.OK);
            String btn_cancel_text = getString(R.string.CANCEL);
            String btn_email = getString(R.string.Email);
            int icon = R.drawable.ic_warning;

            my_ad.activity = this;
            my_ad.okText = btn_text;
            my_ad.cancelText = btn_cancel_text;
            my_ad.emailText = btn_email;
            AlertDialog.Builder builder = new AlertDialog.Builder(self);
            my_ad.builder = builder;
            builder.setTitle(title);
            my_ad.builder.setIcon(icon);
            View dialog_view = getLayoutInflater().inflate(R.layout.dialog_icon_generic, null);
            my_ad.view = dialog_view;
            ((TextView) dialog_view.findViewById(R.id.tv_msg)).setText(str);
            my_ad.builder.setView(my_ad.view);
            my_ad.show();
            // The click callback is a DialogClickAction created with option 4 and this activity,
            // assigned to the builder after show().
            my_ad.callback = new DialogClickAction(this, 4, self);
        }

        if (view== btn_moreapp)//more apps
        {
            Intent intent = new Intent(self, Activity_moreapp.class);
            Bundle b = new Bundle();
            // Passes the EN_APP flag and a translated title to the more-apps screen as extras.
            b.putBoolean("EN_APP", true);
            b.putString("TITLE", self.getString(R.string.MORE_APP_FROM_DEVELOPER));

            intent.putExtras(b);
            self.startActivity(intent);
        }

        if (view==btn_email) {
            // The mail button reuses the support mail path.
            OnBtnSupport_Click(view);
        }

        if (view == btn_credit) {
            Bundle bundle = new Bundle();
            bundle.putString("html", "credit.htm");
            bundle.putString("title", getString(R.string.credit));

            Intent intent = new Intent(self, Activity_webview.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        if (view==btn_inapp)
        {
            Intent intent = new Intent(self, Activity_inapp.class);

            startActivity(intent);
        }

        if (view == btn_privacy) {
            // Show the privacy policy text file in the text view activity

            String LangCode = LangItem.getLangCode(self, app);
            String asset_file = "privacy_policy/privacy_policy_" + LangCode + ".txt";

            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.privacy_policy));
            bundle.putString("asset_file", asset_file);

            Intent intent = new Intent(self, Activity_textview.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_main);
        // Screens smaller than 7 inches are held in portrait; larger ones keep the default
        // orientation.
        if (!(b0_2.getScreenInches(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.information));

        // The application object is kept for the privacy branch of onClick.
        app = (Myapp) getApplication();
        tv_appname = findViewById(R.id.tv_appname);
        btn_feature = findViewById(R.id.btn_feature);
        btn_tell_a_friend = findViewById(R.id.btn_tell_a_friend);
        btn_rate_us = findViewById(R.id.btn_rate_us);
        btn_moreapp = findViewById(R.id.btn_more_app);
        btn_email = findViewById(R.id.btn_email);

        btn_feature.setOnClickListener(this);
        btn_tell_a_friend.setOnClickListener(this);
        btn_rate_us.setOnClickListener(this);
        btn_moreapp.setOnClickListener(this);
        btn_email.setOnClickListener(this);

        btn_credit = findViewById(R.id.btn_credit);
        btn_credit.setOnClickListener(this);

        btn_inapp = findViewById(R.id.btn_inapp);
        btn_inapp.setOnClickListener(this);

        btn_privacy = findViewById(R.id.btn_privacy);
        btn_privacy.setOnClickListener(this);

        // If the version lookup fails the label ends in a bare " v".
        String st = getSwVersion();
        String appname = self.getString(R.string.app_name);
        tv_appname.setText(appname + " v" + st);
        // Long-pressing the name label hands control to a PasswordDialogListener built on this
        // activity.
        tv_appname.setOnLongClickListener(new PasswordDialogListener(this));
    }
}
