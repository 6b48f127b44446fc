package com.melsato.community.net.upload;

import h.F;
import h.P;
import h.T;

import i.D;
import i.h_2;
import i.k_2;
import i.n;
import i.t;

import java.io.File;

/**
 * Wraps a multipart/form-data body for the file and reports progress while it is written.
 */
public class ProgressRequestBody extends P {

    private P body;
    private ProgressCallback<T> callback;

    public ProgressRequestBody(File file, ProgressCallback<T> callback) {
        body = P.create(F.a("multipart/form-data"), file);
        this.callback = callback;
    }


    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public F contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(k_2 sink) {
        k_2 bufferedSink = t.a(new CountingSink(sink));
        body.writeTo(bufferedSink);
        // Flushing makes every byte the body wrote pass through CountingSink before writeTo
        // returns.
        bufferedSink.flush();
    }

    // Counts the bytes written through it and reports the upload progress to the callback
    protected final class CountingSink extends n {
        private long bytesWritten = 0;

        public CountingSink(D delegate) {
            super(delegate);
        }

        @Override
        public void b(h_2 source, long byteCount) {
            super.b(source, byteCount);

            // Bytes are counted only after the delegate write returns, so a failed write is never
            // reported. The callback may be null.
            bytesWritten += byteCount;
            if (callback != null) {
                callback.updateProgress(bytesWritten, contentLength());
            }
        }
    }
}
