package com.melsato.community.api;

/**
 * Singleton: init() must run before getInstance(), or getInstance() returns null. All base URLs
 * end in "/" so relative paths can be appended directly.
 */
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
        if (instance == null)
            instance = new ServerConfig();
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


    public static String agreementUrl = "https://pre.docs.example/web/Usage/agreement";

    public static String privacyUrl = "https://pre.docs.example/web/Privacy/clause";

}
