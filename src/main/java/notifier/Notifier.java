package notifier;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts a text on the channel that Myapp registers; also handed to the billing client. */
public final class Notifier {
    private static int nextId = 1;

    public static void show(Context context, String text) {
        Notification notification = new Notification.Builder(context, "my_channel_id")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(com.norritec.shortest_path.R.string.app_name))
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .build();
        context.getSystemService(NotificationManager.class).notify(nextId++, notification);
    }
}
