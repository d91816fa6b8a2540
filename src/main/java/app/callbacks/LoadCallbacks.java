/*
 * Holds a listener type that receives one Result of T.
 */
package app.callbacks;

import com.valvobex.wallpaper.data.model.Result;

public interface LoadCallbacks<T> {

    interface Listener<T> {

        void onResult(Result<T> result);
    }
}
