/*
 * Runs as an AsyncTask in three steps. onPreExecute shows the progress bar and records the start
 * time on the main thread. doInBackground streams the Uri into the destination file on a worker
 * thread. onPostExecute hides the bar, logs the elapsed time and sends the completion message. The
 * failed flag set by the worker decides whether completion is sent, and the CopyProgress object p
 * handed to the handler keeps changing while the copy runs.
 */
package app.tortetro;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.norritec.shortest_path.MyLangCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Copies a content Uri to a local file off the UI thread. It reports progress to the handler with
 * arg1 1000 and a completed copy with arg1 1001.
 */
public final class CopyFileTask extends AsyncTask<String, Integer, Void> {
    public long start_time;
    public final MyLangCompat context;
    public final ProgressBar progressBar;
    public final Handler handler;
    public CopyProgress p; //progress used to report
    public final Uri uri;
    public final String path;
    /**
     * Set in onPostExecute. For example, a start of 1000 and an end of 3500 give 2500 ms.
     */
    public long durationMs;
    /**
     * Set only by doInBackground on an exception. It is read in onPostExecute, which AsyncTask
     * runs after doInBackground returns.
     */
    public boolean failed;

    public CopyFileTask(MyLangCompat context, ProgressBar progressBar, Handler handler, Uri uri, String destPath) {
        this.context = context;
        this.progressBar=progressBar;
        this.handler=handler;
        this.uri = uri;
        this.path = destPath;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressBar.setVisibility(View.VISIBLE);
        start_time=System.currentTimeMillis();

    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        progressBar.setVisibility(View.INVISIBLE);
        durationMs=System.currentTimeMillis()-start_time;
        Log.v("tortetro","=== copy cloud file = "+durationMs+" ms");
        //notify the handler that copying has finished
        if(handler!=null && !failed) {
            Message msg = new Message();
            msg.arg1 = 1001;
            handler.sendMessage(msg);
        }

    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

    }

    @Override
    public Void doInBackground(String... args) {
        String srcPath=args[0];
        // Comes back as 0 when the size is unknown or cannot be read, so a bytesTotal of 0 means
        // the total is unknown.
        long size=get_file_size_from_uri(context,uri);
        final int BUFFER_SIZE = 4096;
        byte buffer[]=new byte[BUFFER_SIZE];
        // The clock starts here, so the first report comes only after more than a second of
        // copying.
        long prev_time=System.currentTimeMillis();
        p=new CopyProgress();
        p.bytesTotal=size;
        p.bytesCopied=0;
        File dest_file=new File(this.path);
        // The streams are closed on every path. A failed copy is logged and marked, and then no
        // completion is sent for it.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());
             BufferedInputStream bin = new BufferedInputStream(fis);
             FileOutputStream fos = new FileOutputStream(dest_file);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            int b;

            dest_file.createNewFile();
            // read returns -1 at the end of the stream, which ends the loop. Each chunk is at most
            // 4096 bytes.
            while ((b = bin.read(buffer)) > 0) {
                bos.write(buffer, 0, b);
                p.bytesCopied+=b;

                //report progress
                long cur_time=System.currentTimeMillis();
                long elapsed_time_ms=cur_time-prev_time;

                // Needs strictly more than 1000 ms since the last report. A 3.5 s copy sends about
                // three reports, and a copy under a second sends none.
                if(elapsed_time_ms > 1000) {
                    prev_time=cur_time;
                    // Sends the same p object each time, so the receiver sees bytesCopied as it is
                    // when the message is handled, not when it was sent.
                    progress_update(p);
                }

            }
        }
        catch(Exception e) {
            // Also reached when openFileDescriptor returns null, because the resource list then
            // dereferences the null descriptor.
            failed = true;
            e.printStackTrace();
        }

        return null;
    }
    private void progress_update(CopyProgress p) {
        Log.d("tortetro","send_progress: ");
        Message msg=new Message();
        msg.arg1=1000;
        msg.obj=p;
        handler.sendMessage(msg);
    }



    /**
     * Reads the size from the descriptor's stat. getStatSize gives -1 when the size is unknown,
     * and that, like any exception, becomes 0.
     */
    private long get_file_size_from_uri(MyLangCompat c,Uri uri) {
        long ret=0;
        try {
            ContentResolver resolver=c.getContentResolver();
            ParcelFileDescriptor pfd=resolver.openFileDescriptor(uri,"r");
            if(null!=pfd)
            {
                ret=pfd.getStatSize();
                pfd.close();
            }
            if(ret==-1)
                ret=0;
        }
        catch(Exception e) {
            Log.e("tortetro","getFileSizeFromUri: " + e.getMessage());
            ret=0;
        }
        return ret;

    }

}
