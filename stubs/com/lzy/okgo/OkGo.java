// Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: only the members this app calls (file downloads over the real OkHttp).
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
