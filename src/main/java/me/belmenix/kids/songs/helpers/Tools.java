/*
 * Switches the app's language and layout direction, and rewrites ASCII digits as Extended
 * Arabic-Indic digits.
 */
package me.belmenix.kids.songs.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Tools
{
    // A right-to-left language such as "fa" also lays the app out right to left.
    public static void setLanguage(Context context, String language)
    {
        Locale locale = new Locale(language);
        // Also sets the JVM default, so later Locale.getDefault() calls see the new language.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String persianDigits(String text)
    {
        char[] characters = text.toCharArray();
        // Shifts each digit by offset, so '7' becomes U+06F7; other characters stay as they are.
        for (int i = 0; i < characters.length; i++)
            if (characters[i] >= '0' && characters[i] <= '9')
                characters[i] = (char) ('\u06F0' + characters[i] - '0');

        return new String(characters);
    }
}
