/*
 * Runs one HTTPS request on whatever thread executes it, reads the whole response body as text,
 * parses it as a JSON object and resolves the given jdeferred Deferred with it. Any exception from
 * connecting, reading or parsing rejects the Deferred instead.
 */
package lorbelio.io.screenshare.androidsdk;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

class JsonRequestTask implements Runnable {
    private URL url;
    private String method;
    private org.jdeferred.Deferred<JSONObject, Exception, Void> callback;

    JsonRequestTask(URL url, String method, org.jdeferred.Deferred<JSONObject, Exception, Void> callback) {
        this.url = url;
        this.method = method;
        this.callback = callback;
    }

    @Override
    public void run() {
        try  {
            // The cast needs an https URL; a plain http URL throws ClassCastException, which the
            // catch turns into a rejection.
            HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setRequestMethod(method);

            // The status is not checked here, but getInputStream throws for error statuses, which
            // also ends in a rejection.
            int responseCode = urlConnection.getResponseCode();

            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputString;
            StringBuilder responseOutput = new StringBuilder();

            // readLine drops line breaks and the pieces are joined directly, which JSON tolerates.
            while ((inputString = in.readLine()) != null) {
                responseOutput.append(inputString);
            }
            in.close();

            JSONObject object = new JSONObject(responseOutput.toString());

            callback.resolve(object);
        }
        catch (Exception e) {
            callback.reject(e);
        }
    }
}
