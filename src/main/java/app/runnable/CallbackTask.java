/*
 * Defers one of two static calls that take three objects and a string; the call is selected by
 * which constructor built the task. The first constructor sets kind 0 and the second sets kind 1.
 * run() casts the stored objects back to the types that constructor accepted, so each field's real
 * type depends on kind. All fields are final, so a task replays the same call each time it runs.
 */
package app.runnable;

import android.content.Context;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.impl.v1_2$a;

import refs.ObjectRef;

public final class CallbackTask implements Runnable {

    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * The string is passed unchanged as an argument to whichever call runs.
     */
    public final String tag;

    public CallbackTask(Ad firstArg, com.chartboost.sdk.impl.a_2 secondArg, String tag, ObjectRef thirdArg) {
        kind = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.tag = tag;
        this.thirdArg = thirdArg;
    }

    public CallbackTask(v1_2$a firstArg, Context secondArg, com.chartboost.sdk.internal.Model.a_2 thirdArg, String tag) {
        kind = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.tag = tag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                com.chartboost.sdk.impl.a_2.a((Ad) firstArg, (com.chartboost.sdk.impl.a_2) secondArg, tag, (ObjectRef) thirdArg);
                break;
            // Only kind 1 reaches this branch, since no constructor sets any other kind.
            default:
                v1_2$a.a((v1_2$a) firstArg, (Context) secondArg, (com.chartboost.sdk.internal.Model.a_2) thirdArg, tag);
                break;
        }
    }
}
