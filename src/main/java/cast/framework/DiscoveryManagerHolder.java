/*
 * Holds a CastDiscoveryController for later use, plus one shared logger tagged "DiscoveryManager"
 * that is created when the class loads.
 */
package cast.framework;

import cast.internal.CastLogger;

public final class DiscoveryManagerHolder
{
    public static final CastLogger logger;
 
    static {
    logger = new CastLogger("DiscoveryManager");
    }
 
    public final CastDiscoveryController controller;
    
    public DiscoveryManagerHolder(CastDiscoveryController controller) {
    this.controller = controller;
    }
}
