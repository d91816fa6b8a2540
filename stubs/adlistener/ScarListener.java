// Stand-in for the Unity Ads SDK's SCAR part (not served here): called members only.
package adlistener;

/** Receives collected SCAR signals. */
public interface ScarListener {
}
