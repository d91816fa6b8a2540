// Stand-in for an internal class of the Chartboost SDK (not served here), which the app's merged
// dispatchers (app/runnable) call: called members only, no SDK behaviour behind them.
package com.chartboost.sdk.impl;

/**
 * Static methods, most taking a j4_2 session, each with an empty body, so calling any of them
 * changes no state and has no effect.
 */
public class j4_2 {
    public static void A(j4_2 session) {
    }

    public static void b() {
    }

    public static void a(j4_2 session) {
    }

    public static void b(j4_2 session) {
    }

    public static void c(j4_2 session) {
    }

    public static void d(j4_2 session) {
    }

    public static void e(j4_2 session) {
    }

    public static void f(j4_2 session) {
    }

    public static void g(j4_2 session) {
    }

    public static void h(j4_2 session) {
    }

    public static void i(j4_2 session) {
    }

    public static void j(j4_2 session) {
    }

    public static void k(j4_2 session) {
    }

    public static void l(j4_2 session) {
    }

    public static void m(j4_2 session) {
    }

    public static void n(j4_2 session) {
    }

    public static void o(j4_2 session) {
    }

    public static void p(j4_2 session) {
    }

    public static void q(j4_2 session) {
    }

    public static void r(j4_2 session) {
    }

    public static void s(j4_2 session) {
    }

    public static void t(j4_2 session) {
    }

    public static void u(j4_2 session) {
    }

    public static void v(j4_2 session) {
    }

    public static void w(j4_2 session) {
    }

    public static void x(j4_2 session) {
    }

    public static void y(j4_2 session) {
    }

    public static void z(j4_2 session) {
    }
}
