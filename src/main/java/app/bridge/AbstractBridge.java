/*
 * Gives the app's bridges one shared base type over BaseAdBridge.
 */
package app.bridge;

import ad.bridge.core.BaseAdBridge;

public abstract class AbstractBridge extends BaseAdBridge {
}
