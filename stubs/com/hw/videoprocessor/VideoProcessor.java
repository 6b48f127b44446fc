// Stand-in for VideoProcessor (com.hw.videoprocessor), which no registry serves: only the members this app calls. It re-encodes nothing.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoProcessor {
    public static Processor processor(Context context) {
        return new Processor();
    }

    /** process() copies the input file to the output path whole (no re-encoding at the bitrate). */
    public static class Processor {
        private String input, output;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor bitrate(int bitrate) {
            return this;
        }

        public void process() throws Exception {
            Files.copy(new File(input).toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
