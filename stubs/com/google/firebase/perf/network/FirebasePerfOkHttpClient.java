package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for Firebase Performance, which needs a Firebase project: it runs the call untimed.
 */
public class FirebasePerfOkHttpClient
{
    public static Response execute(Call call) throws IOException
    {
        return call.execute();
    }
}
