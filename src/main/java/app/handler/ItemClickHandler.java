/*
 * Routes a tap on a list row to one of several screens, chosen by the kind given at construction;
 * owner is cast to that screen's activity, so a kind paired with the wrong owner throws
 * ClassCastException. For the preferences list it builds a theme or autosave dialog on the spot.
 * It wires the dialog's buttons to ThemeOptionListener or TimeoutOptionListener, which share one
 * OptionDialogHolder. That holder carries a DialogCallback of kind 23, which on OK copies the
 * holder's value into prefData.
 */
package app.handler;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import app.ui.OptionDialogHolder;
import app.ui.ThemeOptionListener;
import app.ui.TimeoutOptionListener;

import callback.DialogCallback;

import com.norritec.Activity_faq.Activity_faq_ex;
import com.norritec.act_inapp.Activity_inapp;
import com.norritec.act_lang.Activity_lang;
import com.norritec.act_preference.Activity_preferences;
import com.norritec.shortest_path.R;

/**
 * List taps by kind: 0 buys the in-app item, 3 selects a language alone, 4 opens a preference
 * (language screen, theme dialog, autosave dialog), 7 opens a FAQ page.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;

    public ItemClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                Activity_inapp act = (Activity_inapp) owner;
                // The tapped row is recorded on the activity before the billing flow starts. The
                // product id is taken from purchaseItems at that same position, so that list has
                // to be in row order.
                act.selectedPos = position;
                act.billingClient.launchBillingFlow(act, act.purchaseItems.get(position).iapData.productId);
                break;
            }
            case 3: {
                Activity_lang act = (Activity_lang) owner;
                // Every item is rewritten, not just the tapped one, so only the tapped item ends
                // up selected; tapping row 2 of 4 clears rows 0, 1 and 3.
                for (int i = 0; i < act.langItems.size(); i++) {
                    act.langItems.get(i).selected = i == position;
                }
                // The data changed in place, so the rows must be told to redraw their marks.
                act.adapter.notifyDataSetChanged();
                break;
            }
            case 4: {
                Activity_preferences act = (Activity_preferences) owner;
                if (position == 0) {
                    // Row 0 opens the language screen for a result under request code 1000, which
                    // the result handler has to match.
                    act.startActivityForResult(new Intent(act, Activity_lang.class), 1000);
                } else {
                    // Row 1 maps to the theme dialog (0) and every other row to the autosave
                    // dialog (1), so row 2, or any later row, gets autosave.
                    showOptions(act, position == 1 ? 0 : 1);
                }
                break;
            }
            case 7:
                ((Activity_faq_ex) owner).openFaq(position);
                break;
            default:
                break;
        }
    }

    /** The theme (0) or autosave (1) dialog, with the stored value checked. */
    private static void showOptions(Activity_preferences act, int which) {
        OptionDialogHolder holder = new OptionDialogHolder();
        holder.which = which;
        View view = act.getLayoutInflater().inflate(which == 0 ? R.layout.dialog_theme : R.layout.dialog_autosave, null);
        RadioGroup group = view.findViewById(R.id.rg);
        holder.radioGroup = group;
        if (which == 0) {
            int theme = act.prefData.darkThemeIdx;
            // darkThemeIdx 2 checks dark, 1 checks light, and any other value, 0 included, falls
            // back to the system option.
            group.check(theme == 2 ? R.id.rad_dark_theme : theme == 1 ? R.id.rad_light_theme : R.id.rad_system);
        } else {
            int sec = act.prefData.autoSaveInSec;
            // autoSaveInSec 0 checks disable, 300 checks 5 min and 600 checks 10 min. Any other
            // value, such as 60 or 120, lands on the 1 minute button.
            group.check(sec == 0 ? R.id.rad_disable : sec == 300 ? R.id.rad_5_min : sec == 600 ? R.id.rad_10_min : R.id.rad_1_min);
        }
        AlertDialog dialog = new AlertDialog.Builder(act)
                .setTitle(act.getString(which == 0 ? R.string.theme : R.string.autosaveInterval))
                .setView(view)
                .setPositiveButton(act.getString(R.string.OK), null)
                .setNegativeButton(act.getString(R.string.CANCEL), null)
                .create();
        holder.callback = new DialogCallback(act, 23, holder);
        dialog.show();
        // AlertDialog builds its buttons only during show(), so they can be fetched only now. A
        // listener set straight on the button replaces the dialog's own auto-dismiss, so each
        // listener decides when to close.
        View ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (which == 0) {
            // The last argument tells the shared listener class which button it sits on: 0 for OK,
            // 1 for cancel.
            ok.setOnClickListener(new ThemeOptionListener(holder, dialog, 0));
            cancel.setOnClickListener(new ThemeOptionListener(holder, dialog, 1));
        } else {
            ok.setOnClickListener(new TimeoutOptionListener(holder, dialog, 0));
            cancel.setOnClickListener(new TimeoutOptionListener(holder, dialog, 1));
        }
    }
}
