/*
 * Abstract base for ad loaders. It holds the error handler passed in, a listener, query info and a
 * ConcurrentHashMap of pending ads. It implements neither load method of ScarAdLoader, so
 * subclasses must supply both.
 */
package ads2;

import adinfo.AdQueryInfo;

import adlistener.ScarListener;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseScarAdHandler implements ScarAdLoader {
  public ErrorHandler<AdBaseError> errorHandler;
  public ScarListener scarListener;
  public AdQueryInfo queryInfo;
  
  public ConcurrentHashMap pendingAds = new ConcurrentHashMap();

  public BaseScarAdHandler(ErrorHandler<AdBaseError> errorHandler) {
    this.errorHandler = errorHandler;
  }
}
