/*
 * Shows a splash screen at launch while a worker thread fetches an encrypted JSON payload from
 * Statics.webServiceUrl, then decrypts it on the UI thread. The parsed settings, music list and
 * video list go into static fields in Statics. The purchase flags stored in SharedPreferences are
 * reconciled so that combined packages and their individual packages agree, and the per-item
 * unlock arrays are built from them. When all of that succeeds the Main activity opens. A failed
 * request or any parsing error instead opens the Error activity with a matching message.
 */
package me.belmenix.kids.songs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.Arrays;
import java.util.Objects;

import me.belmenix.kids.songs.helpers.Cryptor;
import me.belmenix.kids.songs.helpers.Media;
import me.belmenix.kids.songs.helpers.MediaType;
import me.belmenix.kids.songs.helpers.Statics;
import me.belmenix.kids.songs.helpers.Tools;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {

    /**
     * Preferences handle; it is null until onPostExecute assigns it after the payload has been
     * parsed.
     */
    SharedPreferences SHP;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both the language and the night-mode setting are applied before setContentView, so the
        // splash layout is inflated after these changes.
        Tools.setLanguage(this,"fa");
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.splash);
        // Throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        // The activity stays on the splash layout until onPostExecute navigates away, either to
        // Main or to Error.
        new DownloadJsonData().execute();
    }

    /**
     * doInBackground runs on a worker thread and returns the raw body, or null on failure;
     * onPostExecute receives that value on the UI thread.
     */
    class DownloadJsonData extends AsyncTask<String, Void, String>
    {
        String url = Statics.webServiceUrl;

        /**
         * The varargs are ignored; the URL comes from the field.
         */
        protected String doInBackground(String... args)
        {
            try
            {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                // The call is routed through the Firebase Performance wrapper so it is timed;
                // execute blocks, which is acceptable on this worker thread.
                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request)); // Firebase Performance
                // The body is returned whatever the HTTP status is, so an error page reaches
                // decryption and fails there, ending in the data-error path.
                return response.body().string();
            }

            catch (Exception exception)
            {
                FirebaseCrashlytics.getInstance().recordException(exception); // Firebase Crashlytics
                exception.printStackTrace();
            }

            // Null tells onPostExecute to show the internet error rather than the data error.
            return null;
        }

        @Override
        protected void onPostExecute(String response)
        {
            if (response != null)
            {
                try
                {
                    // The response is ciphertext; it is decrypted with Statics.cryptoKey and must
                    // parse to an object containing "settings", "music" and "video". Any missing
                    // key or wrong type throws and lands in the catch below.
                    String decryptedData = Cryptor.decrypt(Statics.cryptoKey, response).getData().toString();
                    JSONObject JSONData = new JSONObject(decryptedData);

                    Statics.settings = JSONData.getJSONObject("settings");
                    Statics.adsTapsell = Statics.settings.getBoolean("tapsell");
                    Statics.adsAdivery = Statics.settings.getBoolean("adivery");

                    JSONArray musicJSON = JSONData.getJSONArray("music");
                    // The array is sized to the JSON length, and each element copies id, name and
                    // path, with the type fixed to Music.
                    Statics.music = new Media[musicJSON.length()];
                    for (int i = 0; i < musicJSON.length(); i++)
                    {
                        Statics.music[i] = new Media();
                        Statics.music[i].setMediaType(MediaType.Music);
                        Statics.music[i].setId(musicJSON.getJSONObject(i).getInt("id"));
                        Statics.music[i].setName(musicJSON.getJSONObject(i).getString("name"));
                        Statics.music[i].setPath(musicJSON.getJSONObject(i).getString("path"));
                    }

                    JSONArray videoJSON = JSONData.getJSONArray("video");
                    // Same construction as music, with the type fixed to Video.
                    Statics.video = new Media[videoJSON.length()];
                    for (int i = 0; i < videoJSON.length(); i++)
                    {
                        Statics.video[i] = new Media();
                        Statics.video[i].setMediaType(MediaType.Video);
                        Statics.video[i].setId(videoJSON.getJSONObject(i).getInt("id"));
                        Statics.video[i].setName(videoJSON.getJSONObject(i).getString("name"));
                        Statics.video[i].setPath(videoJSON.getJSONObject(i).getString("path"));
                    }

                    SHP = getSharedPreferences(Statics.shp_name, MODE_PRIVATE);

                    // && binds tighter than ||, so special is granted for (music and video and
                    // ads) or (musicVideo and ads). Example: musicVideo=true, ads=true,
                    // music=false gives special=true.
                    if (SHP.getBoolean("packageMusicUnlocked", false) && 
                        SHP.getBoolean("packageVideoUnlocked", false) &&
                        SHP.getBoolean("packageAdsUnlocked", false) 
                    || 
                        SHP.getBoolean("packageMusicVideoUnlocked", false) && 
                        SHP.getBoolean("packageAdsUnlocked", false))
                            SHP.edit().putBoolean("packageSpecialUnlocked", true).apply();

                    // Special implies musicVideo and ads. apply() updates the in-memory
                    // preferences at once, so the reads further down already see these writes.
                    if (SHP.getBoolean("packageSpecialUnlocked", false))
                    {
                        if (!SHP.getBoolean("packageMusicVideoUnlocked", false))
                            SHP.edit().putBoolean("packageMusicVideoUnlocked", true).apply();

                        if (!SHP.getBoolean("packageAdsUnlocked", false))
                            SHP.edit().putBoolean("packageAdsUnlocked", true).apply();

                        Statics.packageSpecialUnlocked = true;
                    }

                    // Owning music and video separately implies the musicVideo package.
                    if (SHP.getBoolean("packageMusicUnlocked", false) && SHP.getBoolean("packageVideoUnlocked", false))
                        if (!SHP.getBoolean("packageMusicVideoUnlocked", false))
                            SHP.edit().putBoolean("packageMusicVideoUnlocked", true).apply();

                    // musicVideo implies both single packages. Because these blocks run in this
                    // order, a special unlock cascades down to music and video in one pass.
                    if (SHP.getBoolean("packageMusicVideoUnlocked", false))
                    {
                        if (!SHP.getBoolean("packageMusicUnlocked", false))
                            SHP.edit().putBoolean("packageMusicUnlocked", true).apply();

                        if (!SHP.getBoolean("packageVideoUnlocked", false))
                            SHP.edit().putBoolean("packageVideoUnlocked", true).apply();

                        Statics.packageMusicVideoUnlocked = true;
                    }

                    // Same length as Statics.music, because the Video and Music lists index the
                    // unlock arrays by position.
                    Statics.unlocked_music = new boolean[Statics.music.length];
                    // Without the package, indices 0–4 are always unlocked and later ones read
                    // their own key. For example, index 7 reads "unlocked_music_7", and a list of
                    // 3 items is fully unlocked.
                    if (SHP.getBoolean("packageMusicUnlocked", false))
                    {
                        Statics.packageMusicUnlocked = true;
                        Arrays.fill(Statics.unlocked_music, true);
                    }
                    else
                        for(int i = 0; i < Statics.unlocked_music.length; i++)
                            if (i < 5)
                                Statics.unlocked_music[i] = true;
                            else
                                Statics.unlocked_music[i] = SHP.getBoolean("unlocked_music_" + i, false);

                    // Same rule as music, using the "unlocked_video_" keys.
                    Statics.unlocked_video = new boolean[Statics.video.length];
                    if (SHP.getBoolean("packageVideoUnlocked", false))
                    {
                        Statics.packageVideoUnlocked = true;
                        Arrays.fill(Statics.unlocked_video, true);
                    }
                    else
                        for(int i = 0; i < Statics.unlocked_video.length; i++)
                            if (i < 5)
                                Statics.unlocked_video[i] = true;
                            else
                                Statics.unlocked_video[i] = SHP.getBoolean("unlocked_video_" + i, false);

                    // The ads flag is only mirrored into Statics; no per-item array depends on it.
                    if (SHP.getBoolean("packageAdsUnlocked", false))
                        Statics.packageAdsUnlocked = true;

                    // Main starts only after every static field is filled; finish() removes the
                    // splash from the back stack.
                    startActivity(new Intent(Splash.this, Main.class));
                    finish();

                }

                catch (Exception exception)
                {
                    // Reached for decryption, JSON or preference errors, as distinct from a null
                    // response.
                    showError(getResources().getString(R.string.error_message_data));

                    FirebaseCrashlytics.getInstance().recordException(exception); // Firebase Crashlytics
                    exception.printStackTrace();
                }
            } else showError(getResources().getString(R.string.error_message_internet));
        }
    }

    /**
     * Opens the Error activity with the text under the "message" extra and finishes the splash, so
     * Back does not return to it.
     */
    void showError(String errorMessage)
    {
        Intent errorIntent = new Intent(Splash.this, me.belmenix.kids.songs.Error.class);
        errorIntent.putExtra("message", errorMessage);
        startActivity(errorIntent);

        finish();
    }
}
