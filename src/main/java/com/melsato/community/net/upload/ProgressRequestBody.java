/*
 * Sends a file as a multipart/form-data request body while reporting progress. writeTo wraps the
 * outgoing sink in a CountingSink. Each chunk the file body writes then adds to a running count
 * and calls the callback's updateProgress with that count and the total length. The total comes
 * from the wrapped body, and a null callback only turns off reporting.
 */
package com.melsato.community.net.upload;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Sink;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    private RequestBody body;
    private ProgressCallback<ResponseBody> callback;

    public ProgressRequestBody(File file, ProgressCallback<ResponseBody> callback) {
        body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.callback = callback;
    }


    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        body.writeTo(bufferedSink);
        // The flush pushes what the buffer still holds through the counting sink before returning;
        // without it, the last chunk would neither reach the outgoing sink nor be counted.
        bufferedSink.flush();
    }

    // Counts the bytes written through it and reports the upload progress to the callback
    protected final class CountingSink extends ForwardingSink {
        /**
         * The count belongs to each sink, and writeTo creates a new sink on every call, so writing
         * the body again starts the count from zero.
         */
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            bytesWritten += byteCount;
            if (callback != null) {
                // contentLength() here is the outer body's, which returns the wrapped file body's
                // length.
                callback.updateProgress(bytesWritten, contentLength());
            }
        }
    }
}
