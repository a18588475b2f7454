package com.norritec.shortest_path;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.act_preference.PreferenceData;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import notifier.Notifier;

/**
 * Application object: records the system locale, prepares the share folders, registers the
 * notification channel and copies the graph scripts out of assets.
 */
public class Myapp extends Application {
    public Locale locale;
    public final Myapp app = this;
    public boolean unlocked;
    final public String[] encodedKeys = {
            "323oLAg2IZBp23ebD6A3w5e972CQnZ"
    };
    public Notifier pendingHelper;


    public final void markUnlockedIfFirst(ArrayList obj) {
        for(int i=0; i<obj.size(); ++i){
            DemoData dat = (DemoData)obj.get(i);
            IAPData data = dat.iapData;
            // unlocked is set only by the first item's data.d; later items never change it, and
            // nothing here sets it back to false.
            if(data.purchased && i==0) {
                this.unlocked = true;
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Myapp app = this.app;
        app.getResources().getConfiguration().getLocales();
        // The first entry of the configuration's locale list is the user's top system language.
        locale = app.getResources().getConfiguration().getLocales().get(0);
        Log.d("tortetro", "Myapp :  system locale : " + locale.getLanguage() + " , " + locale.getCountry());

        PreferenceData prefdata = new PreferenceData(app);
        String sharePath = getShareDirPath();
        b0_2.makeDirs(sharePath);

        File f;
        f = app.getFilesDir();
        sharePath = f == null ? "" : f.getAbsolutePath();
        // If getFilesDir() is null this becomes just "/share/temp".
        sharePath += "/share/temp";
        b0_2.makeDirs(sharePath);

        Notifier handler = new Notifier();
        String id = "my_channel_id";
        String name = app.getString(R.string.noti_channel_default);
        String description = "Password recovery channel";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Creating a channel that already exists does not duplicate it, so this is safe on every
        // start.
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setDescription(description);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);
        // A null sound makes notifications on this channel silent.
        channel.setSound(null, null);

        NotificationManager notmag = app.getSystemService(NotificationManager.class);
        notmag.createNotificationChannel(channel);
        pendingHelper = handler;


        String[] pathSrcs = {
                "directed_graph/d3.v6.min.js",
                "directed_graph/d3-graphviz.min.js"
        };
        String[] pathDests = {
                getShareDirPath() + "/d3.v6.min.js",
                getShareDirPath() + "/d3-graphviz.min.js"
        };
        for (int i=0; i<pathSrcs.length; i++) {
            File f_= new File(pathDests[i]);
            // Copies only when the destination is missing, so an existing file is never
            // overwritten even if the asset changes.
            if (f_.exists() == false) {
                String srcpath = pathSrcs[i];
                String dstpath = pathDests[i];
                byte[] buffer = new byte[1024];

                // Empty source or destination paths are skipped.
                if( srcpath.length()==0 || dstpath.length()==0) {
                    continue;
                }
                // Both streams are closed on every path. A copy that fails partway is deleted, so
                // a later start copies it again.
                try (InputStream is = app.getAssets().open(srcpath);
                     OutputStream os = new FileOutputStream(new File(dstpath))) {
                    int len;
                    //now write from srcFile to dstFile
                    while( (len = is.read(buffer))>0)
                    {
                        os.write(buffer, 0, len);
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    f_.delete();
                }
            }
        }


    }

    /**
     * Parent directory of both script copies; a null files dir gives an empty base path.
     */
    public final String getShareDirPath() {
        String dirpath = null;
        File f;
        f = app.getFilesDir();
        dirpath = f == null ? "" : f.getAbsolutePath();
        return dirpath + "/share";
    }
}
