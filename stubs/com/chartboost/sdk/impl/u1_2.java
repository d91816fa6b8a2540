// Stand-in for an internal class of a not-served ad SDK, which the app's merged dispatchers
// (app/runnable) call: called members only, no SDK behaviour behind them.
package com.chartboost.sdk.impl;

public class u1_2 {
    public void c() {
    }
}
