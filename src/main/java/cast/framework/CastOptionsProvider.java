/*
 * Interface that supplies cast options and extra session providers, each built from a given
 * Context.
 */
package cast.framework;

import android.content.Context;

import java.util.List;

public interface CastOptionsProvider {
 
    List<SessionProvider> getAdditionalSessionProviders(Context context);
 
    CallbackRequest getCastOptions(Context context);
}
