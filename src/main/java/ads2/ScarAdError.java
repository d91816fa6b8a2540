/*
 * Ad errors tagged with a ScarErrorCode and always reported under the fixed domain string "GMA".
 * Static factories build the not-loaded and missing-query-info errors from a load's placement.
 */
package ads2;

import adinfo.AdLoadInfo;

public final class ScarAdError extends AdBaseError {

  public static ScarAdError notLoadedError(AdLoadInfo loadInfo) {
    String msg = String.format("Cannot show ad that is not loaded for placement %s",
        loadInfo.placementId);
    // The argument array is placement id, load metadata, then the message again.
    return new ScarAdError(ScarErrorCode.AD_NOT_LOADED_ERROR, msg, loadInfo.placementId, loadInfo.metadata, msg);
  }

  public static ScarAdError missingQueryInfoError(AdLoadInfo loadInfo) {
    String msg = String.format("Missing queryInfoMetadata for ad %s", loadInfo.placementId);
    return new ScarAdError(ScarErrorCode.QUERY_NOT_FOUND_ERROR, msg, loadInfo.placementId, loadInfo.metadata, msg);
  }

  @Override
  public final String getDomain() {
    return "GMA";
  }

  public ScarAdError(ScarErrorCode errorCategory, String description, Object... errorArguments) {
    super(errorCategory, description, errorArguments);
  }

  /**
   * With no category or description given, the error is SCAR_NOT_PRESENT with a null description.
   */
  public ScarAdError(Object... errorArguments) {
    this(ScarErrorCode.SCAR_NOT_PRESENT, null, errorArguments);
  }
}
