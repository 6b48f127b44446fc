/*
 * Holds the backend base addresses behind a swappable ServerUrls strategy: DefaultServerUrls with
 * fixed hosts, or SingleServerUrls derived from one address given as a system property. init
 * creates the singleton once and chooses the strategy; getInstance returns null before that. The
 * three URL getters delegate to the chosen strategy, and resolveUrl turns relative paths into full
 * API addresses.
 */
package com.melsato.community.api;

public class ServerConfig {
    private ServerUrls urls = new DefaultServerUrls();


    public class DefaultServerUrls implements ServerUrls {
        @Override
        public String getApiUrl() {
            return apiUrl;
        }

        @Override
        public String getIoApiUrl() {
            return ioApiUrl;
        }

        @Override
        public String getIoUrl(){
            return ioUrl;
        }

        private String apiUrl = "https://api.backend.example/";

        private String ioApiUrl = "https://ioapi.backend.example/";

        private final String ioUrl = "https://io.backend.example/";
    }

    private static ServerConfig instance;


    public static ServerConfig getInstance() {
        return instance;
    }

    private ServerConfig() {
    }

    public static void init() {
        if (instance == null) {
            instance = new ServerConfig();
            // -Dmelsato.server=http://127.0.0.1:PORT/ points api and ioapi at one host (a replacement
            // backend; the paths of UserApi and ChatRoomApi tell them apart) and io at PORT + 1 there.
            String server = System.getProperty("melsato.server");
            if (server != null && !server.isEmpty())
                instance.urls = new SingleServerUrls(server.endsWith("/") ? server : server + "/");
        }
    }

    public static class SingleServerUrls implements ServerUrls {
        private final String url;

        SingleServerUrls(String url) {
            this.url = url;
        }

        @Override
        public String getApiUrl() {
            return url;
        }

        @Override
        public String getIoApiUrl() {
            return url;
        }

        @Override
        public String getIoUrl() {
            java.net.URI uri = java.net.URI.create(url);
            return uri.getScheme() + "://" + uri.getHost() + ":" + (uri.getPort() + 1) + "/";
        }
    }

    public String getApiUrl() {
        return urls.getApiUrl();
    }

    public String getIoApiUrl() {
        return urls.getIoApiUrl();
    }

    public String getIoUrl() {
        return urls.getIoUrl();
    }

    public String resolveUrl(String url) {
        // Null comes back as null. Anything containing "http" anywhere is returned unchanged. Any
        // other value is appended to the API base, so "img/a.png" becomes getApiUrl() +
        // "img/a.png".
        if (url == null) {
            url = null;
        }
        else if (!url.contains("http")) {
            url = getApiUrl() + url;
        }
        return url;
    }

    public interface ServerUrls {

        String getApiUrl();

        String getIoApiUrl();

        String getIoUrl();
    }


    /**
     * These document addresses are plain static fields outside ServerUrls, so the melsato.server
     * property leaves them unchanged.
     */
    public static String agreementUrl = "https://pre.docs.example/web/Usage/agreement";

    public static String privacyUrl = "https://pre.docs.example/web/Privacy/clause";

}
