/*
 * Downloads an audio ad on a background thread and reports a numeric outcome to the ad controller.
 * doInBackground opens an HTTP connection to the first argument with a five-second connect
 * timeout. It copies a 200 response body into an app-private file that each run overwrites, and
 * maps a 404, other statuses, a malformed URL or any exception to result codes. onPostExecute then
 * hands that code to AdController.audioAdRetrieved on the main thread, while a cancelled task only
 * logs.
 */
package com.evnorel;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AdAudioTask extends AsyncTask<String,Integer, Integer> {

    /**
     * Codes that doInBackground returns and the controller receives: 0 success, 2 bad URL, 3 any
     * other failure, 4 HTTP 404.
     */
    private final int RESULT_SUCCESS = 0;
    private final int RESULT_IO_ERROR = 3;
    private final int RESULT_MALFORMED_URL = 2;
    private final int RESULT_NOT_FOUND = 4;

    private AdController adController;
    private Context context;
    /**
     * The name is fixed, so each successful download replaces the previous file in app-private
     * storage.
     */
    private final String FILE_NAME = "audioads.mp3";

    public AdAudioTask(AdController adController, Context context) {
        this.adController = adController;
        this.context = context;
    }


    @Override
    protected void onPreExecute() {

    }

    /**
     * Downloads the audio file at the URL given as the first argument.
     */
    @Override
    protected Integer doInBackground(String... strings) {
        // Stays 0 only if the 200 branch finishes without throwing.
        int result = RESULT_SUCCESS;


        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream outs = null;

        try {
            // Only the first argument is read; an empty argument array throws
            // ArrayIndexOutOfBoundsException, which the general catch turns into code 3.
            URL url = new URL(strings[0]);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(AdEncryption.decode(""));
            // This bounds only connecting; no read timeout is set, so a stalled body can block the
            // copy loop.
            conn.setConnectTimeout(5000);
            conn.connect();

            switch (conn.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:

                    is = conn.getInputStream();
                    outs = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);

                    //download the data
                    byte[] buffer = new byte[128];
                    int len = 0;

                    // read returns -1 at end of stream, ending the copy; data moves in chunks of
                    // at most 128 bytes.
                    while((len = is.read(buffer)) > 0) {
                        outs.write(buffer, 0, len);
                    }

                    try {
                        is.close();
                    } catch (IOException closeEx) {
                        // a failed close of the input does not fail the download
                    } finally {
                        // Flush and close run even when closing the input fails, so the written
                        // file is finished either way.
                        outs.flush();
                        outs.close();
                    }

                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    result = RESULT_NOT_FOUND;
                    break;
                default:
                    // Any status other than 200 or 404, for example 500, reports code 3.
                    result = RESULT_IO_ERROR;
                    break;
            }
        } catch (MalformedURLException ex) {
            result = RESULT_MALFORMED_URL;
        } catch (IOException exio) {
            result = RESULT_IO_ERROR;
        } catch (Exception ex2) {
            // Runtime failures such as a bad argument index still produce a code instead of
            // crashing the task.
            result = RESULT_IO_ERROR;
        } finally {
            // Closes streams left open when the copy threw part way; after success they are
            // already closed and closing again has no effect.
            try {
                if (outs != null) {
                    outs.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException closeEx) {
                // the result stands
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }

    /**
     * Runs on the main thread with the value from doInBackground.
     */
    @Override
    protected void onPostExecute(Integer result) {
        adController.audioAdRetrieved(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancellation, so the controller gets no
     * result.
     */
    @Override
    protected void onCancelled() {
        Log.d("LBAdController", AdEncryption.decode(""));
        super.onCancelled();
    }
}
