/*
 * Process-wide state shared by the screens; each media array and its unlocked array are indexed by
 * the same row.
 */
package me.belmenix.kids.songs.helpers;

import org.json.JSONObject;

public class Statics
{
    // The stub web service of stubs/ on this machine.
    public static String webServiceUrl = "http://localhost:8080/";
    /**
     * Cryptor hashes this with SHA-256 to get the AES key.
     */
    public static final String cryptoKey = "kids-songs-catalogue";
    /**
     * SharedPreferences file that SplashTest writes the unlock flags to.
     */
    public static final String shp_name = "kids_songs";

    public static JSONObject settings;
    public static boolean adsTapsell;
    public static boolean adsAdivery;

    public static Media[] music;
    public static Media[] video;
    public static boolean[] unlocked_music;
    public static boolean[] unlocked_video;

    public static boolean packageSpecialUnlocked;
    public static boolean packageMusicVideoUnlocked;
    public static boolean packageMusicUnlocked;
    public static boolean packageVideoUnlocked;
    public static boolean packageAdsUnlocked;
}
