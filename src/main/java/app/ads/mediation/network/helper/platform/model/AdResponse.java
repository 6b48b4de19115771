/*
 * A plain holder filled through its nested builder. The builder creates one AdResponse up front
 * and each setter writes straight into it. build hands back that same instance rather than a copy,
 * so a setter called after build still changes the object already returned.
 */
package app.ads.mediation.network.helper.platform.model;

import java.util.ArrayList;
import java.util.List;

/** A loaded ad's content as handed to the mediation host. */
public class AdResponse {
    public int adType;
    public String title;
    public String description;
    public String iconUrl;
    /**
     * Starts as an empty list, so a reader gets an empty list rather than null when no image url
     * was added. Urls are appended in the order addImageUrl is called.
     */
    public List<String> imageUrls = new ArrayList<>();
    public String videoUrl;
    public String appName;
    public String packageName;
    public String brandName;
    public int actionType;
    public int creativeType;
    public int styleType;

    /** Builds an AdResponse; image urls that are null are left out. */
    public static class AdResponseBuilder {
        /**
         * Exactly one instance per builder; calling build twice returns the same object both
         * times.
         */
        private final AdResponse response = new AdResponse();

        public AdResponseBuilder(int adType) {
            response.adType = adType;
        }

        public void setTitle(String title) {
            response.title = title;
        }

        public void setDescription(String description) {
            response.description = description;
        }

        public void setIconUrl(String iconUrl) {
            response.iconUrl = iconUrl;
        }

        public void addImageUrl(String imageUrl) {
            // Null urls are dropped, so the list holds only real entries; e.g. adding main, null,
            // third gives a list of two.
            if (imageUrl != null) {
                response.imageUrls.add(imageUrl);
            }
        }

        public void setVideoUrl(String videoUrl) {
            response.videoUrl = videoUrl;
        }

        public void setAppName(String appName) {
            response.appName = appName;
        }

        public void setPackageName(String packageName) {
            response.packageName = packageName;
        }

        public void setBrandName(String brandName) {
            response.brandName = brandName;
        }

        public void setActionType(int actionType) {
            response.actionType = actionType;
        }

        public void setCreativeType(int creativeType) {
            response.creativeType = creativeType;
        }

        public void setStyleType(int styleType) {
            response.styleType = styleType;
        }

        public AdResponse build() {
            return response;
        }
    }
}
