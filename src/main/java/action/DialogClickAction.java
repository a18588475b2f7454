package action;

import android.app.Activity;
import android.support.v4.media.session.f_2;

import com.norritec.Activity_aboutEx.Activity_about_main;
import com.norritec.Activity_database.Activity_database;
import com.norritec.shortest_path.R;

import dialog.AlertDialogBuilder;
import dialogs.SelectionListener;
import util.DialogUtils;

import java.io.File;

/**
 * Acts on a dialog's button by kind: 4 the rate-us dialog (OK opens the store page, Email mails
 * support), 5 the backup name (OK copies graph.db under it to the share folder), 6 the restore
 * question (yes replaces graph.db with the checked copy in data).
 */
public final class DialogClickAction implements SelectionListener {
    public final Activity owner;
    public final int kind;
    public final Object data;

    public DialogClickAction(Activity owner, int kind, Object data) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onSelected(int choice) {
        perform(choice);
    }

    public void perform(int choice) {
        switch (kind) {
            case 4:
                if (choice == 0) {
                    f_2.g(owner);
                } else if (choice == 2) {
                    ((Activity_about_main) owner).OnBtnSupport_Click(null);
                }
                break;
            case 5:
                if (choice == 0) {
                    Activity_database act = (Activity_database) owner;
                    String name = ((AlertDialogBuilder) data).text;
                    f_2.copyFile(act.getDatabasePath("graph.db"), new File(act.app.getShareDirPath(), name));
                    DialogUtils.showMessage(act, act.getString(R.string.MESSAGE), act.getString(R.string.DATABASE_BACKUP) + " : " + name);
                }
                break;
            case 6:
                if (choice == 0) {
                    f_2.copyFile(new File((String) data), owner.getDatabasePath("graph.db"));
                }
                break;
            default:
                break;
        }
    }
}
