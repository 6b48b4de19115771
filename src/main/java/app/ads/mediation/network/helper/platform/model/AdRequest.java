package app.ads.mediation.network.helper.platform.model;

/** One ad request: the ad network's own request parameters, if any, and the wanted size. */
public class AdRequest {
    public Object requestParams;
    public int width;
    public int height;

    /**
     * Width and height are taken as given; BridgeSession yields 0 for a missing size.
     */
    public AdRequest(Object requestParams, int width, int height) {
        this.requestParams = requestParams;
        this.width = width;
        this.height = height;
    }

    public Object getRequestParams() {
        return requestParams;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
