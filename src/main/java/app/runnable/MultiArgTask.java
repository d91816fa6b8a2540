/*
 * Stores four untyped arguments and an int kind, and when run casts them for one of two calls.
 * Kind 0 passes an object, two strings and a start callback to g2_2.a, while every other kind
 * reports a load event to a listener.
 */
package app.runnable;

import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.impl.g2_2;

import media.LoadInfo;
import media.PlaybackSource;
import media.SourceEventListener;

public final class MultiArgTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiArgTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                g2_2.a((g2_2) this.first, (String) this.second, (String) this.third, (StartCallback) this.fourth);
                return;
            default:
                SourceEventListener.Dispatcher message = (SourceEventListener.Dispatcher) this.first;
                SourceEventListener listener = (SourceEventListener) this.second;
                PlaybackSource.PeriodId options = (PlaybackSource.PeriodId) this.third;
                LoadInfo player = (LoadInfo) this.fourth;
                // The window index is taken from the dispatcher held in first, and the period id
                // and load info are passed on unchanged.
                listener.onLoadEvent(message.windowIndex, options, player);
                return;
        }
    }
}
