/*
 * Serves one localhost HTTP context: main passes a port and catalogue path to start, and each
 * reply is Base64 of a random 12-byte IV followed by the file's AES-GCM ciphertext, keyed by
 * SHA-256 of Statics.cryptoKey.
 */
package webservice;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import me.belmenix.kids.songs.helpers.Statics;

/**
 * Stand-in for the app's web service: answers every request on localhost with the catalogue file,
 * read anew each time and encrypted as Cryptor decrypts it.
 */
public class WebService
{
    public static void main(String[] args) throws Exception
    {
        start(Integer.parseInt(args[0]), args[1]);
    }

    // Port 0 picks a free port.
    public static HttpServer start(int port, String catalogue) throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            byte[] reply = encrypt(Files.readAllBytes(Path.of(catalogue)));
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }

    static byte[] encrypt(byte[] data)
    {
        try
        {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(Statics.cryptoKey.getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            return Base64.getEncoder().encode(ByteBuffer.allocate(12 + cipher.getOutputSize(data.length)).put(iv).put(cipher.doFinal(data)).array());
        }
        catch (Exception exception)
        {
            throw new IllegalStateException(exception);
        }
    }
}
