/*
 * Holds a lazily created singleton thread whose run method fetches a server list over HTTP through
 * libGDX's Gdx.net and waits for the reply. The request's callbacks run apart from the waiting
 * thread; they report back through a volatile flag and a one-element array. RequestData bundles a
 * previous-response hash, the client version and a language.
 */
package com.telnetia.wu.unsorted;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.telnetia.commons.Lang;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.app.App;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerAddressUpdater extends Thread {

    /**
     * Created on the first getInstance call and returned on each later call.
     */
    private static ServerAddressUpdater instance;


    /**
     * Volatile so the polling loop sees the write made by the HTTP callback.
     */
    private volatile boolean requestDone;

    private ServerAddressUpdater(){
    }

    public static ServerAddressUpdater getInstance() {

        if (instance == null) {
            instance = new ServerAddressUpdater();
        }

        return instance;
    }

    // Does nothing: the thread is never actually started
    @Override
    public synchronized void start() {
    }

    @Override
    public void run() {

        super.run();

        getDataResponse();

    }


    // Sends the request and blocks until it completes, fails or is cancelled
    private String getDataResponse(){

        Net.HttpRequest httpRequest = new HttpRequestBuilder()
                .newRequest()
                .method("GET")
                .url("https://game.example/servers.html")
                .build();

        // A one-element array lets the anonymous listener store the response body, since a local
        // variable it captures must be effectively final.
        final String[] data = new String[1];

        App.log("kek1");

        requestDone = false;

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

                App.log("kek2");

                data[0] = httpResponse.getResultAsString();

                App.log(data[0]);

                requestDone = true;
            }

            @Override
            public void failed(Throwable t) {
                requestDone = true;
            }

            @Override
            public void cancelled() {
                requestDone = true;
            }
        });

        App.log("kek3");

        // Polls every 50 ms until one of the three callbacks sets the flag. An interrupt is
        // printed and polling continues.
        while (!requestDone){
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        App.log("kek4");

        // Holds the response text on success; after a failure or cancellation it is still null.
        return data[0];
    }


    private List<GameServerData> parseServersData(String dataResponse) throws JSONException {

        new JSONObject(dataResponse);

        return null;
    }

    private boolean isDataResponseEmpty(){
        return true;
    }

    private boolean isDataResponseUnchanged(){
        return true;
    }



    /**
     * Defaults are an empty hash, the client's version array and English. Only the language has a
     * setter.
     */
    public static class RequestData {

        private String previousResponseHash = "";
        /**
         * The field refers to the same array as GameClient.version, and the getter returns that
         * reference.
         */
        private int[] clientVersion = GameClient.version;
        private Lang language = Lang.EN;

        public String getPreviousResponseHash() {
            return previousResponseHash;
        }

        public int[] getClientVersion() {
            return clientVersion;
        }

        public Lang getLanguage() {
            return language;
        }

        public void setLanguage(Lang language) {
            this.language = language;
        }
    }

    private static class ServerDataRequest {

    }
}
