// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: the SDK's way to
// its voice service. Here the service is the backend stand-in's Calls area (melbevex/sdk/...): sessions,
// and media calls between two logins, which a client polls. Requests run on one thread of their own.
package com.melbevex.sdk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class VoiceService {
    /** How often a client asks the service for news of its calls, in ms. */
    public static final long POLL_MS = 300;

    private static final ScheduledExecutorService network = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "voice-service");
        t.setDaemon(true);
        return t;
    });

    /** An error answer of the service: its code (401 not logged in, 404 not found) and text. */
    public static final class Failure extends Exception {
        public final int code;

        Failure(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    private VoiceService() {
    }

    public static void run(Runnable work) {
        network.execute(work);
    }

    /** Runs the work on the service's thread after the poll interval. */
    public static void later(Runnable work) {
        network.schedule(work, POLL_MS, TimeUnit.MILLISECONDS);
    }

    /** Posts a form to the service and returns its answer; an error answer throws Failure. */
    public static JsonObject post(String path, Map<String, String> form) throws Failure {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.BackendServer.voiceServiceUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (e.getValue() == null) continue;
                if (body.length() > 0) body.append('&');
                body.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String text = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
            if (answer.has("error")) {
                JsonObject error = answer.getAsJsonObject("error");
                throw new Failure(error.get("code").getAsInt(), error.get("text").getAsString());
            }
            return answer.getAsJsonObject("response");
        } catch (Failure f) {
            throw f;
        } catch (Exception e) {
            throw new Failure(503, "Voice service unreachable: " + e);
        }
    }

    public static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
