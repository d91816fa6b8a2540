// Stand-in for the Unity Ads SDK (not served here): called members only, no network.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void c(ShowOperationState state) {
    }
}
