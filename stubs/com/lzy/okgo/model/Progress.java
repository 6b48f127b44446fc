// Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: only the members this app calls (file downloads over the real OkHttp).
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long currentSize, totalSize;
}
