// Stand-in for the Unity Ads SDK's SCAR part (not served here): called members only.
package adinfo;

/** What an ad load is for: its placement id and its metadata. */
public class AdLoadInfo {
    public final String placementId;
    public final Object metadata;

    public AdLoadInfo(String placementId, Object metadata) {
        this.placementId = placementId;
        this.metadata = metadata;
    }
}
