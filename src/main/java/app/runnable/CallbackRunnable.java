/*
 * Carries four untyped arguments and a taskKind into a Runnable whose run() casts them for a
 * single call. Kind 0 forwards all four to b_2.a. Every other kind unpacks the first argument and
 * calls the listener's u method.
 */
package app.runnable;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;

import m3.p_2;

public final class CallbackRunnable implements Runnable{

    public final int taskKind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CallbackRunnable(Object first, Object second, Object third, Object fourth, int taskKind) {
        this.taskKind = taskKind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch(taskKind) {
            case 0:
                com.chartboost.sdk.impl.b_2.a((Ad) first, (AdCallback) second, (String) third, (com.chartboost.sdk.impl.b_2) fourth);
                return;
            default:
                // Only fields a and b of eventInfo are used. They go to u ahead of loadInfo and
                // loadData.
                m3.v_2.a_2 eventInfo = (m3.v_2.a_2) first;
                m3.v_2 eventListener = (m3.v_2) second;
                m3.m_2 loadInfo = (m3.m_2) third;
                p_2 loadData = (p_2) fourth;
                eventListener.u(eventInfo.a, eventInfo.b, loadInfo, loadData);
                return;
        }
    }
}
