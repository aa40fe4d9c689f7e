/*
 * Keeps a WebSocket open to the odds server and turns its text messages into app events. Each
 * message is parsed by its event_id, and event 101 becomes a GamblingListEvent on the default
 * EventBus. After a failure, connect is run again on a Timer with growing delays, and a connection
 * that opens resets the count.
 */
package com.bravinia.vsdj.socket;

import com.veldanor.lib_common_module.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bravinia.vsdj.event.GamblingListEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class GamblingSocket {
    // The vsdj.odds_socket setting, by default the production odds server.
    private String uri = System.getProperty("vsdj.odds_socket", String.format("ws://%s:%s", "203.0.113.10", "9002"));
    /**
     * This counts reconnect attempts scheduled since the last successful open.
     */
    private int retryCount;
    private int maxRetries = 5;

    public void connect() {
        // Each call builds a new OkHttpClient and WebSocket; earlier sockets are not closed here.
        new OkHttpClient().newWebSocket(new Request.Builder().url(uri).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // A connection that opens starts the retries over for its next failure.
                retryCount = 0;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // A message that cannot be parsed, such as one without event_id, is printed and
                // skipped, and the socket stays open.
                try {
                    parse(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                scheduleReconnect();
            }

        });
    }

    private void parse(String message) {
        Logger.infoByClass(getClass(), message);
        JsonObject json = new JsonParser().parse(message).getAsJsonObject();
        int eventId = json.get("event_id").getAsInt();
        // Event ids other than 100 and 101 are ignored.
        switch (eventId) {
            case 100:
                new Gson().fromJson(message, SimpleEventMessage.class);
                break;
            case 101:
                GamblingMessage gmsg = new Gson().fromJson(message, GamblingMessage.class);
                EventBus.getDefault().post(new GamblingListEvent(gmsg.getEntity()));
                break;
        }
    }

    // Retries with exponentially growing delays, up to maxRetries times in a row
    private void scheduleReconnect() {
        // Once five attempts have failed with no open in between, no more reconnects are
        // scheduled.
        if(retryCount<maxRetries){
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    connect();
                }
            },(int)Math.pow(3,retryCount++*2));
        }
    }
}
