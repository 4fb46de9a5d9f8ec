/*
 * Decrypts the web service reply into text and keeps it for getData; decrypt is the only way to
 * make one, and it throws if the Base64, the IV, the key or the GCM tag check fails.
 */
package me.belmenix.kids.songs.helpers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The web service's reply is Base64 of a 12-byte IV and AES-GCM ciphertext under SHA-256(key).
 */
public class Cryptor
{
    private final String data;

    private Cryptor(String data)
    {
        this.data = data;
    }

    public String getData()
    {
        return data;
    }

    public static Cryptor decrypt(String key, String reply) throws Exception
    {
        byte[] bytes = Base64.decode(reply, Base64.DEFAULT);
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, bytes, 0, 12));
        // doFinal checks the 128-bit tag over the bytes after the IV before any text is returned.
        return new Cryptor(new String(cipher.doFinal(bytes, 12, bytes.length - 12), StandardCharsets.UTF_8));
    }
}
