/*
 * Receives errors of one AdError2 subtype for handling.
 */
package ads2;

public interface ErrorHandler<T extends AdError2> {
  void handleError(T paramT);
}
