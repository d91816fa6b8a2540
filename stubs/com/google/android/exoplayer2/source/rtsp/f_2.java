// Stand-in for ExoPlayer's RTSP module (exoplayer-rtsp is not served): called members only.
package com.google.android.exoplayer2.source.rtsp;

public class f_2 {
    public static void a(f_2 self) {
    }
}
