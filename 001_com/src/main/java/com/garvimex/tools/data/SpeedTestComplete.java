package com.garvimex.tools.data;

/**
 * The speed test engine's final result, in Mbps. Read from its JSON, so it has a no-argument
 * constructor.
 */
public class SpeedTestComplete {
    public double download;
    public double upload;

    public SpeedTestComplete() {
    }

    public SpeedTestComplete(double download, double upload) {
        this.download = download;
        this.upload = upload;
    }
}
